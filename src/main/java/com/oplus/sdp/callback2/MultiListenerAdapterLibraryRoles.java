package com.oplus.sdp.callback2;

import com.oplus.tbl.exoplayer2.offline.DownloadManager;
import com.oplus.tbl.exoplayer2.offline.ProgressiveDownloader;
import com.oplus.tbl.exoplayer2.scheduler.RequirementsWatcher;
import com.oplus.tbl.exoplayer2.upstream.cache.CacheWriter;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

/**
 * The player's and jsoup's callbacks the shrinker merged into MultiListenerAdapter; they call those libraries'
 * internals (jsoup's Element.b, the player fork's downloaders) and nothing in the app makes them, so this
 * file stays out of the build.
 */
final class MultiListenerAdapterLibraryRoles implements RequirementsWatcher.Listener, CacheWriter.ProgressListener, NodeVisitor {
    public final Object target;

    MultiListenerAdapterLibraryRoles(Object target) {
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

    @Override // com.oplus.tbl.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public void onProgress(long length, long cached, long newlyCached) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, length, cached, newlyCached);
    }
}
