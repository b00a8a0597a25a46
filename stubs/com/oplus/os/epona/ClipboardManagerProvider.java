package com.oplus.os.epona;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.oplus.epona.IRemoteTransfer;
import com.oplus.epona.ITransferCallback;
import com.oplus.epona.Request;
import com.oplus.epona.Response;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in (the vendor system): its Epona provider of the component
 * "android.content.ClipboardManager", which answers apps' requests on the system clipboard by
 * handing on to Android's ClipboardManager. getPrimaryClip answers the text of the primary clip
 * (UTF-8, "clipData"); addPrimaryClipChangedListener answers "action" = "onSuccess" on each change
 * of the clipboard, until removePrimaryClipChangedListener for the same "packagename". The host
 * makes it known to the app's Epona router as the system does (RemoteTransfer.register).
 */
public final class ClipboardManagerProvider extends IRemoteTransfer.Stub {
    public static final String COMPONENT = "android.content.ClipboardManager";
    private static final String TAG = "ClipboardManagerProvider";

    private final ClipboardManager clipboard;
    private final Map<String, List<ClipboardManager.OnPrimaryClipChangedListener>> listeners = new ConcurrentHashMap<>();

    public ClipboardManagerProvider(Context context) {
        clipboard = context.getSystemService(ClipboardManager.class);
    }

    @Override
    public Response execute(Request request) {
        Bundle answer = new Bundle();
        String action = request.getActionName();
        if ("getPrimaryClip".equals(action)) {
            ClipData clip = clipboard.getPrimaryClip();
            CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
            if (text != null) {
                answer.putByteArray("clipData", text.toString().getBytes(StandardCharsets.UTF_8));
            }
        } else if ("removePrimaryClipChangedListener".equals(action)) {
            List<ClipboardManager.OnPrimaryClipChangedListener> gone = listeners.remove(packageOf(request));
            if (gone != null) {
                gone.forEach(clipboard::removePrimaryClipChangedListener);
            }
            answer.putBoolean("result", gone != null);
        } else {
            return Response.m(COMPONENT + "#" + action + " is not supported");
        }
        return new Response(Response.SUCCESS, "", answer);
    }

    @Override
    public void transfer(Request request, ITransferCallback callback) throws RemoteException {
        if (!"addPrimaryClipChangedListener".equals(request.getActionName())) {
            callback.onReceive(execute(request));
            return;
        }
        ClipboardManager.OnPrimaryClipChangedListener listener = () -> {
            Bundle answer = new Bundle();
            answer.putString("action", "onSuccess");
            try {
                callback.onReceive(new Response(Response.SUCCESS, "", answer));
            } catch (RemoteException e) {
                Log.w(TAG, "the listener of " + packageOf(request) + " is gone: " + e);
            }
        };
        listeners.computeIfAbsent(packageOf(request), p -> new CopyOnWriteArrayList<>()).add(listener);
        clipboard.addPrimaryClipChangedListener(listener);
    }

    private static String packageOf(Request request) {
        return String.valueOf(request.getBundle().getString("packagename"));
    }
}
