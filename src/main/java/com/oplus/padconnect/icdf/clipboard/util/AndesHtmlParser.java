/*
 * Finds clipboard items that point back to andes .htm documents, lists the image sources kept
 * inside their conditional comments, and rewrites those sources in a local copy. containsAndesHtml
 * selects clipboard-authority URIs whose recorded original URI passes isAndesHtmlUri.
 * getAndesHtmlResource reads such a URI through the content resolver and collects the src values
 * of v:IMAGEDATA inside comments under p elements. parse copies each document to a local file
 * through ClipboardFileManager, bringing up the file service and a P2P connection if needed. It
 * then reads the copy back and has updateAndesHtml pass each comment through ClipDataConverter and
 * overwrite the same file.
 */
package com.oplus.padconnect.icdf.clipboard.util;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.FileUtils;

import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceHelper;
import com.oplus.padconnect.icdf.clipboard.ClipDataConverter;
import com.oplus.padconnect.icdf.clipboard.data.ClipboardUriRawInfo;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.clipboard5.HtmlParserHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

/**
 * andes html 工具类
 */

public class AndesHtmlParser {
    private static final String TAG = "AndesHtmlParser";
    /**
     * A comment whose whole text equals this marker or the next one is skipped, so only comments
     * that carry markup are parsed.
     */
    private static final String IGNORE_COMMENT_1 = "[if !supportLists]";
    private static final String IGNORE_COMMENT_2 = "[endif]";
    /**
     * This prefix and the suffix below are stripped before the inner markup is handled and put
     * back around the converted markup, so the rewritten comment keeps its conditional wrapper:
     * "[if gte vml 1]><x/><![endif]" yields "<x/>" and then the same wrapped text again.
     */
    private static final String COMMENT_PREFIX = "[if gte vml 1]>";
    private static final String COMMENT_SUFFIX = "<![endif]";
    private static final String TAG_P = "p";
    /**
     * Name of the element whose src attribute lists the resources inside a comment's markup.
     */
    private static final String TAG_IMG = "v:IMAGEDATA";

    /**
     * 获取单例
     *
     * @return andes html 工具类
     */
    public static AndesHtmlParser getInstance() {
        // Every caller gets the same object, the one stored in HtmlParserHolder.
        return HtmlParserHolder.htmlParser;
    }

    /**
     * 供单例持有类创建实例
     *
     * @param marker 未使用
     */
    public AndesHtmlParser(int marker) {
        // The marker is ignored; this only delegates to the private no-argument constructor.
        this();
    }

    /**
     * 私有构造函数
     */
    private AndesHtmlParser() {

    }

    /**
     * 读取 andes html 文件内容
     *
     * @param file andes html file
     * @return file data
     */
    private byte[] readAndesHtml(File file) {
        // Reads the whole file into memory in 4096-byte chunks, and try-with-resources closes both
        // streams on every path.
        try (FileInputStream fis = new FileInputStream(file);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            PadConnectLog.logErrorWithCause(TAG, "read andes html error", e);
        } catch (IOException e) {
            PadConnectLog.logErrorWithCause(TAG, "read andes html error", e);
        }
        // Null means the file was missing or unreadable; parse treats null and an empty array
        // alike and skips the file.
        return null;
    }

