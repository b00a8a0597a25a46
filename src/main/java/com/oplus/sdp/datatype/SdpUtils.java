/*
 * Static helpers covering several unrelated tasks: fixed-width unsigned arithmetic on seven 32-bit
 * words, carry-less polynomial multiplication on four 64-bit words, array hashing and copying,
 * rounding and integer logarithms, colour blending, drawable and status-bar styling,
 * signing-certificate hashing and EC signature checks, and mappings between device records. In the
 * polynomial path, multiplyGf splits both operands with reduceField, forms limb products with
 * multiplyChunk over one scratch table, repacks the limbs and folds the result with permuteState;
 * powerPermute instead repeats mixBlocks followed by permuteState. The device helpers fetch icon
 * resources through PantaSdkWrapper and convert between in-memory and database records, filling
 * many nulls with empty strings. The shown methods share only two pieces of state: cachedApiLevel,
 * filled once and read by the three version checks, and the pad_connect preference file behind the
 * preference helpers.
 */
package com.oplus.sdp.datatype;

import kotlin.Unit;
import kotlin.text.StringsKt;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.customer.feedback.sdk.util.LogUtil;
import com.google.android.material.internal.ViewUtils;
import com.google.common.base.VerifyException;
import com.oplus.os.OplusBuild;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantanal.seedling.bean.SeedlingCard;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.database.DbSynergyDeviceInfo;
import com.oplus.sdp.database.DeviceProperty;
import com.oplus.sdp.database.SynergyDeviceInfoWithProperty;
import com.oplus.sdp.reflect.descriptors.AnnotatedDeclaration;
import com.oplus.sdp.dialog2.ApplicationContextHolder;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.drawables.AttrResources;
import com.oplus.sdp.elevation.ElevationOverlayProvider;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.handler.ConnectionStarter;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.keys.PublicKeyEntry;
import com.oplus.sdp.log.CouiLogger;
import com.oplus.sdp.io.chunk.BackgroundWriter;
import com.oplus.sdp.io.chunk.LogEntry;
import com.oplus.sdp.notification.BoolRes;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.ViewUtils2;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.panic.SecurityLog;
import com.oplus.sdp.panic2.ActivityHolder;
import kotlin.ranges.IntRange;
import com.oplus.sdp.seedling2.SeedlingTask;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import com.oplus.sdp.value.AccessDecision;
import com.oplus.sdp.version2.SdkVersion;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;
import com.customer.feedback.sdk.feedbacka;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;

/**
 * Holds only static members and is abstract, so it is not instantiated itself. The arithmetic
 * helpers work entirely on caller-supplied arrays and keep nothing between calls.
 */
public abstract class SdpUtils {

    /**
     * Divisor that maps an 8-bit channel to 0..1 in blendColors, for example 128 / 255 is about
     * 0.502.
     */
    private static final int ALPHA_FULL = 0xff;

    /**
     * Bit offsets of alpha, red and green inside a packed ARGB int; blue sits at offset 0 and
     * needs no shift.
     */
    private static final int ALPHA_SHIFT = 24;

    private static final int RED_SHIFT = 16;

    private static final int GREEN_SHIFT = 8;

    /**
     * Masks an int widened to long so it reads as unsigned: -1 & INT_MASK is 4294967295, which
     * keeps sign extension out of the multiword arithmetic.
     */
    private static final long INT_MASK = 0xffffffffL;

    public static SSLContext sslContext = null;

    public static Integer cachedMinVersion;

    public static Integer cachedMaxVersion;

    public static Float cachedFloatValue;

    public static Boolean cachedBooleanFlag;

    /**
     * Filled lazily from Preconditions.getSdkVersion() by getSdkFeatureLevel,
     * isFeatureVersionSupported and isAndroid14OrLater; once set it is never refreshed, so all
     * three see the first value read.
     */
    public static Integer cachedApiLevel;

    public static boolean initialized = false;

    public static boolean isEnabled = false;

    /**
     * Returns a new array of length end - start starting at original[start]; when the range runs
     * past the end of original the tail stays zero. Example: original of length 4, start 2, end 6
     * gives four bytes, the first two copied and the last two zero. A start beyond original.length
     * makes the copy length negative and System.arraycopy throws.
     */
    public static byte[] copyOfRange(int start, int end, byte[] original) {
        int resultLength = end - start;
        // Only an inverted range is rejected here; equal bounds give an empty array.
        if (resultLength < 0) {
            throw new IllegalArgumentException(start + " > " + end);
        }
        byte[] result = new byte[resultLength];
        System.arraycopy(original, start,
                result, 0,
                Math.min(original.length - start, resultLength));
        return result;
    }

    /**
     * Makes the set last as long as its longest child by adding a do-nothing animator whose
     * duration equals the largest start delay plus duration, then starts every animator together.
     * The caller's list is modified: the filler is inserted at index 0 and stays there.
     */
    public static void playTogetherWithDelay(
            AnimatorSet animateWidth,
            ArrayList<Animator> allAnims
    ) {
        long totalDelay = 0;
        for (int i = 0, n = allAnims.size(); i < n; i++) {
            Animator anim = allAnims.get(i);
            // Example: children with delay 100 and duration 200, and with delay 0 and duration
            // 250, give 300 and 250, so the filler lasts 300 ms.
            long childTotalDuration = anim.getStartDelay() + anim.getDuration();
            totalDelay = Math.max(totalDelay, childTotalDuration);
        }
        // Insert a dummy to keep our AnimatorSet start from beginning totally.
        ValueAnimator dummy = ValueAnimator.ofInt(0, 0);
        dummy.setDuration(totalDelay);
        allAnims.add(0, dummy);
        animateWidth.playTogether(allAnims);
    }

    // Folds a seven-word value back into four words.
    public static void permuteState(long[] state, long[] dest) {
        long x0 = state[0];
        long x1 = state[1];
        long x2 = state[2];
        long x3 = state[3];
        long x4 = state[4];
        long x5 = state[5];
        long x6 = state[6];
        // t4 and t3 are words 4 and 3 after receiving the parts of words 5 and 6 that fall into
        // them; they are then folded themselves below, so those bits are reduced a second time.
        long t4 = x4 ^ (x6 >>> 50);
        long t3 = x3 ^ ((x6 >>> 1) ^ (x6 << 14)) ^ (x5 >>> 50);
        long t3Shifted = t3 >>> 1;
        dest[0] = x0 ^ (t4 << 63) ^ t3Shifted ^ (t3Shifted << 15);
        dest[1] = (t3 >>> 50) ^ (x1 ^ (x5 << 63) ^ ((t4 >>> 1) ^ (t4 << 14)));
        dest[2] = x2 ^ (x6 << 63) ^ ((x5 >>> 1) ^ (x5 << 14)) ^ (t4 >>> 50);
        // Bits 1..63 of t3 already moved into lower words through t3Shifted and t3 >>> 50, so only
        // bit 0 remains for the top word.
        dest[3] = 1L & t3;
    }

    /**
     * Nulls arr from fromIndex up to but not including toIndex; an empty or inverted range does
     * nothing, and the Kotlin parameter check rejects a null arr before the loop.
     */
    public static final void clearRange(int fromIndex, int toIndex, Object[] arr) {
        Intrinsics.checkNotNullParameter(arr, "<this>");
        for (int i = fromIndex; i < toIndex; i++) {
            arr[i] = null;
        }
    }

