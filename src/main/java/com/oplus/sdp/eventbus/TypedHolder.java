package com.oplus.sdp.eventbus;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.garberex.appcompat.cardview.COUICardView;
import com.oplus.ocs.icdf.BaseAgent;
import com.oplus.ocs.icdf.BaseJobAgent;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.nfc.unlock.token.NFCToken;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.bounds.Endpoint;
import com.oplus.sdp.callback.ResultCallback;
import com.oplus.sdp.checks.Checks;
import com.oplus.sdp.config2.ScheduledTask;
import com.oplus.sdp.daterange.DateRange;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.exception.TypeNotMatchException;
import com.oplus.sdp.factory.Factory;
import com.oplus.sdp.jsonescape.JsonEscaper;
import com.oplus.sdp.network2.FactorySource;
import com.oplus.sdp.network2.KeyedFactory;
import com.oplus.sdp.network2.WrapperFactory;
import com.oplus.sdp.preference.PreferenceAdapter;
import com.oplus.sdp.reflect.Allocator;
import com.oplus.sdp.reflect.InstanceSupplier;
import com.oplus.sdp.registry.FactoryIndex;
import com.oplus.sdp.responsive.ResponsiveWindowListener;
import com.oplus.sdp.result.Result;
import com.oplus.sdp.result.ResultTask;
import com.oplus.sdp.shortdata.SdpEncryptedData;
import com.oplus.sdp.slot.Slot;
import com.oplus.sdp.stack.StackHandler;
import com.oplus.sdp.task.DispatchTask;
import com.oplus.sdp.token.TokenDatabaseHelper;
import com.oplus.sdp.tracking.SqlStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledFuture;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import org.json.JSONException;

/**
 * Multipurpose holder: the type number decides what primary and secondary hold, and each method
 * assumes the matching type. A holder built for another role fails with a ClassCastException in
 * that method.
 */
public final class TypedHolder implements com.oplus.sdp.preference.PreferenceClickListener, com.oplus.sdp.database3.SqlQuery, FactorySource, com.oplus.sdp.handle.Handle, InstanceSupplier, com.oplus.sdp.connect.SdkCallbackMarker, com.oplus.sdp.dialog2.DialogCallback {
    public Object primary;
    public Object secondary;
    // Selects the role of this holder; primary and secondary are interpreted per type.
    public int type;

    /**
     * Type 29 with both fields null. The int constructor would register a factory for this type;
     * this constructor does not.
     */
    public TypedHolder() {
        this(29, null, null);
    }

    /**
     * Types 18, 23 and 26 get dedicated contents. Every other value, including ones other
     * constructors use, gets a listener plus an index with the default factory registered.
     */
    public TypedHolder(int type) {
        this.type = type;
        if (type == 18) {
            this.primary = new Stack<>();
            this.secondary = new StackHandler(this);
        } else if (type == 23) {
            this.secondary = new ArrayBlockingQueue<>(1);
            // Reads the static application context at construction time, so it must be set before
            // a type 23 holder is built.
            this.primary = new TokenDatabaseHelper(PadConnectApplication.appContext, "nfc_token.db", null, 1);
        } else if (type == 26) {
            this.primary = new Slot();
            this.secondary = new Slot();
        } else {
            this.primary = new ResponsiveWindowListener();
            this.secondary = new FactoryIndex();
            // Must come after both fields are assigned, because registerFactory casts primary and
            // secondary.
            registerFactory(FactorySource.DEFAULT);
        }
    }

    /**
     * The argument is ignored; primary and secondary stay null.
     */
    public TypedHolder(int type, Object arg) {
        this.type = type;
    }

