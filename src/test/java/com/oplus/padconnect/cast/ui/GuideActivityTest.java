/*
 * Starts GuideActivity three times with a material flow map holding one filename, reading
 * refuse_count from the local_config preferences after each start to see whether the guide asked
 * again or closed.
 */
package com.oplus.padconnect.cast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** J15: the guide before a material flow asks for the missing permissions at most twice. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new activity with FLAG_ACTIVITY_NEW_TASK and the map as a Serializable
     * extra, and setup() runs it through resume before the count is read.
     */
    private GuideActivity start() {
        HashMap<String, String> flow = new HashMap<>();
        flow.put("filename", "photo.jpg");
        Intent intent = new Intent(app, GuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("material_flow_map", flow);
        return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
    }

    private int refusals() {
        return app.getSharedPreferences("local_config", 0).getInt("refuse_count", 0);
    }

    @Test
    public void asksAtMostTwice() {
        // The first two starts stay open, keep the map's filename and raise refuse_count from the
        // default 0 to 1, then to 2; the third start finishes at once and leaves the count at 2.
        for (int i = 1; i <= 2; i++) {
            GuideActivity guide = start();
            assertFalse(guide.isFinishing());
            assertEquals("photo.jpg", guide.materialFlowMap.get("filename"));
            assertEquals(i, refusals());
        }
        assertTrue("the third time it closes without asking", start().isFinishing());
        assertEquals(2, refusals());
    }
}
