package com.oplus.padconnect.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.oplus.padconnect.Wait;
import com.oplus.padconnect.test.TestActivity;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.statistics.OplusTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J34: the daily statistics upload the application schedules, and the developer screen's upload and clear. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackTimerWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The upload work once it has run: a periodic work runs at once, then a day later. */
    private WorkInfo ranWork() {
        Wait.until("the upload ran once", () -> {
            List<WorkInfo> works = works();
            return works.size() == 1 && works.get(0).getNextScheduleTimeMillis() > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12);
        });
        startUploadDone();
        return works().get(0);
    }

    /** Waits for the upload that the app's start runs on its own thread: it clears the counts, then last of all
     *  reports the NFC switch. */
    public static void startUploadDone() {
        Wait.until("the start's statistics upload is done", () -> OplusTrack.events().stream()
                .anyMatch(e -> e.matches(".*EVENT_ID_STATISTIC_SWITCH \\{nfc_unlock=\\d}")));
    }

    private List<WorkInfo> works() {
        try {
            return WorkManager.getInstance(app).getWorkInfosByTag(EventTrackTimerWorker.class.getName()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theApplicationSchedulesADailyUpload() throws Exception {
        WorkInfo work = ranWork();
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertEquals(TimeUnit.DAYS.toMillis(1), work.getPeriodicityInfo().getRepeatIntervalMillis());
        assertTrue(OplusTrack.events().stream().anyMatch(e -> e.contains("PAD_CAST_STATISTICS")));
    }

    @Test
    public void testScreenUploadsAndClears() throws Exception {
        ranWork();
        PadStatistics.addEventCount(app, "CHR_PAD_CONNECT_ITEM_FEEDBACK_WITH_SETTINGS");
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        screen.findViewById(ViewIds.btn1).performClick();
        assertTrue(OplusTrack.events().stream().anyMatch(e -> e.contains("CHR_PAD_CONNECT_ITEM_FEEDBACK_WITH_SETTINGS=1")));
        screen.findViewById(ViewIds.btn2).performClick();
        assertTrue(app.getSharedPreferences("sp_name_statistic", 0).getAll().isEmpty());
    }
}
