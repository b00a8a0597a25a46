/*
 * Standalone helpers that keep no state between calls. They cover argument checks for pairs of
 * BigInteger and matrix and tensor products over a finite field whose products come from
 * GaloisField.multiplicationTable. They also update the padding of stroke and shadow backgrounds
 * of a layout held in a TypedHolder, and log to the console. buildCardByteData packs a seedling
 * card's data into a UTF-8 JSON payload and deflates the data part once it reaches 2000
 * characters. Each method works only on its arguments and the static table, so the methods may be
 * called in any order.
 */
package com.oplus.sdp.attest;

import com.oplus.sdp.synergy.ConflictCallback;
import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import co.nstant.in.cbor.CborDecoder;
import co.nstant.in.cbor.CborException;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.UnicodeString;
import com.customer.feedback.sdk.util.LogUtil;
import com.oplus.omes.attest.AttestException;
import com.oplus.omes.attest.AttestResponse;
import com.oplus.padconnect.devicecenter.database.SynergyDatabase;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.padconnect.nfc.unlock.ResultCode;
import com.oplus.sdp.backup.BackupDataSaver;
import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.connect.DeviceStateListener;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.coroutines.ContextKey;
import com.oplus.sdp.database.DatabaseResult;
import com.oplus.sdp.database.DeviceDao;
import com.oplus.sdp.database.SynergyDatabaseHelper;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.flags.FlagSet;
import com.oplus.sdp.floatwindow.ActionRunnable;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatWindowRemoveTask;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.floatwindow.MaskViewHelper;
import com.oplus.sdp.common.Constants;
import com.oplus.sdp.layout.ExtendedLayoutMarker;
import com.oplus.sdp.network.HttpErrorReader;
import com.oplus.sdp.risk.DeviceRisk;
import com.oplus.sdp.seedling.SeedlingDataListener;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.tabs.TabCallback;
import com.oplus.sdp.tee.TeeInfo;
import com.oplus.sdp.trustflow.FlowListener;
import com.oplus.sdp.blur.StringLogHelper;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.m;
import androidx.room.MultiInstanceInvalidationService;
import com.oplus.pantanal.seedling.bean.SeedlingCard;
import com.oplus.pantanal.seedling.convertor.ConvertorFactory;
import com.oplus.pantanal.seedling.convertor.JsonToSeedlingCardOptionsConvertor;
import com.oplus.pantanal.seedling.update.SeedlingCardOptions;
import com.oplus.pantanal.seedling.util.Logger;
import com.oplus.sdp.asn1.Asn1Encodable;
import com.oplus.sdp.asn1.Asn1Primitive;
import com.oplus.sdp.asn1.Asn1Sequence;
import com.oplus.sdp.asn1.Asn1Tagged;
import com.oplus.sdp.card.CardLogFormatter;
import com.oplus.sdp.cbor.CborInt;
import com.oplus.sdp.cbor.CborItem;
import com.oplus.sdp.cbor.CborMap;
import com.oplus.sdp.cbor.CborString;
import com.oplus.sdp.decoder.CborDecodeContext;
import com.oplus.sdp.eventbus.EventSubscriber;
import com.oplus.sdp.iteration.AsnIterator;
import com.oplus.sdp.lifecycle.ViewModel;
import com.oplus.sdp.lifecycle.ViewModelFactory;
import com.oplus.sdp.logging.LogCallback;
import com.oplus.sdp.math.GaloisField;
import com.oplus.sdp.roomdb.DatabaseBuilder;
import com.oplus.sdp.service.SynergyServiceState;
import com.oplus.sdp.shadow.ShadowDrawable;
import com.oplus.sdp.drawable2.ShadowHelper;
import com.oplus.sdp.stroke.StrokeDrawable;
import com.oplus.sdp.stroke.StrokeHelper;
import com.oplus.sdp.support.SupportComponent;
import com.oplus.sdp.text.Encodings;
import com.oplus.sdp.nh.Pair;
import java.util.logging.Level;
import java.util.zip.Deflater;
import org.json.JSONObject;

/**
 * Not built (README left-out list): first-commit members of SdpUtils that are copies of library code
 * whose renamed pieces the tree does not hold. Nothing in the tree calls them; the app uses the
 * real libraries. Kept here, out of SdpUtils, so that SdpUtils compiles.
 */
final class SdpUtilsLibraryRoles {
    public static SupportComponent supportComponent;

