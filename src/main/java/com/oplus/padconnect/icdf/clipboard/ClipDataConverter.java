/*
 * Rewrites Android ClipData so that item URIs and HTML img src URIs point to new files under the
 * app's files/clip directory, exposed through a FileProvider, and builds size, MIME and extension
 * info for every URI in a clip. convert walks the items, passing each URI to convertUri and each
 * HTML text to convertHtml, which calls convertUri for every img src. getClipDataUriRawInfo walks
 * the same items in the other direction, gathering UriRawInfo for item URIs, their Andes HTML
 * resources and img sources. One shared instance serves all callers, and nextFileTime keeps the
 * generated file names unique within it.
 */
package com.oplus.padconnect.icdf.clipboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.clipboard.data.ClipboardUriRawInfo;
import com.oplus.padconnect.icdf.clipboard.util.AndesHtmlParser;
import com.oplus.padconnect.icdf.clipboard.util.ClipBoardUtil;
import com.oplus.padconnect.icdf.clipboard.util.HtmlUtils;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 *  Singleton converter of clip data
 */
public class ClipDataConverter {
    private static final String TAG = "ClipDataConverter";

    /**
     * Gives target paths of the form <filesDir>/clip/clip_<time>, optionally followed by an
     * extension.
     */
    private static final String PREFIX_URI = "/clip" + "/clip_";

    private static final String ATTR_SRC = "src";

    private static final String TAG_IMG = "img";

    /**
     * URIs with these schemes are returned by convertUri as they are; the match is exact and
     * case-sensitive.
     */
    private static final List<String> WHITE_SCHEME = Arrays.asList("http", "https");

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ClipDataConverter sInstance;

    private final Context mContext;

    /**
     * Last value returned by nextFileTime; only read and written under that method's lock.
     */
    private long mLastFileTime;

    private ClipDataConverter(Context context) {
        mContext = context;
    }

    /**
     * Maps a source URI to a new FileProvider URI for a file named from nextFileTime, e.g. time
     * 1000 and extension png give <filesDir>/clip/clip_1000.png. The path is then stored in the
     * raw info and the mapping is saved through ClipBoardServiceHelper. For every non-http(s) URI,
     * clipboardUriRawInfo is dereferenced, so callers need a map entry for each such URI.
     */
    private Uri convertUri(Uri sourceUri, ClipboardUriRawInfo clipboardUriRawInfo) {
        PadConnectLog.logInfo(TAG, "convertUri: sourceUri=" + sourceUri);

        if (WHITE_SCHEME.contains(sourceUri.getScheme())) {
            PadConnectLog.logInfo(TAG, "convertUri: img src is https, not convert");
            return sourceUri;
        }

        // mkdir makes only this one level, and its result is not checked.
        File directory = new File(mContext.getFilesDir().getPath() + "/clip");
        if (!directory.exists()) {
            directory.mkdir();
        }
        StringBuilder fileAbsolutePath = new StringBuilder(mContext.getFilesDir().getPath());
        fileAbsolutePath.append(PREFIX_URI).append(nextFileTime());

        // The sender's extension wins; guessing from the source URI is only a fallback.
        String fileExtension = clipboardUriRawInfo.getExtension();
        if (fileExtension == null || fileExtension.isEmpty()) {
            fileExtension = getFileExtension(sourceUri);
        }

        // With no extension found, the file is named clip_<time> with no dot.
        if (fileExtension != null && !fileExtension.isEmpty()) {
            fileAbsolutePath.append(".").append(fileExtension);
        }
        // FileProvider.getUriForFile throws IllegalArgumentException if the path lies outside the
        // roots configured for this authority.
        Uri targetUri = FileProvider.getUriForFile(mContext, "com.oplus.padconnect.clipboard",
            new File(fileAbsolutePath.toString()));

        PadConnectLog.logInfo(TAG, "convertUri: targetUri=" + targetUri);
        // The passed info object is changed in place to carry the absolute path.
        clipboardUriRawInfo.setFileName(fileAbsolutePath.toString());
        ClipBoardServiceHelper.saveClipDataUri(mContext, targetUri, clipboardUriRawInfo);
        return targetUri;
    }

    private synchronized long nextFileTime() {
        // Returns the current millisecond unless it does not exceed the previous value; e.g. two
        // calls within ms 1000 yield 1000 then 1001. Values stay unique and strictly increasing
        // even when the clock repeats or steps back.
        mLastFileTime = Math.max(System.currentTimeMillis(), mLastFileTime + 1);
        return mLastFileTime;
    }

    /**
     * Tries the content resolver's MIME type for content URIs and the URL suffix for file URIs,
     * then falls back to ClipBoardUtil when either gives nothing or the scheme is another one.
     */
    private String getFileExtension(Uri uri) {
        String fileExtension = "";
        String scheme = uri.getScheme();
        PadConnectLog.logDebug(TAG,"getFileExtension: uri=" + uri + ", scheme=" + scheme);
        if (scheme != null) {
            switch (scheme) {
                case "content":
                    fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                        mContext.getContentResolver().getType(uri));
                    break;

                case "file":
                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    break;

                default:
                    break;
            }
        }

