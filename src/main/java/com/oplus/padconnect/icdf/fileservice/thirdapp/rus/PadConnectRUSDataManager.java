/*
 * Keeps process-wide string lists filled from the XML profile: eleven per-app activity lists, a
 * full-screen whitelist, and picture, video and switch activity lists, plus a fixed full-screen
 * blacklist. The profile loader calls clearPADRUSData and then the add methods; readers use the
 * getters or the two full-screen checks. All state is static and every getter returns the stored
 * list itself, so readers see later clears and additions. A setter swaps the list that every later
 * add, clear and get uses.
 */
package com.oplus.padconnect.icdf.fileservice.thirdapp.rus;

import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;

public class PadConnectRUSDataManager {

    private static String TAG = "PadConnectRUSDataManager";
    /**
     * Each list keeps entries in the order the XML gives them; add does no duplicate check, so a
     * repeated tag yields a repeated entry.
     */
    private static ArrayList<String> sActivityWXList = new ArrayList<>();
    private static ArrayList<String> sActivityQQList = new ArrayList<>();
    private static ArrayList<String> sActivityFacebookList = new ArrayList<>();
    private static ArrayList<String> sActivityWhatsAppList = new ArrayList<>();
    private static ArrayList<String> sActivityViberList = new ArrayList<>();
    private static ArrayList<String> sActivityLineList = new ArrayList<>();
    private static ArrayList<String> sActivityWeWorkList = new ArrayList<>();
    private static ArrayList<String> sActivityEmailList = new ArrayList<>();
    private static ArrayList<String> sActivityGmailList = new ArrayList<>();
    private static ArrayList<String> sActivityWPSList = new ArrayList<>();
    private static ArrayList<String> sActivityMS365List = new ArrayList<>();

    /**
     * Filled from fullscreen_package tags and searched by isInFullScreenWhiteList.
     */
    private static ArrayList<String> sFullScreenWhiteList = new ArrayList<>();

    private static ArrayList<String> sPictureActiityList = new ArrayList<>();
    private static ArrayList<String> sVideoActiityList = new ArrayList<>();
    private static ArrayList<String> sSwitchActiityList = new ArrayList<>();
    /**
     * Filled only by getsFullScreenBlackList, never by the profile parser, and not emptied by
     * clearPADRUSData.
     */
    private static ArrayList<String> sFullScreenBlackList = new ArrayList<>();

    /**
     * The add methods append without checking, so a null name from a tag lacking its value
     * attribute is stored as null.
     */
    public static void addToActivityEmailList(String activityName) {
        sActivityEmailList.add(activityName);
    }

    public static void addToActivityFacebookList(String activityName) {
        sActivityFacebookList.add(activityName);
    }

    public static void addToActivityGmailList(String activityName) {
        sActivityGmailList.add(activityName);
    }

    public static void addToActivityLineList(String activityName) {
        sActivityLineList.add(activityName);
    }

    public static void addToActivityMS365List(String activityName) {
        sActivityMS365List.add(activityName);
    }

    public static void addToActivityQQList(String activityName) {
        sActivityQQList.add(activityName);
    }

    public static void addToActivityViberList(String activityName) {
        sActivityViberList.add(activityName);
    }

    public static void addToActivityWPSList(String activityName) {
        sActivityWPSList.add(activityName);
    }

    public static void addToActivityWXList(String activityName) {
        sActivityWXList.add(activityName);
    }

    public static void addToActivityWeWorkList(String activityName) {
        sActivityWeWorkList.add(activityName);
    }

    public static void addToActivityWhatsAppList(String activityName){
        sActivityWhatsAppList.add(activityName);
    }


    public static void addToFullScreenWhiteList(String activityName) {
        sFullScreenWhiteList.add(activityName);
    }

    /**
     * The picture, video and switch lists are filled from picture_activity, video_activity and
     * switch_activity tags respectively.
     */
    public static void addToPictureActivityList(String activityName) {
        sPictureActiityList.add(activityName);
    }

