/*
 * Builds a cost chain for choosing QR segments. Each SegmentCost links to the previous node and
 * adds the bits its own characters need to that node's running total. Header bits are paid only
 * when a new segment starts, so a chain that keeps one mode grows by per-character costs alone.
 */
package com.oplus.sdp.qrcode;

import com.oplus.sdp.dialog2.EncodeInput;
import com.oplus.sdp.encoding.EncoderSettings;
import com.oplus.sdp.qrspec.QrMode;
import com.oplus.sdp.qrspec.QrVersion;

/**
 * Accumulated bit cost of encoding the input up to and including this segment.
 */
public final class SegmentCost {
    public final QrMode mode;
    public final int offset;
    public final int charsetIndex;
    public final int charCount;
    public final SegmentCost previous;
    public final int totalBits;

    public SegmentCost(EncodeInput encodeInput, QrMode qrCodeEncoderData, int offset, int charsetIndex, int charCount, SegmentCost segmentCost, QrVersion version) {
        this.mode = qrCodeEncoderData;
        this.offset = offset;
        
        // Only BYTE nodes choose a charset; every other node inherits the previous one, so a
        // non-BYTE node can never trigger a charset change.
        this.charsetIndex = (qrCodeEncoderData == QrMode.BYTE || segmentCost == null) ? charsetIndex : segmentCost.charsetIndex;
        
        this.charCount = charCount;
        this.previous = segmentCost;
        
        int bits = 0;
        if (segmentCost != null) {
            bits = segmentCost.totalBits;
        }

        // A charset switch needs an ECI header
        boolean charsetChanged = qrCodeEncoderData == QrMode.BYTE && segmentCost == null && this.charsetIndex != 0 ||
                    segmentCost != null && this.charsetIndex != segmentCost.charsetIndex;

        // A mode header is added at the first node, at a mode change or at a charset change. The
        // header is 4 bits plus the character-count width for the given version.
        if (segmentCost == null || qrCodeEncoderData != segmentCost.mode || charsetChanged) {
            bits += 4 + qrCodeEncoderData.getCharacterCountBits(version);
        }

        switch (qrCodeEncoderData) {
            case KANJI: {
                bits += 13;
                break;
            }
            case BYTE: {
                EncoderSettings encoderSettings = (EncoderSettings)encodeInput.settings;
                // Adds eight bits per byte of the run, encoded in the chosen charset, and 12 more
                // when the charset changed.
                bits += ((String)encodeInput.text).substring(offset, charCount + offset).getBytes(encoderSettings.encodings[charsetIndex].charset()).length << 3;
                if (!charsetChanged) break;
                bits += 12;
                break;
            }
            case ALPHANUMERIC: {
                // A lone alphanumeric character costs 6 bits and a pair costs 11.
                bits += (charCount == 1 ? 6 : 11);
                break;
            }
            case NUMERIC: {
                // Numeric groups of 1, 2 or 3 digits cost 4, 7 or 10 bits. For example, a 3-digit
                // NUMERIC node after a NUMERIC node with the same charset adds only 10 bits to the
                // previous total.
                bits += (charCount == 1 ? 4 : (charCount == 2 ? 7 : 10));
                break;
            }
            default: {
                break;
            }
        }
        this.totalBits = bits;
    }
}
