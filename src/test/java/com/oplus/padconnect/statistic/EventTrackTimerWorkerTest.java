package com.oplus.padconnect.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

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
    private WorkInfo ranWork() throws Exception {
        List<WorkInfo> works = null;
        for (int i = 0; i < 300; i++) {
            works = WorkManager.getInstance(app).getWorkInfosByTag(EventTrackTimerWorker.class.getName()).get();
            if (works.size() == 1 && works.get(0).getNextScheduleTimeMillis() > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12)) {
                break;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, works.size());
        return works.get(0);
    }

    @Test
    public void theApplicationSchedulesADailyUpload() throws Exception {
        WorkInfo work = ranWork();
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertEquals(TimeUnit.DAYS.toMillis(1), work.getPeriodicityInfo().getRepeatIntervalMillis());
        assertTrue("it ran once: the next run is a day on",
                work.getNextScheduleTimeMillis() > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12));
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
