/*
 * Builds and drives a status-bar capsule card for an incoming media file through SeedlingTool:
 * START and END intents open and close it, and updateAllCardData refreshes it. showMaterialCapsule
 * is the entry point; it stores the requested status in showCapsuleType, then starts, restarts,
 * updates or ends the card. The JSON payloads come from builder functions picked by
 * showCapsuleType and upkVersion: a V1 key set, a V2 key set, or their union when upkVersion is 0.
 * Every public function is @Synchronized on this object, so the shared mutable fields below change
 * under one lock. checkActivityList fills hasInsertedApp and appName before a payload is built,
 * because the idle payloads and the card options depend on them.
 */
package com.oplus.sdp.capsule

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import com.oplus.content.OplusFeatureConfigManager
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager
import com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSDataManager
import com.oplus.padconnect.service.SynergyService
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum
import com.oplus.pantanal.seedling.bean.SeedlingIntent
import com.oplus.pantanal.seedling.bean.SeedlingIntentFlagEnum
import com.oplus.pantanal.seedling.update.SeedlingCardOptions
import com.oplus.pantanal.seedling.util.SeedlingTool
import com.oplus.sdp.capsule2.DelayedTask
import com.oplus.sdp.capsule2.StatusBarCapsuleUtil
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog2.SystemUtils
import com.oplus.sdp.function.Function0
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.splitscreen.OplusSplitScreenManager
import org.json.JSONObject

object MaterialFlowCapsuleUtil {
    // Constants
    private const val TAG = "UPK-MaterialFlowCapsuleUtil"

    // Properties
    @JvmField val mTimer: DelayedTask = DelayedTask(DateUtils.SECOND_IN_MILLIS * 5L, Function0 { endMaterialFlow(PadConnectApplication.f) })
    /**
     * Passed as the target card to every updateAllCardData call; any caller can replace it because
     * it is a public var.
     */
    @JvmField var seedlingCard: SeedlingCard = SeedlingCard.build("")

    /**
     * Only cleared in this object, by endMaterialFlow; showMaterialCapsule reads it to choose
     * between a restart or update and a fresh start.
     */
    @JvmField var materialFlowActive: Boolean = false
    /**
     * updateMaterialFlowCapsule returns without sending anything while this is false, and
     * endMaterialFlow clears it.
     */
    @JvmField var capsuleShowing: Boolean = false
    /**
     * Interpolated as "<n>%" into the progress payloads and sent raw as progress_value by the
     * saving and adding builders.
     */
    @JvmField var progressPercent: Int = 0
    // 1: idle, 2: saving, 3: success, 4: fail
    @JvmField var showCapsuleType: Int = 0
    /**
     * Read only by updateTimer, where the values 9 and 7 get the same handling.
     */
    @JvmField var cardSize: Int = 0
    /**
     * Chooses the payload layout: 0 sends the union payload, values from 2000000 up send V2, and
     * any other value, negative ones included, sends V1 on start.
     */
    @JvmField var upkVersion: Long = 0
    @JvmField var appName: String = ""
    @JvmField var activityName: String = ""
    /**
     * Set true by tryInsertApp when the top activity matches a configured app; it switches the
     * idle payload between the add-to-app and save buttons and picks the panel options.
     */
    @JvmField var hasInsertedApp: Boolean = false
    /**
     * Set only for an exact match on one compose activity string; nothing in this object reads it.
     */
    @JvmField var isEmailCompose: Boolean = false
    /**
     * Picks the add-related titles in the adding, success and failure V2 payloads; only
     * endMaterialFlow resets it here.
     */
    @JvmField var isAddSuccess: Boolean = false
    /**
     * When true, the V2 failure payload shows the look-at-album string in place of the device
     * name.
     */
    @JvmField var isLookAtAlbum: Boolean = false
    // Options
    @JvmField val mOptionsWithPanel = SeedlingCardOptions().apply {
        // The numeric remind type and grade are passed to the Seedling options unchanged.
        remindType = 12
        requestShowPanel = true
        pageId = "pages/index"
        isMilestone = true
        grade = 4
        // Shown in the status bar only; the notification host is off, and both hosts are off on
        // the lock screen.
        showHostMap = mapOf(
            SeedlingHostEnum.Notification to false,
            SeedlingHostEnum.StatusBar to true
        )
        lockScreenShowHostMap = mapOf(
            SeedlingHostEnum.Notification to false,
            SeedlingHostEnum.StatusBar to false
        )
    }

