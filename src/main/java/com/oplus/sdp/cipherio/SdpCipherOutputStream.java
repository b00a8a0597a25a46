/*
 * Encrypts bytes written to it with a Cipher and stores the result in a RandomAccessFile.
 * Plaintext collects in a 64 KiB buffer and goes through update only when the next write would not
 * fit; a write larger than the whole buffer is encrypted directly. close runs doFinal on the
 * buffered rest, writes that output, and closes the file. The four-argument constructor starts
 * with plaintext already in the buffer.
 */
package com.oplus.sdp.cipherio;

import com.oplus.sdp.exception.SdpFileException;
import com.oplus.sdp.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import javax.crypto.Cipher;

public final class SdpCipherOutputStream extends OutputStream {
    private static final int INPUT_BUFFER_SIZE = 65536;
    private static final String TAG = "SdpCipherOutputStream";
    public boolean mClosed = false;
    public final Cipher mCipher;
    public final RandomAccessFile mF;
    public final byte[] mInputBuffer = new byte[INPUT_BUFFER_SIZE];
    /**
     * Number of plaintext bytes in mInputBuffer that have not yet gone through the cipher.
     */
    public int mInputBufferPos = 0;
    /**
     * Holds cipher output that has not yet been written to the file; flush writes it and clears
     * it.
     */
    public byte[] mOutputBuffer;

    public SdpCipherOutputStream(RandomAccessFile f, Cipher cipher) {
        this.mF = f;
        this.mCipher = cipher;
    }

    @Override
    public final void write(int b) throws IOException {
        // Wraps the single byte in a one-element array, using only its low 8 bits.
        write(new byte[]{(byte) b});
    }

    @Override
    public final void write(byte[] b) throws IOException {
        if (b != null) {
            // Empty arrays are rejected with the same exception as null.
            if (b.length != 0) {
                write(b, 0, b.length);
                return;
            }
        }
        throw new SdpFileException("Can't write null byte[]");
    }

    public SdpCipherOutputStream(RandomAccessFile f, Cipher cipher, byte[] fileData, int fileDataLen) {
        this.mF = f;
        this.mCipher = cipher;
        // fileDataLen must not exceed 65536 or fileData.length, otherwise arraycopy throws.
        System.arraycopy(fileData, 0, this.mInputBuffer, 0, fileDataLen);
        this.mInputBufferPos = fileDataLen;
        LogUtils.d(TAG, "mInputBufferPos = " + this.mInputBufferPos);
    }

    @Override
    public final void write(byte[] b, int startIndex, int endIndex) throws IOException {
        // endIndex is used as a byte count starting at startIndex, not as an end position.
        if (b == null) {
            throw new SdpFileException("Can't write null byte[]");
        } else if (b.length == 0) {
            throw new SdpFileException("Can't write null byte[]");
        } else if (b.length - startIndex < endIndex || startIndex < 0) {
            throw new SdpFileException("Arguments bad format.");
        } else {
            // 缓冲区放不下时先加密并写出已缓存的数据
            if (this.mInputBufferPos + endIndex > this.mInputBuffer.length) {
                // update may return null when it produces no output, so the write to the file is
                // guarded.
                this.mOutputBuffer = this.mCipher.update(this.mInputBuffer, 0, this.mInputBufferPos);
                if (this.mOutputBuffer != null) {
                    LogUtils.d(TAG, "Output buffer length = " + this.mOutputBuffer.length);
                    this.mF.write(this.mOutputBuffer);
                    this.mOutputBuffer = null;
                }
                this.mInputBufferPos = 0;
                // Example: with 60000 bytes buffered, a 70000-byte write first flushes the 60000,
                // then, being over 65536, is encrypted directly; a 10000-byte write would instead
                // be copied to position 0.
                if (endIndex > this.mInputBuffer.length) {
                    byte[] directOutput = this.mCipher.update(b, startIndex, endIndex);
                    if (directOutput != null) {
                        this.mF.write(directOutput);
                    }
                    return;
                }
            }
            System.arraycopy(b, startIndex, this.mInputBuffer, this.mInputBufferPos, endIndex);
            this.mInputBufferPos += endIndex;
        }
    }

    @Override
    public final void close() throws IOException {
        if (!this.mClosed) {
            // The flag is set before doFinal, so a second close does nothing even if the first one
            // failed.
            this.mClosed = true;
            try {
                LogUtils.d(TAG, "close mInputBufferPos = " + this.mInputBufferPos);
                // doFinal encrypts the remaining buffered plaintext, which flush then writes
                // before the file is closed. A flush error is thrown after the file is closed.
                this.mOutputBuffer = this.mCipher.doFinal(this.mInputBuffer, 0, this.mInputBufferPos);
            } catch (Exception e) {
                this.mOutputBuffer = null;
                throw new IOException(e);
            }
            try {
                flush();
            } finally {
                this.mF.close();
            }
        }
    }

    @Override
    public final void flush() throws IOException {
        // Writes only the cipher output that close left pending; plaintext still in mInputBuffer
        // is not written here.
        if (this.mOutputBuffer != null) {
            this.mF.write(this.mOutputBuffer);
            this.mOutputBuffer = null;
        }
    }
}
