package com.oplus.sdp.callback2;

import android.os.BaseBundle;

import com.oplus.epona.Call;
import com.oplus.epona.Response;
import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceManager;
import com.oplus.sdp.callback.Callback;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.tbl.exoplayer2.offline.DownloadManager;
import com.oplus.tbl.exoplayer2.offline.ProgressiveDownloader;
import com.oplus.tbl.exoplayer2.scheduler.RequirementsWatcher;
import com.oplus.tbl.exoplayer2.upstream.cache.CacheWriter;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

/**
 * One adapter serves four callback types, so target must be of the type each callback casts it to,
 * or that call throws ClassCastException.
 */
public final class MultiListenerAdapter implements RequirementsWatcher.Listener, CacheWriter.ProgressListener, NodeVisitor, Call.Callback {
    public final Object target;

    public MultiListenerAdapter(Object target) {
        this.target = target;
    }

    @Override // org.jsoup.select.NodeVisitor
    public void head(Node node, int i) {
        Element.b((StringBuilder) this.target, node, i);
    }

    @Override // com.oplus.tbl.exoplayer2.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.b((DownloadManager) this.target, requirementsWatcher, i);
    }

    @Override // com.oplus.epona.Call$Callback
    public void onReceive(Response response) {
        Callback callback = (Callback) this.target;
        BaseBundle bundle = response.bundle;
        // Only a successful response whose action is "onSuccess" reaches the service manager;
        // every other response is ignored. The target must be a CallbackAdapter.
        if (response.isSuccessful() && bundle.getString("action").equals("onSuccess")) {
            ClipBoardServiceManager.handlePrimaryClipChanged((ClipBoardServiceManager) ((CallbackAdapter) callback).target);
        }
    }

    @Override // com.oplus.tbl.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public void onProgress(long length, long cached, long newlyCached) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, length, cached, newlyCached);
    }
}
