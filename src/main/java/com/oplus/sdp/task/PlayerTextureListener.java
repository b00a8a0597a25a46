/*
 * Starts a client's ODMF session once the texture view's surface texture becomes available, by
 * assigning the view to the OdmfSession and calling start. The surfaceReady flag limits that to
 * the first availability callback per listener. The other callbacks only log, and
 * onSurfaceTextureDestroyed returns false, which by the TextureView contract leaves releasing the
 * SurfaceTexture to the app rather than the view.
 */
package com.oplus.sdp.task;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

import com.oplus.sdp.odmf.OdmfSession;

public final class PlayerTextureListener implements TextureView.SurfaceTextureListener {
    public final ClientSession client;

    public final TextureView textureView;

    /**
     * Becomes true after the first availability callback, so any later callback skips the start.
     */
    public boolean surfaceReady;

    public PlayerTextureListener(ClientSession client, TextureView textureView) {
        this.client = client;
        this.textureView = textureView;
        surfaceReady = false;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d(ClientSession.tag, "onSurfaceTextureAvailable");
        if (!surfaceReady) {
            ClientSession session = client;

            OdmfSession odmfSession = session.odmfSession;
            odmfSession.getClass();
            Log.d("OdmfManager", "setSurfaceTexture");
            odmfSession.textureView = textureView;
            session.odmfSession.start();
        }
        surfaceReady = true;
    }
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.d(ClientSession.tag, "onSurfaceTextureDestroyed");
        return false;
    }
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d(ClientSession.tag, "onSurfaceTextureSizeChanged");
    }
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Log.d(ClientSession.tag, "onSurfaceTextureUpdated");
    }

}
