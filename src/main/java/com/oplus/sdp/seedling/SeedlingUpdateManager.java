/*
 * Receives card data updates and moves the work onto a background executor. updateData and
 * updateAllCardData reject any call where both businessData and options are null. They skip all
 * calls until the initialized flag is true. Otherwise they pass a task to SdpUtils.runOnCardThread
 * together with a lazily created single-thread executor. updateChannelData delivers raw bytes to
 * the callback registered under a card's widget code, preferring superChannels over channels. One
 * shared instance is created lazily through instanceDelegate.
 */
package com.oplus.sdp.seedling;

import com.oplus.pantanal.seedling.bean.SeedlingCard;
import com.oplus.pantanal.seedling.update.ISeedlingDataUpdate;
import com.oplus.pantanal.seedling.update.SeedlingCardOptions;
import com.oplus.pantanal.seedling.util.Logger;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.helper.UpdateHelper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SeedlingUpdateManager implements ISeedlingDataUpdate {
    /**
     * Kotlin's lazy with no mode argument is synchronized, so UpdateManagerFactory runs at most
     * once even if several threads read it first at the same time.
     */
    public static final kotlin.Lazy instanceDelegate = kotlin.LazyKt.lazy(UpdateManagerFactory.INSTANCE);
    /**
     * Both maps hold a Function1 callback keyed by card widget code; when a code is in both maps,
     * superChannels takes precedence.
     */
    public final ConcurrentHashMap channels = new ConcurrentHashMap();
    public final ConcurrentHashMap superChannels = new ConcurrentHashMap();
    public SeedlingDataListener listener;
    /**
     * The executor is created on the first getValue, which happens only after an update call
     * passes both its null check and its init check.
     */
    public final kotlin.Lazy dataExecutor = kotlin.LazyKt.lazy(DataExecutorFactory.INSTANCE);
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final UpdateHelper helper = new UpdateHelper();

    // Hands the data to the card's super channel if one is registered, otherwise to its normal channel.
    public static final boolean updateChannelData(SeedlingUpdateManager manager, SeedlingCard card, byte[] data) {
        boolean updated;
        String widgetCode = card.getWidgetCode();
        boolean containsKey = manager.superChannels.containsKey(widgetCode);
        Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)", "serviceId:" + card.getServiceId() + " isSupportSuperChannel=" + containsKey + ", cardWidgetCode:" + widgetCode);
        // Example: widget code "w1" registered in both maps sends the data only to the
        // superChannels callback and returns true; the normal channel is never called.
        if (containsKey) {
            String channelCode = card.getWidgetCode();
            Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)", "serviceId:" + card.getServiceId() + ", updateData: widgetCode = " + channelCode + " by superChannel");
            Function1 superChannel = (Function1) manager.superChannels.get(channelCode);
            if (superChannel != null) {
                superChannel.invoke(data);
            }
            // The result is true whenever containsKey found the code, whether or not the later get
            // still returned a callback.
            updated = true;
        } else {
            String channelCode = card.getWidgetCode();
            // A null lookup in channels is the only path to the error branch, which logs the
            // failure and returns false.
            if (manager.channels.get(channelCode) != null) {
                Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)", "serviceId:" + card.getServiceId() + ", updateData: widgetCode = " + channelCode);
                Function1 channel = (Function1) manager.channels.get(channelCode);
                if (channel != null) {
                    channel.invoke(data);
                }
                updated = true;
            } else {
                Logger.INSTANCE.e("SEEDLING_SUPPORT_SDK(3000002)", "serviceId:" + card.getServiceId() + ", widgetCode = " + channelCode + " updateData error: not find channel");
                updated = false;
            }
        }
        return updated;
    }

    /**
     * Returns the flag and logs a reminder when it is false; both update methods skip their work
     * in that case.
     */
    public final boolean isInitialized() {
        boolean ready = this.initialized.get();
        if (!ready) {
            Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)", "SeedlingUpdateManager please init");
        }
        return ready;
    }

    @Override
    public final void updateAllCardData(SeedlingCard card, JSONObject businessData, SeedlingCardOptions options) {
        Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)", "SeedlingTool updateAllCardData card=:" + card + ".cardOptions=" + options);
        // At least one of options or businessData must be non-null; if both are null, the call is
        // only logged and nothing is queued.
        if (options == null && businessData == null) {
            Logger.INSTANCE.e("SEEDLING_SUPPORT_SDK(3000002)", "updateDataByCard error " + SdpUtils.describeCard(card) + ":cardOptions and businessData can't be null at the same time.");
        } else if (isInitialized()) {
            ExecutorService executorService = (ExecutorService) this.dataExecutor.getValue();
            // Fetching the executor just before the handoff means the first call that passes both
            // checks is the one that creates it.
            SdpUtils.runOnCardThread(this, executorService, new UpdateAllCardDataTask(card, businessData, options));
        }
    }

    @Override
    public final void updateData(SeedlingCard card, JSONObject businessData, SeedlingCardOptions options) {
        if (options == null && businessData == null) {
            Logger.INSTANCE.e("SEEDLING_SUPPORT_SDK(3000002)", "updateData error " + SdpUtils.describeCard(card) + ":cardOptions and businessData can't be null at the same time.");
        } else if (isInitialized()) {
            // Unlike updateAllCardData, this method logs only after both checks pass, and the log
            // line also reads the card's service instance id.
            Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)", "SeedlingTool updateData card=:" + card + ",instanceId=" + card.getServiceInstanceId() + ".cardOptions=" + options);
            ExecutorService executorService = (ExecutorService) this.dataExecutor.getValue();
            SdpUtils.runOnCardThread(this, executorService, new UpdateDataTask(card, businessData, options));
        }
    }
}
