/*
 * Implements many library callback interfaces in one class. The kind fixed at construction selects
 * which body transform, accept, evaluate and get run, while the remaining methods ignore kind. The
 * same kind number means different things in different methods: kind 0 returns a lower bound from
 * transform but a statistics value from get.
 */
package com.oplus.sdp.notification;

import android.net.Uri;

import com.oplus.sdp.function.ObjectFunction;
import com.oplus.sdp.function.ObjectPredicate;
import com.oplus.statistics.OplusTrack;
import com.oplus.statistics.StatisticsExceptionHandler;
import com.oplus.statistics.agent.AppStartAgent;
import com.oplus.statistics.agent.PageVisitAgent;
import com.oplus.statistics.data.TrackEvent;
import com.oplus.statistics.record.ContentProviderRecorder;
import com.oplus.statistics.strategy.ChattyEventTracker;
import com.oplus.statistics.strategy.WorkThread;
import com.oplus.statistics.util.ApkInfoUtil;
import com.oplus.statistics.util.Supplier;
import com.oplus.tbl.exoplayer2.Format;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.drm.DrmSessionEventListener;
import com.oplus.tbl.exoplayer2.extractor.ExtractorInput;
import com.oplus.tbl.exoplayer2.extractor.mp3.Mp3Extractor;
import com.oplus.tbl.exoplayer2.extractor.mp4.Mp4Extractor;
import com.oplus.tbl.exoplayer2.extractor.mp4.Track;
import com.oplus.tbl.exoplayer2.metadata.id3.Id3Decoder;
import com.oplus.tbl.exoplayer2.source.hls.HlsDataSourceFactory;
import com.oplus.tbl.exoplayer2.source.hls.HlsExtractorFactory;
import com.oplus.tbl.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.oplus.tbl.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.oplus.tbl.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.oplus.tbl.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.oplus.tbl.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.oplus.tbl.exoplayer2.upstream.DataSpec;
import com.oplus.tbl.exoplayer2.upstream.HttpDataSource;
import com.oplus.tbl.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.oplus.tbl.exoplayer2.upstream.cache.CacheKeyFactory;
import com.oplus.tbl.exoplayer2.util.Consumer;
import com.oplus.tbl.exoplayer2.util.ListenerSet;
import com.oplus.tbl.exoplayer2.util.MutableFlags;
import com.oplus.tbl.exoplayer2.util.TimestampAdjuster;
import com.oplus.tblplayer.misc.MediaUrl;

import java.util.List;
import java.util.Map;

/**
 * The library callbacks (statistics suppliers, Guava range functions, the media player's extractor, HLS,
 * cache-key and DRM callbacks) that the shrinker had merged into DispatchAdapter; kind picks the body each
 * method runs. The media player fork these call is not served, so this file stays out of the build, and
 * DispatchAdapter keeps the app's device-list callback.
 */
public final class DispatchAdapterRoles implements Supplier, ListenerSet.IterationFinishedEvent, Consumer, Id3Decoder.FramePredicate, HlsExtractorFactory, HlsPlaylistTracker.Factory, ObjectPredicate, CacheKeyFactory, MediaUrl.CacheKeyFactory, ObjectFunction {
    // Selects which of the merged callback bodies this instance runs.
    public final int kind;

    /**
     * Kinds 0, 1, 3 and 4 return the argument's lowerBound(), and kind 2 its upperBound(). For any
     * other kind the argument must be a Track, or the cast fails.
     */
    @Override
    public final Object transform(Object obj) {
        switch (this.kind) {
            case 0:
                return ((com.google.common.collect.r) obj).lowerBound();
            case 1:
                return ((com.google.common.collect.r) obj).lowerBound();
            case 2:
                return ((com.google.common.collect.r) obj).upperBound();
            case 3:
                return ((com.google.common.collect.r) obj).lowerBound();
            case 4:
                return ((com.google.common.collect.r) obj).lowerBound();
            // Kinds outside 0 to 4, negative ones included, land here, so a range argument given
            // to such an instance fails the Track cast.
            default:
                return Mp4Extractor.b((Track) obj);
        }
    }

