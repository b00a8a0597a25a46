package com.oplus.pantanal.seedling.file;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in (seedling card SDK): the folder of files a card shares with the system host, in the
 * app's files; the host is not rebuilt, so a file is named by its file URI.
 */
public final class FileShareHelper {
    public static final FileShareHelper INSTANCE = new FileShareHelper();

    private FileShareHelper() {
    }

    public File getDefaultShareFileDir(Context context) {
        File dir = new File(context.getFilesDir(), "seedling_share");
        dir.mkdirs();
        return dir;
    }

    public Uri getDefaultFileUri(String fileName, Context context) {
        return Uri.fromFile(new File(getDefaultShareFileDir(context), fileName));
    }

    public boolean deleteDefaultShareFile(String fileName, Context context) {
        return new File(getDefaultShareFileDir(context), fileName).delete();
    }
}
