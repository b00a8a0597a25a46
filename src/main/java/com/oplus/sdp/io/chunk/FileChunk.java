/*
 * Reads a file backwards, one line at a time, in 4096-byte chunks. Each FileChunk loads its slice
 * of the ChunkedFile and can append extra bytes after it. readLine then scans from the end of the
 * buffer toward the start for any configured delimiter. Bytes near the start that cannot yet be
 * resolved go into pending, where the caller can pick them up. On the chunk at index 1 those
 * remaining bytes come back as the final line.
 */
package com.oplus.sdp.io.chunk;

import com.oplus.sdp.tracking.HashUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

public final class FileChunk {
    public final ChunkedFile file;
    public final long index;
    public final byte[] data;
    public int end;
    public byte[] pending;

    /**
     * Index is 1-based: chunk 3 seeks to (3-1)*4096 = 8192 and reads length bytes. Extra bytes
     * land after the file bytes, so the buffer stays in file order when they come from the start
     * of the following chunk. For an index of 0 or less, nothing is read and the first length
     * bytes stay zero.
     */
    public FileChunk(ChunkedFile chunkedFile, long index, int length, byte[] bytes) throws IOException {
        int totalLength = bytes != null ? bytes.length + length : length;
        this.file = chunkedFile;
        this.index = index;
        this.data = new byte[totalLength];
        long offset = (index - 1) * 4096;
        if (index > 0) {
            RandomAccessFile raf = chunkedFile.raf;
            raf.seek(offset);
            // A short read throws instead of leaving zero bytes that would be parsed as text.
            if (raf.read(this.data, 0, length) != length) {
                throw new IllegalStateException("Count of requested bytes and actually read bytes don't match");
            }
        }
        if (bytes != null) {
            System.arraycopy(bytes, 0, this.data, length, bytes.length);
        }
        // end marks the last byte not yet returned, and each found line moves it left.
        this.end = totalLength - 1;
        this.pending = null;
    }

    /**
     * Returns the last unread line of the chunk, or null when the chunk still holds bytes but no
     * full line. Example with delimiter "\n" and scanStep 1 on "ab\ncd": the first call returns
     * "cd" and sets end to 1. The second call reaches -1, stores "ab" in pending and returns it
     * only if index is 1. Text is decoded with the file's charset name.
     */
    public static String readLine(FileChunk fileChunk) throws UnsupportedEncodingException {
        // Index 1 is the start of the file, which is the final part reached when reading
        // backwards, so its leftover bytes form a complete line.
        boolean isLastPart = fileChunk.index == 1;
        int position = fileChunk.end;
        ChunkedFile chunkedFile = fileChunk.file;
        String line = null;
        while (position > -1) {
            byte[] data = fileChunk.data;
            if (!isLastPart && position < chunkedFile.safeLimit) {
                // Leave the first bytes to the next chunk so a line break is not split
                int leftOverLength = fileChunk.end + 1;
                if (leftOverLength > 0) {
                    fileChunk.pending = new byte[leftOverLength];
                    System.arraycopy(data, 0, fileChunk.pending, 0, leftOverLength);
                } else {
                    fileChunk.pending = null;
                }
                fileChunk.end = -1;
                break;
            }
            int lineBreakLength = 0;
            // The first delimiter in list order that matches wins, so put longer ones such as
            // "\r\n" before "\n" if both are listed.
            for (byte[] delimiter : chunkedFile.delimiters) {
                boolean matches = true;
                for (int k = delimiter.length - 1; k >= 0; k--) {
                    // Aligns the delimiter so that its last byte sits at position. A check that
                    // would fall before index 0 fails the match rather than reading out of bounds.
                    int checkPosition = position + k - (delimiter.length - 1);
                    matches &= checkPosition >= 0 && data[checkPosition] == delimiter[k];
                }
                if (matches) {
                    lineBreakLength = delimiter.length;
                    break;
                }
            }
            if (lineBreakLength > 0) {
                int lineStart = position + 1;
                // A delimiter right at end gives length 0, so an empty string is returned for
                // consecutive line breaks.
                int lineLength = fileChunk.end - lineStart + 1;
                if (lineLength < 0) {
                    throw new IllegalStateException(HashUtils.concat("Unexpected negative line length=", lineLength));
                }
                byte[] lineBytes = new byte[lineLength];
                System.arraycopy(data, lineStart, lineBytes, 0, lineLength);
                line = new String(lineBytes, chunkedFile.charset.name());
                // Skips the whole delimiter, so a "\r\n" pair is not later read as two breaks.
                fileChunk.end = position - lineBreakLength;
                break;
            }
            // Moves back by scanStep bytes. A delimiter ending between the checked positions is
            // not seen.
            position -= chunkedFile.scanStep;
            if (position < 0) {
                int leftOverLength = fileChunk.end + 1;
                if (leftOverLength > 0) {
                    fileChunk.pending = new byte[leftOverLength];
                    System.arraycopy(data, 0, fileChunk.pending, 0, leftOverLength);
                } else {
                    fileChunk.pending = null;
                }
                fileChunk.end = -1;
                break;
            }
        }
        // Replaces any found line only when pending is set, which happens once the scan has
        // consumed the whole buffer.
        if (isLastPart && fileChunk.pending != null) {
            line = new String(fileChunk.pending, chunkedFile.charset.name());
            fileChunk.pending = null;
        }
        return line;
    }
}