    /**
     * Start options used when no app was inserted; identical to mOptionsWithPanel except that no
     * panel is requested and the remind type differs.
     */
    @JvmField val mDefaultOptions = SeedlingCardOptions().apply {
        requestShowPanel = false
        remindType = 0
        pageId = "pages/index"
        isMilestone = true
        grade = 4
        showHostMap = mapOf(
            SeedlingHostEnum.Notification to false,
            SeedlingHostEnum.StatusBar to true
        )
        lockScreenShowHostMap = mapOf(
            SeedlingHostEnum.Notification to false,
            SeedlingHostEnum.StatusBar to false
        )
    }

    /**
     * Update options for a type-1 refresh without an inserted app; leaves remind type and panel
     * request at their defaults.
     */
    @JvmField val mNoPanelOptions = SeedlingCardOptions().apply {
        pageId = "pages/index"
        isMilestone = true
        grade = 4
        showHostMap = mapOf(
            SeedlingHostEnum.Notification to false,
            SeedlingHostEnum.StatusBar to true
        )
        lockScreenShowHostMap = mapOf(
            SeedlingHostEnum.Notification to false,
            SeedlingHostEnum.StatusBar to false
        )
    }

    /**
     * Used for every update whose showCapsuleType is not 1; unlike the other option sets it also
     * shows the card as a notification, including on the lock screen.
     */
    @JvmField val mPictureOptions = SeedlingCardOptions().apply {
        pageId = "pages/index"
        isMilestone = true
        grade = 4
        // Notification and status bar are both enabled here, while on the lock screen only the
        // notification host stays on.
        showHostMap = mapOf(
            SeedlingHostEnum.Notification to true,
            SeedlingHostEnum.StatusBar to true
        )
        lockScreenShowHostMap = mapOf(
            SeedlingHostEnum.Notification to true,
            SeedlingHostEnum.StatusBar to false
        )
    }

    @Synchronized
    @JvmStatic fun checkActivityList() {
        // Reset first so a flag from an earlier file or activity never survives when no list entry
        // matches.
        hasInsertedApp = false
        // Check if show app is available
        val topActivity = SystemUtils.getTopActivity(PadConnectApplication.f)
        PadConnectLog.logDebug(TAG, "activityname : $topActivity")

        // The type code comes from the current file's name and declared type; codes 1 and 4 scan
        // the video list, codes 0 and 2 scan the picture list, and any other code scans nothing
        // and leaves hasInsertedApp false.
        val fileType = MaterialFlowManager.getInstance().getTypeCodeByFilename(
            MaterialFlowManager.getInstance().fileInfo.fileName,
            MaterialFlowManager.getInstance().fileInfo.fileType
        )
        PadConnectLog.logDebug(TAG, "filetype $fileType")
        if (fileType == 1 || fileType == 4) {
            // Every entry is tried and the loop never breaks early, so a later match rewrites
            // appName and activityName with the same top activity.
            for (i in PadConnectRUSDataManager.getVideoActivityList().indices) {
                val activity = PadConnectRUSDataManager.getVideoActivityList()[i]
                // topActivity must be non-null whenever the list has entries, since the !! throws
                // otherwise; an empty list never dereferences it.
                tryInsertApp(topActivity!!, activity)
            }
        } else if (fileType == 0 || fileType == 2) {
            for (i in PadConnectRUSDataManager.getPictureActivityList().indices) {
                val activityPic = PadConnectRUSDataManager.getPictureActivityList()[i]
                tryInsertApp(topActivity!!, activityPic)
            }
        }
    }

    @Synchronized
    @JvmStatic fun tryInsertApp(activity: String, item: String) {
        // Substring match: an entry such as a package name matches any activity string that
        // contains it.
        if (activity.contains(item)) {
            PadConnectLog.logDebug(
                "SystemUtils",
                "checkPIPStatus :" + OplusSplitScreenManager.getInstance().isInSplitScreenMode()
            )
            // A match in split-screen or picture-in-picture mode returns before setting anything,
            // so the capsule falls back to the plain save button.
            if (OplusSplitScreenManager.getInstance().isInSplitScreenMode() || SystemUtils.isInPipMode()) {
                return
            }
            hasInsertedApp = true
            // The app name comes from the current top package, not from the matched list entry.
            appName = SystemUtils.getAppName(SystemUtils.getTopPackageName())
            PadConnectLog.logDebug(TAG, "insert app name : $appName")
            activityName = activity
            isEmailCompose = false
            // The flag is cleared for every match and set again only when the whole activity
            // string equals this exact value.
            if (activity == "com.android.email/com.android.email.compose.ComposeActivity") {
                isEmailCompose = true
            }
        }
    }

