/*
 * Forms the outer envelope of a message between devices: a body plus a message type (TYPE_INFO or
 * TYPE_CMD), a source role, a category and three long fields for timestamp, noncestr and
 * signature, each bound to a JSON key by Gson @SerializedName. Objects come only from
 * Builder.build, which copies all seven builder fields; the getters and setters then read or
 * change one field at a time. If Gson reads JSON back into this class, the Object body becomes a
 * map of JSON values rather than a SynergyCmd or SynergyInfo.
 */
package com.oplus.padconnect.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * Communication message exchanged between devices.
 */
public class SynergyMessage {

    public static final String TYPE_INFO = "info";
    public static final String TYPE_CMD = "cmd";

    /**
     * The main body of a communication message.
     */
    @SerializedName("msg_body")
    private Object mMsgBody;
    @SerializedName("src_role")
    private String mSrcRole;
    /**
     * Message category.
     */
    @SerializedName("category")
    private String mCategory;
    /**
     * The timestamp, nonce and signature are primitive longs, so a message whose builder never set
     * them still carries these keys, each with the value 0.
     */
    @SerializedName("timestamp")
    private long mTimestamp;
    @SerializedName("noncestr")
    private long mNonceStr;
    @SerializedName("signature")
    private long mSignature;

    /**
     * Copies every builder field, including mMsgType, which is declared below this constructor;
     * the JSON keys come from the annotations, not from where the fields sit in the source.
     */
    private SynergyMessage(Builder builder) {
        mMsgType = builder.mMsgType;
        mMsgBody = builder.mMsgBody;
        mSrcRole = builder.mSrcRole;
        mCategory = builder.mCategory;
        mTimestamp = builder.mTimestamp;
        mNonceStr = builder.mNonceStr;
        mSignature = builder.mSignature;
    }

    /**
     * For communication message, the type including {@link #TYPE_INFO} and {@link #TYPE_CMD}.
     */
    @SerializedName("msg_type")
    private String mMsgType;

    public Object getBody() {
        return mMsgBody;
    }

    public String getCategory() {
        return this.mCategory;
    }

    public long getNonceStr() {
        return this.mNonceStr;
    }

    public long getSignature() {
        return this.mSignature;
    }

    public String getSrcRole() {
        return this.mSrcRole;
    }

    public long getTimestamp() {
        return this.mTimestamp;
    }

    public String getType() {
        return mMsgType;
    }

    public void setBody(Object body) {
        mMsgBody = body;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public void setNonceStr(long nonceStr) {
        this.mNonceStr = nonceStr;
    }

    public void setSignature(long signature) {
        this.mSignature = signature;
    }

    public void setSrcRole(String srcRole) {
        this.mSrcRole = srcRole;
    }

    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }

    public void setType(String type) {
        mMsgType = type;
    }

    /**
     * The builder to create a communication message.
     */
    public static final class Builder {
        /**
         * See {@link SynergyMessage#mMsgBody} for details.
         */
        private Object mMsgBody;
        private String mCategory;
        private long mNonceStr;
        private long mSignature;
        private String mSrcRole;
        private long mTimestamp;
        /**
         * See {@link SynergyMessage#mMsgType} for details.
         */
        private String mMsgType;

        /**
         * Each call returns a new message built from the builder's current values; the body object
         * is shared by reference, not copied.
         */
        public SynergyMessage build() {
            return new SynergyMessage(this);
        }

        public Builder setBody(Object body) {
            mMsgBody = body;
            return this;
        }

        public Builder setCategory(String category) {
            mCategory = category;
            return this;
        }

        public Builder setNonceStr(long nonceStr) {
            mNonceStr = nonceStr;
            return this;
        }

        public Builder setSignature(long signature) {
            mSignature = signature;
            return this;
        }

        public Builder setSrcRole(String srcRole) {
            mSrcRole = srcRole;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            mTimestamp = timestamp;
            return this;
        }

        public Builder setType(String type) {
            mMsgType = type;
            return this;
        }
    }
}
