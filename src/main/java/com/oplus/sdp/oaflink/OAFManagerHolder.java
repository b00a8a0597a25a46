/*
 * Holds the single shared OAFLinkManager, created when this class is first loaded.
 */
package com.oplus.sdp.oaflink;

public abstract class OAFManagerHolder {
    public static final OAFLinkManager manager = new OAFLinkManager();
}
