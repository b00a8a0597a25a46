/*
 * Unrelated static helpers that share no fields of their own: drawable tinting and Material shape
 * updates, service-config parsing, event and file logging, byte and number conversions, reflection
 * helpers and typeface weight adjustment. The service-config methods form one path:
 * parseLoadBalancingPolicies yields single-key maps of the shape parseLoadBalancingConfigs turns
 * into LoadBalancingEntry lists, and findFirstAvailableService walks such a list to pick a
 * service. Several methods run their work inside try, wrap the outcome with
 * Result.constructor_impl and only log what Result.exceptionOrNull_impl reports, so those failures
 * never reach the caller. copyJsonFields and addSuppressedSafe instead rethrow any failure
 * unchecked through sneakyThrow. logToFile alone touches shared state, the
 * BackgroundWriter.INSTANCE queue and worker thread.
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
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.insets.FeedbackUtil;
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
import android.os.olc.OlcManager;
import com.customer.feedback.sdk.feedbacka;
import com.google.common.collect.p;
import com.oplus.pantanal.seedling.intelligent.IntelligentData;
import com.oplus.sdp.bytes.ByteSink;
import com.oplus.sdp.classref.ClassReference;
import com.oplus.sdp.config2.ChannelState;
import com.oplus.sdp.config2.PickResult;
import com.oplus.sdp.config2.ServiceHandle;
import com.oplus.sdp.config2.ServiceResolver;
import com.oplus.sdp.config2.StatusCode;
import com.oplus.sdp.holder.WrapperHolder;
import com.oplus.sdp.lbconfig.ChildPolicyWrapper;
import com.oplus.sdp.lbconfig.LoadBalancingEntry;
import com.oplus.sdp.lbconfig.ServiceConfigParser;
import com.oplus.sdp.methods.MethodCache;
import com.oplus.sdp.ordering.ComparatorFactory;
import com.oplus.sdp.ordering.OrderedMultimap;
import com.oplus.sdp.ranges.IntRange;
import com.oplus.sdp.ranges.IntRangeBase;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.oplus.sdp.shape.QrEncoder;
import com.oplus.sdp.stdlib.LazyValue;
import com.oplus.sdp.nh.Result;
import com.oplus.sdp.nh.UnitValue;
import com.oplus.sdp.text3.IterablesKt;
import com.oplus.sdp.tint.ColorFilterUtil;

/**
 * Not built (README left-out list): first-commit members of SdpUtils that are copies of library code
 * whose renamed pieces the tree does not hold. Nothing in the tree calls them; the app uses the
 * real libraries. Kept here, out of SdpUtils, so that SdpUtils compiles.
 */
final class SdpUtilsLibraryRoles {
    /**
     * Returns a new QrEncoder on every call, never a shared instance.
     */
    public static QrEncoder newDefaultInstance() {
        return new QrEncoder(0, null);
    }

    /**
     * A null drawable gives null, and with no color list the drawable comes back unchanged. Once
     * mutate runs, the returned object is the one that carries the tint, so callers must use the
     * return value.
     */
    public static Drawable tintDrawable(
            @Nullable Drawable drawable,
            @Nullable ColorStateList colors,
            @Nullable PorterDuff.Mode tintMode
    ) {
        if (drawable == null) {
            return null;
        }
        if (colors != null) {
            // mutate gives this drawable its own state, so later changes do not spread to
            // drawables sharing it.
            drawable = drawable.mutate();
            drawable.setTintList(colors);
            if (tintMode != null) {
                // The mode is applied only together with a color list; a mode passed without
                // colors is ignored.
                ColorFilterUtil.setTintMode(drawable, tintMode);
            }
        }
        return drawable;
    }