        if (fileExtension == null || fileExtension.isEmpty()) {
            fileExtension = ClipBoardUtil.getFileExtension(uri);
        }

        PadConnectLog.logInfo(TAG,"getFileExtension: scheme=" + scheme + ", fileExtension=" + fileExtension);
        return fileExtension;
    }

    /**
     * Get ClipDataConverter instance
     *
     * @return ClipDataConverter
     */
    public static ClipDataConverter getInstance() {
        // Double-checked locking: only the first caller builds the instance, using
        // PadConnectApplication.f; later calls skip the lock.
        if (sInstance == null) {
            synchronized (ClipDataConverter.class) {
                if (sInstance == null) {
                    sInstance = new ClipDataConverter(PadConnectApplication.f);
                }
            }
        }
        return sInstance;
    }

    private Clipboard.UriRawInfo getUriRawInfo(Uri uri) {
        // Size comes from getUriSize and is 0 whenever it cannot be found.
        long size = getUriSize(uri);
        String mimeType = PadConnectApplication.f.getContentResolver().getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
            PadConnectApplication.f.getContentResolver().getType(uri));
        Clipboard.UriRawInfo.Builder builder = Clipboard.UriRawInfo.newBuilder().setUri(uri.toString()).setSize(size);
        // MIME type and extension are only set when non-empty, so otherwise the message keeps its
        // default values for those fields.
        if (mimeType != null && !mimeType.isEmpty()) {
            builder.setMimeType(mimeType);
        }

        if (extension != null && !extension.isEmpty()) {
            builder.setExtension(extension);
        }
        PadConnectLog.logInfo(TAG,
                "getUriRawInfo: uri=" + uri + ", mimeType=" + mimeType + ", extension=" + extension + ", size=" + size);
        return builder.build();
    }

    private List<Clipboard.UriRawInfo> getUriRawInfoList(List<String> uriList) {
        List<Clipboard.UriRawInfo> uriRawInfoList = new ArrayList<>();
        for (String uriString : uriList) {
            uriRawInfoList.add(getUriRawInfo(Uri.parse(uriString)));
        }
        return uriRawInfoList;
    }

    /**
     * Prefers the length of the file at the DATA column, then the SIZE column, and returns 0 when
     * there is no row, no usable column, or any exception.
     */
    private long getUriSize(Uri sourceUri) {
        long uriSize = 0;
        Cursor cursor = null;
        try {
            cursor = PadConnectApplication.f.getContentResolver().query(sourceUri, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a column the provider does not have, which the
                // checks below rely on.
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                PadConnectLog.logDebug(TAG,
                        "getUriSize: dataIndex= " + dataIndex + ", sizeIndex=" + sizeIndex + ", uri=" + sourceUri);
                if (dataIndex >= 0) {
                    String filePath = cursor.getString(dataIndex);
                    // A null DATA value makes this throw, and the catch then leaves the size at 0.
                    // A missing or unreadable file gives length 0, and the SIZE column is then used.
                    File file = new File(filePath);
                    uriSize = file.length();
                    if (uriSize == 0 && sizeIndex >= 0) {
                        uriSize = cursor.getLong(sizeIndex);
                    }
                } else if (sizeIndex >= 0) {
                    uriSize = cursor.getLong(sizeIndex);
                } else {
                    PadConnectLog.logWarning(TAG, "getUriSize: dataIndex<0 or sizeIndex<0, uri=" + sourceUri);
                }
            } else {
                PadConnectLog.logWarning(TAG, "getUriSize: cursor=null, uri=" + sourceUri);
            }
        } catch (Exception e) {
            PadConnectLog.logError(TAG, "getUriSize: e=" + e.getMessage() + ", uri=" + sourceUri);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        PadConnectLog.logDebug(TAG, "getUriSize: uri= " + sourceUri + ", size=" + uriSize);
        return uriSize;
    }

    /**
     * Handle img tag in ClipData and change the uri into built-in FileProvider
     *
     * @param sourceClipData the data want to be transfer
     * @param uri2UriRawInfo Map(key = uri, value = ClipboardUriRawInfo)
     * @return the converted ClipData, or the source ClipData if it is null
     */
    public ClipData convert(ClipData sourceClipData, Map<String, ClipboardUriRawInfo> uri2UriRawInfo) {
        // Items keep their text and intent; the URI and HTML are rewritten, and each is null in
        // the new item when the source had none. Null items are skipped, so a clip with no usable
        // items gives null.
        ClipData targetClipData = null;

        if (sourceClipData == null) {
            PadConnectLog.logError(TAG, "convert: source uri is null");
            return sourceClipData;
        }

        for (int index = 0; index < sourceClipData.getItemCount(); index++) {
            ClipData.Item sourceItem = sourceClipData.getItemAt(index);
            if (sourceItem == null) {
                continue;
            }

            Uri targetUri = null;
            if (sourceItem.getUri() != null) {
                // The raw info is looked up by the URI's exact string form.
                targetUri = convertUri(sourceItem.getUri(), uri2UriRawInfo.get(sourceItem.getUri().toString()));
            }

            String targetHtmlText = null;
            if (sourceItem.getHtmlText() != null) {
                targetHtmlText = convertHtml(sourceItem.getHtmlText(), uri2UriRawInfo, TAG_IMG);
            }

            ClipData.Item targetItem = new ClipData.Item(sourceItem.getText(), targetHtmlText, sourceItem.getIntent(),
                targetUri);

            // The first kept item creates the ClipData, because the constructor needs an item;
            // later items are appended.
            if (targetClipData == null) {
                String[] mimeType = new String[sourceClipData.getDescription().getMimeTypeCount()];
                for (int i = 0; i < sourceClipData.getDescription().getMimeTypeCount(); i++) {
                    mimeType[i] = sourceClipData.getDescription().getMimeType(i);
                }
                // The new description gets the current millisecond as its label in place of the
                // source label.
                String currentLabel = Long.toString(System.currentTimeMillis());
                ClipDescription clipDescription = new ClipDescription(currentLabel, mimeType);
                targetClipData = new ClipData(clipDescription, targetItem);
            } else {
                targetClipData.addItem(targetItem);
            }
        }

        return targetClipData;
    }

    /**
     * Handle img tag in html of ClipData and change the uri into built-in
     * FileProvider
     *
     * @param sourceHtml     the source html
     * @param uri2UriRawInfo Map(key = uri, value = ClipboardUriRawInfo)
     * @param tagName        html tag name
     * @return the updated html
     */
    public String convertHtml(String sourceHtml, Map<String, ClipboardUriRawInfo> uri2UriRawInfo, String tagName) {
        // Null or empty HTML comes back unchanged. Each img with a non-empty src gets a src from
        // convertUri, looked up in the map by the exact attribute text.
        if (sourceHtml == null || sourceHtml.isEmpty()) {
            PadConnectLog.logWarning(TAG, "convertHtml: sourceHtml is null");
            return sourceHtml;
        }

        Document pDocument = Jsoup.parse(sourceHtml);
        if (pDocument == null) {
            PadConnectLog.logWarning(TAG, "convertHtml: document is null");
            return sourceHtml;
        }

        Elements elements = pDocument.getElementsByTag(tagName);
        PadConnectLog.logInfo(TAG, "convertHtml: find  elements, elements=" + elements.size());
        for (Element element : elements) {
            if (element == null) {
                continue;
            }

            String attr = element.attributes().get(ATTR_SRC);
            if (attr == null || attr.isEmpty()) {
                PadConnectLog.logWarning(TAG, "convertHtml: img src is null");
                continue;
            }

            element.attributes().remove(ATTR_SRC);
            element.attributes().put(ATTR_SRC, convertUri(Uri.parse(attr), uri2UriRawInfo.get(attr)).toString());
        }

        String targetHtml = sourceHtml;

        if (pDocument.body() != null) {
            // Only the inner HTML of body is returned, so head content and the outer html and body
            // tags are dropped.
            targetHtml = pDocument.body().html();
        }

        return targetHtml;
    }

    /**
     * Get uri list from ClipData
     *
     * @param clipData clip data
     * @return List<Clipboard.UriRawInfo> uri raw info list
     */
    public List<Clipboard.UriRawInfo> getClipDataUriRawInfo(ClipData clipData) {
        // Returns an empty list for null input. For each item it adds the item URI's info, then
        // any Andes resources for that URI, then the item's HTML img sources, in that order,
        // without removing duplicates.
        List<Clipboard.UriRawInfo> uriRawInfoList = new ArrayList<>();
        if (clipData == null) {
            PadConnectLog.logWarning(TAG, "getClipDataUriRawInfo: ClipData is null, return");
            return uriRawInfoList;
        }

        for (int index = 0; index < clipData.getItemCount(); index++) {
            ClipData.Item clipDataItem = clipData.getItemAt(index);
            if (clipDataItem == null) {
                continue;
            }

            if (clipDataItem.getUri() != null) {
                uriRawInfoList.add(getUriRawInfo(clipDataItem.getUri()));

                // Andes resources are only looked for on items that carry a URI.
                if (AndesHtmlParser.getInstance().isAndesHtmlUri(clipDataItem.getUri())) {
                    List<String> andesResourceUri = AndesHtmlParser.getInstance().getAndesHtmlResource(mContext,
                        clipDataItem.getUri());
                    uriRawInfoList.addAll(getUriRawInfoList(andesResourceUri));
                }
            }

            if (clipDataItem.getHtmlText() != null) {
                List<String> htmlResourceUri = HtmlUtils.getHtmlResource(clipDataItem.getHtmlText(), TAG_IMG);
                uriRawInfoList.addAll(getUriRawInfoList(htmlResourceUri));
            }
        }

        PadConnectLog.logDebug(TAG, "getClipDataUriRawInfo: " + uriRawInfoList);
        return uriRawInfoList;
    }
}