    public TypedHolder(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Only secondary is set; primary later holds the drawable stored by setBackgroundDrawable2.
     */
    public TypedHolder(FrameLayout cardView, int type) {
        this.type = type;
        this.secondary = cardView;
    }

    /**
     * The flags are ignored; this yields a type 28 holder.
     */
    public TypedHolder(ScheduledTask task, ScheduledFuture<?> scheduledFuture, int flags) {
        this(task, scheduledFuture);
    }

    /**
     * The argument is ignored; this always builds the token-store holder (type 23).
     */
    public TypedHolder(Object arg) {
        this(23);
    }

    /**
     * The order is crossed: cls goes to secondary and field to primary.
     */
    public TypedHolder(Object cls, Object field, int i) {
        this.type = i;
        this.secondary = cls;
        this.primary = field;
    }

    /**
     * The string lands in primary, which is what getSql returns.
     */
    public TypedHolder(String str) {
        this(7, str, null);
    }

    public TypedHolder(Context context, BaseAgent jobAgent) {
        this.type = 21;
        // Both channel objects share the id of channel index 0.
        int serviceChannelId = jobAgent.getServiceChannelId(0);
        this.primary = new com.oplus.ocs.icdf.commonchannel.oaf.i(context, jobAgent, serviceChannelId);
        this.secondary = new com.oplus.ocs.icdf.commonchannel.oaf.c(context, jobAgent, serviceChannelId);
    }

    public TypedHolder(Context context, BaseJobAgent jobAgent) {
        this.type = 21;
        int serviceChannelId = jobAgent.getServiceChannelId(0);
        this.primary = new com.oplus.ocs.icdf.commonchannel.oaf.i(context, jobAgent, serviceChannelId);
        this.secondary = new com.oplus.ocs.icdf.commonchannel.oaf.c(context, jobAgent, serviceChannelId);
    }

    /**
     * Builds parallel arrays sized by positions. offsets must have at least as many entries, or
     * indexing fails; extra offsets are ignored. A null element fails when unboxed.
     */
    public TypedHolder(ArrayList<Integer> positions, ArrayList<Float> offsets) {
        this(2, null, null);
        int size = positions.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int ii = 0; ii < size; ii++) {
            ((int[]) this.primary)[ii] = ((Integer) positions.get(ii)).intValue();
            ((float[]) this.secondary)[ii] = ((Float) offsets.get(ii)).floatValue();
        }
    }