    /**
     * Entries are tried in order, and the first name the registry resolves wins. A pick error from
     * that entry is returned as is, without trying later entries.
     */
    public static PickResult findFirstAvailableService(List<LoadBalancingEntry> entries, ServiceResolver lbRegistry) {
        // Collects the names the registry cannot resolve, for the FINEST log and the UNAVAILABLE
        // description. With entries a, b, c where only b resolves, a is logged and c is never
        // looked up.
        List<String> policyFailures = new ArrayList<String>();
        for (LoadBalancingEntry entry : entries) {
            String serviceName = entry.policyName;
            ServiceHandle targetService = lbRegistry.resolveService(serviceName);
            if (targetService == null) {
                policyFailures.add(serviceName);
            } else {
                // Unresolved names before the winner are only logged, at FINEST.
                if (!policyFailures.isEmpty()) {
                    Logger.getLogger(SdpUtils.class.getName()).log(
                            Level.FINEST, "{0} specified by Service Config are not available", policyFailures);
                }

                // The winning entry's raw config goes to its own service's pick, and a successful
                // pick is wrapped together with that service in a ChildPolicyWrapper.
                PickResult result = targetService.pickWithConfig(entry.rawConfig);
                if (result.error != null) {
                    return result;
                }
                ChildPolicyWrapper wrapper = new ChildPolicyWrapper(targetService, result.subchannel);
                return new PickResult(wrapper);
            }
        }

        // Reached when no entry resolves, including an empty list, which gives "None of []".
        ChannelState state = ChannelState.UNAVAILABLE.withDescription(
                "None of " + policyFailures + " specified by Service Config are available.");
        return new PickResult(state);
    }

    /**
     * Sends the bundle through OlcManager and logs the value it returns; any Throwable, errors
     * included, is caught, wrapped as a failure and logged instead of propagating.
     */
    public static final void sendLogEvent(Bundle bundle) {
        Object result;
        try {
            LogUtil.d("LogKitUtil", "sendEvent result:" + OlcManager.sendEvent(bundle));
            result = Result.constructor_impl(UnitValue.INSTANCE);
        } catch (Throwable error) {
            result = Result.constructor_impl(ConnectPadUtil.wrapAsFailure(error));
        }
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(result);
        if (exceptionOrNull != null) {
            LogUtil.e("LogKitUtil", "sendEvent error:" + exceptionOrNull.getMessage());
        }
    }