    /**
     * Clamps instead of overflowing, so 3e9 gives Integer.MAX_VALUE. Within range it uses
     * Math.round, which rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
     */
    public static int roundToInt(double x) {
        if (Double.isNaN(x)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else if (x > 2147483647.0d) {
            return Integer.MAX_VALUE;
        } else {
            if (x < -2.147483648E9d) {
                return Integer.MIN_VALUE;
            }
            return (int) Math.round(x);
        }
    }

    /**
     * Divides with the requested rounding using only int arithmetic. Example: 7 / 2 under
     * HALF_EVEN gives quotient 3 and remainder 1; the remainder is exactly half and 3 is odd, so
     * the result is 4. Under FLOOR, -7 / 2 gives quotient -3 and sign -1, so the result is -4.
     */
    public static int divideRounded(int numerator, int denominator, RoundingMode roundingMode) {
        Objects.requireNonNull(roundingMode);
        if (denominator == 0) {
            throw new ArithmeticException("/ by zero");
        } else {
            int quotient = numerator / denominator;
            int remainder = numerator - (quotient * denominator);
            // An exact division returns here for every mode, including UNNECESSARY.
            if (remainder == 0) {
                return quotient;
            }
            // Evaluates to -1 when numerator and denominator differ in sign and to 1 otherwise:
            // the arithmetic shift smears the XOR's sign bit, and OR-ing 1 turns 0 into 1. Adding
            // it to the truncated quotient rounds away from zero.
            int sign = ((numerator ^ denominator) >> 31) | 1;
            switch (roundingMode) {
                case UNNECESSARY:
                    // Reaching this case already means the remainder is non-zero, so UNNECESSARY
                    // always throws at this point.
                    if (remainder != 0) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    return sign < 0 ? quotient + sign : quotient;
                case UP:
                    return quotient + sign;
                case CEILING:
                    return sign > 0 ? quotient + sign : quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    int absDenominator = Math.abs(denominator);
                    int absRemainder = Math.abs(remainder);
                    // Equals 2 * |remainder| - |denominator| without doubling the remainder, which
                    // could overflow for large values: negative below the half mark, zero on it,
                    // positive above.
                    int cmpRemainderToHalfDenominator = absRemainder - (absDenominator - absRemainder);
                    if (cmpRemainderToHalfDenominator == 0) {  // exactly on the half mark
                        return (roundingMode == RoundingMode.HALF_UP
                                || (roundingMode == RoundingMode.HALF_EVEN & (quotient & 1) != 0))
                                ? quotient + sign
                                : quotient;
                    }
                    // Off the half mark all three HALF modes agree: step away from zero only when
                    // past half.
                    return (cmpRemainderToHalfDenominator > 0) ? quotient + sign : quotient;
                default:
                    throw new AssertionError();
            }
        }
    }

    // Returns whether {@code a} and {@code b} are equal, with support for {@code a} and {@code b} being
    // {@code null}.
    public static boolean equalsNullSafe(Object a, Object b) {
        return (a == b) || (a != null) && a.equals(b);
    }

    /**
     * An exact match returns first, and without ignoreCase nothing else counts. The extra
     * comparison through lower case catches letters whose upper-case forms differ but share a
     * lower-case form.
     */
    public static final boolean charsEqualIgnoreCase(char charA, char charB, boolean ignoreCase) {
        if (charA == charB) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char charAUpper = Character.toUpperCase(charA);
        char charBUpper = Character.toUpperCase(charB);
        return (charAUpper == charBUpper) ||
                (Character.toLowerCase(charAUpper) == Character.toLowerCase(charBUpper));
    }

    // Interpolates between two colors in linear sRGB space.
    public static int blendColors(float ratio, @ColorInt int color1, @ColorInt int color2) {
        if (color1 == color2) {
            return color1;
        }
        float alpha1 = Color.alpha(color1) / (float) ALPHA_FULL;
        float r1 = srgbToLinear(Color.red(color1) / (float) ALPHA_FULL);
        float g1 = srgbToLinear(Color.green(color1) / (float) ALPHA_FULL);
        float b1 = srgbToLinear(Color.blue(color1) / (float) ALPHA_FULL);

        float alpha2 = Color.alpha(color2) / (float) ALPHA_FULL;
        float r2 = srgbToLinear(Color.red(color2) / (float) ALPHA_FULL);
        float g2 = srgbToLinear(Color.green(color2) / (float) ALPHA_FULL);
        float b2 = srgbToLinear(Color.blue(color2) / (float) ALPHA_FULL);

        float a = StringLogHelper.lerpScaled(alpha2, alpha1, ratio, alpha1);
        float r = StringLogHelper.lerpScaled(r2, r1, ratio, r1);
        float g = StringLogHelper.lerpScaled(g2, g1, ratio, g1);
        float b = StringLogHelper.lerpScaled(b2, b1, ratio, b1);

        // Each channel is rounded to 0..255 and shifted into place with alpha in the top byte, so
        // a fully opaque result carries 0xFF there.
        return (Math.round(a * 255) << ALPHA_SHIFT)
                | (Math.round(linearToSrgb(r) * 255) << RED_SHIFT)
                | (Math.round(linearToSrgb(g) * 255) << GREEN_SHIFT)
                | (Math.round(linearToSrgb(b) * 255));
    }

    /**
     * Moves the low 16 bits of v to the even bit positions of the result and leaves odd positions
     * zero; the upper 16 bits of v are dropped first. Each step halves the group size, 8, then 4,
     * 2 and 1 bits. Example: 0b11 becomes 0b101, which is 5.
     */
    public static int spreadBits16(int v) {
        v = v & 0xffff;
        v = (v | (v << 8)) & 0x00ff00ff;
        v = (v | (v << 4)) & 0x0f0f0f0f;
        v = (v | (v << 2)) & 0x33333333;
        v = (v | (v << 1)) & 0x55555555;
        return v;
    }

    /**
     * After the four ClassTags.swapBits passes, the bits at even positions of v go to the low 32
     * bits of the result and the bits at odd positions, shifted down one place, go to the high 32
     * bits; each half keeps only the positions matched by 0x55555555.
     */
    public static long spreadBits32(int v) {
        v = ClassTags.swapBits(v, 0x0000ff00, 8);
        v = ClassTags.swapBits(v, 0x00f000f0, 4);
        v = ClassTags.swapBits(v, 0x0c0c0c0c, 2);
        v = ClassTags.swapBits(v, 0x22222222, 1);
        // v & 0x55555555L widens v with sign extension, but the mask clears everything above bit
        // 31, so a negative v adds nothing to the high half through this term.
        return (v & 0x55555555L) | ((v >>> 1) & 0x55555555L) << 32;
    }

    /**
     * Writes through apply(), which updates the in-memory preferences at once and saves to disk in
     * the background, so readers of getPadConnectPrefs see the value immediately but no write
     * failure is reported here.
     */
    public static void setBooleanPref(Context context, String key, boolean value) {
        getPadConnectPrefs(context).edit().putBoolean(key, value).apply();
    }

    // Splits each word into its even and odd bits, two output words per input word.
    public static void mixBlocks(int blockCount, long[] shuffled, long[] deinterleaved) {
        int idx0 = 0;
        for (int idx1 = 0; idx1 < blockCount; idx1++) {
            long combined = shuffled[idx1];
            // The five ClassTags.swapBitsLong passes run with shifts 16, 8, 4, 2 and 1 before the
            // masks split the word; permuteLong applies the same shift and mask pairs in the
            // opposite order.
            combined = ClassTags.swapBitsLong(16, combined, 0x00000000FFFF0000L);
            combined = ClassTags.swapBitsLong(8, combined, 0x0000FF000000FF00L);
            combined = ClassTags.swapBitsLong(4, combined, 0x00F000F000F000F0L);
            combined = ClassTags.swapBitsLong(2, combined, 0x0C0C0C0C0C0C0C0CL);
            combined = ClassTags.swapBitsLong(1, combined, 0x2222222222222222L);
            deinterleaved[idx0    ] = (combined & 0x5555555555555555L);
            deinterleaved[idx0 + 1] = ((combined >>> 1) & 0x5555555555555555L);
            idx0 += 2;
        }
    }

    /**
     * Lays content out under a transparent status bar, paints the decor view with the theme colour
     * resolved from AttrResources, and then picks the bar icon style from dark mode and the
     * is_status_white resource flag.
     */
    public static void setStatusBarStyle(FragmentActivity activity) {
        PadConnectLog.logDebug("StatusBarUtils", "setStatusBarVisibility");
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        int backgroundColor = ViewUtils2.resolveThemeColor(activity, AttrResources.couiColorBackground);
        window.getDecorView().setBackgroundColor(backgroundColor);
        // Read after LAYOUT_FULLSCREEN was set above, so the flags computed below keep it.
        int currentFlags = decor.getSystemUiVisibility();
        int sdk = Preconditions.getSdkVersion();
        boolean isStatusWhite = activity.getResources().getBoolean(BoolRes.is_status_white);
        // Runs only when Preconditions.getSdkVersion() reports 6 or more, or exactly 0; any other
        // value leaves the flags as they were set above.
        if (sdk >= 6 || sdk == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int newFlags;
            // Dark mode clears both light-bar flags so the bar icons draw light; otherwise a false
            // is_status_white sets LIGHT_STATUS_BAR for dark icons, and a true one only adds
            // LAYOUT_STABLE.
            if (isDarkMode(activity)) {
                newFlags = currentFlags & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else if (!isStatusWhite) {
                newFlags = currentFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                newFlags = currentFlags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            decor.setSystemUiVisibility(newFlags);
        }
    }

    /**
     * Multiplies, rotates left by 15 and multiplies again with wrapping 32-bit arithmetic. Both
     * constants are odd and rotation loses no bits, so every step is reversible and distinct
     * inputs always give distinct outputs; 0 maps to 0.
     */
    public static int murmurMix(int hash) {
        hash *= -862048943;
        hash = Integer.rotateLeft(hash, 15);
        hash *= 461845907;
        return hash;
    }

    /**
     * Splits a non-negative value of at most 224 bits into seven 32-bit words, least significant
     * first: 2^32 + 5 gives y[0] = 5, y[1] = 1 and zeros above. intValue() keeps the low 32 bits
     * and each shift exposes the next word.
     */
    public static int[] toIntArray224(BigInteger x) {
        if (x.signum() < 0 || x.bitLength() > 224) {
            throw new IllegalArgumentException();
        }
        int[] y = new int[7];
        for (int i = 0; i < 7; i++) {
            y[i] = x.intValue();
            x = x.shiftRight(32);
        }
        return y;
    }

    /**
     * A null source hashes as 0, because murmurMix(0) is 0.
     */
    public static int hashOrZero(Object source) {
        return murmurMix(source == null ? 0 : source.hashCode());
    }

    /**
     * Returns the empty string, not null, when ActivityHolder reports the package absent.
     */
    public static String getAppPlatformPackage() {
        return ActivityHolder.isAppPlatformInstalled() ? "com.oplus.appplatform" : "";
    }

    // Squares a seven-word value into fourteen words.
    public static void squareField(int[] x, int[] zz) {
        long x0 = x[0] & INT_MASK;
        int zzPos = 14;
        int lastLow = 0;
        int i = 6;
        // Walks i from 6 down to 1, writing two words per square from the top of zz downward;
        // lastLow holds the low word of the previous square so that its lowest bit becomes bit 31
        // of the next word down.
        while (true) {
            int nextIndex = i - 1;
            long xi = x[i] & INT_MASK;
            long square = xi * xi;
            zz[zzPos - 1] = lastLow << 31 | (int) (square >>> 33);
            zzPos -= 2;
            zz[zzPos] = (int) (square >>> 1);
            lastLow = (int) square;
            // After x[1] is handled, the square of x[0] and all cross products are accumulated
            // column by column. Each sNM value comes from StringLogHelper.multiplyAddLong given
            // x[N], x[M], the carry from the previous step and a partial word, and its high half
            // is passed on as the next carry.
            if (nextIndex <= 0) {
                long square0 = x0 * x0;
                zz[0] = (int) square0;
                long x1 = x[1] & INT_MASK;
                long zz2 = zz[2] & INT_MASK;
                long c1 = ((square0 >>> 33) | ((lastLow << 31) & INT_MASK)) + x1 * x0;
                int w1 = (int) c1;
                // Each output word is its partial word doubled: shifted left by one with the top
                // bit of the word below carried in, so zz[1] takes bit 32 of the square of x[0] as
                // its low bit.
                zz[1] = w1 << 1 | (int) (square0 >>> 32) & 1;
                long x2 = x[2] & INT_MASK;
                int zz3 = zz[3];
                long zz4 = zz[4] & INT_MASK;
                long c2 = zz2 + (c1 >>> 32) + x2 * x0;
                int w2 = (int) c2;
                zz[2] = w2 << 1 | w1 >>> 31;
                long s21 = StringLogHelper.multiplyAddLong(x2, x1, c2 >>> 32, zz3 & INT_MASK);
                long zz4c = zz4 + (s21 >>> 32);
                long x3 = x[3] & INT_MASK;
                long zz5c = (zz[5] & INT_MASK) + (zz4c >>> 32);
                long zz6c = (zz[6] & INT_MASK) + (zz5c >>> 32);
                long c3 = x3 * x0 + (s21 & INT_MASK);
                int w3 = (int) c3;
                zz[3] = w3 << 1 | w2 >>> 31;
                long s31 = StringLogHelper.multiplyAddLong(x3, x1, c3 >>> 32, zz4c & INT_MASK);
                long s32 = StringLogHelper.multiplyAddLong(x3, x2, s31 >>> 32, zz5c & INT_MASK);
                long zz6d = zz6c + (s32 >>> 32);
                long x4 = x[4] & INT_MASK;
                long zz7c = (zz[7] & INT_MASK) + (zz6d >>> 32);
                long zz8c = (zz[8] & INT_MASK) + (zz7c >>> 32);
                long c4 = x4 * x0 + (s31 & INT_MASK);
                int w4 = (int) c4;
                zz[4] = w3 >>> 31 | w4 << 1;
                long s41 = StringLogHelper.multiplyAddLong(x4, x1, c4 >>> 32, s32 & INT_MASK);
                long s42 = StringLogHelper.multiplyAddLong(x4, x2, s41 >>> 32, zz6d & INT_MASK);
                long s43 = StringLogHelper.multiplyAddLong(x4, x3, s42 >>> 32, zz7c & INT_MASK);
                long zz8d = zz8c + (s43 >>> 32);
                long x5 = x[5] & INT_MASK;
                long zz9c = (zz[9] & INT_MASK) + (zz8d >>> 32);
                long zz10c = (zz[10] & INT_MASK) + (zz9c >>> 32);
                long c5 = x5 * x0 + (s41 & INT_MASK);
                int w5 = (int) c5;
                zz[5] = w5 << 1 | w4 >>> 31;
                long s51 = StringLogHelper.multiplyAddLong(x5, x1, c5 >>> 32, s42 & INT_MASK);
                long s52 = StringLogHelper.multiplyAddLong(x5, x2, s51 >>> 32, s43 & INT_MASK);
                long s53 = StringLogHelper.multiplyAddLong(x5, x3, s52 >>> 32, zz8d & INT_MASK);
                long s54 = StringLogHelper.multiplyAddLong(x5, x4, s53 >>> 32, zz9c & INT_MASK);
                long zz10d = zz10c + (s54 >>> 32);
                long x6 = x[6] & INT_MASK;
                long zz11c = (zz[11] & INT_MASK) + (zz10d >>> 32);
                long zz12c = (zz[12] & INT_MASK) + (zz11c >>> 32);
                long c6 = x6 * x0 + (s51 & INT_MASK);
                int w6 = (int) c6;
                zz[6] = w6 << 1 | w5 >>> 31;
                long s61 = StringLogHelper.multiplyAddLong(x6, x1, c6 >>> 32, s52 & INT_MASK);
                long s62 = StringLogHelper.multiplyAddLong(x6, x2, s61 >>> 32, s53 & INT_MASK);
                long s63 = StringLogHelper.multiplyAddLong(x6, x3, s62 >>> 32, s54 & INT_MASK);
                long s64 = StringLogHelper.multiplyAddLong(x6, x4, s63 >>> 32, zz10d & INT_MASK);
                long s65 = StringLogHelper.multiplyAddLong(x6, x5, s64 >>> 32, INT_MASK & zz11c);
                long zz12d = zz12c + (s65 >>> 32);
                int w7 = (int) s61;
                zz[7] = w7 << 1 | w6 >>> 31;
                int w8 = (int) s62;
                zz[8] = w7 >>> 31 | w8 << 1;
                int w9 = (int) s63;
                zz[9] = w8 >>> 31 | w9 << 1;
                int w10 = (int) s64;
                zz[10] = w9 >>> 31 | w10 << 1;
                int w11 = (int) s65;
                zz[11] = w11 << 1 | w10 >>> 31;
                int w12 = (int) zz12d;
                zz[12] = w11 >>> 31 | w12 << 1;
                // The top word also absorbs the final carry before doubling; + binds tighter than
                // << and << tighter than |, so this is ((zz[13] + carry) << 1) | (w12 >>> 31).
                zz[13] = w12 >>> 31 | zz[13] + (int) (zz12d >>> 32) << 1;
                return;
            }
            i = nextIndex;
        }
    }

    /**
     * Returns the upper-case colon-separated hex digest of the package's signing certificates, or
     * the empty string when the package is not found or has no signing info. hashType is passed to
     * MessageDigest, for example SHA-256.
     */
    public static String getSigningHash(Context context, String hashType, String appPackageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo appInfo = null;
        try {
            appInfo = packageManager.getPackageInfo(appPackageName, PackageManager.GET_SIGNING_CERTIFICATES);
        } catch (PackageManager.NameNotFoundException e) {
            SecurityLog.logMessage("get packageInfo exception " + e.getMessage());
        }
        SigningInfo signingInfo = null;
        if (appInfo != null) {
            signingInfo = appInfo.signingInfo;
        }
        if (signingInfo == null) {
            return "";
        }
        Signature[] signers = signingInfo.getApkContentsSigners();
        String hashResult;
        // Three cases: a single signer is hashed directly; when hasMultipleSigners is true every
        // signer is hashed and the hashes are sorted and joined with colons; otherwise only the
        // first entry is hashed.
        if (signers.length == 1) {
            Signature firstSig = signers[0];
            hashResult = getCertificateHash(hashType, firstSig.toByteArray());
        } else if (signingInfo.hasMultipleSigners()) {
            int arrayLength = signers.length;
            String[] sha256Array = new String[arrayLength];
            for (int arrayIndex = 0; arrayIndex < signers.length; arrayIndex++) {
                sha256Array[arrayIndex] = getCertificateHash(hashType, signers[arrayIndex].toByteArray());
            }
            // Sorting before joining makes the result independent of the order the signers are
            // returned in. Example: hashes B and A join as A:B.
            Arrays.sort(sha256Array);
            StringBuilder hashStrBuilder = new StringBuilder();
            for (int arrayIndex = 0; arrayIndex < arrayLength; arrayIndex++) {
                if (arrayIndex != arrayLength - 1) {
                    hashStrBuilder.append(sha256Array[arrayIndex]);
                    hashStrBuilder.append(":");
                } else {
                    hashStrBuilder.append(sha256Array[arrayIndex]);
                }
            }
            hashResult = hashStrBuilder.toString();
        } else {
            hashResult = getCertificateHash(hashType, signers[0].toByteArray());
        }
        return hashResult;
    }

    /**
     * Runs mixBlocks then permuteState count times, feeding q back in after the first pass; p is
     * read only once and q receives every result. Because this is a do-while, one pass runs even
     * when count is 0 or negative. Example: count 2 transforms p into q, then q into q again.
     */
    public static void powerPermute(long[] p, int count, long[] q) {
        long[] state = new long[8];
        mixBlocks(3, p, state);
        // Only bit 0 of the fourth word is carried into state[6]; mixBlocks filled state[0..5]
        // from words 0..2, and the other bits of word 3 are ignored.
        state[6] = p[3] & 1L;
        do {
            permuteState(state, q);
            count--;
            if (count <= 0) {
                return;
            }
            mixBlocks(3, q, state);
            state[6] = q[3] & 1L;
        } while (true);
    }

    /**
     * Returns a state set that contains android.R.attr.state_checked without modifying the input.
     * Zero entries count as free slots, and the first zero is replaced in a copy. Example: {a, 0,
     * 0} becomes {a, checked, 0}, {a} becomes {a, checked}, and an input with checked before any
     * zero is returned as is.
     */
    public static int[] addCheckedState(int[] states) {
        for (int i = 0; i < states.length; i++) {
            int value = states[i];
            if (value == android.R.attr.state_checked) {
                return states;
            }
            if (value == 0) {
                int[] newStates = states.clone();
                newStates[i] = android.R.attr.state_checked;
                return newStates;
            }
        }
        int[] newStates = Arrays.copyOf(states, states.length + 1);
        newStates[states.length] = android.R.attr.state_checked;
        return newStates;
    }

    /**
     * A null drawable, like any drawable that is neither a ColorDrawable nor a
     * ColorStateListDrawable, yields null, since instanceof is false for null.
     */
    @Nullable
    public static ColorStateList toColorStateList(@Nullable Drawable d) {
        if (d instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) d).getColor());
        } else if (d instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) d).getColorStateList();
        } else {
            return null;
        }
    }

    /**
     * Copies each in-memory device record into a database record, turning a null deviceId into the
     * empty string and passing the other fields through unchanged. The list is presized to the
     * input size by CollectionsKt.collectionSizeOrDefault.
     */
    public static final ArrayList<DbSynergyDeviceInfo> toDeviceInfoBeans(List<SynergyDeviceInfoInternal> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable infos = list;
        ArrayList<DbSynergyDeviceInfo> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(infos, 10));
        for (SynergyDeviceInfoInternal it : (Iterable<SynergyDeviceInfoInternal>) infos) {
            String deviceId = it.deviceId;
            if (deviceId == null) {
                deviceId = "";
            }
            destination.add(new DbSynergyDeviceInfo(deviceId, it.name, it.icon, it.mac, it.productId, it.modelId,
                    it.packageName, it.feature, it.deviceState, it.coordinationType, it.deviceType, it.deviceProtocol));
        }
        return destination;
    }

    /**
     * Loads a device's icon bitmap: the resource URI comes from PantaSdkWrapper.getModelIdResource
     * given the model id (a fixed fallback id when it is null or empty), the type code from
     * toDeviceTypeCode and this app's package name, and the image is read through MediaStore with
     * the application context. An IOException is logged and gives null; other exceptions reach the
     * caller.
     */
    public static final Bitmap getDeviceBitmap(DisplayDevice displayDevice) {
        String productId;
        Intrinsics.checkNotNullParameter(displayDevice, "displayDevice");
        if (displayDevice.getModelId() == null || displayDevice.getModelId().equals("")) {
            productId = "2B1488";
        } else {
            productId = displayDevice.getModelId();
            Intrinsics.checkNotNull(productId);
        }
        PantaSdkWrapper pantaSdkWrapper = com.oplus.sdp.attest.SdpUtils.getHolder();
        DeviceType deviceType = displayDevice.getDeviceType();
        Intrinsics.checkExpressionValueIsNotNull(deviceType, "getDeviceType(...)");
        int deviceTypeCode = toDeviceTypeCode(deviceType);
        String packageName = PadConnectApplication.instance.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "getPackageName(...)");
        Uri deviceUri = Uri.parse(pantaSdkWrapper.getModelIdResource(deviceTypeCode, productId, packageName));
        Context context;
        // ApplicationContextHolder.context is read while holding the ConnectPadUtil class monitor;
        // a null context here throws at getContentResolver().
        synchronized (ConnectPadUtil.class) {
            context = ApplicationContextHolder.context;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Bitmap resourceBitmap = null;
        try {
            resourceBitmap = MediaStore.Images.Media.getBitmap(contentResolver, deviceUri);
            boolean hasBitmap = resourceBitmap != null;
            PadConnectLog.logDebug("deviceCenterUtil", "bitmap is not null : " + hasBitmap);
        } catch (IOException e) {
            StringLogHelper.logConcatTwo("onModelIdResourceAvaliable IOException ", e.getMessage(),
                    "deviceCenterUtil");
        }
        StringLogHelper.logBoolMessage("return bitmap is not null : ", resourceBitmap != null, "deviceCenterUtil");
        return resourceBitmap;
    }

    /**
     * Maps database properties to in-memory ones, replacing a null propertyId, value or deviceId
     * with the empty string so none of the three is passed on as null.
     */
    public static final ArrayList<DeviceProperty> toDevicePropertyBeans(List<DevicePropertyInternal> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable properties = list;
        ArrayList<DeviceProperty> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(properties, 10));
        for (DevicePropertyInternal it : (Iterable<DevicePropertyInternal>) properties) {
            String rawPropertyId = it.propertyId;
            String propertyId = rawPropertyId == null ? "" : rawPropertyId;
            String rawValue = it.value;
            String value = rawValue == null ? "" : rawValue;
            String rawDeviceId = it.deviceId;
            destination.add(new DeviceProperty(propertyId, value, rawDeviceId == null ? "" : rawDeviceId));
        }
        return destination;
    }

    @NonNull
    public static final String getDeviceIconUrl(int deviceType, DisplayDevice displaydevice) {
        String productId;
        Intrinsics.checkNotNullParameter(displaydevice, "displaydevice");
        PadConnectLog.logVerbose("deviceCenterUtil", "getDeviceIcon");
        if (displaydevice.getModelId() == null || displaydevice.getModelId().equals("")) {
            productId = "2B1488";
        } else {
            productId = displaydevice.getModelId();
            Intrinsics.checkNotNull(productId);
        }
        PantaSdkWrapper pantaSdkWrapper = com.oplus.sdp.attest.SdpUtils.getHolder();
        String packageName = PadConnectApplication.instance.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "getPackageName(...)");
        String deviceUri = pantaSdkWrapper.getModelIdResource(
                deviceType,
                productId,
                packageName);
        // String.concat throws NullPointerException when getModelIdResource returned null, so a
        // null result never reaches the caller.
        PadConnectLog.logError("deviceCenterUtil", " deviceUri : ".concat(deviceUri));
        return deviceUri;
    }

    /**
     * Lowercases only A-Z and returns the same instance when nothing changes, so an input with no
     * upper-case ASCII allocates nothing. Example: abC is scanned to index 2, copied, and bit 0x20
     * is flipped on C to give abc; letters outside ASCII are left as they are.
     */
    public static String toLowerCaseAscii(String string) {
        int length = string.length();
        for (int i = 0; i < length; i++) {
            char c = string.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                char[] newValue = string.toCharArray();
                // The inner loop continues from the first upper-case index with the same i, so
                // characters before it are copied unchanged and not checked again.
                for (; i < length; i++) {
                    char c2 = newValue[i];
                    if (c2 >= 'A' && c2 <= 'Z') {
                        newValue[i] = (char) (c2 ^ 0x20);
                    }
                }
                return String.valueOf(newValue);
            }
        }
        return string;
    }

    /**
     * Same lookup as getDeviceIconUrl but from a bare model id; only the empty string triggers the
     * fallback id, and a null modelId throws NullPointerException at equals.
     */
    public static final String getDeviceIconUrlByModel(int deviceType, String modelId) {
        PadConnectLog.logVerbose("deviceCenterUtil", "getDeviceIconString");
        String productId = modelId.equals("")
                ? "2B1488"
                : modelId;
        PantaSdkWrapper pantaSdkWrapper = com.oplus.sdp.attest.SdpUtils.getHolder();
        String packageName = PadConnectApplication.instance.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "getPackageName(...)");
        String deviceUri = pantaSdkWrapper.getModelIdResource(
                deviceType,
                productId,
                packageName);
        PadConnectLog.logError("deviceCenterUtil", " deviceUri : ".concat(deviceUri));
        return deviceUri;
    }

    /**
     * Rebuilds in-memory device records from database rows joined with their properties. A null or
     * empty property list becomes null in the result rather than an empty list; otherwise each
     * DeviceProperty is copied into a DevicePropertyInternal with the same three values. deviceId
     * is passed as stored, with no empty-string substitution.
     */
    public static final ArrayList<SynergyDeviceInfoInternal> toSynergyDeviceInfos(List<SynergyDeviceInfoWithProperty> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable entries = list;
        ArrayList<SynergyDeviceInfoInternal> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (SynergyDeviceInfoWithProperty synergyDeviceInfoWithProperty
                : (Iterable<SynergyDeviceInfoWithProperty>) entries) {
            DbSynergyDeviceInfo dbSynergyDeviceInfo = synergyDeviceInfoWithProperty.deviceInfo;
            ArrayList properties = null;
            List rawProperties = synergyDeviceInfoWithProperty.properties;
            ArrayList arrayList;
            // The properties are first copied into a new list, and the mapping loop below iterates
            // that copy rather than the row's own list.
            if (rawProperties != null && !rawProperties.isEmpty()) {
                arrayList = new ArrayList();
                arrayList.addAll(rawProperties);
            } else {
                arrayList = null;
            }
            String deviceId = dbSynergyDeviceInfo.deviceId;
            if (arrayList != null) {
                properties = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (DeviceProperty deviceProperty : (ArrayList<DeviceProperty>) arrayList) {
                    properties.add(new DevicePropertyInternal(deviceProperty.propertyId, deviceProperty.value,
                            deviceProperty.deviceId));
                }
            }
            destination.add(new SynergyDeviceInfoInternal(deviceId,
                    dbSynergyDeviceInfo.name,
                    dbSynergyDeviceInfo.icon,
                    dbSynergyDeviceInfo.mac,
                    dbSynergyDeviceInfo.productId,
                    dbSynergyDeviceInfo.modelId,
                    dbSynergyDeviceInfo.packageName,
                    dbSynergyDeviceInfo.feature,
                    dbSynergyDeviceInfo.deviceState,
                    dbSynergyDeviceInfo.coordinationType,
                    dbSynergyDeviceInfo.deviceType,
                    dbSynergyDeviceInfo.flags,
                    properties));
        }
        return destination;
    }

    /**
     * Runs the same five ClassTags.swapBitsLong shift and mask pairs that mixBlocks uses, but with
     * shifts 1, 2, 4, 8, 16 instead of 16 down to 1, and returns the whole word without the even
     * and odd split.
     */
    public static long permuteLong(long x) {
        x = ClassTags.swapBitsLong(1, x, 0x2222222222222222L);
        x = ClassTags.swapBitsLong(2, x, 0x0c0c0c0c0c0c0c0cL);
        x = ClassTags.swapBitsLong(4, x, 0x00f000f000f000f0L);
        x = ClassTags.swapBitsLong(8, x, 0x0000ff000000ff00L);
        x = ClassTags.swapBitsLong(16, x, 0x00000000ffff0000L);
        return x;
    }

    @NonNull
    public static ArrayList<PublicKeyEntry> createPublicKeys() {
        ArrayList<PublicKeyEntry> list = new ArrayList<>();
        PublicKeyEntry publicKeyA = new PublicKeyEntry();
        publicKeyA.publicKey = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEvE0DoqARwzQKOb/b0cx7B0BQ4Ux8mTdND8rX9KHproZAuOP/M049VdcJ53sjVujUF1URD4IGMtkId2QYwXoDHw==";
        publicKeyA.status = "OK";
        list.add(publicKeyA);
        return list;
    }

    /**
     * Returns 0 when the key has never been written; a value stored under the same key with
     * another type makes SharedPreferences throw ClassCastException.
     */
    public static int getPadConnectInt(Context context, String key) {
        return getPadConnectPrefs(context).getInt(key, 0);
    }

    /**
     * setBooleanPref and getPadConnectInt both go through this, so they share one private
     * preference file named pad_connect.
     */
    public static SharedPreferences getPadConnectPrefs(Context context) {
        return context.getSharedPreferences(
                "pad_connect", Context.MODE_PRIVATE);
    }

    /**
     * Standard sRGB decoding: a linear segment up to 0.04045 and a 2.4 power curve above it.
     * Example: 0.5 gives about 0.214.
     */
    public static float srgbToLinear(float c) {
        if (c <= 0.04045f) {
            return c / 12.92f;
        } else {
            return (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
        }
    }

    /**
     * Parses the bytes as an X.509 certificate and returns the digest of its encoded form as
     * upper-case colon-separated hex, for example 95 characters for a 32-byte SHA-256 digest. A
     * failure at any step is logged and yields the empty string, never null.
     */
    public static String getCertificateHash(String hashType, byte[] miniDataArray) {
        ByteArrayInputStream miniDataByteStream = new ByteArrayInputStream(miniDataArray);
        CertificateFactory certificateFactory = null;
        String certificateHash = "";
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            SecurityLog.logMessage("get instance of CertificateFactory exception " + e.getMessage());
        }
        X509Certificate x509Cert = null;
        // A failed factory leaves x509Cert null, which skips the digest below and returns the
        // empty string.
        if (certificateFactory != null) {
            try {
                x509Cert = (X509Certificate) certificateFactory.generateCertificate(miniDataByteStream);
            } catch (Exception e) {
                SecurityLog.logMessage("get X509Certificate from CertificateFactory exception " + e.getMessage());
            }
        }
        try {
            MessageDigest mdInstance = MessageDigest.getInstance(hashType);
            if (x509Cert != null) {
                certificateHash = toHexColonString(mdInstance.digest(x509Cert.getEncoded()));
            }
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            SecurityLog.logMessage("getHexStringCertificate from X509Certificate exception " + e.getMessage());
        }
        return certificateHash;
    }

    /**
     * Inverse of srgbToLinear: 0.0031308 maps to about 0.04045 on both branches, so the curve
     * meets itself at the switch point.
     */
    public static float linearToSrgb(float r) {
        if (r <= 0.0031308f) {
            return 12.92f * r;
        } else {
            return (float) (Math.pow(r, 1.0f / 2.4f) * 1.055f - 0.055f);
        }
    }

    /**
     * Returns 1 when isAndroid14OrLater holds and the cached level is 37 or more, 0 when it holds
     * with a lower level, and -1 otherwise, including whenever Build.VERSION.SDK_INT is 31 or
     * less.
     */
    public static int getSdkFeatureLevel() {
        // Unlike isAndroid14OrLater, this fills the cache regardless of Build.VERSION.SDK_INT, so
        // the first caller decides the value all three checks use.
        if (cachedApiLevel == null) {
            cachedApiLevel = Preconditions.getSdkVersion();
        }

        if (isAndroid14OrLater() && cachedApiLevel >= 37) {
            return 1;
        } else if (isAndroid14OrLater()) {
            return 0;
        }
        return -1;
    }

    /**
     * Reads a system property by reflection through android.os.SystemProperties.get(String) and
     * parses it as a decimal int. Null or empty values and the four reflection failures return
     * defaultValue; a non-numeric value throws NumberFormatException to the caller, since it is
     * not among the caught exceptions.
     */
    public static int getSystemPropertyInt(int defaultValue, String key) {
        int value = defaultValue;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            String result = (String) method.invoke(null, key);
            if (!TextUtils.isEmpty(result)) {
                value = Integer.parseInt(result);
            }
        } catch (ClassNotFoundException e) {
            CouiLogger.error("RoundCornerUtil", "Class not found:" + e);
        } catch (NoSuchMethodException e) {
            CouiLogger.error("RoundCornerUtil", "Method not found:" + e);
        } catch (InvocationTargetException e) {
            CouiLogger.error("RoundCornerUtil", "Invocation target exception:" + e);
        } catch (IllegalAccessException e) {
            CouiLogger.error("RoundCornerUtil", "Illegal access:" + e);
        }
        return value;
    }

    /**
     * Anonymous classes give the empty string, as Class.getSimpleName does.
     */
    public static final String getSimpleClassName(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        return obj.getClass().getSimpleName();
    }

    /**
     * Example: service id S and widget code 3 give [serviceId:S 3].
     */
    public static final String describeCard(SeedlingCard seedlingCard) {
        Intrinsics.checkNotNullParameter(seedlingCard, "<this>");
        return "[serviceId:" + seedlingCard.getServiceId() + " " + seedlingCard.getWidgetCode() + "]";
    }

    /**
     * Returns true when xs is greater than or equal to ys, both read as seven-word unsigned
     * numbers with the most significant word last. Flipping bit 31 maps unsigned order onto signed
     * order: 0xFFFFFFFF against 1 becomes 0x7FFFFFFF against 0x80000001, so the first is larger.
     * Equal inputs give true.
     */
    public static boolean compareUnsigned(int[] xs, int[] ys) {
        for (int i = 6; i >= 0; --i) {
            int x = xs[i] ^ 0x80000000;
            int y = ys[i] ^ 0x80000000;
            if (x < y) {
                return false;
            }
            if (x > y) {
                return true;
            }
        }
        return true;
    }

    /**
     * Joins items with & between them, each appended through StringsKt.appendElement with no
     * transform, and hands the joined text and prefix to Preconditions.concat; no items give an
     * empty joined string. The try block is needed because the builder is used as an Appendable,
     * whose append declares IOException; sneakyThrow rethrows any failure unchanged without a
     * throws clause.
     */
    public static final String buildQueryString(String prefix, Object... items) {
        try {
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(items, "items");
            StringBuilder sb = new StringBuilder();
            Appendable appendable = sb;
            // Empty text is appended before and after the items, so the joined string has no extra
            // prefix or suffix.
            appendable.append("");
            int count = 0;
            for (Object item : items) {
                count++;
                if (count > 1) {
                    appendable.append("&");
                }
                StringsKt.appendElement(sb, item, null);
            }
            appendable.append("");
            String joined = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(joined, "toString(...)");
            return Preconditions.concat(joined, prefix);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Hashes the first numElements entries from last to first, seeding with numElements + 1 and
     * multiplying by 257 before XOR-ing each entry. Example: numElements 1 and xs[0] = 5 give 2 *
     * 257 = 514, then 514 ^ 5 = 519. A null array gives 0 whatever numElements is.
     */
    public static int hashIntArrayPrefix(int numElements, int[] xs) {
        if (xs == null) {
            return 0;
        }
        int hc = numElements + 1;
        while (--numElements >= 0) {
            hc *= 257;
            hc ^= xs[numElements];
        }
        return hc;
    }

    /**
     * Same scheme over every byte; an empty array gives 1. Bytes are sign-extended before the XOR,
     * so a byte of -1 flips every bit of the running hash.
     */
    public static int hashByteArray(byte[] bs) {
        if (bs == null) {
            return 0;
        }
        int hc = bs.length + 1;
        for (int i = bs.length; --i >= 0; ) {
            hc *= 257;
            hc ^= bs[i];
        }
        return hc;
    }

    /**
     * Logs the card and submits a SeedlingTask wrapping card, the constant 1 and block, then
     * returns without waiting. The Future from submit is dropped, so an exception thrown by the
     * task is held in that Future and never reaches this caller.
     */
    public static final void runOnCardThread(Object card, ExecutorService executor, Function1 block) {
        com.oplus.pantanal.seedling.util.Logger.INSTANCE.d("SEEDLING_SUPPORT_SDK(3000002)",
                Preconditions.concat(card, "runOnCardThread:"));
        executor.submit(new SeedlingTask(card, 1, block));
    }

    /**
     * Gives the same value as hashIntArrayPrefix(xs.length, xs); an empty array gives 1.
     */
    public static int hashIntArray(int[] xs) {
        if (xs == null) {
            return 0;
        }
        int hc = xs.length + 1;
        for (int i = xs.length; --i >= 0; ) {
            hc *= 257;
            hc ^= xs[i];
        }
        return hc;
    }

    /**
     * Each of the first longLen entries contributes two rounds, low 32 bits then high 32 bits, so
     * the high half is mixed in rather than dropped by the int cast.
     */
    public static int hashLongArray(long[] xs, int longLen) {
        if (xs == null) {
            return 0;
        }
        int hc = longLen + 1;
        while (--longLen >= 0) {
            long value = xs[longLen];
            hc *= 257;
            hc ^= (int) value;
            hc *= 257;
            hc ^= (int) (value >>> 32);
        }
        return hc;
    }

    /**
     * Adds two seven-word unsigned numbers, least significant word first, into z and returns the
     * carry out of the top word, 0 or 1. Each word of x and y is read before the matching word of
     * z is written, so z may be the same array as x or y. Example: x all 0xFFFFFFFF and y equal to
     * 1 give z all zero and a return of 1.
     */
    public static int addFieldElements(int[] x, int[] y, int[] z) {
        long c = (x[0] & INT_MASK) + (y[0] & INT_MASK);
        z[0] = (int)c;
        c = (c >>> 32) + (x[1] & INT_MASK) + (y[1] & INT_MASK);
        z[1] = (int)c;
        c = (c >>> 32) + (x[2] & INT_MASK) + (y[2] & INT_MASK);
        z[2] = (int)c;
        c = (c >>> 32) + (x[3] & INT_MASK) + (y[3] & INT_MASK);
        z[3] = (int)c;
        c = (c >>> 32) + (x[4] & INT_MASK) + (y[4] & INT_MASK);
        z[4] = (int)c;
        c = (c >>> 32) + (x[5] & INT_MASK) + (y[5] & INT_MASK);
        z[5] = (int)c;
        c = (c >>> 32) + (x[6] & INT_MASK) + (y[6] & INT_MASK);
        z[6] = (int)c;
        return (int)(c >>> 32);
    }

    /**
     * Splits a value held in four 64-bit words into four 49-bit limbs for multiplyChunk: z[0]
     * takes bits 0-48, z[1] bits 49-97, z[2] bits 98-146, and z[3], which is not masked, every bit
     * from 147 up to 210 that x[2] and x[3] supply.
     */
    public static void reduceField(long[] x, long[] z) {
        long x0 = x[0], x1 = x[1], x2 = x[2], x3 = x[3];
        long m = 0x1FFFFFFFFFFFFL;
        z[0] = x0 & m;
        z[1] = (x0 >>> 49 ^ x1 << 15) & m;
        z[2] = (x1 >>> 34 ^ x2 << 30) & m;
        z[3] = (x2 >>> 19 ^ x3 << 45);
    }

    // Carry-less product of two 49-bit words, accumulated into zz at zzOff.
    public static void multiplyChunk(long[] r, long x, long y, long[] zz, int zzOff) {
        r[1] = y;
        r[2] = y << 1;
        long r3 = r[3] = r[2] ^ y;
        r[4] = y << 2;
        r[5] = r[4] ^ y;
        r[6] = r3 << 1;
        r[7] = r[6] ^ y;
        int bits = (int) x;
        long low = r[bits & 7];
        long lo = r[bits >>> 3 & 7] << 3 ^ low;
        long hi = 0L;
        // x is consumed in 3-bit windows: bits 0-5 before the loop, then 15-bit groups at shifts
        // 36, 21 and 6. term >>> -shift collects the bits pushed past bit 63, since Java uses only
        // the low six bits of a shift count and -36 acts as 28.
        int shift = 36;
        do {
            bits = (int) (x >>> shift);
            long term = r[bits & 7] ^ r[bits >>> 3 & 7] << 3 ^ r[bits >>> 6 & 7] << 6 ^ r[bits >>> 9 & 7] << 9
                    ^ r[bits >>> 12 & 7] << 12;
            lo ^= term << shift;
            hi ^= term >>> -shift;
            shift -= 15;
        } while (shift > 0);
        // The low 49 bits of the product go into zz[zzOff] and the rest into zz[zzOff + 1], both
        // by XOR, so the product is added to whatever those words already hold.
        zz[zzOff] ^= 0x1ffffffffffffL & lo;
        zz[zzOff + 1] ^= lo >>> 49 ^ hi << 15;
    }

    /**
     * Gives two upper-case hex digits per byte separated by colons, for example {0x0A, (byte)
     * 0x80} becomes 0A:80; an empty array gives the empty string.
     */
    public static String toHexColonString(byte[] miniDataArray) {
        StringBuilder mac = new StringBuilder(miniDataArray.length * 2);
        for (int i = 0; i < miniDataArray.length; i++) {
            // toHexString sees the byte sign-extended, so 0x80 first comes out as ffffff80 and is
            // cut to its last two digits below, while a single digit gets a leading zero.
            String s = Integer.toHexString(miniDataArray[i]);
            int length = s.length();
            if (length == 1) {
                s = "0".concat(s);
            }
            if (length > 2) {
                s = s.substring(length - 2, length);
            }
            mac.append(s.toUpperCase());
            if (i < miniDataArray.length - 1) {
                mac.append(':');
            }
        }
        return mac.toString();
    }

    /**
     * Looks up Looper.getMainLooper() by reflection and reports whether it returned a looper; any
     * of the four reflection failures gives false instead of an exception.
     */
    public static boolean isMainLooperAvailable() {
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Object mainLooper = looperClass.getDeclaredMethod("getMainLooper").invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    /**
     * Null gives the empty string; otherwise two upper-case digits per byte with no separator,
     * high nibble first, so {0x0A, (byte) 0xFF} gives 0AFF. Masking with 0xFF keeps sign extension
     * from producing a negative table index.
     */
    public static String bytesToHex(byte[] a) {
        if (a == null) {
            return "";
        }
        char[] hexChars = "0123456789ABCDEF".toCharArray();
        char[] chars = new char[a.length * 2];
        for (int j = 0; j < a.length; j++) {
            int v = a[j] & 0xFF;
            chars[j * 2] = hexChars[v >>> 4];
            chars[j * 2 + 1] = hexChars[v & 0x0F];
        }
        return new String(chars);
    }

    public static final boolean isAtLeastApi36() {
        return Build.VERSION.SDK_INT >= 36;
    }

    /**
     * A null context gives false without calling ConnectPadUtil.
     */
    public static boolean isDarkMode(Context context) {
        boolean darkMode = false;

        if (context != null) {
            darkMode = ConnectPadUtil.isDarkMode(context);
        }

        return darkMode;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Rebuilds an EC public key from its Base64 X.509 encoding and checks sign over data with the
     * caller's Signature, which fixes the digest algorithm. A key that cannot be built gives
     * false; malformed Base64 throws IllegalArgumentException from the decoder, and
     * InvalidKeyException or SignatureException from the Signature reach the caller.
     */
    public static boolean verifyEcSignature(String publicKeyBase64, java.security.Signature sig, byte[] data, byte[] sign)
            throws InvalidKeyException, SignatureException {
        byte[] publicKeyBytes = Base64.getDecoder().decode(publicKeyBase64);
        PublicKey publicKey;
        try {
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory factory = KeyFactory.getInstance("EC");
            publicKey = factory.generatePublic(x509KeySpec);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            SecurityLog.logMessage("convertPublicKey get exception - " + e.getMessage());
            publicKey = null;
        }
        if (publicKey == null) {
            return false;
        }
        sig.initVerify(publicKey);
        sig.update(data);
        return sig.verify(sign);
    }

    /**
     * Checks only the first size entries; later entries may be null, and a size larger than arr
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void checkNotNullElements(int size, Object[] arr) {
        for (int i = 0; i < size; i++) {
            if (arr[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    /**
     * False when Build.VERSION.SDK_INT is 31 or less; above that, true when the cached level
     * exceeds 34, and at exactly 34 only when the build sub-version field is 10 or more. An
     * exception while reading that field gives false.
     */
    public static boolean isFeatureVersionSupported() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt <= 31) {
            return false;
        }
        if (cachedApiLevel == null) {
            cachedApiLevel = Preconditions.getSdkVersion();
        }
        if (cachedApiLevel > 34) {
            return true;
        }
        if (cachedApiLevel == 34 && sdkInt >= 31) {
            try {
                return OplusBuild.VERSION.SDK_SUB_VERSION >= 10;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Accepts 2 through 36 inclusive, the same bounds as Character.MIN_RADIX and
     * Character.MAX_RADIX; the message prints the range as 2..36.
     */
    public static void checkRadix(int radix) {
        IntRange range = new IntRange(2, 36);
        if (2 > radix || radix > range.getLast()) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range "
                    + new IntRange(2, 36));
        }
    }

    /**
     * Decides by two numbers: Build.VERSION.SDK_INT must exceed 31, and the cached
     * Preconditions.getSdkVersion() value must be at least 34. The cache is filled here only when
     * the first check passes.
     */
    public static boolean isAndroid14OrLater() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk <= 31) {
            return false;
        }
        if (cachedApiLevel == null) {
            cachedApiLevel = Preconditions.getSdkVersion();
        }
        return cachedApiLevel >= 34;
    }

    /**
     * Null stays null; otherwise a new array with the same bytes, which keeps concatBytes from
     * ever returning a caller's own array.
     */
    public static byte[] cloneBytes(byte[] bs) {
        return bs == null ? null : (byte[]) bs.clone();
    }

    /**
     * Integer log base 2 with the chosen rounding; x must be positive. For x = 5, FLOOR and DOWN
     * give 2, CEILING and UP give 3, and the HALF modes give 2; for x = 6 the HALF modes give 3.
     */
    public static int log2Rounded(int x, RoundingMode mode) {
        if (x <= 0) {
            throw new IllegalArgumentException("x (" + x + ") must be > 0");
        }
        switch (mode) {
            case UNNECESSARY:
                // Only powers of two pass, because x & (x - 1) clears the lowest set bit and is
                // zero just for them; they then fall through to the floor formula at the end.
                if (!(x > 0 & (x & (x - 1)) == 0)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                // Subtracting one keeps exact powers in place: x = 8 gives 32 -
                // numberOfLeadingZeros(7) = 3, while x = 9 gives 4.
                return 32 - Integer.numberOfLeadingZeros(x - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                {
                    int leadingZeros = Integer.numberOfLeadingZeros(x);
                    // Compares x with the fixed constant shifted right by the leading-zero count
                    // of x; when x is larger the difference is negative and its sign bit adds one.
                    // For x = 6 the shifted constant is 5, so 5 - 6 is negative and the result is
                    // 2 + 1 = 3.
                    return 31 - leadingZeros + (~~((-1257966797 >>> leadingZeros) - x) >>> 31);
                }
            default:
                throw new AssertionError();
        }
        return 31 - Integer.numberOfLeadingZeros(x);
    }

    /**
     * Null stays null; otherwise a new array with the same values.
     */
    public static short[] cloneShorts(short[] sArr) {
        return sArr == null ? null : (short[]) sArr.clone();
    }

    /**
     * Logs at debug level under the fixed tag PhysicsWorld.
     */
    public static void logDebug(String content) {
        Log.d("PhysicsWorld", content);
    }

    /**
     * Closes closeable when it is not null. With no cause, a failure from close is rethrown
     * unchanged through sneakyThrow. With a cause, a failure from close is attached to cause as
     * suppressed and not rethrown, so cause stays the primary failure for the caller to throw.
     */
    public static final void closeQuietly(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        cause.addSuppressed(closeException);
                    }
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Maps each listed DeviceType to a fixed int code; no constant maps to 2 or 9. A DeviceType
     * constant not listed here throws NoWhenBranchMatchedException, and a null type is rejected by
     * the parameter check first.
     */
    public static final int toDeviceTypeCode(DeviceType type) {
        int result = 0;
        Intrinsics.checkNotNullParameter(type, "<this>");
        switch (type) {
            case ALL:
                result = 0;
                break;
            case SMART_WATCH:
                result = 1;
                break;
            case TWS_HEADPHONES:
                result = 3;
                break;
            case NECK_MOUNTED_HEADPHONES:
                result = 4;
                break;
            case TV:
                result = 5;
                break;
            case PC:
                result = 6;
                break;
            case BRACELET:
                result = 7;
                break;
            case PHONE:
                result = 8;
                break;
            case PAD:
                result = 10;
                break;
            case MACBOOK:
                result = 12;
                break;
            case IMAC:
                result = 11;
                break;
            case UNSPECIFIED:
                result = -82;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Stacks overlay on top of base in a LayerDrawable, with the overlay layer sized to width by
     * height and centred. When either drawable is null the other is returned as is. A width or
     * height of -1 means the overlay's intrinsic size, then the base's when the overlay reports
     * none.
     */
    public static Drawable layerDrawables(Drawable base, Drawable overlay, int width, int height) {

        if (base == null) {
            return overlay;
        }
        if (overlay == null) {
            return base;
        }
        int w = width, h = height;
        if (w == -1) {
            w = overlay.getIntrinsicWidth();
            if (w == -1) {
                w = base.getIntrinsicWidth();
            }
        }
        if (h == -1) {
            h = overlay.getIntrinsicHeight();
            if (h == -1) {
                h = base.getIntrinsicHeight();
            }
        }
        // A size larger than the base in either direction is scaled down keeping the requested
        // aspect ratio. Example: base 100 by 100 and a requested 200 by 100 give ratio 2, at least
        // the base ratio 1, so the overlay becomes 100 by 50.
        if (w > base.getIntrinsicWidth() || h > base.getIntrinsicHeight()) {
            final float widthRatio = ((float) w) / h;
            final float baseRatio = (float) base.getIntrinsicWidth() / base.getIntrinsicHeight();
            if (widthRatio >= baseRatio) {
                // width is [closer to] max
                w = base.getIntrinsicWidth();
                h = (int) (w / widthRatio);
            } else {
                h = base.getIntrinsicHeight();
                w = (int) (h * widthRatio);
            }
        }
        Drawable[] array = new Drawable[] {base, overlay};
        LayerDrawable ld = new LayerDrawable(array);
        // Index 1 is the overlay; the base layer keeps its default size and gravity.
        ld.setLayerSize(1, w, h);
        ld.setLayerGravity(1, Gravity.CENTER);

        return ld;
    }

    /**
     * Returns a new array of first followed by second; a null side counts as absent and the other
     * is cloned, and two nulls give null.
     */
    public static byte[] concatBytes(byte[] first, byte[] second) {
        if (first == null) return cloneBytes(second);
        if (second == null) return cloneBytes(first);
        byte[] tmp = new byte[first.length + second.length];
        System.arraycopy(first, 0, tmp, 0, first.length);
        System.arraycopy(second, 0, tmp, first.length, second.length);
        return tmp;
    }

    /**
     * Schoolbook product of two seven-word unsigned numbers into fourteen words of z, least
     * significant first; the xcc locals hold the words of y. The first row writes z[0..7] as x[0]
     * times y, and each later row i adds x[i] times y into z[i..i+6] and writes its final carry to
     * z[i+7], which no earlier row wrote. z must not be the same array as x, because x[1..6] are
     * read after z[0..7] are written.
     */
    public static void multiplyFieldElements(int[] x, int[] y, int[] z) {

        long xcc = y[0] & INT_MASK;
        long xcc1 = y[1] & INT_MASK;
        long xcc2 = y[2] & INT_MASK;
        long xcc3 = y[3] & INT_MASK;
        long xcc4 = y[4] & INT_MASK;
        long xcc5 = y[5] & INT_MASK;
        long xcc6 = y[6] & INT_MASK;

        long c = xcc * (x[0] & INT_MASK);
        z[0] = (int)c;
        c = xcc1 * (x[0] & INT_MASK) + (c >>> 32);
        z[1] = (int)c;
        c = xcc2 * (x[0] & INT_MASK) + (c >>> 32);
        z[2] = (int)c;
        c = xcc3 * (x[0] & INT_MASK) + (c >>> 32);
        z[3] = (int)c;
        c = xcc4 * (x[0] & INT_MASK) + (c >>> 32);
        z[4] = (int)c;
        c = xcc5 * (x[0] & INT_MASK) + (c >>> 32);
        z[5] = (int)c;
        c = xcc6 * (x[0] & INT_MASK) + (c >>> 32);
        z[6] = (int)c;
        z[7] = (int)(c >>> 32);

        for (int i = 1; i < 7; i++)
        {
            // c cannot overflow when read unsigned: (2^32 - 1)^2 plus two 32-bit addends is
            // exactly 2^64 - 1.
            c = xcc * (x[i] & INT_MASK) + (z[i] & INT_MASK);
            z[i] = (int)c;
            c = xcc1 * (x[i] & INT_MASK) + (z[i + 1] & INT_MASK) + (c >>> 32);
            z[i + 1] = (int)c;
            c = xcc2 * (x[i] & INT_MASK) + (z[i + 2] & INT_MASK) + (c >>> 32);
            z[i + 2] = (int)c;
            c = xcc3 * (x[i] & INT_MASK) + (z[i + 3] & INT_MASK) + (c >>> 32);
            z[i + 3] = (int)c;
            c = xcc4 * (x[i] & INT_MASK) + (z[i + 4] & INT_MASK) + (c >>> 32);
            z[i + 4] = (int)c;
            c = xcc5 * (x[i] & INT_MASK) + (z[i + 5] & INT_MASK) + (c >>> 32);
            z[i + 5] = (int)c;
            c = xcc6 * (x[i] & INT_MASK) + (z[i + 6] & INT_MASK) + (c >>> 32);
            z[i + 6] = (int)c;
            z[i + 7] = (int)(c >>> 32);
        }
    }

    /**
     * Two passes: sum the lengths, then copy each array in order. A null element throws
     * NullPointerException in the first pass, and an empty outer array gives an empty result.
     */
    public static byte[] concatByteArrays(byte[][] arrays) {
        int len = 0;
        for (int i = 0; i != arrays.length; i++) {
            len += arrays[i].length;
        }
        byte[] rv = new byte[len];
        int pos = 0;
        for (int i = 0; i != arrays.length; i++) {
            byte[] arr = arrays[i];
            System.arraycopy(arr, 0, rv, pos, arr.length);
            pos += arrays[i].length;
        }
        return rv;
    }

    /**
     * Computes the carry-less product of two values held in four 64-bit words and folds it back to
     * four words in z. Both inputs are split into 49-bit limbs by reduceField, and nine
     * multiplyChunk calls sharing the scratch table vA form the limb products, using XOR sums of
     * limbs in place of some of the sixteen single-limb cross products; the 49-bit limbs are then
     * repacked into 64-bit words and permuteState folds them.
     */
    public static void multiplyGf(long[] x, long[] y, long[] z) {
        long[] zz = new long[8];
        long[] p = new long[4];
        long[] q = new long[4];

        reduceField(x, p);
        reduceField(y, q);

        long[] vA = new long[8];

        multiplyChunk(vA, p[0], q[0], zz, 0);
        multiplyChunk(vA, p[1], q[1], zz, 1);
        multiplyChunk(vA, p[2], q[2], zz, 2);
        multiplyChunk(vA, p[3], q[3], zz, 3);
        // Runs from the top down, so each word is XORed with the value below it before that value
        // is itself changed; running upward would pull in already updated words.
        for (int i = 5; i > 0; --i)
        {
            zz[i] ^= zz[(i - 1)];
        }

        multiplyChunk(vA, p[0] ^ p[1], q[0] ^ q[1], zz, 1);
        multiplyChunk(vA, p[2] ^ p[3], q[2] ^ q[3], zz, 3);
        // Same top-down order with a stride of two, before the product of the XOR sums of all four
        // limbs is added at offset 3.
        for (int j = 7; j > 1; --j)
        {
            zz[j] ^= zz[(j - 2)];
        }

        long t01 = p[0] ^ p[2], t23 = p[1] ^ p[3];
        long u01 = q[0] ^ q[2], u23 = q[1] ^ q[3];

        multiplyChunk(vA, t01 ^ t23, u01 ^ u23, zz, 3);

        long[] w = new long[3];
        multiplyChunk(vA, t01, u01, w, 0);
        multiplyChunk(vA, t23, u23, w, 1);
        long w0 = w[0], w1 = w[1], w2 = w[2];
        zz[2] ^= w0;
        zz[3] ^= w0 ^ w1;
        zz[4] ^= w1 ^ w2;
        zz[5] ^= w2;

        // z0, z1, z6 and z7 are saved first, and the assignments run from low to high so every
        // limb is read before its slot is overwritten. Limb k sits at bit 49k: word 1 takes z1 >>>
        // 15 and zz[2] << 34 because bits 49 and 98 lie 15 bits below and 34 bits above bit 64.
        long z0 = zz[0], z1 = zz[1], z6 = zz[6], z7 = zz[7];
        zz[0] = z0 ^ (z1 << 49);
        zz[1] = (z1 >>> 15) ^ (zz[2] << 34);
        zz[2] = (zz[2] >>> 30) ^ (zz[3] << 19);
        zz[3] = (zz[3] >>> 45) ^ (zz[4] << 4) ^ (zz[5] << 53);
        zz[4] = (zz[4] >>> 60) ^ (z6 << 38) ^ (zz[5] >>> 11);
        zz[5] = (z6 >>> 26) ^ (z7 << 23);
        zz[6] = (z7 >>> 41);
        // Word 7 is cleared; permuteState reads only words 0..6.
        zz[7] = 0;

        permuteState(zz, z);
    }

    /**
     * Builds an in-memory record for a DisplayDevice: a null protocol id becomes the empty string,
     * the icon is the string from getDeviceIconUrl, and the state is deviceState when given,
     * otherwise getDeviceStateCode's value. mac is null, productId and modelId are fixed strings,
     * feature and flags are 1, coordinationType is 0, and properties is an empty mutable list
     * rather than null.
     */
    public static final SynergyDeviceInfoInternal toSynergyDeviceInfo(DisplayDevice displayDevice, Integer deviceState) {
        Intrinsics.checkNotNullParameter(displayDevice, "displayDevice");
        String protocolDeviceId = displayDevice.getProtocolDeviceId();
        String deviceId = protocolDeviceId == null ? "" : protocolDeviceId;
        String name = displayDevice.getDisplayName();
        DeviceType deviceType = displayDevice.getDeviceType();
        Intrinsics.checkExpressionValueIsNotNull(deviceType, "getDeviceType(...)");
        String icon = getDeviceIconUrl(toDeviceTypeCode(deviceType), displayDevice);
        String packageName = PadConnectApplication.instance.getPackageName();
        int state = deviceState != null ? deviceState.intValue() : getDeviceStateCode(displayDevice);
        DeviceType typeForCode = displayDevice.getDeviceType();
        Intrinsics.checkExpressionValueIsNotNull(typeForCode, "getDeviceType(...)");
        int deviceTypeCode = toDeviceTypeCode(typeForCode);
        ArrayList properties = new ArrayList<>();

        return new SynergyDeviceInfoInternal(
                deviceId,
                name,
                icon,
                null,
                "sAjT",
                "sdadd",
                packageName,
                1,
                state,
                0,
                deviceTypeCode,
                1,
                properties);
    }

    /**
     * DISCOVERED gives 1, CONNECTED gives 2, and every other state 0; a null state throws
     * NullPointerException at the switch.
     */
    public static final int getDeviceStateCode(DisplayDevice onlineDevice) {

        Intrinsics.checkNotNullParameter(onlineDevice, "onlineDevice");
        DeviceState deviceState = onlineDevice.getDeviceState();
        switch (deviceState) {
            case DISCOVERED:
                return 1;
            case CONNECTED:
                return 2;
            default:
                return 0;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A new treatment object is built on every call, so no two callers share an instance.
     */
    public static com.google.android.material.shape.CornerTreatment createStrategy(int algorithm) {
        // Any value other than 1 falls back to the rounded corner.
        if (algorithm == 0) {
            return new RoundedCornerTreatment();
        } else if (algorithm == 1) {
            return new CutCornerTreatment();
        } else {
            return new RoundedCornerTreatment();
        }
    }
}
