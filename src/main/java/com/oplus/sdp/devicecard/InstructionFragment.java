/*
 * Builds a settings page of instruction tips from an XML preference resource and fills in the
 * summaries of the tip1 and tip3 to tip7 entries. Each summary is built from localized strings
 * joined by newlines. Each entry is looked up by key in onCreate and only filled in if the
 * resource has it, so a missing key is skipped without error. The other lifecycle methods log and
 * defer to the base class, and the toolbar title comes from a string resource.
 */
package com.oplus.sdp.devicecard;

import android.os.Bundle;

import com.oplus.padconnect.ui.widgets.CommonPreference;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.XmlResources;
import com.oplus.sdp.tracking.HashUtils;

public class InstructionFragment extends BaseSettingsFragment {
    /** Class-initialisation marker that the hosting activity reads before making the page. */
    public static final int CLASS_INIT = 0;

    private static final String TAG = "InstructionFragment";
    /**
     * These fields are set in onCreate from findPreference and stay null when the resource has no
     * entry with that key; the null checks below rely on this.
     */
    public CommonPreference tip1Preference;
    public CommonPreference tip3Preference;
    public CommonPreference tip4Preference;
    public CommonPreference tip5Preference;
    public CommonPreference tip6Preference;
    public CommonPreference tip7Preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The summaries read this.context from BaseSettingsFragment, so it must be non-null by
        // this point or getString throws.
        super.onCreate(savedInstanceState);
        PadConnectLog.logDebug(TAG, "onCreate");
        // Preferences must be inflated before the findPreference calls below; otherwise every
        // lookup returns null and no summary is set.
        addPreferencesFromResource(XmlResources.fragment_instrction);
        this.tip1Preference = (CommonPreference) findPreference("tip1");
        this.tip3Preference = (CommonPreference) findPreference("tip3");
        this.tip4Preference = (CommonPreference) findPreference("tip4");
        this.tip5Preference = (CommonPreference) findPreference("tip5");
        this.tip6Preference = (CommonPreference) findPreference("tip6");
        this.tip7Preference = (CommonPreference) findPreference("tip7");
        // Tip 1 is a numbered list that reads "1. <m1>\n2. <m2>\n3. <m3>", with no trailing
        // newline.
        if (this.tip1Preference != null) {
            this.tip1Preference.setCommonSummary(
                    "1. "
                            + this.context.getString(
                                    StringResources.pcconnection_instruction_problem1_message1)
                            + "\n2. "
                            + this.context.getString(
                                    StringResources.pcconnection_instruction_problem1_message2)
                            + "\n3. "
                            + this.context.getString(
                                    StringResources.pcconnection_instruction_problem1_message3));
        }
        if (this.tip3Preference != null) {
            // Tips 3 and 7 have two lines, passed to HashUtils.join with "\n" between them. Tips
            // 4 to 6 have three lines joined with +.
            this.tip3Preference.setCommonSummary(
                    HashUtils.join(
                            this.context.getString(
                                    StringResources.pcconnection_instruction_problem3_message1),
                            "\n",
                            this.context.getString(
                                    StringResources.pcconnection_instruction_problem3_message2)));
        }
        // A tip 4 summary comes out as "<m1>\n<m2>\n<m3>", the same shape as tips 5 and 6.
        if (this.tip4Preference != null) {
            this.tip4Preference.setCommonSummary(
                    this.context.getString(StringResources.pcconnection_instruction_problem4_message1)
                            + "\n"
                            + this.context.getString(
                                    StringResources.pcconnection_instruction_problem4_message2)
                            + "\n"
                            + this.context.getString(
                                    StringResources.pcconnection_instruction_problem4_message3));
        }
        if (this.tip5Preference != null) {
            this.tip5Preference.setCommonSummary(
                    this.context.getString(StringResources.pcconnection_instruction_problem5_message1)
                            + "\n"
                            + this.context.getString(
                                    StringResources.pcconnection_instruction_problem5_message2)
                            + "\n"
                            + this.context.getString(
                                    StringResources.pcconnection_instruction_problem5_message3));
        }
        if (this.tip6Preference != null) {
            this.tip6Preference.setCommonSummary(
                    this.context.getString(StringResources.pcconnection_instruction_problem6_message1)
                            + "\n"
                            + this.context.getString(
                                    StringResources.pcconnection_instruction_problem6_message2)
                            + "\n"
                            + this.context.getString(
                                    StringResources.pcconnection_instruction_problem6_message3));
        }
        if (this.tip7Preference != null) {
            this.tip7Preference.setCommonSummary(
                    HashUtils.join(
                            this.context.getString(
                                    StringResources.pcconnection_instruction_problem7_message1),
                            "\n",
                            this.context.getString(
                                    StringResources.pcconnection_instruction_problem7_message2)));
        }
    }

    @Override
    public void onResume() {
        // Logging happens before super.onResume, so the entry is written even if the base class
        // throws.
        PadConnectLog.logDebug(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PadConnectLog.logDebug(TAG, "onDestroy");
    }

    @Override
    public String getToolbarTitle() {
        // The title comes from the set_item_feedback string resource, not from a tip string.
        return getString(StringResources.set_item_feedback);
    }
}
