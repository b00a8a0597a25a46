/*
 * Holds one shared file's metadata, filled either by Gson from the annotated keys or by setData
 * from a loosely typed map. It can turn its Base64 thumbnail into a Bitmap and write that as a PNG
 * file under the default share directory, returning the file's Uri. getThumbnailUri depends on
 * getBitmap and writes only inside the share directory, which isInsideDir checks on canonical
 * paths. Decode and I/O errors are logged and give null instead of an exception.
 */
package com.oplus.padconnect.protocol.filetransfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.pantanal.seedling.file.FileShareHelper;
import com.oplus.sdp.attest.SdpUtils;
import com.google.gson.annotations.SerializedName;
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

/**
 * Synergy file information.
 */
public class MaterialFileInfo implements Serializable {
    public long mediaId;
    /**
     * The file type.
     */
    @SerializedName("fileType")
    public int fileType;
    /**
     * The file name.
     */
    @SerializedName("fileName")
    public String fileName;
    /**
     * The file size.
     */
    @SerializedName("fileSize")
    public long fileSize;
    /**
     * Base64-encoded thumbnail image.
     */
    @SerializedName("thumbnail")
    public String thumbnail;
    /**
     * The file URI.
     */
    @SerializedName("fileUri")
    public String fileUri;

    public Bitmap getBitmap() {
        if (thumbnail == null || thumbnail.length() <= 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which the catch logs,
            // so the method returns null.
            byte[] chimbnailByte = Base64.decode(thumbnail, Base64.DEFAULT);
            Bitmap mbitmap = BitmapFactory.decodeByteArray(chimbnailByte, 0, chimbnailByte.length);
            bitmap = SdpUtils.toCircleBitmap(mbitmap);
            // Only the intermediate decoded bitmap is recycled; the caller receives the bitmap
            // returned by SdpUtils.toCircleBitmap.
            mbitmap.recycle();
        } catch (Exception e) {
            PadConnectLog.logError("MaskUtils", e.toString());
        }
        return bitmap;
    }

    public Uri getThumbnailUri() {
        Uri thumbnailUri = null;
        // With no usable thumbnail the method returns null without touching the disk.
        if (getBitmap() != null) {
            Context context = PadConnectApplication.sAppContext;
            Bitmap icon = getBitmap();
            String imageFileName = fileName;
            if (imageFileName == null) {
                PadConnectLog.logError("UPK-MaterialFlowCapsuleUtil", "invalid file name");
                return thumbnailUri;
            }
            // Holding the lock on MaterialFlowCapsuleUtil.class keeps this check, create and write
            // sequence from interleaving with other code in the process that locks the same class
            // object.
            synchronized (MaterialFlowCapsuleUtil.class) {
                try {
                    File baseDir = new File(String.valueOf(FileShareHelper.INSTANCE.getDefaultShareFileDir(context)));
                    File file = new File(baseDir, imageFileName);
                    // Rejects names whose canonical path leaves the share directory, e.g. base
                    // /data/share with name ../x.png resolves to /data/x.png and is refused.
                    if (!isInsideDir(baseDir, file)) {
                        PadConnectLog.logError("UPK-MaterialFlowCapsuleUtil", "invalid file name");
                        return thumbnailUri;
                    }
                    File parentFile = file.getParentFile();
                    // Names such as a/b.png need their parent directories created; if mkdirs
                    // fails, the method returns null.
                    if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                        PadConnectLog.logError("UPK-MaterialFlowCapsuleUtil", "create directory fail");
                        return thumbnailUri;
                    }
                    // An existing file with the same name is reused as is
                    if (!file.exists()) {
                        file.createNewFile();
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            // PNG is lossless, so compress ignores the quality value 100.
                            icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        }
                    }
                    // The Uri is assigned last, so an exception anywhere above leaves the result
                    // null.
                    thumbnailUri = FileShareHelper.INSTANCE.getDefaultFileUri(imageFileName, context);
                } catch (IOException e) {
                    PadConnectLog.logError("UPK-MaterialFlowCapsuleUtil", "IOException failed, e " + e);
                } catch (IllegalArgumentException e) {
                    PadConnectLog.logError("UPK-MaterialFlowCapsuleUtil", "SaveBitmap failed, e " + e);
                }
                PadConnectLog.logDebug("UPK-MaterialFlowCapsuleUtil", "uri : " + thumbnailUri);
            }
        }
        return thumbnailUri;
    }

    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String base = baseDir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling directory from matching, e.g. base /data/share
        // rejects /data/share2/x; an empty name resolves to the base itself and is also rejected.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    public void setData(Map<String, Object> map) {
        if (map != null) {
            // Numbers in the map may arrive as doubles, so each is parsed from its text, e.g.
            // "3.0" gives 3. A missing "type" or "filesize" entry throws NullPointerException,
            // non-numeric text throws NumberFormatException, and a null map leaves every field
            // unchanged.
            this.fileType = Double.valueOf(map.get("type").toString()).intValue();
            // These map keys are lowercase ("filename", "filesize", "fileuri"), unlike the JSON
            // keys in the annotations; absent optional entries become null.
            if (map.get("filename") != null) {
                this.fileName = map.get("filename").toString();
            } else {
                this.fileName = null;
            }
            this.fileSize = Double.valueOf(map.get("filesize").toString()).longValue();
            if (map.get("thumbnail") != null) {
                this.thumbnail = map.get("thumbnail").toString();
            } else {
                this.thumbnail = null;
            }
            if (map.get("fileuri") != null) {
                this.fileUri = map.get("fileuri").toString();
            } else {
                this.fileUri = null;
            }
            if (map.get("mediaId") != null) {
                this.mediaId = Double.valueOf(map.get("mediaId").toString()).longValue();
            } else {
                this.mediaId = -1;
            }
        }
    }

    @Override
    public String toString() {
        // The thumbnail is left out, so its possibly long Base64 text never appears in this
        // string.
        StringBuilder sb = new StringBuilder();
        sb.append("MaterialFileInfo{");
        sb.append("fileType='").append(fileType).append('\'');
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", fileSize='").append(fileSize).append('\'');
        sb.append(", fileUri='").append(fileUri).append('\'');
        sb.append(", mediaId='").append(mediaId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
