/*
 * Drives the material-flow card through the content provider's call interface the way the seedling
 * host would, then checks what MaterialFlowCapsuleUtil sends out through SeedlingTool. The version
 * code passed with onCardCreate decides whether the next start intent carries card options. The
 * onUpdateData and onDestroy calls decide whether a capsule update adds an entry to
 * SeedlingTool.CARD_DATA. State lives in singletons and static lists (MaterialFlowManager,
 * SeedlingTool), so each step depends on the ones before it.
 */
package com.oplus.padconnect.statusbar.capsule.materialflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Bundle;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.padconnect.protocol.filetransfer.MaterialFileInfo;
import com.oplus.pantanal.seedling.util.SeedlingTool;
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: the seedling host drives the material-flow card through the provider's authority. */
@RunWith(RobolectricTestRunner.class)
public class MaterialFlowCapsuleProviderTest {
    private static final Uri CARD = Uri.parse("content://com.oplus.padconnect.materialflow.capsule");

    private static void host(String method, Bundle extras) {
        // Every host call uses the same card id "card-1" and must return a non-null Bundle.
        assertNotNull(PadConnectApplication.appContext.getContentResolver().call(CARD, method, "card-1", extras));
    }

    /**
     * The extras carry only the upkVersionCode long, read as the card's version.
     */
    private static Bundle upk(long version) {
        Bundle extras = new Bundle();
        extras.putLong("upkVersionCode", version);
        return extras;
    }

    @Test
    public void theCardsVersionPicksThePayloadAndItsLifecycleGatesUpdates() {
        MaterialFileInfo photo = new MaterialFileInfo(); // the phone offers a photo
        photo.fileName = "IMG_1.jpg";
        photo.fileSize = 1024;
        // The file info goes onto the shared manager before any card call, so the card has a
        // payload from its creation on.
        MaterialFlowManager.getInstance().setFileInfo(photo);
        host("onCardCreate", upk(2000000));
        MaterialFlowCapsuleUtil.startMaterialFlow(PadConnectApplication.appContext);
        assertNotNull("a version-2 card is started with card options",
                SeedlingTool.SENT_INTENTS.get(SeedlingTool.SENT_INTENTS.size() - 1).getSeedlingCardOptions());
        // The same card is created again with the lower code 1000000, and this time the last sent
        // intent must carry no card options.
        host("onCardCreate", upk(1000000));
        MaterialFlowCapsuleUtil.startMaterialFlow(PadConnectApplication.appContext);
        assertNull(SeedlingTool.SENT_INTENTS.get(SeedlingTool.SENT_INTENTS.size() - 1).getSeedlingCardOptions());

        // Pushes are counted from here on, so entries added by earlier steps do not affect the
        // checks.
        int pushed = SeedlingTool.CARD_DATA.size();
        MaterialFlowCapsuleUtil.updateMaterialFlowCapsule();
        assertEquals("nothing is pushed before the card shows", pushed, SeedlingTool.CARD_DATA.size());
        // After onUpdateData, one update call must add exactly one entry.
        host("onUpdateData", new Bundle());
        MaterialFlowCapsuleUtil.updateMaterialFlowCapsule();
        assertEquals(pushed + 1, SeedlingTool.CARD_DATA.size());
        // After onDestroy, an update adds nothing, so the count stays at pushed + 1.
        host("onDestroy", new Bundle());
        MaterialFlowCapsuleUtil.updateMaterialFlowCapsule();
        assertEquals(pushed + 1, SeedlingTool.CARD_DATA.size());
    }
}
