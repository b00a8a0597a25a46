/*
 * Supplies ExoMediaDrm instances by passing each requested DRM scheme UUID straight to
 * FrameworkMediaDrm.b, with no caching or checks.
 */
package com.oplus.sdp.drm;

import com.oplus.tbl.exoplayer2.drm.ExoMediaDrm;
import com.oplus.tbl.exoplayer2.drm.FrameworkMediaDrm;

import java.util.UUID;

public final class FrameworkDrmProvider implements ExoMediaDrm.Provider {
    @Override // com.oplus.tbl.exoplayer2.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return FrameworkMediaDrm.b(uuid);
    }
}
