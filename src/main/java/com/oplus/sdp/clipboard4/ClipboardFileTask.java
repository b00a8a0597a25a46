/*
 * Runs one initialization step of a ClipboardFileManager on whichever thread executes it, handing
 * the same CountDownLatch to that static step.
 */
package com.oplus.sdp.clipboard4;

import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;

import java.util.concurrent.CountDownLatch;

/**
 * 按 type 执行 ClipboardFileManager 的一个初始化步骤：
 * 0. init clipboard svr
 * 其它. init p2p
 */
public final class ClipboardFileTask implements Runnable {
    public final int type;

    public final ClipboardFileManager manager;

    public final CountDownLatch latch;

    public ClipboardFileTask(ClipboardFileManager cfm, CountDownLatch latch, int type) {
        this.type = type;
        this.manager = cfm;
        this.latch = latch;
    }

    @Override
    public void run() {
        // Type 0 starts the clipboard file service; every other value, negatives included, starts
        // the P2P connection.
        switch (type) {
            case 0 -> ClipboardFileManager.runInitClipboardFileService(manager, latch);
            default -> ClipboardFileManager.runInitP2pConnect(manager, latch);
        }
    }
}
