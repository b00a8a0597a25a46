/*
 * Drives the backup plug-in and the restore plug-in through the callback order the backup host
 * uses: onCreate, onPrepare, the backup or restore call, then onDestroy. It checks the five
 * connection switches that ConnectPadUtil reads and writes. backup() writes into a fresh temporary
 * directory and returns its BREngineConfig, which restore() hands to a new restore plug-in, so
 * each restore reads the file that this backup wrote. The switches are kept between tests, so each
 * test sets all five before backing up.
 */
package com.oplus.padconnect.backuprestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.dialog2.ConnectPadUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** J31: the backup host backs the switches up with one plug-in and restores them with the other. */
@RunWith(RobolectricTestRunner.class)
public class PadConnectBRPluginTest {
    private final Context context = PadConnectApplication.appContext;
    private final ConnectPadUtil util = ConnectPadUtil.INSTANCE;

    /**
     * Gives all five switches one value; tests then flip single switches so a restore can be seen
     * to change each one on its own.
     */
    private void setAll(boolean on) {
        util.setAutoConnectStatus(context, on);
        util.setNoticeSyncStatus(context, on);
        util.setClipboardSyncStatus(context, on);
        util.setPictureTransferStatus(context, on);
        util.setAppRelayStatus(context, on);
    }

    private BREngineConfig backup() throws Exception {
        // A new temporary directory per call keeps one test's backup.xml away from another, and
        // the same path is given as both arguments of BREngineConfig.
        File root = Files.createTempDirectory("br").toFile();
        BREngineConfig config = new BREngineConfig(root.getPath(), root.getPath());
        BRPluginHandler handler = new BRPluginHandler();
        PadConnectBackupPlugin plugin = new PadConnectBackupPlugin();
        plugin.onCreate(context, handler, config);
        // The backup must report exactly one item: max_count from onPrepare and completed_count
        // from the handler's last progress both equal 1, and onDestroy must answer br_result 1.
        assertEquals(1, plugin.onPrepare(new Bundle()).getInt("max_count"));
        plugin.onBackup(new Bundle());
        assertEquals(1, handler.getLastProgress().getInt("completed_count"));
        assertEquals(1, plugin.onDestroy(new Bundle()).getInt("br_result"));
        // The backup must land as a non-empty file at this path under the root.
        assertTrue(new File(root, "Setting/PadconnectData/backup.xml").length() > 0);
        return config;
    }

    private int restore(BREngineConfig config, boolean cancel) {
        PadConnectRestorePlugin plugin = new PadConnectRestorePlugin();
        plugin.onCreate(context, new BRPluginHandler(), config);
        plugin.onPrepare(new Bundle());
        // Calling onCancel between onPrepare and onRestore shows whether a cancelled restore still
        // changes switches and what onDestroy reports then.
        if (cancel) {
            plugin.onCancel(new Bundle());
        }
        plugin.onRestore(new Bundle());
        return plugin.onDestroy(new Bundle()).getInt("br_result");
    }

    @Test
    public void backupThenRestoreBringsTheSwitchesBack() throws Exception {
        // Backs up a mixed state with only picture transfer on, then inverts every switch; after
        // the restore each getter must read its backed-up value again, so a restore that wrote one
        // value to all switches would fail.
        setAll(false);
        util.setPictureTransferStatus(context, true);
        BREngineConfig config = backup();
        setAll(true);
        util.setPictureTransferStatus(context, false);
        assertEquals(1, restore(config, false));
        assertFalse(util.getAutoConnectStatus(context));
        assertFalse(util.getNoticeSyncStatus(context));
        assertFalse(util.getClipboardSyncStatus(context));
        assertTrue(util.getPictureTransferStatus(context));
        assertFalse(util.getAppRelayStatus(context));
    }

    @Test
    public void fromSdk36OnlyTheTransferSwitchesAreRestoredAndACancelRestoresNone() throws Exception {
        setAll(false);
        BREngineConfig config = backup();
        setAll(true);
        // The cancelled restore must answer 3 and leave app relay on, as it was set before the
        // restore.
        assertEquals("cancelled", 3, restore(config, true));
        assertTrue(util.getAppRelayStatus(context));
        // With SDK_INT at 36, restoring the all-off backup turns only picture transfer and app
        // relay off, while auto connect, notice sync and clipboard sync keep the true set before.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 36);
        assertEquals(1, restore(config, false));
        assertFalse(util.getPictureTransferStatus(context));
        assertFalse(util.getAppRelayStatus(context));
        assertTrue(util.getAutoConnectStatus(context));
        assertTrue(util.getNoticeSyncStatus(context));
        assertTrue(util.getClipboardSyncStatus(context));
    }

    @Test
    public void aRestoreWithNoBackupFileTakesThePluginsFailurePath() throws Exception {
        setAll(true);
        File root = Files.createTempDirectory("br").toFile();
        // An empty directory holds no backup.xml, yet the restore still answers 1 and app relay
        // keeps its true value.
        assertEquals(1, restore(new BREngineConfig(root.getPath(), root.getPath()), false));
        assertTrue(util.getAppRelayStatus(context));
    }
}
