package com.oplus.pantanal.seedling;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.oplus.pantanal.seedling.bean.SeedlingCard;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the seedling card SDK's provider-type card component. The system host is not
 * rebuilt: a caller drives the card lifecycle through call(method, cardId, extras), where method
 * is the name of a callback below (onSizeChanged reads the ints "oldSize" and "newSize"; every
 * call may carry the card's long "upkVersionCode").
 */
public abstract class SeedlingCardWidgetProvider extends ContentProvider {

    /** Internal step the host runs on a provider; nothing to do without the host. */
    public static void a(SeedlingCardWidgetProvider provider) {
    }

    public void onCardCreate(android.content.Context context, SeedlingCard card) {
    }

    public void onCardObserve(android.content.Context context, List<SeedlingCard> cards) {
    }

    public void onDestroy(android.content.Context context, SeedlingCard card) {
    }

    public void onHide(android.content.Context context, SeedlingCard card) {
    }

    public void onShow(android.content.Context context, SeedlingCard card) {
    }

    public void onSizeChanged(android.content.Context context, SeedlingCard card, int oldSize, int newSize) {
    }

    public void onSubscribed(android.content.Context context, SeedlingCard card) {
    }

    public void onUnSubscribed(android.content.Context context, SeedlingCard card) {
    }

    public void onUpdateData(android.content.Context context, SeedlingCard card, Bundle data) {
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        android.content.Context context = getContext();
        SeedlingCard card = SeedlingCard.build(arg == null ? "" : arg);
        Bundle data = extras == null ? new Bundle() : extras;
        card.setUpkVersionCode(data.getLong("upkVersionCode"));
        switch (method) {
            case "onCardCreate": onCardCreate(context, card); break;
            case "onCardObserve": onCardObserve(context, Collections.singletonList(card)); break;
            case "onDestroy": onDestroy(context, card); break;
            case "onHide": onHide(context, card); break;
            case "onShow": onShow(context, card); break;
            case "onSizeChanged":
                onSizeChanged(context, card, data.getInt("oldSize"), data.getInt("newSize"));
                break;
            case "onSubscribed": onSubscribed(context, card); break;
            case "onUnSubscribed": onUnSubscribed(context, card); break;
            case "onUpdateData": onUpdateData(context, card, data); break;
            default: return null;
        }
        return Bundle.EMPTY;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
