package com.oplus.sdp.io.chunk;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends feedback log lines to one file per day under the log directory.
 */
public final class LogFileWriter {
    private LogFileWriter() {
    }

    /**
     * The directory is created when missing. A failed write is logged and the line is dropped.
     */
    public static void write(String line, String logDir, String day) {
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e("FbLogUpdater", "cannot create " + logDir);
            return;
        }
        try (FileWriter writer = new FileWriter(new File(dir, day + ".log"), true)) {
            writer.write(line);
        } catch (IOException e) {
            Log.e("FbLogUpdater", "write log failed: " + e);
        }
    }
}
