package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;

/**
 * LinkManager 单例持有者
 */

public abstract class LinkManagerHolder {
    /**
     * Created once when this class is initialized; every caller shares this instance.
     */
    public static final LinkManager linkManagerInstance = new LinkManager();
    /** The same instance under the names other callers read. */
    public static final LinkManager instance = linkManagerInstance, INSTANCE = linkManagerInstance, linkManager = linkManagerInstance;
}