    /**
     * setCornerSize with one float gives all four corners the same radius.
     */
    public static void setBackgroundRadius(View view, float radius) {
        // Backgrounds that are not a MaterialShapeDrawable are left alone.
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setCornerSize(radius);
        }
    }

    /**
     * Only a MaterialShapeDrawable background is updated; any other background is skipped.
     */
    public static void refreshViewElevation(View collapsingAppbarLayout) {
        Drawable background = collapsingAppbarLayout.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            applyParentElevation(collapsingAppbarLayout, (MaterialShapeDrawable) background);
        }
    }

    public static void applyParentElevation(
            View view,
            MaterialShapeDrawable materialShapeDrawable) {
        // The shadow is refreshed only when the overlay is enabled and the parent elevation
        // actually changed, so repeated calls do no redraw.
        if (materialShapeDrawable.isElevationOverlayEnabled()) {
            // The summed elevation of the view's ancestors, which the drawable's elevation overlay
            // uses when tinting its surface.
            float parentElevation = ViewUtils.getParentAbsoluteElevation(view);
            if (materialShapeDrawable.getParentAbsoluteElevation() != parentElevation) {
                materialShapeDrawable.setParentAbsoluteElevation(parentElevation);
            }
        }
    }

    public static void logToFile(int logLevel, String message) {
        String tag = "";
        // Frame 1 is the caller of this method, and its class name after the last dot becomes the
        // tag. A name with no dot, or ending in one, is kept whole.
        StackTraceElement[] stackTraces = new Throwable().getStackTrace();
        if (stackTraces != null && stackTraces.length > 1) {
            tag = stackTraces[1].getClassName();
            if (tag != null) {
                int indexOfDot = tag.lastIndexOf('.');
                if (indexOfDot > -1 && indexOfDot + 1 < tag.length()) {
                    tag = tag.substring(indexOfDot + 1);
                }
            }
        }
        // The timestamp is taken here on the caller's thread, so it records when the call was
        // made, not when the entry is written.
        LogEntry logEntry = new LogEntry(System.currentTimeMillis(), logLevel, tag, message);
        BackgroundWriter backgroundWriter = BackgroundWriter.INSTANCE;
        // With no saved path, the entry is dropped.
        if (backgroundWriter.message == null) {
            LogUtil.e("FbLogUpdater", "log saved path is null.");
            return;
        }
        // Rechecked under the writer's lock, so concurrent first callers start a single daemon
        // worker.
        if (backgroundWriter.worker == null) {
            synchronized (backgroundWriter) {
                if (backgroundWriter.worker == null) {
                    backgroundWriter.worker = new Thread(new DispatchRunnable(backgroundWriter, 27));
                    // A daemon thread does not keep the JVM from exiting while it waits for
                    // entries.
                    backgroundWriter.worker.setDaemon(true);
                    backgroundWriter.worker.start();
                }
            }
        }
        try {
            // If put is interrupted, the entry is lost and only logged.
            backgroundWriter.queue.put(logEntry);
        } catch (InterruptedException e) {
            LogUtil.e("FbLogUpdater", "exceptionInfo\uff1a" + e);
        }
    }

    public static BigInteger toBigInteger(int[] x) {
        // (6 - i) * 4 puts x[6] at byte offset 0 and x[0] at offset 24, BigInteger's big-endian
        // order. Zero words are skipped because the array starts zeroed. Signum 1 keeps the result
        // non-negative even when the top bit of x[6] is set.
        byte[] bs = new byte[28];
        // Exactly seven words are read, so x needs at least 7 elements and any beyond are ignored.
        // x = {1,0,0,0,0,0,0} gives 1, and x[1] = 1 alone gives 2^32.
        for (int i = 0; i < 7; i++) {
            int x_i = x[i];
            if (x_i != 0) {
                org.bouncycastle.util.Pack.intToBigEndian(x_i, bs, (6 - i) << 2);
            }
        }
        return new BigInteger(1, bs);
    }

    public static AccessDecision resolveAccessStatus(List handle) {
        // An empty list gives AccessDecision.ALLOW; a non-empty list never returns normally, since
        // its first element goes to StringLogHelper.failCast and an exception follows.
        Iterator iterator = handle.iterator();
        if (iterator.hasNext()) {
            StringLogHelper.failCast(iterator.next());
            throw null;
        }
        return AccessDecision.ALLOW;
    }

    public static void writeInt32(final int v, final ByteSink ho) {
        // Big-endian: 0x01020304 is written as 01 02 03 04.
        ho.writeByte((byte)(v >>> 24));
        ho.writeByte((byte)(v >>> 16));
        ho.writeByte((byte)(v >>>  8));
        ho.writeByte((byte)(v       ));
    }

    public static final Class toWrapperClass(AnnotatedDeclaration annotatedDeclaration) {
        Preconditions.checkParameterNotNull(annotatedDeclaration, "<this>");
        // The cast requires the declaration to be a ClassReference; any other implementation fails
        // with ClassCastException.
        Class javaClass = ((ClassReference) annotatedDeclaration).toJavaClass();
        // Non-primitive classes return unchanged. Primitives map to their box types, and void maps
        // to Void.
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        // Matches the names Class.getName gives the nine primitive classes, void included; the
        // default branch leaves the class unchanged.
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    public static Set parseStatusCodes(String rawName, Map rawStatusCodes) {
        List rawListValue = ServiceConfigParser.getListValue(rawName, rawStatusCodes);
        // Returns null when the key is absent. Numbers must be integral and map to a known code:
        // 2.0 passes and 2.5 fails. Strings must name a constant exactly, and duplicates collapse
        // in the set.
        if (rawListValue == null) {
            return null;
        }
        EnumSet code = EnumSet.noneOf(StatusCode.class);
        for (Object rawCode : rawListValue) {
            StatusCode parsed;
            // Only Double and String elements are accepted; an Integer element, for example,
            // reaches the last branch and throws.
            if (rawCode instanceof Double) {
                double val = (Double) rawCode;
                // The cast truncates, and a value beyond int range clamps to Integer.MAX_VALUE or
                // MIN_VALUE, which then differs from val and fails the same check.
                int statusCodeValue = (int) val;
                CommonUtils.verifyArgument(statusCodeValue == val, "Status code %s is not integral", rawCode);
                // The code from fromCode must map back to the same number, which rejects values it
                // does not know.
                parsed = ChannelState.fromCode(statusCodeValue).code;
                CommonUtils.verifyArgument(
                        parsed.value() == (int) val, "Status code %s is not valid", rawCode);
            } else if (rawCode instanceof String) {
                try {
                    parsed = StatusCode.valueOf((String) rawCode);
                } catch (IllegalArgumentException e) {
                    throw new VerifyException("Status code " + rawCode + " is not valid", e);
                }
            } else {
                throw new VerifyException("Can not convert status code "
                        + rawCode + " to Status.Code, because its type is "
                        + rawCode.getClass());
            }
            code.add(parsed);
        }
        // The EnumSet keeps codes in the enum's declaration order, not list order, and the caller
        // receives a read-only view.
        return Collections.unmodifiableSet(code);
    }

    public static List parseLoadBalancingConfigs(List lbConfigs) {
        if (lbConfigs == null) {
            return null;
        }
        List<LoadBalancingEntry> result = new ArrayList<>();
        // Each element is cast to Map without a check, so a non-map element throws
        // ClassCastException.
        for (Map configValue : (List<Map>) lbConfigs) {
            // Each config map must hold exactly one key, the policy name, whose value is that
            // policy's config map. null in gives null out.
            if (configValue.size() != 1) {
                throw new RuntimeException(
                        "There are " + configValue.size() + " fields in a LoadBalancingConfig "
                                + "object. Exactly one is expected. Config=" + configValue);
            }

            String key = (String) ((Map.Entry) configValue.entrySet().iterator().next()).getKey();
            result.add(
                    new LoadBalancingEntry(key, ServiceConfigParser.getMapValue(key, configValue)));
        }
        // Entries keep the input order, and findFirstAvailableService tries entries in list order,
        // so the first listed policy that resolves wins.
        return Collections.unmodifiableList(result);
    }

    public static List parseLoadBalancingPolicies(Map serviceConfig) {
        List<Map> optionList = new ArrayList<>();
        // loadBalancingConfig takes precedence: its list is validated and copied first, and
        // loadBalancingPolicy is read only if that left the list empty.
        if (serviceConfig.containsKey("loadBalancingConfig")) {
            List rawConfigs = ServiceConfigParser.getListValue("loadBalancingConfig", serviceConfig);
            if (rawConfigs != null) {
                ServiceConfigParser.validateList(rawConfigs);
            }
            optionList.addAll(rawConfigs);
        }
        // The single loadBalancingPolicy string is used only when no loadBalancingConfig entries
        // were found. Locale.ROOT keeps the lowercasing the same in every locale, for example for
        // "I" under Turkish.
        if (optionList.isEmpty()) {
            String policy = ServiceConfigParser.getStringValue("loadBalancingPolicy", serviceConfig);
            if (policy != null) {
                // The policy string becomes a one-key map with an empty config, the same shape as
                // a loadBalancingConfig entry: "Round_Robin" gives {"round_robin": {}}.
                optionList.add(Collections.singletonMap(policy.toLowerCase(Locale.ROOT), Collections.emptyMap()));
            }
        }
        // Callers receive a read-only list.
        return Collections.unmodifiableList(optionList);
    }

    /**
     * Any failure yields -1, so an input of "-1" cannot be told apart from a failure.
     */
    public static final int parseIntSafe(String string) {
        int parsed;
        try {
            // parseInt takes an optional sign and decimal digits only: "42" gives 42, while null,
            // " 42", "4.2" and "2147483648" all give -1.
            parsed = Integer.parseInt(string);
        } catch (Throwable e) {
            Throwable exceptionOrNull = StringLogHelper.exceptionOf(e);
            if (exceptionOrNull != null) {
                StringLogHelper.logErrorWithPrefix(exceptionOrNull, "parseInt error:",
                        com.oplus.pantanal.seedling.util.Logger.INSTANCE, "SEEDLING_SUPPORT_SDK(3000002)");
            }
            parsed = -1;
        }
        return parsed;
    }

    public static final Parcelable readParcelableSafe(Parcel parcel, ClassLoader classLoader) {
        Preconditions.checkParameterNotNull(parcel, "<this>");
        Object fallback = null;
        Object result;
        try {
            Parcelable parcelableCandidate = parcel.readParcelable(classLoader);
            // Any failure is logged as a warning and returns null.
            result = Result.constructor_impl(!(parcelableCandidate instanceof Parcelable) ? null : parcelableCandidate);
        } catch (Throwable th) {
            result = Result.constructor_impl(ConnectPadUtil.wrapAsFailure(th));
        }
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(result);
        if (exceptionOrNull != null) {
            String msg = Preconditions.prefixedString(exceptionOrNull.getMessage(), "readParcelableSafe: ");
            Log.w("UTrace.Lib.ProtectUtil", msg == null ? "" : msg, exceptionOrNull);
        }
        // The Result holds either the value or a failure wrapper; isFailure_impl selects null for
        // failures, so a missing value and an error both come back as null.
        return (Parcelable) (!Result.isFailure_impl(result) ? result : fallback);
    }

    /**
     * True only when a is a SortedSet or OrderedMultimap whose comparator equals b. Equality is
     * Comparator.equals, so two separate comparators that order alike but do not override equals
     * count as different.
     */
    public static boolean isSameOrdering(Iterable<?> a, Comparator<?> b) {
        Objects.requireNonNull(b);
        Objects.requireNonNull(a);
        Comparator<?> c;
        if (a instanceof SortedSet) {
            c = ((SortedSet<?>) a).comparator();
            // A SortedSet with a null comparator is in natural order. Iterables that are neither
            // type never match.
            if (c == null) {
                c = ComparatorFactory.natural();
            }
        } else if (a instanceof OrderedMultimap) {
            c = ((p) (OrderedMultimap) a).comparator();
        } else {
            return false;
        }

        return b.equals(c);
    }

    public static final HashMap buildTraceTags(Context context, IntelligentData data) {
        Preconditions.checkParameterNotNull(data, "<this>");
        Preconditions.checkParameterNotNull(context, "context");
        HashMap tags = new HashMap();
        // Builds five string tags from the context and the event data; the same mutable map is
        // logged at debug level and returned.
        tags.put("pkgName", context.getPackageName());
        logAppVersionName(context);
        tags.put("appVersionName", "");
        tags.put("event", data.getEvent());
        tags.put("eventCode", String.valueOf(data.getEventCode()));
        tags.put("seedling_support_ver", "3.0.2");
        com.oplus.pantanal.seedling.util.Logger.INSTANCE.d("SEEDLING_SUPPORT_SDK(3000002)",
                Preconditions.prefixedString(tags, "genTraceTags tags:"));
        return tags;
    }

    public static final void logAppVersionName(Context context) {
        Preconditions.checkParameterNotNull(context, "<this>");
        Object result;
        try {
            result = Result.constructor_impl(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 1).versionName);
        } catch (Throwable th) {
            result = Result.constructor_impl(ConnectPadUtil.wrapAsFailure(th));
        }
        // Only a failure, such as the package not being found, is logged; success writes nothing.
        Throwable error = Result.exceptionOrNull_impl(result);
        if (error != null) {
            com.oplus.pantanal.seedling.util.Logger.INSTANCE.e("SEEDLING_SUPPORT_SDK(3000002)",
                    Preconditions.prefixedString(error, "getAppVersionName error:"));
        }
    }

    public static final void copyJsonFields(JSONObject jsonObject, JSONObject jSONObject, String... strArr) {
        try {
            Preconditions.checkParameterNotNull(jsonObject, "<this>");
            Preconditions.checkParameterNotNull(jSONObject, "target");
            // Values are copied from the second argument into the first, only for keys the second
            // one has. Exceptions are rethrown unchecked.
            for (String str : strArr) {
                if (jSONObject.has(str)) {
                    // Names missing from the source are skipped, so a key the target already holds
                    // keeps its value in that case.
                    jsonObject.put(str, jSONObject.opt(str));
                    com.oplus.pantanal.seedling.util.Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)",
                            new StringBuilder().append(str).append(" = ").append(jSONObject.opt(str)).toString());
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void addSuppressedSafe(Throwable throwable, Throwable exception) {
        try {
            Preconditions.checkParameterNotNull(throwable, "<this>");
            Preconditions.checkParameterNotNull(exception, "exception");
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException,
            // hence this check. Below SDK 19 the method is called reflectively if found, and a
            // null sdkInt takes the direct call.
            if (throwable != exception) {
                Integer num = SdkVersion.sdkInt;
                if (num != null && num.intValue() < 19) {
                    Method addSuppressed = MethodCache.addSuppressed;
                    if (addSuppressed != null) {
                        // Reflection wraps an exception thrown inside addSuppressed in
                        // InvocationTargetException, which the outer catch rethrows.
                        addSuppressed.invoke(throwable, exception);
                    }
                } else {
                    throwable.addSuppressed(exception);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final boolean canSendToLogKit() {
        boolean canSend = false;
        boolean flag = false;
        Object last;
        // Any throwable while checking gives false.
        try {
            // SDK_VERSION below 33 and export builds return false straight from inside the try, so
            // they log their own reason and skip the final log line.
            if (OplusBuild.VERSION.SDK_VERSION < 33) {
                LogUtil.d("LogKitUtil", "canSendToLogKit: isBelow 14.1");
                return false;
            }
            if (FeedbackUtil.isExpVersion()) {
                LogUtil.d("LogKitUtil", "canSendToLogKit: isExpVersion");
                return false;
            }
            // The flag is read once here and becomes the answer only after the Result shows no
            // failure.
            flag = feedbacka.c_2;
            last = Result.constructor_impl(UnitValue.INSTANCE);
        } catch (Throwable e) {
            last = Result.constructor_impl(ConnectPadUtil.wrapAsFailure(e));
        }
        Throwable throwable = Result.exceptionOrNull_impl(last);
        if (throwable != null) {
            LogUtil.e("LogKitUtil", "sendEvent error:" + throwable.getMessage());
        } else {
            canSend = flag;
        }
        LogUtil.d("LogKitUtil", "canSendToLogKit: " + canSend);
        return canSend;
    }

    public static Typeface adjustTypefaceWeight(Configuration config, Typeface current) {
        // Returns null when there is nothing to change. Integer.MAX_VALUE is the platform's
        // undefined fontWeightAdjustment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // fontWeightAdjustment exists only from API 31, which the S check guards.
            int adjustment = config.fontWeightAdjustment;
            if (adjustment != Integer.MAX_VALUE && adjustment != 0) {
                // A null current typeface also gives null, even when an adjustment is set.
                if (current != null) {
                    int currentWeight = current.getWeight();
                    // Clamped to 1..1000, the range Typeface accepts: weight 400 with adjustment
                    // 300 gives 700.
                    int targetWeight = ConnectPadUtil.clampInt(adjustment + currentWeight, 1, 1000);
                    boolean italic = current.isItalic();
                    // Typeface.create with a weight and italic flag needs API 28, which the S
                    // check already covers.
                    return Typeface.create(current, targetWeight, italic);
                }
            }
        }
        return null;
    }
}
