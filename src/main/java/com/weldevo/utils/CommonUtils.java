/*
 * Wraps text in an HTML font tag carrying the given color value verbatim.
 */
package com.weldevo.utils;

public class CommonUtils {

    /**
     * 给文字加上颜色, 用于Html.fromHtml
     */
    public static String getFond(String text, String color) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }
}