    /**
     * 获取胶囊卡片数据
     * @return json
     */
    @get:Synchronized
    val businessData: JSONObject
        get() {
            // V1 payload selector, used when upkVersion is neither 0 nor at least 2000000.
            val jsonData = when (showCapsuleType) {
                // With showCapsuleType 3 this returns the V1 success payload; 0, 1 and any value
                // outside 2 to 4 fall to the idle payload.
                2 -> buildSavingData()
                3 -> buildSuccessData()
                4 -> buildFailData()
                else -> buildCapsuleData()
            }
            PadConnectLog.logDebug(TAG, "businessData: $jsonData")
            return jsonData
        }

    /**
     * 获取胶囊卡片数据
     * @return json
     */
    @get:Synchronized
    val businessDataV2: JSONObject
        get() {
            // V2 payload selector for upkVersion of 2000000 and above.
            val jsonData = when (showCapsuleType) {
                // The same status codes map to the V2 builders: 2 adding, 3 success, 4 failure,
                // anything else idle.
                2 -> buildAddingData()
                3 -> buildSuccessProgressData()
                4 -> buildFailProgressData()
                else -> buildCapsuleDataV2()
            }
            PadConnectLog.logDebug(TAG, "businessData2: $jsonData")
            return jsonData
        }

    /**
     * Produces the V1 idle card: a file-type title, the source device name, an optional thumbnail
     * and both cancel and save buttons, with the progress bar hidden.
     */
    @Synchronized
    @JvmStatic fun buildCapsuleData(): JSONObject {
        val context = PadConnectApplication.f
        val fileInfo = MaterialFlowManager.getInstance().getFileInfo()

        return JSONObject().apply {
            put("card_subtitle", context.getString(StringResources.synergy_title))
            put("is_show_icon", true)
            // Set card title
            val fileType = MaterialFlowManager.getInstance().getTypeCodeByFilename(
                fileInfo.fileName, fileInfo.fileType
            )
            // Codes without their own branch, 3 among them, get the photo text.
            val titleText = when (fileType) {
                0 -> context.getString(StringResources.material_flow_photo_d)
                1 -> context.getString(StringResources.material_flow_video_d)
                2 -> context.getString(StringResources.material_flow_screenshot_d)
                4 -> context.getString(
                    StringResources.material_flow_screenrecording_d
                )

                else // default to image
                -> context.getString(StringResources.material_flow_photo_d)
            }
            put("capsule_title", context.getString(
                StringResources.capsule_material_flow_from,
                titleText
            ))
            // The card title formats two arguments, the connected device name then the type text,
            // while capsule_title formats the type text alone.
            put("card_title", context.getString(
                StringResources.material_flow_from,
                ConnectPadState.deviceName, titleText
            ))
            // The thumbnail URI is sent only when a bitmap was decoded; otherwise an empty image
            // value is sent.
            if (fileInfo.bitmap != null) {
                put("card_image", fileInfo.thumbnailUri)
            } else {
                put("card_image", "")
            }
            put("is_show_progress", false)
            put("progress_value", 0)
            put("is_show_left_button", true)
            // The dollar sign is escaped so Kotlin does not interpolate it and the card receives
            // the literal $r('...') resource reference.
            put("card_left_button", "\$r('images.cancel_button')")
            put("is_show_right_button", true)
            put("card_right_button", "\$r('images.save_button')")
        }
    }