    public static void addToSwitchActivityList(String activityName) {
        sSwitchActiityList.add(activityName);
    }

    public static void addToVideoActivityList(String activityName) {
        sVideoActiityList.add(activityName);
    }

    /**
     * Each of the three single-list clears empties one list in place, so references the getters
     * already handed out become empty too.
     */
    public static void clearActivityQQList(){
        sActivityQQList.clear();
    }

    public static void clearActivityWXList(){
        sActivityWXList.clear();
    }

    public static void clearFullScreenWhiteList() {
        sFullScreenWhiteList.clear();
    }

    /**
     * Empties fifteen lists, every one the parser fills, and leaves the blacklist untouched. The
     * isEmpty checks only skip a clear that would change nothing, so the result is the same as
     * clearing all fifteen. A list set to null through a setter makes this method throw
     * NullPointerException.
     */
    public static void clearPADRUSData(){
        if(!sActivityWXList.isEmpty()){
            sActivityWXList.clear();
        }
        if(!sActivityQQList.isEmpty()){
            sActivityQQList.clear();
        }
        if(!sFullScreenWhiteList.isEmpty()){
            sFullScreenWhiteList.clear();
        }
        if(!sPictureActiityList.isEmpty()){
            sPictureActiityList.clear();
        }
        if(!sVideoActiityList.isEmpty()){
            sVideoActiityList.clear();
        }
        if(!sSwitchActiityList.isEmpty()){
            sSwitchActiityList.clear();
        }
        if(!sActivityFacebookList.isEmpty()){
            sActivityFacebookList.clear();
        }
        if(!sActivityWhatsAppList.isEmpty()){
            sActivityWhatsAppList.clear();
        }
        if(!sActivityViberList.isEmpty()){
            sActivityViberList.clear();
        }
        if(!sActivityLineList.isEmpty()){
            sActivityLineList.clear();
        }
        if(!sActivityWeWorkList.isEmpty()){
            sActivityWeWorkList.clear();
        }
        if(!sActivityEmailList.isEmpty()){
            sActivityEmailList.clear();
        }
        if(!sActivityGmailList.isEmpty()){
            sActivityGmailList.clear();
        }
        if(!sActivityWPSList.isEmpty()){
            sActivityWPSList.clear();
        }
        if(!sActivityMS365List.isEmpty()){
            sActivityMS365List.clear();
        }
    }

    /**
     * Getters return the stored list, not a copy: a caller's changes alter shared state, and a
     * later clearPADRUSData empties the list the caller holds.
     */
    public static ArrayList<String> getActivityEmailList() {
        return sActivityEmailList;
    }

    public static ArrayList<String> getActivityFacebookList() {
        return sActivityFacebookList;
    }

    public static ArrayList<String> getActivityGmailList() {
        return sActivityGmailList;
    }

    public static ArrayList<String> getActivityLineList() {
        return sActivityLineList;
    }

    public static ArrayList<String> getActivityMS365List() {
        return sActivityMS365List;
    }

    public static ArrayList<String> getActivityQQList() {
        return sActivityQQList;
    }

    public static ArrayList<String> getActivityViberList() {
        return sActivityViberList;
    }

    public static ArrayList<String> getActivityWPSList() {
        return sActivityWPSList;
    }

    public static ArrayList<String> getActivityWXList() {
        return sActivityWXList;
    }

    public static ArrayList<String> getActivityWeWorkList() {
        return sActivityWeWorkList;
    }

    public static ArrayList<String> getActivityWhatsAppList(){
        return sActivityWhatsAppList;
    }

    public static ArrayList<String> getFullScreenWhiteList() {
        return sFullScreenWhiteList;
    }

    public static ArrayList<String> getPictureActivityList() {
        return sPictureActiityList;
    }

