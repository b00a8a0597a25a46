package com.oplus.backup.sdk.component.plugin;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the backup host SDK's plug-in base: keeps what the host hands over in onCreate and
 * opens the data files of a run. The plug-in keeps the opened descriptors, so they stay open as long as it lives.
 */
public abstract class AbstractPlugin {
    private final int mFileMode;
    private final List<ParcelFileDescriptor> mOpened = new ArrayList<>();
    private BRPluginHandler mPluginHandler;

    AbstractPlugin(int fileMode) {
        mFileMode = fileMode;
    }

    public void onCreate(Context context, BRPluginHandler handler, BREngineConfig config) {
        mPluginHandler = handler;
    }

    public BRPluginHandler getPluginHandler() {
        return mPluginHandler;
    }

    /**
     * Opens the file at path (a backup creates it and its folders); when it can't be opened, an
     * unopened descriptor, whose reads and writes fail with an IOException.
     */
    public FileDescriptor getFileDescriptor(String path) {
        File file = new File(path);
        if ((mFileMode & ParcelFileDescriptor.MODE_CREATE) != 0 && file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, mFileMode);
            synchronized (mOpened) {
                mOpened.add(pfd);
            }
            return pfd.getFileDescriptor();
        } catch (FileNotFoundException e) {
            return new FileDescriptor();
        }
    }

    public abstract Bundle onPrepare(Bundle bundle);

    public abstract Bundle onPreview(Bundle bundle);

    public abstract void onPause(Bundle bundle);

    public abstract void onContinue(Bundle bundle);

    public abstract void onCancel(Bundle bundle);

    public abstract Bundle onDestroy(Bundle bundle);
}