    /**
     * Produces the V2 idle card, using the thumbnail for both the capsule's left icon and the
     * expanded icon.
     */
    @Synchronized
    @JvmStatic fun buildCapsuleDataV2(): JSONObject {
        PadConnectLog.logError(TAG, "getMaterialFlowBusinessData2")
        val context = PadConnectApplication.f
        val fileInfo = MaterialFlowManager.getInstance().getFileInfo()

        return JSONObject().apply {
            if (fileInfo.bitmap != null) {
                put("icon_capsule_left", fileInfo.thumbnailUri)
                put("expanded_left_icon", fileInfo.thumbnailUri)
            } else {
                put("icon_capsule_left", "")
                put("expanded_left_icon", "")
            }

            put("icon_capsule_right", "assets/images/capsule_fail.svg")
            put("progress_image", "assets/images/icon_card_progress_center.svg")

            // Set card title 2
            val fileType = MaterialFlowManager.getInstance().getTypeCodeByFilename(
                fileInfo.fileName, fileInfo.fileType
            )
            val titleText = when (fileType) {
                0 -> context.getString(StringResources.material_flow_photo_d)
                1 -> context.getString(StringResources.material_flow_video_d)
                2 -> context.getString(StringResources.material_flow_screenshot_d)
                4 -> context.getString(
                    StringResources.material_flow_screenrecording_d
                )

                else // default to image
                -> context.getString(StringResources.material_flow_photo_d)
            }
            put("card_title_2", context.getString(
                StringResources.capsule_material_flow_from,
                titleText
            ))
            put("capsule_dec", context.getString(StringResources.capsule_receivable))
            put("from_phoneName", ConnectPadState.deviceName)
            put("is_show_right_dec", true)
            put("is_show_right_icon", false)
            put("is_show_progress", false)
            put("progress_value", 0)
            put("is_show_left_button", true)
            put("is_show_right_button", false)
            put("card_right_button_2", "assets/images/card_download.png")
            // Exactly one of the two button flags is true: an inserted app shows the bottom add or
            // save-to-album buttons, otherwise the single save button shows.
            if (hasInsertedApp) {
                put("is_show_bottom_button", true)
                put("is_show_save_button", false)
            } else {
                put("is_show_bottom_button", false)
                put("is_show_save_button", true)
            }
            put("saveButton", context.getString(StringResources.capsule_save))
            // appName fills the add-button text, so it is the name found by the last
            // checkActivityList match, or the previous value when none matched.
            put("bottomAddButton", context.getString(StringResources.capsule_add, appName))
            put("bottomSaveButton", context.getString(StringResources.capsule_save_album))
        }
    }

    /**
     * Union of the V1 and V2 idle keys. It is sent when upkVersion is 0, so the card gets the
     * fields of either layout.
     */
    @Synchronized
    @JvmStatic fun buildAllData(): JSONObject {
        // Every V1 and V2 idle key is written once, and the shared keys carry the V2 values, so
        // is_show_right_button is false here although V1 idle sends true.
        PadConnectLog.logError(TAG, "getMaterialFlowBusinessDataAll")
        val context = PadConnectApplication.f
        val fileInfo = MaterialFlowManager.getInstance().getFileInfo()

        return JSONObject().apply {
            put("card_subtitle", context.getString(StringResources.synergy_title))
            put("is_show_icon", true)
            // Set card title
            val fileType = MaterialFlowManager.getInstance().getTypeCodeByFilename(
                fileInfo.fileName, fileInfo.fileType
            )
            val titleText = when (fileType) {
                0 -> context.getString(StringResources.material_flow_photo_d)
                1 -> context.getString(StringResources.material_flow_video_d)
                2 -> context.getString(StringResources.material_flow_screenshot_d)
                4 -> context.getString(
                    StringResources.material_flow_screenrecording_d
                )

                else // default to image
                -> context.getString(StringResources.material_flow_photo_d)
            }
            put("capsule_title", context.getString(
                StringResources.capsule_material_flow_from,
                titleText
            ))
            put("card_title", context.getString(
                StringResources.material_flow_from,
                ConnectPadState.deviceName, titleText
            ))
            put("card_left_button", "\$r('images.cancel_button')")
            put("card_right_button", "\$r('images.save_button')")

            put("card_title_2", context.getString(
                StringResources.capsule_material_flow_from,
                titleText
            ))
            put("card_right_button_2", "assets/images/card_download.png")

            // card_image serves the V1 layout and the two icon keys below serve V2, each taken
            // from the same thumbnail check.
            if (fileInfo.bitmap != null) {
                put("card_image", fileInfo.thumbnailUri)
            } else {
                put("card_image", "")
            }
            put("is_show_progress", false)
            put("progress_value", 0)
            put("is_show_left_button", true)
            put("is_show_right_button", false)
            if (fileInfo.bitmap != null) {
                put("icon_capsule_left", fileInfo.thumbnailUri)
                put("expanded_left_icon", fileInfo.thumbnailUri)
            } else {
                put("icon_capsule_left", "")
                put("expanded_left_icon", "")
            }

            put("icon_capsule_right", "assets/images/capsule_fail.svg")
            put("progress_image", "assets/images/icon_card_progress_center.svg")

            put("capsule_dec", context.getString(StringResources.capsule_receivable))
            put("from_phoneName", ConnectPadState.deviceName)
            put("is_show_right_dec", true)
            put("is_show_right_icon", false)
            if (hasInsertedApp) {
                put("is_show_bottom_button", true)
                put("is_show_save_button", false)
            } else {
                put("is_show_bottom_button", false)
                put("is_show_save_button", true)
            }
            put("saveButton", context.getString(StringResources.capsule_save))
            put("bottomAddButton", context.getString(StringResources.capsule_add, appName))
            put("bottomSaveButton", context.getString(StringResources.capsule_save_album))
        }
    }

