/*
 * Value object pairing an iv string with encrypted content. Neither may be null, and equals,
 * hashCode and toString all use both fields.
 */
package com.oplus.sdp.encrypt;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.util2.StringUtils;

public final class EncryptDataModel {
    public final String iv;
    public final String encryptContent;

    public EncryptDataModel(String iv, String encryptContent) {
        Intrinsics.checkNotNullParameter(iv, "iv");
        Intrinsics.checkNotNullParameter(encryptContent, "encryptContent");
        this.iv = iv;
        this.encryptContent = encryptContent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncryptDataModel)) {
            return false;
        }
        EncryptDataModel encryptDataModel = (EncryptDataModel) other;
        return Intrinsics.areEqual(this.iv, encryptDataModel.iv) && Intrinsics.areEqual(this.encryptContent, encryptDataModel.encryptContent);
    }

    @Override
    public int hashCode() {
        // Computed as 31 times the iv hash plus the content hash, so it agrees with equals; an iv
        // hash of 1 and a content hash of 2 give 33.
        return this.encryptContent.hashCode() + (this.iv.hashCode() * 31);
    }

    @Override
    public String toString() {
        // Produces EncryptDataModel(iv=..., encryptContent=...), with the helper adding the
        // closing parenthesis.
        return StringUtils.appendStringChar(new StringBuilder("EncryptDataModel(iv=").append(this.iv).append(", encryptContent="), this.encryptContent, ')');
    }
}
