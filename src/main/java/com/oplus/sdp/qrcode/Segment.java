/*
 * Describes one run of input text for QR encoding: length characters starting at offset, in one
 * QrMode, with eciIndex choosing the charset from the input's EncoderSettings. The text and
 * settings are read through the MultiHolder's tertiary slot, which must hold an EncodeInput.
 * byteLength sizes the run, and toString renders it as readable text.
 */
package com.oplus.sdp.qrcode;

import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.dialog2.EncodeInput;
import com.oplus.sdp.encoding.EncoderSettings;
import com.oplus.sdp.qrspec.QrMode;

public final class Segment {
    public final MultiHolder input;
    public final QrMode mode;
    public final int offset;
    public final int eciIndex;
    public final int length;

    public Segment(MultiHolder multiHolder, QrMode qrCodeEncoderData, int offset, int eciIndex, int length) {
        this.input = multiHolder;
        this.mode = qrCodeEncoderData;
        this.offset = offset;
        this.eciIndex = eciIndex;
        this.length = length;
    }

    /**
     * Length in characters, or in encoded bytes for BYTE segments.
     */
    public final int byteLength() {
        // Only BYTE runs depend on the charset. With UTF-8 selected, the one-character run é gives
        // 2, while other modes return length unchanged.
        if (this.mode == QrMode.BYTE) {
            EncodeInput encodeInput = (EncodeInput)this.input.tertiary;
            EncoderSettings encoderSettings = (EncoderSettings)encodeInput.settings;
            String text = (String)encodeInput.text;
            // Requires offset + length to lie within the text and eciIndex to lie inside
            // encodings; otherwise substring or the array access throws.
            int length = text.substring(this.offset, this.length + this.offset).getBytes(encoderSettings.encodings[this.eciIndex].charset()).length;
            return length;
        }
        return this.length;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.mode);
        stringBuilder.append('(');
        // ECI segments carry no text of their own, so the output holds the charset's display name,
        // such as UTF-8.
        if (this.mode == QrMode.ECI) {
            EncoderSettings encoderSettings = (EncoderSettings)((EncodeInput)this.input.tertiary).settings;
            stringBuilder.append(encoderSettings.encodings[this.eciIndex].charset().displayName());
        } else {
            String text = (String)((EncodeInput)this.input.tertiary).text;
            int start = this.offset;
            String segmentText = text.substring(start, this.length + start);
            StringBuilder stringBuilder2 = new StringBuilder();
            for (int i = 0; i < segmentText.length(); ++i) {
                // Keeps printable ASCII from space to tilde and replaces every other character
                // with a dot, so a, newline, b prints as a.b.
                if (segmentText.charAt(i) >= ' ' && segmentText.charAt(i) <= '~') {
                    stringBuilder2.append(segmentText.charAt(i));
                    continue;
                }
                stringBuilder2.append('.');
            }
            stringBuilder.append(stringBuilder2.toString());
        }
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