    public static ArrayList<String> getSwitchActivityList() {
        return sSwitchActiityList;
    }

    public static ArrayList<String> getVideoActivityList() {
        return sVideoActiityList;
    }

    /**
     * Adds the three fixed package names on the first lookup; since no clear method touches this
     * list, it is filled only once.
     */
    private static ArrayList<String> getsFullScreenBlackList() {
        if (sFullScreenBlackList == null) {
            sFullScreenBlackList = new ArrayList<>();
        }
        if (sFullScreenBlackList.isEmpty()) {
            sFullScreenBlackList.add("com.oplus.camera");
            sFullScreenBlackList.add("us.zoom.videomeetings");
            sFullScreenBlackList.add("com.netease.l22.nearme.gamecenter");
        }
        return sFullScreenBlackList;
    }

    /**
     * Matches exactly through contains, so a subpackage or a differently cased form of a listed
     * name returns false.
     */
    public static boolean isInFullScreenBlackList(String packageName){
        return getsFullScreenBlackList().contains(packageName);
    }

    /**
     * Returns whether packageName is an exact entry of the whitelist and logs the outcome; a null
     * list or no match gives false.
     */
    public static boolean isInFullScreenWhiteList(String packageName) {
        // 返回字段存储全屏应用包名
        ArrayList<String> fullscreen_whitelist = PadConnectRUSDataManager.getFullScreenWhiteList();

        // For a whitelist holding "a.b", the argument "a.b" returns true and "a.b.c" returns
        // false.
        if (fullscreen_whitelist != null && fullscreen_whitelist.contains(packageName)) {
            PadConnectLog.logInfo(TAG, "packageName " + packageName + "is in whitelist");
            return true;
        }
        PadConnectLog.logInfo(TAG, "packageName " + packageName + "is not in whitelist");
        return false;
    }

    /**
     * Setters replace the stored reference: later adds, clears and gets use the new list, while
     * lists obtained earlier no longer see updates. Only twelve lists have setters; the picture,
     * video and switch lists and the blacklist do not.
     */
    public static void setActivityEmailList(ArrayList<String> mActivityEmailList) {
        sActivityEmailList = mActivityEmailList;
    }

    public static void setActivityFacebookList(ArrayList<String> mActivityFacebookList) {
        sActivityFacebookList = mActivityFacebookList;
    }

    public static void setActivityGmailList(ArrayList<String> mActivityGmailList) {
        sActivityGmailList = mActivityGmailList;
    }

    public static void setActivityLineList(ArrayList<String> mActivityLineList) {
        sActivityLineList = mActivityLineList;
    }

    public static void setActivityMS365List(ArrayList<String> mActivityMS365List) {
        sActivityMS365List = mActivityMS365List;
    }

    public static void setActivityQQList(ArrayList<String> mActivityQQList) {
        sActivityQQList = mActivityQQList;
    }

    public static void setActivityViberList(ArrayList<String> mActivityViberList) {
        sActivityViberList = mActivityViberList;
    }

    public static void setActivityWPSList(ArrayList<String> mActivityWPSList) {
        sActivityWPSList = mActivityWPSList;
    }

    public static void setActivityWXList(ArrayList<String> mActivityWXList) {
        sActivityWXList = mActivityWXList;
    }

    public static void setActivityWeWorkList(ArrayList<String> mActivityWeWorkList) {
        sActivityWeWorkList = mActivityWeWorkList;
    }

    public static void setActivityWhatsAppList(ArrayList<String> mActivityWhatsAppList){
        sActivityWhatsAppList = mActivityWhatsAppList;
    }

    /**
     * Replacing the whitelist changes what isInFullScreenWhiteList searches, since that method
     * reads through getFullScreenWhiteList.
     */
    public static void setFullScreenWhiteList(ArrayList<String> mFullScreenWhiteList) {
        sFullScreenWhiteList = mFullScreenWhiteList;
    }

}
