/*
 * Stores a text run with its items, character, width, text and ellipsized form. Hashing covers
 * only the character and the two strings.
 */
package com.oplus.sdp.text;

import com.oplus.sdp.tracking.HashUtils;

import java.util.ArrayList;
import java.util.List;

public final class TextRecord {
    public TextRecord(ArrayList items, char ch, double width, String text, String full) {
        this.items = items;
        this.ch = ch;
        this.width = width;
        this.text = text;
        this.ellipsizedText = full;
    }

    public final List items;
    public final double width;
    public final char ch;
    public final String text;
    public final String ellipsizedText;

    /**
     * Seeds the mix with ch * 31, so 'a' gives 3007, then adds s.hashCode(), so s must be
     * non-null.
     */
    public static int combineHash(char ch, String text, String s) {
        int h = HashUtils.combineHash(text, ch * 31, 31);
        return s.hashCode() + h;
    }

    @Override
    public int hashCode() {
        return combineHash(ch, ellipsizedText, text);
    }
}