    /**
     * The V1 failure card uses only fixed strings and a resource image, so it does not depend on
     * the file or on progress.
     */
    @Synchronized
    @JvmStatic fun buildFailData(): JSONObject {
        val context = PadConnectApplication.f

        return JSONObject().apply {
            put("card_subtitle", context.getString(StringResources.synergy_title))
            put("is_show_icon", true)
            put("capsule_title", context.getString(StringResources.capsule_material_flow_fail))
            put("card_title", context.getString(StringResources.capsule_material_flow_fail))
            put("card_image", "\$r('images.save_fail_button')")
            put("is_show_progress", false)
            put("progress_value", 0)
            put("is_show_left_button", false)
            put("card_left_button", "\$r('images.cancel_button')")
            put("is_show_right_button", false)
            put("card_right_button", "\$r('images.save_button')")
        }
    }

    /**
     * The V2 failure card keeps the file thumbnail, shows a failure icon on the right and a fixed
     * failure button, and hides the progress bar.
     */
    @Synchronized
    @JvmStatic fun buildFailProgressData(): JSONObject {
        val context = PadConnectApplication.f
        val fileInfo = MaterialFlowManager.getInstance().getFileInfo()

        return JSONObject().apply {
            if (fileInfo.bitmap != null) {
                put("icon_capsule_left", fileInfo.thumbnailUri)
                put("expanded_left_icon", fileInfo.thumbnailUri)
            } else {
                put("icon_capsule_left", "")
                put("expanded_left_icon", "")
            }

            put("icon_capsule_right", "assets/images/capsule_fail.svg")
            put("progress_image", "assets/images/icon_card_progress_center.svg")

            // isAddSuccess picks the add-failure text over the general failure text.
            if (isAddSuccess) {
                put("card_title_2", context.getString(StringResources.capsule_add_fail))
            } else {
                put("card_title_2", context.getString(StringResources.capsule_material_flow_fail))
            }
            // With progressPercent 45 the capsule description reads "45%", the point where the
            // transfer stopped.
            put("capsule_dec", "$progressPercent%")
            if (isLookAtAlbum) {
                put("from_phoneName", context.getString(StringResources.capsule_look_at_album))
            } else {
                put("from_phoneName", ConnectPadState.deviceName)
            }
            put("is_show_right_dec", false)
            put("is_show_right_icon", true)
            put("is_show_progress", false)
            put("progress_value", 0)
            put("is_show_left_button", false)
            put("is_show_right_button", true)
            put("card_right_button_2", "assets/images/card_fail.svg")
        }
    }

    /**
     * The V1 success card, built like the failure card from fixed strings and a resource image
     * only.
     */
    @Synchronized
    @JvmStatic fun buildSuccessData(): JSONObject {
        val context = PadConnectApplication.f

        return JSONObject().apply {
            put("card_subtitle", context.getString(StringResources.synergy_title))
            put("is_show_icon", true)
            put("capsule_title", context.getString(StringResources.capsule_material_flow_completed))
            put("card_title", context.getString(StringResources.capsule_material_flow_success))
            put("card_image", "\$r('images.save_success_button')")
            put("is_show_progress", false)
            put("progress_value", 0)
            put("is_show_left_button", false)
            put("card_left_button", "\$r('images.cancel_button')")
            put("is_show_right_button", false)
            put("card_right_button", "\$r('images.save_button')")
        }
    }