    /**
     * 读取 andes html 文件内容
     *
     * @param context       app context
     * @param andesHtmlUri  andes html uri
     * @return file data
     */
    private byte[] readAndesHtml(Context context, Uri andesHtmlUri) {
        try (InputStream is = context.getContentResolver().openInputStream(andesHtmlUri)) {
            // ContentResolver.openInputStream can return null, for example when the provider is
            // gone, so this is checked before reading.
            if (is == null) {
                PadConnectLog.logWarning(TAG, "read andes html but input stream is null");
                return null;
            }
            byte[] buffer = new byte[4096];
            int length;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((length = is.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            PadConnectLog.logErrorWithCause(TAG, "read andes html error", e);
        } catch (IOException e) {
            PadConnectLog.logErrorWithCause(TAG, "read andes html error", e);
        }
        return null;
    }

    /**
     * 更新 andes html
     *
     * @param destFile     更新后文件
     * @param andesHtml    andes html content
     * @param clipDataUris clip data urls
     */
    private void updateAndesHtml(File destFile, String andesHtml, Map<String, ClipboardUriRawInfo> clipDataUris) {
        // Only direct child comments of p elements are examined, and comments nested deeper inside
        // a p are left unchanged.
        Document htmlDoc = Jsoup.parse(andesHtml);
        Elements elements = htmlDoc.getElementsByTag(TAG_P);
        for (Element element : elements) {
            if (element == null) {
                continue;
            }
            List<Node> childNodes = element.childNodes();

            for (Node node : childNodes) {
                if (node instanceof Comment) {
                    Comment comment = (Comment) node;
                    String data = comment.getData();
                    if (data == null || data.isEmpty() || data.equals(IGNORE_COMMENT_1) ||
                            data.equals(IGNORE_COMMENT_2)) {
                        continue;
                    }

                    // String.replace removes every occurrence of the markers, not just a leading
                    // prefix and a trailing suffix.
                    String html = data.replace(COMMENT_PREFIX, "");
                    html = html.replace(COMMENT_SUFFIX, "");

                    // 转换 html资源uri
                    String convertedHtml = ClipDataConverter.getInstance().convertHtml(html, clipDataUris, TAG_IMG);

                    // 重新设置 html
                    convertedHtml = StringLogHelper.concatThree(COMMENT_PREFIX, convertedHtml, COMMENT_SUFFIX);
                    // The new comment takes the old node's place, so the order of the p element's
                    // children is unchanged.
                    comment.replaceWith(new Comment(convertedHtml));
                }
            }
        }

        // The whole document is serialized again as UTF-8 and overwrites destFile; an IOException
        // is only logged and the caller is not told.
        ByteArrayInputStream bis = new ByteArrayInputStream(htmlDoc.html().getBytes(StandardCharsets.UTF_8));
        try (FileOutputStream fos = new FileOutputStream(destFile)) {
            FileUtils.copy(bis, fos);
        } catch (IOException e) {
            PadConnectLog.logErrorWithCause(TAG, "update andes html error", e);
        }
    }

    /**
     * 将 andes html uri 内容拷贝到本地
     *
     * @param context      app context
     * @param andesHtmlUri andes html uri
     * @return andes html file
     */
    private File writeAndesHtml(Context context, Uri andesHtmlUri) {
        ClipboardFileManager clipboardFileManager = ClipboardFileManager.getInstance();
        // This first attempt has three outcomes: SUCCESS copies at once, NEED_P2P_CONNECT tries a
        // connection first, and any other result gives null.
        ClipboardFileManager.InitIcdfResult result = clipboardFileManager.initClipboardFileService();
        PadConnectLog.logInfo(TAG, "write andes html, init clipboard file service, result = " + result);
        switch (result) {
            case SUCCESS: {
                // Copies the URI's content into a local file under this app's package name; the
                // returned File is later rewritten in place by parse.
                return clipboardFileManager.transferUriContent(context, context.getPackageName(), andesHtmlUri);
            }
            case NEED_P2P_CONNECT: {
                // A P2P connection is attempted only when the device's Wi-Fi and AP state allow
                // it.
                if (!DeviceUtil.isWifiAndApSupportP2p(context)) {
                    PadConnectLog.logWarning(TAG, "write andes html, init clipboard file service,but wifi and ap " +
                            "state not support, return null");
                    return null;
                }

                boolean isConnect = clipboardFileManager.initP2pConnect();
                if (!isConnect) {
                    PadConnectLog.logWarning(TAG, "write andes html, init clipboard file service,but init p2p " +
                            "connect fail, return null");
                    return null;
                }

                // After a P2P connection succeeds, initialization is retried exactly once, and any
                // result other than SUCCESS still returns null.
                ClipboardFileManager.InitIcdfResult secondInit = clipboardFileManager.initClipboardFileService();
                PadConnectLog.logInfo(TAG, "write andes html, second init clipboard file service result=" +
                        secondInit);
                if (secondInit == ClipboardFileManager.InitIcdfResult.SUCCESS) {
                    return clipboardFileManager.transferUriContent(context, context.getPackageName(), andesHtmlUri);
                }
                return null;
            }
            default: {
                PadConnectLog.logWarning(TAG, "init clipboard file service fail");
                return null;
            }
        }
    }

    /**
     * andes html fragments 中是否存在指向 andes html clip data
     *
     * @param context  app context
     * @param clipData clip data
     * @return clip data list
     */
    public List<Uri> containsAndesHtml(Context context, ClipData clipData) {
        // The result is never null; it is empty when clipData is null or no item matches.
        List<Uri> andesHtmls = new ArrayList<>();
        if (clipData == null) {
            PadConnectLog.logWarning(TAG, "containsAndesHtml but clip data is null");
            return andesHtmls;
        }

        Uri uri;
        for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            // The assignment inside the condition sets uri for the checks below and skips items
            // without a URI.
            if (item == null || (uri = item.getUri()) == null) {
                continue;
            }

            String extension = ClipBoardUtil.getFileExtension(uri);
            // Returns the clipboard URI itself, not the original. It qualifies only if it has the
            // clipboard authority, its extension is "html" or "htm", and ClipBoardServiceHelper
            // finds an original URI that isAndesHtmlUri accepts.
            if (Objects.equals(uri.getAuthority(), ClipBoardConstant.CLIPBOARD_URI_AUTHORITIES)) {
                if (Objects.equals(extension, "html") ||
                        Objects.equals(extension, "htm")) {
                    ClipboardUriRawInfo rawClipData = ClipBoardServiceHelper.getOriginalClipDataUri(context, uri);
                    if (rawClipData != null && isAndesHtmlUri(Uri.parse(rawClipData.getUri()))) {
                        andesHtmls.add(uri);
                    }
                }
            }
        }

        return andesHtmls;
    }

    /**
     * 获取 andes html 资源信息
     *
     * @param context      app context
     * @param andesHtmlUri andes html uri
     * @return andes html resource list
     */
    public List<String> getAndesHtmlResource(Context context, Uri andesHtmlUri) {
        List<String> urls = new ArrayList<>();
        // Null arguments and unreadable or empty content both give an empty list rather than null.
        if (context == null || andesHtmlUri == null) {
            PadConnectLog.logWarning(TAG, "read andes html but params is null");
            return urls;
        }

        byte[] andesHtml = readAndesHtml(context, andesHtmlUri);
        if (andesHtml == null || andesHtml.length == 0) {
            PadConnectLog.logWarning(TAG, "read andes html but data is null");
            return urls;
        }

        Document htmlDoc = Jsoup.parse(new String(andesHtml));
        Elements elements = htmlDoc.getElementsByTag(TAG_P);
        // 收集所有 p 标签注释中的 v:IMAGEDATA, 得到所有 html 资源
        for (Element element : elements) {
            if (element == null) {
                continue;
            }
            List<Node> childNodes = element.childNodes();

            for (Node node : childNodes) {
                if (node instanceof Comment) {
                    Comment comment = (Comment) node;
                    String data = comment.getData();
                    if (data == null || data.isEmpty() || data.equals(IGNORE_COMMENT_1) ||
                            data.equals(IGNORE_COMMENT_2)) {
                        continue;
                    }

                    // 获取 html资源uri列表
                    String html = data.replace(COMMENT_PREFIX, "");
                    html = html.replace(COMMENT_SUFFIX, "");
                    // The src values from every qualifying comment are appended in document order,
                    // and duplicates are kept.
                    List<String> htmlResource = HtmlUtils.getHtmlResource(html, TAG_IMG);
                    urls.addAll(htmlResource);
                }
            }
        }
        return urls;
    }

    /**
     * uri 是否是指向 andes html 的 uri
     *
     * @param uri uri
     * @return 是否是指向 andes html 的 uri
     */
    public boolean isAndesHtmlUri(Uri uri) {
        // Needs both an exact authority match and the extension "htm" from
        // ClipBoardUtil.getFileExtension, so an andes URI whose extension is "html" is rejected
        // here, although containsAndesHtml accepts either one for the clipboard URI.
        return Objects.equals(uri.getAuthority(), ClipBoardConstant.ANDES_URI_AUTHORITIES) &&
                Objects.equals(ClipBoardUtil.getFileExtension(uri), "htm");
    }

    /**
     * andes html 解析
     *
     * @param context            app context
     * @param andesHtmlUris      andes html list
     * @param resourceClipDataUris html资源 clip data uris
     */
    public void parse(Context context, List<Uri> andesHtmlUris,
                      Map<String, ClipboardUriRawInfo> resourceClipDataUris) {
        // 拷贝 andes html 到本地
        for (Uri andesHtmlUri : andesHtmlUris) {
            // Each URI is handled on its own, and a failed copy or read skips only that URI.
            File file = writeAndesHtml(context, andesHtmlUri);

            if (file == null || !file.exists() || file.length() <= 0) {
                PadConnectLog.logWarning(TAG, "write andes html fail");
                continue;
            }

            byte[] andesHtml = readAndesHtml(file);
            if (andesHtml == null || andesHtml.length == 0) {
                PadConnectLog.logWarning(TAG, "read andes html is empty");
                continue;
            }
            // 更新 andes html 内容
            updateAndesHtml(file, new String(andesHtml), resourceClipDataUris);
        }
    }
}