    /**
     * Two colours sit at offsets 0 and 1.
     */
    public TypedHolder(int startColor, int endColor) {
        this.type = 2;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0F, 1.0F};
    }

    /**
     * The centre colour sits at offset 0.5.
     */
    public TypedHolder(int startColor, int centerColor, int endColor) {
        this.type = 2;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0F, 0.5F, 1.0F};
    }

    public TypedHolder(ScheduledTask task, ScheduledFuture<?> scheduledFuture) {
        this.type = 28;
        this.primary = task;
        // Only the future goes through Checks.notNull; task is stored unchecked.
        Checks.notNull(scheduledFuture, "future");
        this.secondary = scheduledFuture;
    }

    public TypedHolder(Endpoint lower, Endpoint upper) {
        this(10, null, null);
        // Equal positions are allowed; a null endpoint fails on the field read.
        if (!(lower.position <= upper.position)) {
            throw new IllegalArgumentException();
        }
        this.primary = lower;
        this.secondary = upper;
    }

    /**
     * primary must be a Class. A bad cast or any allocation failure is rethrown wrapped, with the
     * class named in the message.
     */
    @Override
    public Object newInstance() {
        try {
            return Allocator.instance.allocate((Class) primary);
        } catch (Exception localException) {
            throw new RuntimeException("Unable to create instance of " + primary + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", localException);
        }
    }

    /**
     * Never returns null. Null or empty input and the four listed decryption or parse failures are
     * logged and give a fresh empty NFCToken. Callers cannot tell these from a real token by the
     * return alone.
     */
    public static NFCToken decryptToken(String arg) {
        NFCToken localObject1;
        if (arg == null || arg.length() == 0) {
            PadConnectLog.error("TokenManager", "decrypt data, but encryptedData is null");
            localObject1 = new NFCToken();
        } else {
            try {
                localObject1 = (NFCToken) SystemUtils.reflectNfcToken(SdpEncryptedData.fromEncryptionData(PadConnectApplication.appContext, arg).getString());
            } catch (JSONException localJSONException) {
                PadConnectLog.error("TokenManager", "decrypt error", localJSONException);
                localObject1 = new NFCToken();
            } catch (com.oplus.sdp.exception.KeyOperationException localKeyOperationException) {
                PadConnectLog.error("TokenManager", "decrypt error", localKeyOperationException);
                localObject1 = new NFCToken();
            } catch (com.oplus.sdp.exception.CipherOperationException localCipherOperationException) {
                PadConnectLog.error("TokenManager", "decrypt error", localCipherOperationException);
                localObject1 = new NFCToken();
            } catch (TypeNotMatchException localTypeNotMatchException) {
                PadConnectLog.error("TokenManager", "decrypt error", localTypeNotMatchException);
                localObject1 = new NFCToken();
            }
        }
        return localObject1;
    }

    /**
     * secondary must be an Object[] or null; null binds nothing.
     */
    @Override
    public void bindTo(SqlStatement statement) {
        Object[] args = (Object[]) this.secondary;
        if (args != null) {
            int n = args.length;
            for (int i = 0; i < n; ++i) {
                Object obj = args[i];
                // statement parameters are 1-based
                int index = i + 1;
                if (obj == null) {
                    statement.bindNull(index);
                    continue;
                }
                if (obj instanceof byte[]) {
                    statement.bindBlob(index, (byte[]) obj);
                    continue;
                }
                if (obj instanceof Float) {
                    // Float is widened to double. Note that bindDouble takes the value before the
                    // index.
                    statement.bindDouble(((Float) obj).floatValue(), index);
                    continue;
                }
                if (obj instanceof Double) {
                    statement.bindDouble((Double) obj, index);
                    continue;
                }
                if (obj instanceof Long) {
                    statement.bindLong(index, (Long) obj);
                    continue;
                }
                if (obj instanceof Integer) {
                    // Integer, Short and Byte are all widened to long.
                    statement.bindLong(index, (Integer) obj);
                    continue;
                }
                if (obj instanceof Short) {
                    statement.bindLong(index, (Short) obj);
                    continue;
                }
                if (obj instanceof Byte) {
                    statement.bindLong(index, (Byte) obj);
                    continue;
                }
                if (obj instanceof String) {
                    statement.bindString(index, (String) obj);
                    continue;
                }
                if (obj instanceof Boolean) {
                    // Booleans are stored as 1 or 0.
                    statement.bindLong(index, ((Boolean) obj).booleanValue() ? 1L : 0L);
                    continue;
                }
                throw new IllegalArgumentException("Cannot bind " + obj + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
            }
        }
    }

    // Builds the quoted, JSON-escaped form of each name for option matching.
    public static TypedHolder jsonEscapeStrings(String ... arrstring) {
        try {
            // One buffer is reused across names. Each pass writes a quoted name and then reads
            // everything back, so the buffer is empty when the next pass starts.
            ByteString[] lUtf8Bytes = new ByteString[arrstring.length];
            Buffer buffer = new Buffer();
            for (int ii = 0; ii < arrstring.length; ii++) {
                // startIndex marks where the pending run of unescaped characters begins, so each
                // run is copied in one write.
                int startIndex = 0;
                String str = arrstring[ii];
                String[] replacements = JsonEscaper.REPLACEMENTS;
                buffer.writeByte(34);
                for (int pos = 0; pos < str.length(); pos++) {
                    char ch = str.charAt(pos);
                    String replacement;
                    if (ch < 128) {
                        replacement = replacements[ch];
                        // ASCII characters with no replacement entry are copied as they are.
                        if (replacement == null) {
                            continue;
                        }
                    } else if (ch == 8232) {
                        replacement = "\\u2028";
                    } else if (ch == 8233) {
                        replacement = "\\u2029";
                    } else {
                        continue;
                    }
                    if (startIndex < pos) {
                        buffer.writeUtf8(str, startIndex, pos);
                    }
                    buffer.writeUtf8(replacement);
                    startIndex = pos + 1;
                }
                if (startIndex < str.length()) {
                    buffer.writeUtf8(str, startIndex, str.length());
                }
                buffer.writeByte(34);
                // drop the leading quote
                buffer.readByte();
                // The stored bytes are the escaped body plus the closing quote. For example, `id`
                // becomes `id"`.
                lUtf8Bytes[ii] = buffer.readByteString();
            }
            // Type 17: a copy of the names in primary and the matching options in secondary, in
            // the same order.
            return new TypedHolder(17, arrstring.clone(), Options.of(lUtf8Bytes));
        } catch (IOException e) {
            // Any IOException here is turned into an AssertionError.
            throw new AssertionError((Object) e);
        }
    }

    @Override
    public int hashCode() {
        switch (this.type) {
            case 16:
                // XOR of both hashes, with null counting as 0.
                return (0 ^ (this.secondary == null ? 0 : this.secondary.hashCode())) ^ (this.primary == null ? 0 : this.primary.hashCode());
        }
        return super.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.type) {
            case 16:
                boolean flag = false;
                // Only a DateRange can compare equal: its start is matched against secondary and
                // its end against primary.
                if (obj instanceof DateRange) {
                    DateRange range = (DateRange) obj;
                    flag = (range.start == this.secondary || (range.start != null && range.start.equals(this.secondary))) && (range.end == this.primary || (range.end != null && range.end.equals(this.primary)));
                }
                return flag;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 4:
                return "Bounds{lower=" + this.primary + " upper=" + this.secondary + "}";
            case 16:
                // secondary is printed first, matching the start role it plays in equals.
                return "Pair{" + this.secondary + " " + this.primary + "}";
        }
        return super.toString();
    }

    public boolean isUseCompatPadding() {
        // Type 1 means an androidx CardView in secondary. Any other type expects a COUICardView.
        switch (this.type) {
            case 1:
                return ((CardView) this.secondary).getUseCompatPadding();
        }
        return ((COUICardView) this.secondary).getUseCompatPadding();
    }

    public void setBackgroundDrawable2(Drawable drawable) {
        switch (this.type) {
            case 1:
                // Kept in primary so getBackgroundDrawable can return it without asking the view.
                this.primary = drawable;
                ((CardView) this.secondary).setBackgroundDrawable(drawable);
                return;
        }
        this.primary = drawable;
        ((COUICardView) this.secondary).setBackgroundDrawable(drawable);
    }

    /**
     * Both branches return the last drawable stored; this is null until one is set, unless a
     * constructor filled primary.
     */
    public Drawable getBackgroundDrawable() {
        switch (this.type) {
            case 1:
                return (Drawable) this.primary;
        }
        return (Drawable) this.primary;
    }

    public boolean isPreventCornerOverlap() {
        switch (this.type) {
            case 1:
                return ((CardView) this.secondary).getPreventCornerOverlap();
        }
        return ((COUICardView) this.secondary).getPreventCornerOverlap();
    }

    public FrameLayout getCardView() {
        switch (this.type) {
            case 1:
                return (CardView) this.secondary;
        }
        return (COUICardView) this.secondary;
    }

    public void setPaddingInsets(int left, int top, int right, int bottom) {
        switch (this.type) {
            case 1:
                ((CardView) this.secondary).d_2.set(left, top, right, bottom);
                CardView cardView = (CardView) this.secondary;
                Rect rect = cardView.c_2;
                CardView.a(cardView, rect.left + left, rect.top + top, rect.right + right, rect.bottom + bottom);
                return;
        }
        ((COUICardView) this.secondary).d.set(left, top, right, bottom);
        COUICardView cOUICardView = (COUICardView) this.secondary;
        Rect rect2 = cOUICardView.c_2;
        COUICardView.a(cOUICardView, rect2.left + left, rect2.top + top, rect2.right + right, rect2.bottom + bottom);
    }

    /**
     * The task is flagged cancelled before the future is cancelled. Passing false leaves a run
     * already in progress uninterrupted.
     */
    public void cancel2() {
        ((ScheduledTask) this.primary).cancelled = true;
        ((ScheduledFuture) this.secondary).cancel(false);
    }

    public boolean isPending() {
        // A task stops being pending once it is completed or cancelled.
        return (((ScheduledTask) this.primary).completed || ((ScheduledTask) this.primary).cancelled) ? false : true;
    }

    public void postEvent(Result result) {
        int n = result.code;
        // Code 0 posts the result value. Any other code posts a dispatch carrying that code.
        // Either way the callback runs via the handler.
        if (n == 0) {
            ((Handler) this.secondary).post(new ResultTask(this, 0, (ResultCallback) this.primary, result.value));
        } else {
            ((Handler) this.secondary).post(new DispatchTask(this, (ResultCallback) this.primary, n, 6));
        }
    }

    /**
     * Every factory goes to the listener. Keyed factories are also indexed by key, and for a
     * wrapper only its delegate is indexed.
     */
    public void registerFactory(Factory factory) {
        ((ResponsiveWindowListener) this.primary).register(factory);
        if (factory instanceof KeyedFactory) {
            ((FactoryIndex) this.secondary).addKeyed((KeyedFactory) factory);
        } else if (factory instanceof WrapperFactory) {
            ((FactoryIndex) this.secondary).addDelegate(((WrapperFactory) factory).delegate);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((PreferenceGroup) this.primary).Y(Integer.MAX_VALUE);
        PreferenceAdapter preferenceAdapter = (PreferenceAdapter) this.secondary;
        // Removing before posting leaves at most one pending sync task.
        preferenceAdapter.handler.removeCallbacks(preferenceAdapter.syncTask);
        preferenceAdapter.handler.post(preferenceAdapter.syncTask);
        // Returning true reports the click as handled.
        return true;
    }

    @Override
    public String getSql() {
        return (String) this.primary;
    }

    @Override
    public void onAccepted() {
        // When Wi-Fi Direct is unavailable, a dialog is shown in place of starting the connection.
        if (DeviceUtil.isWifiDirectUnavailable((Context) this.primary)) {
            DialogUtils.showAnyDialog((Context) this.primary, (String) this.secondary, null);
        } else {
            ConnectPadUtil.openWlanAndP2pConnect((Context) this.primary, (String) this.secondary);
        }
    }

    /**
     * Returns one entry per row, ordered by _id. Rows that fail to decrypt become empty tokens
     * rather than being dropped.
     */
    public ArrayList listTokens() {
        TokenDatabaseHelper tokenDatabaseHelper = (TokenDatabaseHelper) this.primary;
        ArrayList<String> list = new ArrayList<>();
        Cursor query = tokenDatabaseHelper.getWritableDatabase().query("nfc_token", null, null, null, null, null, "_id");
        if (query != null) {
            while (query.moveToNext()) {
                list.add(query.getString(query.getColumnIndex("_info")));
            }
            query.close();
        }
        ArrayList hVisibility = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            hVisibility.add(decryptToken((String) it.next()));
        }
        return hVisibility;
    }

    /**
     * Scans every row and stops at the first _id match. Returns null for a null or empty deviceId,
     * no match, or empty stored info. A decryption failure returns an empty token, not null.
     */
    public NFCToken queryToken(String deviceId) {
        TokenDatabaseHelper tokenDatabaseHelper = (TokenDatabaseHelper) this.primary;
        String queryTokenInfo = null;
        if (deviceId != null && deviceId.length() != 0) {
            Cursor cursor = tokenDatabaseHelper.getWritableDatabase().query("nfc_token", null, null, null, null, null, "_id");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (deviceId.equals(cursor.getString(cursor.getColumnIndex("_id")))) {
                        queryTokenInfo = cursor.getString(cursor.getColumnIndex("_info"));
                        PadConnectLog.debug("TokenManager", "query info = " + queryTokenInfo);
                        break;
                    }
                }
                cursor.close();
            }
        } else {
            PadConnectLog.error("TokenManager", "query nfc token, but device is null");
        }
        if (queryTokenInfo != null) {
            if (queryTokenInfo.length() != 0) {
                return decryptToken(queryTokenInfo);
            }
        }
        PadConnectLog.error("TokenManager", "query token, but data is null");
        return null;
    }

}