    /**
     * Accepts only an array of exactly two non-null values. The name is quoted in the message, for
     * example "'v1' must consist of exactly 2 (non-null) values".
     */
    public static void checkBigIntegerPair(BigInteger[] v, String name) {
        if (v.length != 2 || v[0] == null || v[1] == null) {
            throw new IllegalArgumentException(StringLogHelper.concat("'", name,
                    "' must consist of exactly 2 (non-null) values"));
        }
    }

    /**
     * In either mode newConfig must be non-null; nothing else is done with it here.
     */
    public SdpUtils(Configuration newConfig, int mode) {
        if (mode != 1) {
            Preconditions.checkNotNullParameter(newConfig, "newConfig");
        } else {
            Preconditions.checkNotNullParameter(newConfig, "newConfig");
        }
    }

    // Matrix product where element products come from the field multiplication table and sums are XOR.
    public static short[][] multiplyMatrix(short[][] m1, short[][] m2) {
        // The columns of m1 must match the rows of m2, or a RuntimeException stops the call before
        // any work is done. An empty m1 throws ArrayIndexOutOfBoundsException here instead.
        if (m1[0].length != m2.length) {
            throw new RuntimeException("Multiplication is not possible!");
        }
        // Starts all zero, the field's additive identity, so each cell can be built by XOR-ing
        // terms into it.
        short[][] result = new short[m1.length][m2[0].length];
        for (int i = 0; i < m1.length; ++i) {
            for (int j = 0; j < m2.length; ++j) {
                for (int k = 0; k < m2[0].length; ++k) {
                    // Field addition is XOR, so cell (i,k) becomes the XOR over j of
                    // table[m1[i][j]][m2[j][k]], masked to 0..255. Every element must be a valid
                    // index into the table. Example: for row [a b] and column [c d], the cell is
                    // T[a][c] ^ T[b][d].
                    result[i][k] = (short) ((result[i][k]) ^ (Integer.valueOf(GaloisField.multiplicationTable[m1[i][j]][m2[j][k]] & 0xFF).shortValue()));
                }
            }
        }
        return result;
    }

    // Computes m * t1 + t2 over the field, treating t1 and t2 as vectors of matrices.
    public static short[][][] multiplyTensor(short[][] m, short[][][] t1, short[][][] t2) {
        // t1 and t2 must hold matrices of the same shape. t1 needs one matrix per column of m and
        // t2 one per row of m; otherwise a RuntimeException is thrown.
        if (t1[0].length != t2[0].length || t1[0][0].length != t2[0][0].length || t1.length != m[0].length || t2.length != m.length) {
            throw new RuntimeException("Multiplication not possible!");
        }
        // Shaped like t2: m.length matrices, each the size of those in t1.
        short[][][] result = new short[t2.length][t2[0].length][t2[0][0].length];
        for (int j = 0; j < t1[0].length; ++j) {
            for (int k = 0; k < t1[0][0].length; ++k) {
                for (int i = 0; i < m.length; ++i) {
                    for (int l = 0; l < m[0].length; ++l) {
                        // XORs together the field products of m[i][l] with element (j,k) of t1's
                        // l-th matrix, as multiplyMatrix does.
                        result[i][j][k] = (short) ((result[i][j][k]) ^ (Integer.valueOf(GaloisField.multiplicationTable[m[i][l]][t1[l][j][k]] & 0xFF).shortValue()));
                    }
                    // One more XOR adds t2's element, so the result is m·t1 + t2. Each (i,j,k) is
                    // visited once, so its sum starts from zero. Example: with m = [[a]], each
                    // cell is T[a][x] ^ y, where x is from t1 and y from t2.
                    result[i][j][k] = (short) (t2[i][j][k] ^ (result[i][j][k]));
                }
            }
        }
        return result;
    }

