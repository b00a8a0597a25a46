/*
 * Mirrors the lifecycle callbacks of a seedling card into static fields of
 * MaterialFlowCapsuleUtil, which is where other code reads the capsule state. onCardCreate stores
 * the card, marks the flow active and records the card's version. onUpdateData replaces the stored
 * card and marks the capsule as showing, and onDestroy clears both flags. onSizeChanged records
 * the new size and refreshes the timer before the superclass handles the change. The remaining
 * callbacks only log.
 */
package com.oplus.padconnect.statusbar.capsule.materialflow;

import android.content.Context;
import android.os.Bundle;

import com.oplus.pantanal.seedling.SeedlingCardWidgetProvider;
import com.oplus.pantanal.seedling.bean.SeedlingCard;
import com.oplus.sdp.capsule.CapsuleNamespace;
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.capsule2.StatusBarCapsuleUtil;

import java.util.List;

public final class MaterialFlowCapsuleProvider extends SeedlingCardWidgetProvider {

    public static final CapsuleNamespace Companion = new CapsuleNamespace();
    public static final String TAG = "UPK-MaterialFlowCapsuleProvider";


    @Override
    public void onCardCreate(Context context, SeedlingCard card) {
        // Each callback checks its arguments Kotlin-style, so a null argument throws here before
        // any shared field is touched.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(card, "card");
        PadConnectLog.logInfo(TAG, "onCardCreate version:" + card.getUpkVersionCode());
        // Later readers of MaterialFlowCapsuleUtil use this stored card until onUpdateData
        // overwrites it with a newer one.
        MaterialFlowCapsuleUtil.seedlingCard = card;
        MaterialFlowCapsuleUtil.materialFlowActive = true;
        MaterialFlowCapsuleUtil.upkVersion = card.getUpkVersionCode();
    }

    @Override
    public void onCardObserve(Context context, List<SeedlingCard> cards) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cards, "cards");
        PadConnectLog.logError(TAG, "onCardObserve");
    }

    @Override
    public void onDestroy(Context context, SeedlingCard card) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(card, "card");
        PadConnectLog.logInfo(TAG, "onDestroy");
        // Only the two flags are reset; seedlingCard, upkVersion and cardSize keep their last
        // values, and materialFlowActive becomes true again only through another onCardCreate.
        MaterialFlowCapsuleUtil.materialFlowActive = false;
        MaterialFlowCapsuleUtil.capsuleShowing = false;
    }

    @Override
    public void onHide(Context context, SeedlingCard card) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(card, "card");
        PadConnectLog.logInfo(TAG, "onHide");
    }

    @Override
    public void onShow(Context context, SeedlingCard card) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(card, "card");
        PadConnectLog.logError(TAG, "onShow");
    }

    @Override
    public void onSizeChanged(Context context, SeedlingCard card, int oldSize, int newSize) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(card, "card");
        PadConnectLog.logInfo(TAG, "onSizeChanged, oldSize: " + oldSize + ", newSize: " + newSize);
        // The size is stored before updateTimer runs, so the timer works from newSize rather than
        // oldSize.
        MaterialFlowCapsuleUtil.cardSize = newSize;
        MaterialFlowCapsuleUtil.updateTimer();
        super.onSizeChanged(context, card, oldSize, newSize);
    }

    @Override
    public void onSubscribed(Context context, SeedlingCard card) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(card, "card");
        PadConnectLog.logError(TAG,"onSubscribed");
    }

    @Override
    public void onUnSubscribed(Context context, SeedlingCard card) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(card, "card");
        PadConnectLog.logError(TAG, "onUnSubscribed");
    }

    @Override
    public void onUpdateData(Context context, SeedlingCard card, Bundle data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(data, "data");

        // The log also records StatusBarCapsuleUtil.showCapsuleType, which helps trace which
        // capsule was current when data arrived.
        PadConnectLog.logInfo(TAG, "onUpdateData:" + card.getSeedlingCardId() + ";" + StatusBarCapsuleUtil.showCapsuleType);
        MaterialFlowCapsuleUtil.seedlingCard = card;
        // Every data update sets this flag, even if it is already set; onHide leaves it untouched,
        // and only onDestroy clears it.
        MaterialFlowCapsuleUtil.capsuleShowing = true;
    }

}