    /**
     * Kind is not used here; the uri is handed straight to MediaUrl's static helper.
     */
    @Override
    public String buildCacheKey(Uri uri) {
        return MediaUrl.l(uri);
    }

    /**
     * Kind is not used here. The argument must be a String, or the cast fails before
     * HttpDataSource is called.
     */
    @Override
    public boolean apply(Object obj) {
        return HttpDataSource.p((String) obj);
    }

    /**
     * Java picks between the two buildCacheKey overloads by the argument's static type, Uri or
     * DataSpec. This one passes the DataSpec to the CacheKeyFactory static helper.
     */
    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.b(dataSpec);
    }

    /**
     * No range check is made on kind; values that no switch lists fall to each method's default
     * body.
     */
    public DispatchAdapterRoles(int i) {
        this.kind = i;
    }

    /**
     * Kinds 13 to 16 fire one DRM event each: acquired, keys removed, keys loaded, keys restored.
     * For example, kind 14 calls drmKeysRemoved().
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 13:
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) obj;
                eventDispatcher.drmSessionAcquired();
                return;
            case 14:
                DrmSessionEventListener.EventDispatcher eventDispatcher2 = (DrmSessionEventListener.EventDispatcher) obj;
                eventDispatcher2.drmKeysRemoved();
                return;
            case 15:
                DrmSessionEventListener.EventDispatcher eventDispatcher3 = (DrmSessionEventListener.EventDispatcher) obj;
                eventDispatcher3.drmKeysLoaded();
                return;
            case 16:
                DrmSessionEventListener.EventDispatcher eventDispatcher4 = (DrmSessionEventListener.EventDispatcher) obj;
                eventDispatcher4.drmKeysRestored();
                return;
            // Every other kind, such as 0 or 17, reports the session as released.
            default:
                DrmSessionEventListener.EventDispatcher eventDispatcher5 = (DrmSessionEventListener.EventDispatcher) obj;
                eventDispatcher5.drmSessionReleased();
                return;
        }
    }

    /**
     * All six arguments go unchanged to MediaParserHlsMediaChunkExtractor's static helper.
     */
    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput) {
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput);
    }

    /**
     * Each call builds a new DefaultHlsPlaylistTracker from the three factories and the policy.
     */
    @Override
    public HlsPlaylistTracker createTracker(HlsDataSourceFactory hlsDataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory hlsPlaylistParserFactory) {
        return new DefaultHlsPlaylistTracker(hlsDataSourceFactory, loadErrorHandlingPolicy, hlsPlaylistParserFactory);
    }

    /**
     * Only kind 18 goes to Mp3Extractor; every other kind passes the same five ints to Id3Decoder.
     */
    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        switch (this.kind) {
            case 18:
                return Mp3Extractor.b(i, i2, i3, i4, i5);
            default:
                return Id3Decoder.a(i, i2, i3, i4, i5);
        }
    }

    /**
     * Kinds 0 to 10 each pick one statistics supplier; for example, kind 7 goes to
     * ContentProviderRecorder. Any other kind, 11 or above or negative, falls to ApkInfoUtil.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return OplusTrack.x();
            case 1:
                return StatisticsExceptionHandler.a();
            case 2:
                return AppStartAgent.a();
            case 3:
                return PageVisitAgent.d();
            case 4:
                return PageVisitAgent.b();
            case 5:
                return TrackEvent.a();
            case 6:
                return ContentProviderRecorder.d();
            case 7:
                return ContentProviderRecorder.a();
            case 8:
                return ContentProviderRecorder.c();
            case 9:
                return ChattyEventTracker.c();
            case 10:
                return WorkThread.a();
            default:
                return ApkInfoUtil.a();
        }
    }

    /**
     * Kind is not used here. The flags must be AnalyticsListener.Events for the cast to succeed,
     * and the listener must be an AnalyticsListener.
     */
    @Override
    public void invoke(Object obj, MutableFlags mutableFlags) {
        AnalyticsCollector.B((AnalyticsListener) obj, (AnalyticsListener.Events) mutableFlags);
    }
}
