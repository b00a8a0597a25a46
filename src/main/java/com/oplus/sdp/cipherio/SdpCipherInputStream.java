/*
 * Exposes a file's decrypted contents as an InputStream by running ciphertext from a
 * RandomAccessFile through a Cipher. fillBuffer reads up to 64 KiB of ciphertext and passes it to
 * update, or to doFinal once the file is exhausted, writing the plaintext into mOutputBuffer.
 * mStart and maxOutputSize mark the window of plaintext not yet consumed, and read, skip and
 * available all work from that window. read and skip refill it when it is empty, and they keep
 * refilling while a refill yields zero bytes. close finishes the cipher if the end was never
 * reached, so that an authentication tag failure still surfaces.
 */
package com.oplus.sdp.cipherio;

import com.oplus.sdp.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public final class SdpCipherInputStream extends InputStream {
    private static final int INPUT_BUFFER_SIZE = 65536;
    private static final String TAG = "SdpCipherInputStream";
    /**
     * Set on the first close so that later closes do nothing.
     */
    public boolean mClosed = false;
    public final Cipher mCipher;
    public final RandomAccessFile mInput;
    public final byte[] mInputBuffer = new byte[INPUT_BUFFER_SIZE];
    /**
     * Becomes true once the file read returns -1 and doFinal has run; after that fillBuffer only
     * returns -1.
     */
    public boolean mNoMoreInput = false;
    public byte[] mOutputBuffer;
    /**
     * Index in mOutputBuffer of the next plaintext byte to hand out; it is valid while it is below
     * maxOutputSize.
     */
    public int mStart = 0;
    /**
     * End of the valid plaintext in mOutputBuffer, set from the byte count that update or doFinal
     * returned.
     */
    public int maxOutputSize = 0;

    public SdpCipherInputStream(RandomAccessFile input, Cipher cipher) {
        this.mInput = input;
        this.mCipher = cipher;
    }

    @Override
    public final int available() {
        // Counts only plaintext that is already decrypted and buffered, not what is left in the
        // file, so it is 0 before the first read and after close.
        return this.maxOutputSize - this.mStart;
    }

    @Override
    public final void close() throws IOException {
        if (!this.mClosed) {
            this.mClosed = true;
            this.mInput.close();
            // When the stream is closed before the end, doFinal still runs so an AEAD tag mismatch
            // becomes an IOException; other padding or block-size errors are swallowed.
            if (!this.mNoMoreInput) {
                try {
                    this.mCipher.doFinal();
                } catch (BadPaddingException | IllegalBlockSizeException e) {
                    if (e instanceof AEADBadTagException) {
                        throw new IOException(e);
                    }
                }
            }
            this.mStart = 0;
            this.maxOutputSize = 0;
        }
    }

    @Override
    public final synchronized void mark(int markLimit) {
        throw new UnsupportedOperationException("Unsupported operation.");
    }

    /**
     * Reports that mark and reset are not supported.
     */
    @Override
    public final boolean markSupported() {
        return false;
    }

    public final int fillBuffer() throws IOException {
        if (this.mNoMoreInput) {
            return -1;
        }
        // The window is emptied before the refill, so any unread bytes left in it are dropped;
        // skip relies on this and counts them as skipped.
        this.mStart = 0;
        this.maxOutputSize = 0;
        byte[] tempInputBuffer = this.mInputBuffer;
        // Sizes the buffer for a full 64 KiB chunk plus whatever the cipher is holding back; the
        // buffer is reused and only grows.
        int output_buffer_length = this.mCipher.getOutputSize(tempInputBuffer.length);
        LogUtils.d(TAG, "expectedReadSize = " + output_buffer_length);
        if (this.mOutputBuffer == null || output_buffer_length > this.mOutputBuffer.length) {
            this.mOutputBuffer = new byte[output_buffer_length];
        }
        // May return fewer than 65536 bytes, so only actualReadSize bytes are passed to update.
        int actualReadSize = this.mInput.read(tempInputBuffer);
        LogUtils.d(TAG, "actualReadSize = " + actualReadSize);
        if (actualReadSize == -1) {
            this.mNoMoreInput = true;
            try {
                this.maxOutputSize = this.mCipher.doFinal(this.mOutputBuffer, 0);
            } catch (IllegalBlockSizeException | BadPaddingException e) {
                // Dropping the buffer on failure makes the next fillBuffer allocate a fresh one.
                this.mOutputBuffer = null;
                throw new IOException(e);
            } catch (ShortBufferException e) {
                this.mOutputBuffer = null;
                throw new IllegalStateException("ShortBufferException is not expected", e);
            }
        } else {
            try {
                // Can return 0 when the cipher holds the data back, which is why callers loop
                // while fillBuffer returns 0.
                this.maxOutputSize = this.mCipher.update(this.mInputBuffer, 0, actualReadSize, this.mOutputBuffer, 0);
                LogUtils.d(TAG, "After update, mFinish = " + this.maxOutputSize);
            } catch (IllegalStateException e) {
                this.mOutputBuffer = null;
                throw e;
            } catch (ShortBufferException e) {
                this.mOutputBuffer = null;
                throw new IllegalStateException("ShortBufferException is not expected", e);
            }
        }
        return this.maxOutputSize;
    }

    @Override
    public final synchronized void reset() {
        throw new UnsupportedOperationException("Unsupported operation.");
    }

    @Override
    public final int read() throws IOException {
        if (this.mStart >= this.maxOutputSize) {
            int i = 0;
            // Loops until a refill yields at least one byte (a positive count) or reports the end
            // (-1).
            while (i == 0) {
                i = fillBuffer();
            }
            if (i == -1) {
                return -1;
            }
        }
        byte[] outputBuffer = this.mOutputBuffer;
        int start = this.mStart;
        this.mStart = start + 1;
        // Masking with 255 returns the byte as 0–255, for example byte -1 becomes 255, so it
        // cannot be confused with the end-of-stream value -1.
        return outputBuffer[start] & 255;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(byte[] destBuffer, int offset, int byteCount) throws IOException {
        int bytesReadCount;
        LogUtils.d(TAG, "mStart = " + this.mStart + "; mFinish = " + this.maxOutputSize);
        // The refill happens before byteCount is checked, so at the end of the stream even a
        // zero-length request returns -1.
        if (this.mStart >= this.maxOutputSize) {
            int i = 0;
            while (i == 0) {
                i = fillBuffer();
                LogUtils.d(TAG, "read data return i = " + i);
            }
            if (i == -1) {
                return -1;
            }
        }
        if (byteCount <= 0) {
            return 0;
        }
        int remining = this.maxOutputSize - this.mStart;
        boolean needMoreData = false;
        LogUtils.d(TAG, "available = " + remining);
        // Example: if 100 bytes are buffered and 300 are requested, 100 are copied and a recursive
        // call asks for 200 more at offset + 100.
        if (byteCount > remining) {
            needMoreData = true;
            bytesReadCount = remining;
        } else {
            bytesReadCount = byteCount;
        }
        // With a null destBuffer the bytes are consumed but not copied.
        if (destBuffer != null) {
            System.arraycopy(this.mOutputBuffer, this.mStart, destBuffer, offset, bytesReadCount);
        }
        this.mStart += bytesReadCount;
        LogUtils.d(TAG, "Finish mStart = " + this.mStart + "; mFinish = " + this.maxOutputSize);
        if (needMoreData) {
            if (this.mNoMoreInput) {
                return bytesReadCount;
            }
            int moreBytesRead = read(destBuffer, offset + bytesReadCount, byteCount - bytesReadCount);
            // If the recursive call reaches the end, the bytes already copied are still returned
            // rather than -1.
            if (moreBytesRead == -1) {
                return bytesReadCount;
            }
            bytesReadCount += moreBytesRead;
        }
        return bytesReadCount;
    }

    @Override
    public final long skip(long bytesToBeSkipped) throws IOException {
        LogUtils.d(TAG, "skip n = " + bytesToBeSkipped);
        if (bytesToBeSkipped < 0) {
            return 0;
        }
        // The result fits in an int, so the cast at the end of the method cannot overflow, because
        // that cast only runs when the request is at most this value.
        long available = (long) (this.maxOutputSize - this.mStart);
        if (bytesToBeSkipped > available) {
            if (this.mNoMoreInput) {
                this.mStart = this.maxOutputSize;
                return available;
            }
            int i = 0;
            do {
                i = fillBuffer();
                LogUtils.d(TAG, "skip data read return i = " + i);
            } while (i == 0);
            // The refill discarded the bytes that were buffered, so they are counted as skipped.
            // Example: with 10 bytes buffered and n = 100, 10 are counted and skip recurses with
            // 90.
            return available + skip(bytesToBeSkipped - available);
        }
        this.mStart = (int) (((long) this.mStart) + bytesToBeSkipped);
        return bytesToBeSkipped;
    }
}
