/*
 * Rewrites HTML with Jsoup, forcing size attributes onto every img element. Jsoup.parse wraps a
 * fragment in a full html, head and body document, so the returned string is the whole document
 * and not just the input fragment.
 */
package com.talrivel.saas.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 对返回的 HTML 数据进行处理，用 Jsoup 调整其中图片的宽高
 */
public class HtmlFormat {
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        //设置图片的宽，高
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString(); // 修改过的html
    }

    public static String getNewExamContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        //设置图片的宽，高
        for (Element element : elements) {
            // Exam content gets a fixed 300 by 100 box for every image, unlike the responsive 100%
            // width in getNewContent.
            element.attr("width", "300").attr("height", "100");
        }
        return doc.toString(); // 修改过的html
    }
}