    /**
     * The V2 success card matches the failure layout apart from its success icon, button and
     * titles.
     */
    @Synchronized
    @JvmStatic fun buildSuccessProgressData(): JSONObject {
        val context = PadConnectApplication.f
        val fileInfo = MaterialFlowManager.getInstance().getFileInfo()

        return JSONObject().apply {
            if (fileInfo.bitmap != null) {
                put("icon_capsule_left", fileInfo.thumbnailUri)
                put("expanded_left_icon", fileInfo.thumbnailUri)
            } else {
                put("icon_capsule_left", "")
                put("expanded_left_icon", "")
            }

            put("icon_capsule_right", "assets/images/capsule_ok.svg")
            put("progress_image", "assets/images/icon_card_progress_center.svg")

            // isAddSuccess picks the "added" text over the general success text.
            if (isAddSuccess) {
                put("card_title_2", context.getString(StringResources.capsule_added))
            } else {
                put("card_title_2", context.getString(StringResources.capsule_material_flow_success))
            }
            put("capsule_dec", "$progressPercent%")
            put("from_phoneName", ConnectPadState.deviceName)
            put("is_show_right_dec", false)
            put("is_show_right_icon", true)
            put("is_show_progress", false)
            put("progress_value", 0)
            put("is_show_left_button", false)
            put("is_show_right_button", true)
            put("card_right_button_2", "assets/images/card_ok.svg")
        }
    }

    /**
     * The V1 progress card: the icon is hidden, the progress bar shows progressPercent, and both
     * side buttons show.
     */
    @Synchronized
    @JvmStatic fun buildSavingData(): JSONObject {
        val context = PadConnectApplication.f
        val fileInfo = MaterialFlowManager.getInstance().getFileInfo()

        // For progressPercent 30, capsule_title is "30%" and card_title is the saving text
        // followed by " 30%".
        val percentValue = "$progressPercent%"

        return JSONObject().apply {
            put("card_subtitle", context.getString(StringResources.synergy_title))
            put("is_show_icon", false)
            val titleStr = context.getString(StringResources.capsule_material_flow_saveing)
            val title = "$titleStr $percentValue"
            put("capsule_title", percentValue)
            put("card_title", title)
            if (fileInfo.bitmap != null) {
                put("card_image", fileInfo.thumbnailUri)
            } else {
                put("card_image", "")
            }
            put("is_show_progress", true)
            put("progress_value", progressPercent)
            put("is_show_left_button", true)
            put("card_left_button", "\$r('images.cancel_button')")
            put("is_show_right_button", true)
            put("card_right_button", "\$r('images.cancel_button')")
        }
    }

    /**
     * The V2 progress card keeps both side buttons and both bottom buttons hidden, so the card
     * only reports progress.
     */
    @Synchronized
    @JvmStatic fun buildAddingData(): JSONObject {
        val context = PadConnectApplication.f
        val fileInfo = MaterialFlowManager.getInstance().getFileInfo()

        return JSONObject().apply {
            if (fileInfo.bitmap != null) {
                put("icon_capsule_left", fileInfo.thumbnailUri)
                put("expanded_left_icon", fileInfo.thumbnailUri)
            } else {
                put("icon_capsule_left", "")
                put("expanded_left_icon", "")
            }

            put("icon_capsule_right", "assets/images/capsule_ok.svg")
            put("progress_image", "assets/images/icon_card_progress_center.svg")

            // With isAddSuccess true and progressPercent 60, card_title_2 is the adding text
            // followed by " 60%" and the second line shows the no-exit-page string instead of the
            // device name.
            if (isAddSuccess) {
                val titleStr = context.getString(StringResources.capsule_adding)
                val title = "$titleStr $progressPercent%"
                put("card_title_2", title)
                put("from_phoneName", context.getString(StringResources.capsule_no_exit_page))
            } else {
                val titleStr = context.getString(StringResources.capsule_material_flow_saveing)
                val title = "$titleStr $progressPercent%"
                put("card_title_2", title)
                put("from_phoneName", ConnectPadState.deviceName)
            }
            // The capsule shows only the percentage, so the same "60%" also ends the expanded
            // title.
            put("capsule_dec", "$progressPercent%")
            put("is_show_right_dec", true)
            put("is_show_right_icon", false)
            put("is_show_progress", true)
            put("progress_value", progressPercent)
            put("is_show_left_button", false)
            put("is_show_right_button", false)
            put("card_right_button_2", "assets/images/card_exit.svg")
            put("is_show_bottom_button", false)
            put("is_show_save_button", false)
            put("saveButton", context.getString(StringResources.capsule_save))
            put("bottomAddButton", context.getString(StringResources.capsule_add))
            put("bottomSaveButton", context.getString(StringResources.capsule_save_album))
        }
    }

