/*
 * Defines the command payload that devices exchange: a string type taken from the TYPE_ constants,
 * a free-form body and an int value. Gson @SerializedName maps these to the JSON keys cmd_type,
 * cmd_body and cmd_value. A command is created only through the nested Builder, whose setters
 * chain and whose build copies the builder's three current fields into a new object; the public
 * fields and setters still allow changes afterwards. The TYPE_INFO_ type strings are kept here
 * alongside the TYPE_CMD_ ones.
 */
package com.oplus.padconnect.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * A command exchanged between devices, made of a type, a body and a value.
 */
public class SynergyCmd {

    public static final String TYPE_CMD_PHONE_LOCK_STATUS = "phone_lock_status";
    public static final String TYPE_CMD_SCREEN_STATUS = "screen_status";
    public static final String TYPE_CMD_SPLIT_MODE = "split_screen_state";
    public static final Double SPLIT_MODE_ON = 1.0D;
    public static final Double SPLIT_MODE_OFF = 0.0D;

    public static final String TYPE_CMD_MIRAGE_WINDOW = "mirageWindow";

    /**
     * Showing the mirage window reuses the same boxed 1.0 object as SPLIT_MODE_ON, so the two
     * constants are equal even by ==, while exiting uses a separate 2.0.
     */
    public static final Double MIRAGE_WINDOW_SHOW = SPLIT_MODE_ON;
    public static final Double MIRAGE_WINDOW_EXIT = 2.0D;
    public static final String TYPE_INFO_START_MIRROR = "start_mirror";
    public static final String TYPE_CMD_MAX_RESOLUTION = "max_resolution";
    public static final String TYPE_CMD_PHONE_LOCKED = "locked";
    public static final String TYPE_CMD_REQUEST_KSC = "reqksc";
    public static final String TYPE_CMD_RESPONSE_KSC = "rspksc";
    public static final String TYPE_CMD_WINDOW_STATE_CHANGED = "window_state_changed";
    public static final String TYPE_CMD_CLIPBOARD_STATUS = "clipboardstatus";

    /**
     * Clipboard status flags.
     */
    public static final String FLAG_CLIPBOARD_CLOSE = "0";
    /**
     * These clipboard status flags are the strings "0" and "1", while the shared-clipboard flags
     * below carry the same numbers as ints; "1".equals(1) is false, so a value must be compared
     * with the flag of its own form.
     */
    public static final String FLAG_CLIPBOARD_OPEN = "1";

    public static final String TYPE_CMD_SHOW_COVER = "ShowCover";
    public static final String TYPE_CMD_HIDE_COVER = "HideCover";

    /**
     * Open or close the shared clipboard.
     */
    public static final int FLAG_SHARED_CLIPBOARD_CLOSE = 0;
    public static final int FLAG_SHARED_CLIPBOARD_OPEN = 1;

    public static final String TYPE_CMD_FILE_SHARE_REQUEST = "sendfiletopc";
    public static final String TYPE_CMD_FILE_SHARE_CANCEL = "sendfilecancel";

    /**
     * Drag file to pad.
     */
    public static final String TYPE_CMD_DRAG_FILE_TO_PAD_START = "startdragfile";
    public static final String TYPE_CMD_DRAG_FILE_TO_PAD_STOP = "enddragfile";
    public static final String TYPE_CMD_DRAG_FILE_TO_PHONE_VIEW_TYPE = "viewType";

    public static final String TYPE_CMD_MINIMIZE_WINDOW = "minimize_window";

    public static final String TYPE_CMD_TASK_PACKAGE = "task_package_names";

    public static final String TYPE_CMD_BACKGROUND_CAST_PACKAGE = "background_cast_package";

