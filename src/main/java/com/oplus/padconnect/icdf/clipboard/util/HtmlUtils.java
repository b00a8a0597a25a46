/*
 * Parses an HTML string with Jsoup and returns the non-empty src values of every element with the
 * given tag, in document order.
 */
package com.oplus.padconnect.icdf.clipboard.util;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * HTML 工具类
 */
public final class HtmlUtils {

    private HtmlUtils() {

    }

    /**
     * 获取 html 资源地址
     *
     * @param html html string
     * @param tag  查找的 tag 标签
     * @return tag 标签对应的属性 src
     */
    public static List<String> getHtmlResource(String html, String tag) {
        List<String> urls = new ArrayList<>();
        // Null or empty input gives an empty list without parsing.
        if (html == null || html.isEmpty()) {
            return urls;
        }

        Document htmlDoc = Jsoup.parse(html);
        Elements elements = htmlDoc.getElementsByTag(tag);
        for (Element element : elements) {
            if (element == null) {
                continue;
            }
            Attributes attributes = element.attributes();
            // Jsoup's Attributes.get returns an empty string when the attribute is missing, so
            // such elements are skipped by the check below; duplicate URLs are kept.
            String url = attributes.get("src");
            if (url == null || url.isEmpty()) {
                continue;
            }

            urls.add(url);
        }
        return urls;
    }
}