    /**
     * Clears the flow flags, cancels the pending auto-end, sends END, notifies SynergyService and
     * hides the status bar capsule. showCapsuleType, progressPercent, appName and isEmailCompose
     * are left as they are.
     */
    @Synchronized
    @JvmStatic fun endMaterialFlow(context: Context) {
        // The flags are cleared before END is sent, so a later showMaterialCapsule sees no active
        // flow and starts a new card.
        materialFlowActive = false
        capsuleShowing = false
        hasInsertedApp = false
        isAddSuccess = false
        activityName = ""
        isLookAtAlbum = false
        // Cancelled here so a pending five-second auto-end does not fire again after an explicit
        // end; when the timer callback itself runs this, the cancel meets the task that is already
        // firing.
        mTimer.cancel()
        SeedlingTool.sendSeedling(
            context,
            SeedlingIntent(
                businessName = "pantanal.intent.business.app.system.MATERIAL_FLOW",
                intentFlag = SeedlingIntentFlagEnum.END
            )
        )
        CommonUtils.bindSynergyService(Intent(PadConnectApplication.f, SynergyService::class.java).apply {
            setAction("com.oplus.padconnect.action.materialflow.end")
        })
        // The status bar capsule for the connected device is hidden last, after the card END and
        // the service notice.
        StatusBarCapsuleUtil.showOrHideCapsule(ConnectPadState.deviceId, false)
    }

    /**
     * Notifies SynergyService, shows the status bar capsule, sends a START intent with an initData
     * payload picked by upkVersion, then counts one capsule show. The flags read by
     * showMaterialCapsule and updateMaterialFlowCapsule are not set here.
     */
    @Synchronized
    @JvmStatic fun startMaterialFlow(context: Context) {
        PadConnectLog.logDebug(TAG, "sendStartSeedling $upkVersion")
        CommonUtils.bindSynergyService(Intent(PadConnectApplication.f, SynergyService::class.java).apply {
            setAction("com.oplus.padconnect.action.materialflow.start")
        })
        StatusBarCapsuleUtil.showOrHideCapsule(ConnectPadState.deviceId, true)
        val data = JSONObject()
        // upkVersion 0 gets the union payload, 2000000 and up gets V2, and anything else, such as
        // 1999999, gets V1.
        if (upkVersion == 0L) {
            data.put("initData", buildAllData())
            PadConnectLog.logDebug(TAG, "initData : $data")
            // hasInsertedApp must already be current here, because it chooses the panel options
            // over the default ones.
            if (hasInsertedApp) {
                SeedlingTool.sendSeedling(
                    context,
                    SeedlingIntent(
                        businessName = "pantanal.intent.business.app.system.MATERIAL_FLOW",
                        intentFlag = SeedlingIntentFlagEnum.START,
                        bData = data,
                        seedlingCardOptions = mOptionsWithPanel
                    )
                )
            } else {
                SeedlingTool.sendSeedling(
                    context,
                    SeedlingIntent(
                        businessName = "pantanal.intent.business.app.system.MATERIAL_FLOW",
                        intentFlag = SeedlingIntentFlagEnum.START,
                        bData = data,
                        seedlingCardOptions = mDefaultOptions
                    )
                )
            }
        } else if (upkVersion >= 2000000) {
            data.put("initData", businessDataV2)
            PadConnectLog.logVerbose(TAG, "initData : $data")
            if (hasInsertedApp) {
                SeedlingTool.sendSeedling(
                    context,
                    SeedlingIntent(
                        businessName = "pantanal.intent.business.app.system.MATERIAL_FLOW",
                        intentFlag = SeedlingIntentFlagEnum.START,
                        bData = data,
                        seedlingCardOptions = mOptionsWithPanel
                    )
                )
            } else {
                SeedlingTool.sendSeedling(
                    context,
                    SeedlingIntent(
                        businessName = "pantanal.intent.business.app.system.MATERIAL_FLOW",
                        intentFlag = SeedlingIntentFlagEnum.START,
                        bData = data,
                        seedlingCardOptions = mDefaultOptions
                    )
                )
            }
        } else {
            // The V1 path sends no card options, so whatever the Seedling library uses by default
            // applies, whatever hasInsertedApp says.
            data.put("initData", businessData)
            PadConnectLog.logVerbose(TAG, "initData : $data")
            SeedlingTool.sendSeedling(
                context,
                SeedlingIntent(
                    businessName = "pantanal.intent.business.app.system.MATERIAL_FLOW",
                    intentFlag = SeedlingIntentFlagEnum.START,
                    bData = data
                )
            )
        }

        // Counted on every start, restarts from showMaterialCapsule included.
        PadStatistics.addEventCount(
            PadConnectApplication.f,
            "pad_materialflow_capsule_show_count"
        )
    }