    public static final String TYPE_INFO_ACCEPT_PAD_CONTROL = "accept_pc_control";
    public static final String TYPE_INFO_PHONE_MODEL = "phone_model";
    public static final String TYPE_INFO_DEVICE_NAME = "device_name";
    public static final String TYPE_INFO_LOCAL_DEVICE_ID = "local_device_id";
    public static final String TYPE_INFO_DISPLAY_DENSITY = "display_density";
    public static final String TYPE_INFO_RESOLUTION = "resolution";
    public static final String TYPE_INFO_NEW_FILE = "NewFile";
    public static final String TYPE_INFO_ISFOLD = "is_fold_device";
    public static final String TYPE_INFO_ISFOLD_STATE = "fold_mode_change";

    public static final String TYPE_INFO_WALLPAPER = "wallpaper_info";
    public static final String TYPE_INFO_NAVIGATION_BAR_STATE = "navigationbar_state";

    public static final String TYPE_CMD_SUPPORT_RESOLUTION = "support_resolution";
    public static final String TYPE_CMD_DISCONNECT = "synergy_disconnect";

    public static final String TYPE_CMD_KEY_EVENTS = "key_events";
    public static final int PAD_PORT = 7236;

    /**
     * Pad input mode start, stop and cursor position update.
     */
    public static final String TYPE_CMD_PAD_INPUT_MODE_START = "synergy_pc_input_mode_start";
    public static final String TYPE_CMD_PAD_INPUT_MODE_STOP = "synergy_pc_input_mode_stop";
    public static final String TYPE_CMD_PAD_INPUT_MODE_UPDATE_CURSOR = "synergy_pc_update_cursor_position";

    /**
     * file send and receive
     */
    public static final String TYPE_CMD_FILE_TRANSFER = "file_transfer";
    public static final String TYPE_CMD_FILE_SHARE_RESULT = "sendfiletopcresult";

    public static final String TYPE_CMD_TOP_PACKAGE = "top_package_name";

    /**
     * Body of the communication command.
     */
    @SerializedName("cmd_body")
    public Object mCmdBody;
    /**
     * Name of the type of communication command.
     * For example, {@link #TYPE_CMD_TASK_PACKAGE}.
     */
    @SerializedName("cmd_type")
    public String mCmdType;
    /**
     * Value of the communication command.
     */
    @SerializedName("cmd_value")
    public int mCmdValue;

    /**
     * Private, so a SynergyCmd can come only from Builder.build; the body reference is shared with
     * the builder, not cloned.
     */
    private SynergyCmd(Builder builder) {
        mCmdType = builder.mCmdType;
        mCmdBody = builder.mCmdBody;
        mCmdValue = builder.mCmdValue;
    }

    public Object getBody() {
        return mCmdBody;
    }

    public String getType() {
        return mCmdType;
    }

    public int getValue() {
        return mCmdValue;
    }

    /**
     * Unlike the Builder setters, these change the command in place and return nothing, so they
     * cannot be chained.
     */
    public void setBody(Object body) {
        mCmdBody = body;
    }

    public void setType(String type) {
        mCmdType = type;
    }

    public void setValue(int value) {
        mCmdValue = value;
    }

    /**
     * The builder to create a communication command.
     */
    public static final class Builder {
        /**
         * See {@link SynergyCmd#mCmdBody} for details.
         */
        private Object mCmdBody;
        /**
         * See {@link SynergyCmd#mCmdType} for details.
         */
        private String mCmdType;
        /**
         * See {@link SynergyCmd#mCmdValue} for details.
         */
        private int mCmdValue;

        /**
         * Each call makes a fresh command from the builder's current state, so one builder can
         * produce several commands; fields never set stay null for type and body and 0 for value.
         */
        public SynergyCmd build() {
            return new SynergyCmd(this);
        }

        /**
         * Setters return the builder for chaining, e.g. new
         * Builder().setType(TYPE_CMD_DISCONNECT).setValue(1).build() gives type
         * "synergy_disconnect", a null body and value 1.
         */
        public Builder setBody(Object body) {
            mCmdBody = body;
            return this;
        }

        public Builder setType(String type) {
            mCmdType = type;
            return this;
        }

        public Builder setValue(int value) {
            mCmdValue = value;
            return this;
        }
    }
}