    /**
     * Brings the StrokeDrawable behind maskedLayout in line with strokeWidth and the layout's two
     * padding flags. It then sets the layout's insets from the drawable's current values.
     */
    public void updateStrokeInset(float strokeWidth, TypedHolder maskedLayout) {
        StrokeDrawable drawable = (StrokeDrawable) maskedLayout.getBackgroundDrawable();
        boolean newUseCompatPadding = maskedLayout.isUseCompatPadding();
        boolean newPreventCornerOverlap = maskedLayout.isPreventCornerOverlap();
        // Only a change in the width or in either flag rebuilds and redraws. A repeat call with
        // the same values only redoes the padding step.
        if (strokeWidth != drawable.strokeWidth || drawable.useCompatPadding != newUseCompatPadding || drawable.preventCornerOverlap != newPreventCornerOverlap) {
            drawable.strokeWidth = strokeWidth;
            drawable.useCompatPadding = newUseCompatPadding;
            drawable.preventCornerOverlap = newPreventCornerOverlap;
            // The rebuild and redraw come after all three fields are set, so they use the new
            // values together.
            drawable.updateBitmap(null); drawable.invalidateSelf();
        }
        // Without compat padding the layout gets no insets at all.
        if (!maskedLayout.isUseCompatPadding()) {
            maskedLayout.setPaddingInsets(0, 0, 0, 0);
        } else {
            float outerRadius = ((StrokeDrawable) maskedLayout.getBackgroundDrawable()).strokeWidth;
            float innerRadius = ((StrokeDrawable) maskedLayout.getBackgroundDrawable()).cornerRadius;
            // outerRadius is the stroke width just stored. Horizontal insets come from
            // computeStrokeOffset and vertical ones from computeStrokeSize. Both are rounded up so
            // the whole stroke fits, for example 2.1 becomes 3 pixels.
            int offsetHorizontal = (int) Math.ceil(StrokeHelper.computeStrokeOffset(outerRadius, innerRadius, maskedLayout.isPreventCornerOverlap()));
            int offsetVertical = (int) Math.ceil(StrokeHelper.computeStrokeSize(outerRadius, innerRadius, maskedLayout.isPreventCornerOverlap()));
            maskedLayout.setPaddingInsets(offsetHorizontal, offsetVertical, offsetHorizontal, offsetVertical);
        }
    }

    /**
     * Same steps as updateStrokeInset, but for a ShadowDrawable, with shadowRadius kept in the
     * drawable's scale field.
     */
    public void updateShadowPadding(float shadowRadius, TypedHolder holder) {
        ShadowDrawable drawable = (ShadowDrawable) holder.getBackgroundDrawable();
        boolean newCompatPadding = holder.isUseCompatPadding();
        boolean newPreventOverlap = holder.isPreventCornerOverlap();
        // Rebuilds only when the scale or either flag differs from what the drawable holds.
        if (shadowRadius != drawable.scale || drawable.useCompatPadding != newCompatPadding || drawable.preventCornerOverlap != newPreventOverlap) {
            drawable.scale = shadowRadius;
            drawable.useCompatPadding = newCompatPadding;
            drawable.preventCornerOverlap = newPreventOverlap;
            drawable.updateBitmap(null); drawable.invalidateSelf();
        }
        if (!holder.isUseCompatPadding()) {
            holder.setPaddingInsets(0, 0, 0, 0);
        } else {
            float scale = ((ShadowDrawable) holder.getBackgroundDrawable()).scale;
            float cornerRadius = ((ShadowDrawable) holder.getBackgroundDrawable()).cornerRadius;
            // Both values are rounded up to whole pixels, 4.3 giving 5. Left and right share the
            // horizontal inset, top and bottom the vertical one.
            int horizontal = (int) Math.ceil(ShadowHelper.computeShadowOffset(scale, cornerRadius, holder.isPreventCornerOverlap()));
            int vertical = (int) Math.ceil(ShadowHelper.computeShadowSize(scale, cornerRadius, holder.isPreventCornerOverlap()));
            holder.setPaddingInsets(horizontal, vertical, horizontal, vertical);
        }
    }

    @Override
    public void log(Level level, String msg) {
        // Writes to standard output in the form "[LEVEL] message", for example "[INFO] started",
        // using the Level's string form.
        System.out.println("[" + level + "] " + msg);
    }

    @Override
    public void logWithThrowable(Level level, String message, Throwable throwable) {
        System.out.println("[" + level + "] " + message);
        // The trace goes to the same stream right after the message line, so both stay together in
        // the output. A null throwable throws here.
        throwable.printStackTrace(System.out);
    }

    @Override
    public ViewModel create(Class modelClass) {
        return new m(true);
    }

