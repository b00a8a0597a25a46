package com.oplus.padconnect.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * An info message exchanged between devices, made of a type, a body and a value.
 */
public class SynergyInfo {

    private static final String TAG = "PadConnectDropListener";

    /**
     * Body of the info message.
     */
    @SerializedName("info_body")
    public Object mInfoBody;
    /**
     * Type of the info message.
     */
    @SerializedName("info_type")
    public String mType;
    /**
     * Value of the info message.
     */
    @SerializedName("info_value")
    public Object mInfoValue;

    /**
     * The builder's mInfoType goes into mType. Unlike SynergyCmd the value is an Object, so an
     * unset value is null rather than 0.
     */
    private SynergyInfo(Builder builder) {
        mType = builder.mInfoType;
        mInfoBody = builder.mInfoBody;
        mInfoValue = builder.mInfoValue;
    }

    public Object getBody() {
        return mInfoBody;
    }

    public String getType() {
        return mType;
    }

    public Object getValue() {
        return mInfoValue;
    }

    public void setBody(Object body) {
        mInfoBody = body;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setValue(Object value) {
        mInfoValue = value;
    }

    /**
     * info messages builder to create info messages.
     */
    public static final class Builder {

        /**
         * See {@link SynergyInfo#mInfoBody} for details.
         */
        private Object mInfoBody;
        /**
         * See {@link SynergyInfo#mType} for details.
         */
        private String mInfoType;
        /**
         * See {@link SynergyInfo#mInfoValue} for details.
         */
        private Object mInfoValue;

        /**
         * Each call makes a new info from the current builder state; body and value are shared
         * references, not copies.
         */
        public SynergyInfo build() {
            return new SynergyInfo(this);
        }

        public Builder setBody(Object body) {
            mInfoBody = body;
            return this;
        }

        public Builder setType(String type) {
            mInfoType = type;
            return this;
        }

        public Builder setValue(Object value) {
            mInfoValue = value;
            return this;
        }
    }
}