    @Synchronized
    @JvmStatic fun showMaterialCapsule(status: Int, enabled: Boolean) {
        val context = PadConnectApplication.f
        // Both guards return before showCapsuleType is stored, so an unsupported device keeps its
        // old state.
        if (!SeedlingTool.isSupportSystemSendIntent(context)) {
            PadConnectLog.logDebug(TAG, "NOT Support UMS")
            return
        }
        if (!OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.support_fluid_entry")) {
            PadConnectLog.logDebug(TAG, "feature confidential")
            return
        }
        PadConnectLog.logDebug(TAG, "showMaterialCapsule, show : $enabled , showCapsuleType : $status")
        // Stored before any branch, because every builder and updateTimer read showCapsuleType
        // rather than the argument.
        showCapsuleType = status

        if (enabled) {
            if (status == 1) {
                // Runs for status 1 even on a fresh start, so the START payload and options
                // reflect the current top activity.
                checkActivityList()
            }
            if (materialFlowActive) {
                if (status == 1) {
                    // An active flow asked for status 1 is torn down and restarted;
                    // endMaterialFlow clears hasInsertedApp, so checkActivityList must run again
                    // before startMaterialFlow.
                    endMaterialFlow(PadConnectApplication.f)
                    checkActivityList()
                    startMaterialFlow(PadConnectApplication.f)
                } else {
                    // Any other status on an active flow refreshes the existing card in place
                    // instead of starting a new one.
                    updateMaterialFlowCapsule()
                }
            } else {
                startMaterialFlow(PadConnectApplication.f)
            }
        } else {
            // With enabled false the flow ends whatever the status is.
            endMaterialFlow(PadConnectApplication.f)
        }
    }

    @Synchronized
    @JvmStatic fun updateMaterialFlowCapsule() {
        PadConnectLog.logDebug(TAG, "updateMaterialFlowCapsule upkVersion：$upkVersion")
        if (!capsuleShowing) {
            return
        }
        // Type 1 rechecks the top activity so the add-to-app button and panel options match the
        // app shown now.
        if (showCapsuleType == 1) {
            checkActivityList()
        }
        // Any upkVersion below 2000000, 0 included, sends the V1 payload on update.
        val data = if (upkVersion >= 2000000) {
            businessDataV2
        } else {
            businessData
        }

        // The timer is reset before the data is sent, so the five-second window counts from this
        // update.
        updateTimer()
        if (showCapsuleType == 1) {
            // Type 1 picks its options by hasInsertedApp, while every other type uses
            // mPictureOptions, which also shows a notification.
            if (hasInsertedApp) {
                SeedlingTool.updateAllCardData(seedlingCard, data, mOptionsWithPanel)
            } else {
                SeedlingTool.updateAllCardData(seedlingCard, data, mNoPanelOptions)
            }
        } else {
            SeedlingTool.updateAllCardData(seedlingCard, data, mPictureOptions)
        }
    }

    @Synchronized
    @JvmStatic fun updateTimer() {
        PadConnectLog.logDebug(
            TAG,
            "updateTimer , mCardSize: $cardSize, mShowCapsuleType: $showCapsuleType"
        )
        // Card sizes 9 and 7 get the same handling: any pending auto-end is cancelled and
        // rescheduled only for types 1, 3 and 4. With size 9 and type 2 the timer is cancelled
        // only, so the card stays while progress runs.
        if (cardSize == 9) {
            mTimer.cancel()
            if (showCapsuleType == 1 || showCapsuleType == 3 || showCapsuleType == 4) {
                mTimer.schedule()
            }
        } else if (cardSize == 7) {
            mTimer.cancel()
            if (showCapsuleType == 1 || showCapsuleType == 3 || showCapsuleType == 4) {
                mTimer.schedule()
            }
        }
    }
}