    /**
     * Builds the bytes sent for a seedling card update: a JSON object with the card id, a data
     * string, a compress flag and forceChangeCardUI, encoded as UTF-8. card must be non-null.
     * options and jsonObject may be null and are then left out.
     */
    public byte[] buildCardByteData(SeedlingCard card, JSONObject jsonObject, SeedlingCardOptions options) {
        try {
            Preconditions.checkNotNullParameter(card, "card");
            JSONObject dataJson = new JSONObject();
            // Every payload carries the elapsed realtime in nanoseconds, counted since boot
            // including sleep.
            dataJson.put("timestamp", SystemClock.elapsedRealtimeNanos());
            if (options != null) {
                JSONObject json = (JSONObject) ConvertorFactory.INSTANCE.get(JsonToSeedlingCardOptionsConvertor.class)
                        .from(options);
                // Options are added only when the converter returns a JSON object for them.
                if (json != null) {
                    dataJson.put("options", json);
                }
            }
            // Logged before ui_data is added, so the log shows the timestamp and options but not
            // the UI data.
            Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)", CardLogFormatter.describeCard(card) + " options = " + dataJson);
            if (jsonObject != null) {
                dataJson.put("ui_data", jsonObject);
            }

            String dataStr = dataJson.toString();
            Preconditions.checkNotNullExpressionValue(dataStr, "dataJson.toString()");

            Pair pair;
            Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)", Preconditions.concatMessage(card, "buildByteData#card = "));
            // Size is measured in characters of the JSON string, not in encoded bytes.
            int length = dataStr.length();
            // Strings of 2000 characters or more are compressed; shorter ones go as they are, with
            // compress 0. Example: a 1999-character string is sent plain, while a 2000-character
            // one is deflated.
            if (length >= 2000) {
                // Above 20000 characters only an error is logged; the data is still compressed and
                // sent.
                if (length > 20000L) {
                    Logger.INSTANCE.e("SEEDLING_SUPPORT_SDK(3000002)",
                            "checkDataSizeAllow error:not allow to post data of size over 20000 Bytes");
                }
                Logger.INSTANCE.d("StringCompressor",
                        Preconditions.concatMessage(dataStr.length(), "- enCompress source size is "));
                // Level 9 is the strongest deflate compression.
                Deflater deflater = new Deflater(9);
                byte[] source = dataStr.getBytes(Encodings.utf8);
                Preconditions.checkNotNullExpressionValue(source, "(this as java.lang.String).getBytes(charset)");
                deflater.setInput(source);
                deflater.finish();
                ByteArrayOutputStream output = new ByteArrayOutputStream(512);
                byte[] buffer = new byte[512];
                // Each deflate call fills at most 512 bytes and returns how many it wrote. Looping
                // until the deflater is finished collects the whole stream, whatever its size.
                while (!deflater.finished()) {
                    output.write(buffer, 0, deflater.deflate(buffer));
                }
                // Frees the deflater's native memory once all output has been collected.
                deflater.end();
                // Flag 1 is Base64.NO_PADDING, so the text has no trailing '=' characters.
                String compressed = Base64.encodeToString(output.toByteArray(), 1);
                Preconditions.checkNotNullExpressionValue(compressed, "encodeToString(output.to\u2026ray(), Base64.NO_PADDING)");
                // compress 1 marks the data string as Base64 of deflated UTF-8 bytes.
                pair = new Pair(compressed, 1);
            } else {
                Logger.INSTANCE.d("SEEDLING_SUPPORT_SDK(3000002)",
                        Preconditions.concatMessage(dataStr.length(), "no need to compress origin source size is "));
                // compress 0 marks the data string as the JSON text itself.
                pair = new Pair(dataStr, 0);
            }
            int cardId = card.getCardId();
            String data = (String) pair.getFirst();
            int compress = ((Number) pair.getSecond()).intValue();
            Preconditions.checkNotNullParameter(data, "data");
            Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)", "use json to encode");
            // The data goes in as a string field, so uncompressed data ends up as escaped JSON
            // text inside the payload.
            JSONObject payload = new JSONObject();
            payload.put("cardId", cardId);
            payload.put("data", data);
            payload.put("compress", compress);
            payload.put("forceChangeCardUI", true);
            String payloadStr = payload.toString();
            Preconditions.checkNotNullExpressionValue(payloadStr, "JSONObject()\n           \u2026}\n            .toString()");
            byte[] bytes = payloadStr.getBytes(Encodings.utf8);
            Preconditions.checkNotNullExpressionValue(bytes, "getBytes(...)");
            return bytes;
        } catch (Throwable throwable) {
            // Any failure, including a JSONException from put, is handed to SdpUtils.rethrow, and
            // whatever that returns is thrown.
            throw SdpUtils.rethrow(throwable);
        }
    }

    /**
     * Both arrays must hold exactly two non-null values. v1 is checked first, so when both are bad
     * the message names v1.
     */
    public SdpUtils(BigInteger[] v1, BigInteger[] v2) {
        checkBigIntegerPair(v1, "v1");
        checkBigIntegerPair(v2, "v2");
        BigInteger v1First = v1[0];
        BigInteger v1Second = v1[1];
        BigInteger v2First = v2[0];
        BigInteger v2Second = v2[1];
    }
}
