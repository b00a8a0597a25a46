/*
 * Plain holder for a title, a summary and an untyped extra.
 */
package com.oplus.sdp.data;

public final class ItemInfo {
    public Object extra;
    public String title;
    public String summary;
}
