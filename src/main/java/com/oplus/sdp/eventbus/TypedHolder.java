/*
 * A multipurpose container whose int type decides what the untyped primary and secondary fields
 * hold. Type 2 holds parallel int and float arrays, type 23 holds a TokenDatabaseHelper and a
 * one-slot queue, and type 26 holds two Slots. The token methods expect primary to be a
 * TokenDatabaseHelper and turn each stored _info string of the nfc_token table into an NFCToken
 * through decryptToken. onAccepted expects primary to be a Context and secondary to be a String.
 */
package com.oplus.sdp.eventbus;

import android.content.Context;
import android.database.Cursor;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.nfc.unlock.token.NFCToken;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.exception.TypeNotMatchException;
import com.oplus.sdp.shortdata.SdpEncryptedData;
import com.oplus.sdp.slot.Slot;
import com.oplus.sdp.stack.StackHandler;
import com.oplus.sdp.token.TokenDatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;

public final class TypedHolder implements com.oplus.sdp.connect.SdkCallbackMarker, com.oplus.sdp.dialog2.DialogCallback {
    public Object primary;
    public Object secondary;
    // Selects the role of this holder; primary and secondary are interpreted per type.
    public int type;

    /**
     * Type 29 with both fields null.
     */
    public TypedHolder() {
        this(29, null, null);
    }

    /**
     * Types 18, 23 and 26 get dedicated contents; any other type leaves both fields null.
     */
    public TypedHolder(int type) {
        this.type = type;
        // Type 18 pairs a fresh Stack with a StackHandler that is given this holder.
        if (type == 18) {
            this.primary = new Stack<>();
            this.secondary = new StackHandler(this);
        } else if (type == 23) {
            // For type 23 the queue holds at most one element, and the helper opens version 1 of
            // nfc_token.db with the context held by PadConnectApplication.
            this.secondary = new ArrayBlockingQueue<>(1);
            this.primary = new TokenDatabaseHelper(PadConnectApplication.appContext, "nfc_token.db", null, 1);
        } else if (type == 26) {
            this.primary = new Slot();
            this.secondary = new Slot();
        }
    }

    public TypedHolder(int type, Object arg) {
        this.type = type;
    }

    public TypedHolder(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Delegates to type 23, so the argument is not stored and the token database holder is built.
     */
    public TypedHolder(Object arg) {
        this(23);
    }

    /**
     * Note the argument order: cls goes into secondary and field goes into primary.
     */
    public TypedHolder(Object cls, Object field, int type) {
        this.type = type;
        this.secondary = cls;
        this.primary = field;
    }

    /**
     * Type 7 with the SQL string in primary.
     */
    public TypedHolder(String sql) {
        this(7, sql, null);
    }

    public TypedHolder(ArrayList<Integer> positions, ArrayList<Float> offsets) {
        this(2, null, null);
        // Both lists are copied element by element into an int[] and a float[] sized by positions.
        // offsets must have at least that many elements or get throws, and a null element fails on
        // unboxing.
        int size = positions.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int ii = 0; ii < size; ii++) {
            ((int[]) this.primary)[ii] = ((Integer) positions.get(ii)).intValue();
            ((float[]) this.secondary)[ii] = ((Float) offsets.get(ii)).floatValue();
        }
    }

    public TypedHolder(int startColor, int endColor) {
        this.type = 2;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0F, 1.0F};
    }

    public TypedHolder(int startColor, int centerColor, int endColor) {
        this.type = 2;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Never returns null. Empty or null input and the four caught exception types are each logged
     * and yield a new NFCToken; any other exception propagates.
     */
    public static NFCToken decryptToken(String encryptedData) {
        NFCToken token;
        if (encryptedData == null || encryptedData.length() == 0) {
            PadConnectLog.logError("TokenManager", "decrypt data, but encryptedData is null");
            token = new NFCToken();
        } else {
            try {
                // The string is read back through SdpEncryptedData with the application context,
                // then converted into an NFCToken by SystemUtils.reflectNfcToken.
                token = (NFCToken) SystemUtils.reflectNfcToken(SdpEncryptedData.fromEncryptionData(PadConnectApplication.appContext, encryptedData).getString());
            } catch (JSONException localJSONException) {
                PadConnectLog.logErrorWithCause("TokenManager", "decrypt error", localJSONException);
                token = new NFCToken();
            } catch (com.oplus.sdp.exception.KeyOperationException localKeyOperationException) {
                PadConnectLog.logErrorWithCause("TokenManager", "decrypt error", localKeyOperationException);
                token = new NFCToken();
            } catch (com.oplus.sdp.exception.CipherOperationException localCipherOperationException) {
                PadConnectLog.logErrorWithCause("TokenManager", "decrypt error", localCipherOperationException);
                token = new NFCToken();
            } catch (TypeNotMatchException localTypeNotMatchException) {
                PadConnectLog.logErrorWithCause("TokenManager", "decrypt error", localTypeNotMatchException);
                token = new NFCToken();
            }
        }
        return token;
    }

    @Override
    public void onAccepted() {
        // If DeviceUtil reports Wi-Fi Direct unavailable, a dialog is shown for secondary;
        // otherwise openWlanAndP2pConnect is called with the same context and string.
        if (DeviceUtil.isWifiDirectUnavailable((Context) this.primary)) {
            DialogUtils.showAnyDialog((Context) this.primary, (String) this.secondary, null);
        } else {
            ConnectPadUtil.openWlanAndP2pConnect((Context) this.primary, (String) this.secondary);
        }
    }

    public ArrayList listTokens() {
        TokenDatabaseHelper tokenDatabaseHelper = (TokenDatabaseHelper) this.primary;
        ArrayList<String> list = new ArrayList<>();
        // Reads every row of nfc_token in _id order and collects the _info column; a null cursor
        // yields an empty list.
        Cursor query = tokenDatabaseHelper.getWritableDatabase().query("nfc_token", null, null, null, null, null, "_id");
        if (query != null) {
            while (query.moveToNext()) {
                list.add(query.getString(query.getColumnIndex("_info")));
            }
            query.close();
        }
        // Each stored string is decoded separately, so a row that fails to decode becomes an empty
        // NFCToken instead of failing the whole list.
        ArrayList tokens = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            tokens.add(decryptToken((String) it.next()));
        }
        return tokens;
    }

    public NFCToken queryToken(String deviceId) {
        TokenDatabaseHelper tokenDatabaseHelper = (TokenDatabaseHelper) this.primary;
        String queryTokenInfo = null;
        if (deviceId != null && deviceId.length() != 0) {
            // Scans all rows in _id order and compares _id in Java, stopping at the first match;
            // the matched info is written to the debug log.
            Cursor cursor = tokenDatabaseHelper.getWritableDatabase().query("nfc_token", null, null, null, null, null, "_id");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (deviceId.equals(cursor.getString(cursor.getColumnIndex("_id")))) {
                        queryTokenInfo = cursor.getString(cursor.getColumnIndex("_info"));
                        PadConnectLog.logDebug("TokenManager", "query info = " + queryTokenInfo);
                        break;
                    }
                }
                cursor.close();
            }
        } else {
            PadConnectLog.logError("TokenManager", "query nfc token, but device is null");
        }
        // Returns null when the id is empty, no row matches, or the matched _info is empty.
        // Otherwise it returns the decoded token, which is an empty NFCToken if decoding fails.
        if (queryTokenInfo != null) {
            if (queryTokenInfo.length() != 0) {
                return decryptToken(queryTokenInfo);
            }
        }
        PadConnectLog.logError("TokenManager", "query token, but data is null");
        return null;
    }

}
