/*
 * Static helpers for views and screens, plus abstract callbacks that subclasses fill in. The
 * drawing helpers build rounded-rectangle paths, either from a hand-built smooth corner shape or
 * from the platform's rounded or smooth rect. Other helpers look up theme attributes, resources
 * and cursor columns, compute RecyclerView scrollbar extent, offset and range, size bottom sheets
 * and panels, and send switch-state statistics. Panel sizing is layered: getPanelMaxHeight calls
 * findActivity, getPanelAvailableHeight and getBottomSheetMargin, and these read
 * getStatusBarHeight and isNavigationBarHidden. Shared static state is limited to a lazily built
 * gRPC method descriptor and a lazily cached SharedPreferences instance.
 */
package com.oplus.sdp.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;

import com.oplus.graphics.OplusPath;
import com.oplus.graphics.OplusPathAdapter;
import com.oplus.statistics.OplusTrack;

import com.oplus.sdp.animation.WindowUtils;
import com.oplus.sdp.blur.PositionUtils;
import com.oplus.sdp.blur.ScreenProvider;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.compat.SystemCompat;
import com.oplus.sdp.drawables.AttrResources;
import com.oplus.sdp.drawables.CheckBoxAttrs;
import com.oplus.sdp.panel.PanelDimens;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.tracker.TransportAdapter;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Abstract, so a subclass must implement the drag, state and message callbacks, while the static
 * helpers can be called without an instance.
 */
public abstract class ViewUtils2 {
    /**
     * Volatile so that getInputMethodDescriptor's double-checked locking publishes a fully built
     * descriptor to other threads.
     */
    public static volatile MethodDescriptor inputMethodDescriptor;
    public static volatile ServiceDescriptor serviceDescriptor;
    public static int cachedMode = -1;
    /**
     * Set on the first getTracePreferences call and reused after that, whatever context later
     * calls pass in.
     */
    public static SharedPreferences tracePreferences;

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top, int dy);

    /**
     * The default is 0 unless a subclass overrides it.
     */
    public int getDragOffsetLimit() {
        return 0;
    }

    /**
     * The default range is 0 for every child unless a subclass overrides it.
     */
    public int getViewDragRange(View child) {
        return 0;
    }

    public abstract void onError(Throwable error);

    public abstract void onMessage(TransportAdapter message);

    public abstract void onStateChanged(int state);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public abstract boolean tryCaptureView(View child, int pointerId);

    /**
     * Does nothing by default, so overriding it is optional.
     */
    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    /**
     * Rounds all four corners with the same radius.
     */
    public static void addSmoothRoundRect(Path path, RectF rect, float radius) {
        addSmoothRoundRectCorners(path, rect, radius, true, true, true, true);
    }

    // Builds a rounded rectangle whose enabled corners are drawn as smooth (continuous) curves.
    public static void addSmoothRoundRectCorners(Path path, RectF rect, float radius, boolean topLeft,
            boolean topRight, boolean bottomLeft, boolean bottomRight) {
        // A negative radius becomes 0, which makes every corner offset 0, so the path reduces to a
        // plain rectangle.
        if (radius < 0.0F) {
            radius = 0.0F;
        }
        // Clears the path so it holds only this shape, even if the caller reuses it.
        path.reset();
        float left = rect.left;
        float right = rect.right;
        float bottom = rect.bottom;
        float top = rect.top;
        float width = right - left;
        float height = bottom - top;
        float halfWidth = width / 2.0F;
        float halfHeight = height / 2.0F;
        // The radius relative to half the shorter side. For example, a 100 by 60 rect with radius
        // 21 gives 21 / 30 = 0.7.
        double radiusRatio = radius / Math.min(halfWidth, halfHeight);
        float lengthScale;
        // Above a ratio of 0.5 the corner length shrinks linearly, and the shrink stops growing at
        // a ratio of 0.9. For a ratio of 0.7: (0.7 - 0.5) / 0.4 = 0.5, so lengthScale = 1 - 0.5 *
        // 0.13877845 ≈ 0.9306.
        if (radiusRatio > 0.5) {
            lengthScale = 1.0F - Math.min(1.0F, (radius / Math.min(halfWidth, halfHeight) - 0.5F) / 0.4F) * 0.13877845F;
        } else {
            lengthScale = 1.0F;
        }
        // Above a ratio of 0.6 the first and last control handles lengthen, up to a ratio of 0.9.
        // For a ratio of 0.7: 0.1 / 0.3 ≈ 0.333, so controlScale ≈ 1 + 0.333 * 0.042454 ≈ 1.0142.
        float controlScale = radius / Math.min(halfWidth, halfHeight) > 0.6F
                ? 1.0F + Math.min(1.0F, (radius / Math.min(halfWidth, halfHeight) - 0.6F) / 0.3F) * 0.042454004F : 1.0F;
        // Starts at the middle of the top edge and runs clockwise through top-right, bottom-right,
        // bottom-left and top-left. Each corner therefore begins where the previous edge segment
        // ended.
        path.moveTo(left + halfWidth, top);
        // A disabled corner is a straight line to the exact corner point.
        if (!topRight) {
            path.lineTo(left + width, top);
        } else {
            // Every offset is a fixed multiple of radius / 100, so the curve scales with the
            // radius. cornerLength is how far from the corner the curve begins on each edge. With
            // radius 21: unit = 0.21 and cornerLength = 0.21 * 128.19 * 0.9306 ≈ 25.05.
            float unit = radius / 100.0F;
            float cornerLength = unit * 128.19F * lengthScale;
            // Clamping with halfWidth keeps the curve from starting left of the edge midpoint, so
            // two corners on a short edge cannot overlap. With width 100: max(50, 74.95) = 74.95.
            path.lineTo(Math.max(halfWidth, width - cornerLength) + left, top);
            float edgeX = left + width;
            float handle = unit * 83.62F * controlScale;
            float outerOffset = unit * 67.45F;
            float outerInset = unit * 4.64F;
            float middleOffset = unit * 51.16F;
            float middleInset = unit * 13.36F;
            // Three cubic segments make up the corner. The middle one swaps its x and y offsets,
            // and the outer two mirror each other, so the corner is symmetric about its diagonal.
            path.cubicTo(edgeX - handle, top, edgeX - outerOffset, top + outerInset, edgeX - middleOffset, top + middleInset);
            float innerOffset = unit * 34.86F;
            float innerInset = unit * 22.07F;
            path.cubicTo(edgeX - innerOffset, top + innerInset, edgeX - innerInset, top + innerOffset, edgeX - middleInset,
                    top + middleOffset);
            // Ends on the right edge at min(halfHeight, cornerLength) below the top. With height
            // 60 that is min(30, 25.05) = 25.05.
            path.cubicTo(edgeX - outerInset, top + outerOffset, edgeX, top + handle, edgeX,
                    Math.min(halfHeight, cornerLength) + top);
        }
        // The same corner mirrored vertically: down the right edge, then left along the bottom.
        if (!bottomRight) {
            path.lineTo(width + left, top + height);
        } else {
            float edgeX = left + width;
            float unit = radius / 100.0F;
            float cornerLength = unit * 128.19F * lengthScale;
            // Goes down the right edge to where the curve begins, but never above the vertical
            // midpoint.
            path.lineTo(edgeX, Math.max(halfHeight, height - cornerLength) + top);
            float edgeY = top + height;
            float handle = unit * 83.62F * controlScale;
            float outerInset = unit * 4.64F;
            float outerOffset = unit * 67.45F;
            float middleInset = unit * 13.36F;
            float middleOffset = unit * 51.16F;
            path.cubicTo(edgeX, edgeY - handle, edgeX - outerInset, edgeY - outerOffset, edgeX - middleInset,
                    edgeY - middleOffset);
            float innerInset = unit * 22.07F;
            float innerOffset = unit * 34.86F;
            path.cubicTo(edgeX - innerInset, edgeY - innerOffset, edgeX - innerOffset, edgeY - innerInset,
                    edgeX - middleOffset, edgeY - middleInset);
            // Ends on the bottom edge at the mirrored x position, max(halfWidth, width -
            // cornerLength) from the left.
            path.cubicTo(edgeX - outerOffset, edgeY - outerInset, edgeX - handle, edgeY,
                    Math.max(halfWidth, width - cornerLength) + left, edgeY);
        }
        // The bottom-left corner runs from the bottom edge up the left side. Its curve starts at
        // min(halfWidth, cornerLength) from the left.
        if (!bottomLeft) {
            path.lineTo(left, height + top);
        } else {
            float unit = radius / 100.0F;
            float cornerLength = unit * 128.19F * lengthScale;
            float startX = Math.min(halfWidth, cornerLength) + left;
            float edgeY = top + height;
            path.lineTo(startX, edgeY);
            float handle = unit * 83.62F * controlScale;
            float outerOffset = unit * 67.45F;
            float outerInset = unit * 4.64F;
            float middleOffset = unit * 51.16F;
            float middleInset = unit * 13.36F;
            path.cubicTo(left + handle, edgeY, left + outerOffset, edgeY - outerInset, left + middleOffset,
                    edgeY - middleInset);
            float innerOffset = unit * 34.86F;
            float innerInset = unit * 22.07F;
            path.cubicTo(left + innerOffset, edgeY - innerInset, left + innerInset, edgeY - innerOffset,
                    left + middleInset, edgeY - middleOffset);
            // Ends on the left edge at max(halfHeight, height - cornerLength) from the top, so it
            // stays below the vertical midpoint.
            path.cubicTo(left + outerInset, edgeY - outerOffset, left, edgeY - handle, left,
                    Math.max(halfHeight, height - cornerLength) + top);
        }
        // Top-left runs up the left edge and ends on the top edge at min(halfWidth, cornerLength)
        // from the left.
        if (!topLeft) {
            path.lineTo(left, top);
        } else {
            float unit = radius / 100.0F;
            float cornerLength = 128.19F * unit * lengthScale;
            path.lineTo(left, Math.min(halfHeight, cornerLength) + top);
            float handle = 83.62F * unit * controlScale;
            float outerInset = 4.64F * unit;
            float outerOffset = 67.45F * unit;
            float middleInset = 13.36F * unit;
            float middleOffset = 51.16F * unit;
            path.cubicTo(left, top + handle, left + outerInset, top + outerOffset, left + middleInset, top + middleOffset);
            float innerInset = 22.07F * unit;
            float innerOffset = unit * 34.86F;
            path.cubicTo(left + innerInset, top + innerOffset, left + innerOffset, top + innerInset, left + middleOffset,
                    top + middleInset);
            path.cubicTo(left + outerOffset, top + outerInset, left + handle, top, Math.min(halfWidth, cornerLength) + left,
                    top);
        }
        // Closes the path back to the top-edge midpoint where it started.
        path.close();
    }

    /**
     * If path or rect is null, the path is returned as passed, neither reset nor changed. The top
     * corners always use radius. Each bottom corner uses radius only when its flag is set and is
     * square otherwise.
     */
    public static Path getRoundRectPath(Path path, RectF rect, float radius, float smoothness,
            boolean roundBottomRight, boolean roundBottomLeft) {
        if (path != null && rect != null) {
            float[] radii = new float[8];
            path.reset();
            float bottomRightRadius;
            if (roundBottomRight) {
                bottomRightRadius = radius;
            } else {
                bottomRightRadius = 0.0F;
            }
            float bottomLeftRadius;
            if (roundBottomLeft) {
                bottomLeftRadius = radius;
            } else {
                bottomLeftRadius = 0.0F;
            }
            // The radii array holds x,y pairs in the platform order: top-left, top-right,
            // bottom-right, bottom-left. Indexes 0 to 3 are the top corners, 4 and 5 bottom-right,
            // and 6 and 7 bottom-left.
            radii[1] = radius;
            radii[0] = radius;
            radii[3] = radius;
            radii[2] = radius;
            radii[5] = bottomRightRadius;
            radii[4] = bottomRightRadius;
            radii[7] = bottomLeftRadius;
            radii[6] = bottomLeftRadius;
            // A smoothness of 0 gives the platform's ordinary rounded rect. Otherwise the
            // smooth-path mode decides: mode 1 goes through the adapter without passing the
            // smoothness value, and any other mode passes it on.
            if (smoothness != 0.0F) {
                if (SystemCompat.getSmoothPathMode() == 1) {
                    new OplusPathAdapter(path, 1).addSmoothRoundRect(rect, radii, Path.Direction.CW);
                } else {
                    new OplusPath(path).addSmoothRoundRect(rect, radii, Path.Direction.CW, smoothness);
                }
            } else {
                path.addRoundRect(rect, radii, Path.Direction.CW);
            }
        }
        return path;
    }

    // Adds the solver constraints for every horizontal or vertical chain of the container.
    public static void applyChainConstraints(ConstraintWidgetContainer container, LinearSystem system, int orientation) {
        // Orientation 0 handles the horizontal chains; any other value handles the vertical ones.
        Chain.applyChainConstraints(container, system, null, orientation);
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity is found. It returns
     * null when it reaches a context that is not a wrapper, including null.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * For the focus and disable attributes, only the alpha of the resolved color is kept and
     * applied to the container theme color. The focus outline takes its alpha onto the label theme
     * color instead. For example, 0x33FFFFFF over a theme color of 0xFF0066CC gives 0x330066CC.
     * Any other attribute is resolved directly.
     */
    public static int resolveThemeColor(Context context, int attrResId) {
        if (attrResId == AttrResources.couiColorFocus || attrResId == AttrResources.couiColorDisable) {
            int alpha = resolveColor(context, attrResId, 0);
            int themeColor = resolveColor(context, AttrResources.couiColorContainerTheme, 0);
            return ColorUtils.setAlphaComponent(themeColor, Color.alpha(alpha));
        } else if (attrResId != AttrResources.couiColorFocusOutline) {
            return resolveColor(context, attrResId, 0);
        } else {
            int alpha2 = resolveColor(context, attrResId, 0);
            int themeColor2 = resolveColor(context, AttrResources.couiColorLabelTheme, 0);
            return ColorUtils.setAlphaComponent(themeColor2, Color.alpha(alpha2));
        }
    }

    /**
     * Resolves one attribute against the context's theme and returns def when it is unset. The
     * TypedArray is recycled straight away, so it must not be read after that.
     */
    public static int resolveColor(Context context, int color, int def) {
        int[] attrs = {color};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        int colorValue = ta.getColor(0, def);
        ta.recycle();
        return colorValue;
    }

    /**
     * Returns 0 when the attribute is unset, and a whole pixel size otherwise.
     */
    public static int resolveDimensionPixelSize(Context context, int dimensionsPixel) {
        int[] attrs = {dimensionsPixel};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        int dimension = ta.getDimensionPixelSize(0, 0);
        ta.recycle();
        return dimension;
    }

    /**
     * Returns 0 when unset. The value is in raw pixels, not rounded.
     */
    public static float resolveDimension(Context context, int dimension) {
        int[] attrs = {dimension};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        float dimensionSize = ta.getDimension(0, 0.0f);
        ta.recycle();
        return dimensionSize;
    }

    /**
     * Returns 0 when the attribute is unset.
     */
    public static float resolveFloat(Context context, int floatNum) {
        int[] attrs = {floatNum};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        float value = ta.getFloat(0, 0.0f);
        ta.recycle();
        return value;
    }

    /**
     * Tries the plain name first and then the name wrapped in backticks, so "id" also matches a
     * column named `id`. Returns -1 when neither exists.
     */
    public static int getColumnIndexSafe(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        int index2 = cursor.getColumnIndex("`" + name + "`");
        if (index2 >= 0) {
            return index2;
        }
        return -1;
    }

    /**
     * If even reading the column names fails, the failure is only logged, and the exception
     * message then lists no columns.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = getColumnIndexSafe(cursor, name);
        if (index >= 0) {
            return index;
        }
        String allColumns = "";
        try {
            allColumns = Arrays.toString(cursor.getColumnNames());
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
        }
        throw new IllegalArgumentException("column '" + name
                + "' does not exist. Available columns: " + allColumns);
    }

    /**
     * Delegates to AppCompat's shared drawable manager, which can inflate vector drawables on
     * older platform versions.
     */
    public static Drawable loadDrawable(Context context, int id) {
        return AppCompatDrawableManager.get().getDrawable(context, id);
    }

    /**
     * getValue follows resource references. A missing resource or bad number is logged and gives
     * 0.
     */
    public static float getFloatResource(Context context, int id) {
        float returnVal = 0.0f;
        TypedValue value = new TypedValue();
        try {
            context.getResources().getValue(id, value, true);
            returnVal = value.getFloat();
        } catch (NumberFormatException | Resources.NotFoundException exception) {
            Log.e("COUIContextUtil", "getFloat: failed error=" + exception);
        }
        return returnVal;
    }

    /**
     * Double-checked locking: the volatile field is read once without the lock, then checked again
     * inside it, so only one thread builds the descriptor. It describes the client-streaming call
     * InputService/inputToTextbox, with protobuf marshallers for ClipboardData requests and
     * StatusMessage responses.
     */
    public static MethodDescriptor getInputMethodDescriptor() {
        MethodDescriptor result = inputMethodDescriptor;
        if (result == null) {
            synchronized (ViewUtils2.class) {
                result = inputMethodDescriptor;
                if (result == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.CLIENT_STREAMING);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("InputService", "inputToTextbox"));
                    builder.setSampledToLocalTracing(true);
                    builder.setRequestMarshaller(ProtoUtils.marshaller(ClipboardData.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoUtils.marshaller(StatusMessage.getDefaultInstance()));
                    builder.setSchemaDescriptor(new InputProtoHolder());
                    result = builder.build();
                    inputMethodDescriptor = result;
                }
            }
        }
        return result;
    }

    /**
     * An id of -1 gives "UNKNOWN", and a lookup failure gives "?" plus the id, for example "?123".
     */
    public static String getResourceEntryName2(Context context, int resId) {
        try {
            if (resId != -1) {
                return context.getResources().getResourceEntryName(resId);
            }
            return "UNKNOWN";
        } catch (Exception e) {
            return "?" + resId;
        }
    }

    /**
     * Any failure, such as a view without an id, gives "UNKNOWN".
     */
    public static String getViewResourceName(View view) {
        try {
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    /**
     * Reads the platform's status_bar_height dimension. getIdentifier returns 0 when it is absent,
     * and the method then returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * A null context gives false. Otherwise the dark-theme flag is read from the theme's
     * styleable, defaulting to false.
     */
    public static boolean isDarkTheme(Context context) {
        boolean isDark = false;
        if (context == null) {
            return false;
        }
        TypedArray ta = context.getTheme().obtainStyledAttributes(CheckBoxAttrs.COUITheme);
        isDark = ta.getBoolean(CheckBoxAttrs.COUITheme_isCOUIDarkTheme, false);
        ta.recycle();
        return isDark;
    }

    /**
     * Requires exactly the large size bucket together with landscape. Because the bucket is
     * compared with ==, an xlarge layout gives false.
     */
    public static boolean isLargeLandscape(Context context, Configuration config) {
        if (context == null || config == null) {
            return false;
        }
        boolean isLargeScreen = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        return isLargeScreen && isLandscape;
    }

    /**
     * A null config falls back to the context's own configuration, so the context must then be
     * non-null. Widths under 600dp count as narrow.
     */
    public static boolean isNarrowScreen(Context context, Configuration config) {
        if (config == null) {
            config = context.getResources().getConfiguration();
        }
        return ((float) config.screenWidthDp) < 600.0f;
    }

    /**
     * Returns true for any stored value other than 3, including when the setting is absent and the
     * default 0 is used.
     */
    public static boolean isNavigationBarHidden(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "hide_navigationbar_enable", 0) != 3;
    }

    /**
     * Applies one tint color through DrawableCompat, which also works on older platform versions.
     */
    public static void tintDrawable(Drawable $this$tintDrawable, int tintColor) {
        DrawableCompat.setTint($this$tintDrawable, tintColor);
    }

    public static void setDrawableTint(Drawable drawable, ColorStateList colorStateList) {
        DrawableCompat.setTintList(drawable, colorStateList);
    }

    public static void setDrawableTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(drawable, tintMode);
    }

    /**
     * True for null or a zero-length string. Whitespace alone counts as non-empty.
     */
    public static boolean isEmptyString(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Reads the NFC unlock secure setting, 0 if absent, and reports it as a string in a single
     * statistics event.
     */
    public static void trackNfcUnlockSwitch(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        HashMap<String, String> map = new HashMap<>();
        int alreadyOpen = Settings.Secure.getInt(context.getContentResolver(), "nfc_near_unlock_settings", 0);
        map.put("nfc_unlock", String.valueOf(alreadyOpen));
        OplusTrack.onCommon(context, "109100", "10910007", "EVENT_ID_STATISTIC_SWITCH", map);
    }

    /**
     * The five smart-connection switches default to 1 when unset, and the NFC setting defaults to
     * 0. All six are reported together under the same event IDs that trackNfcUnlockSwitch uses.
     */
    public static void trackSwitchStatistics(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        HashMap<String, String> map = new HashMap<>();
        int seamlessOpen = ContentSettings.getInt(context.getContentResolver(), "senseless_connection_switch", 1);
        int notifySync = ContentSettings.getInt(context.getContentResolver(), "smart_connection_notification_sync_pad", 1);
        int clipboardSync = ContentSettings.getInt(context.getContentResolver(), "smart_connection_clipboard_sync", 1);
        int filesSync = ContentSettings.getInt(context.getContentResolver(), "smart_connection_picture_transfer", 1);
        int appTransfer = ContentSettings.getInt(context.getContentResolver(), "smart_connection_app_transfer", 1);
        int nfcAlreadyOpen = Settings.Secure.getInt(context.getContentResolver(), "nfc_near_unlock_settings", 0);
        map.put("nfc_unlock", String.valueOf(nfcAlreadyOpen));
        map.put("auto_connect_switch", String.valueOf(seamlessOpen));
        map.put("notification_sync_switch", String.valueOf(notifySync));
        map.put("clipboard_sync_switch", String.valueOf(clipboardSync));
        map.put("material_flow_switch", String.valueOf(filesSync));
        map.put("application_relay_switch", String.valueOf(appTransfer));
        OplusTrack.onCommon(context, "109100", "10910007", "EVENT_ID_STATISTIC_SWITCH", map);
    }

    /**
     * The first caller's context creates the private "utrace" preferences. Later calls ignore
     * their argument and return the cached instance.
     */
    public static final SharedPreferences getTracePreferences(Context $this$tracePreferences) {
        if (tracePreferences == null) {
            tracePreferences = $this$tracePreferences.getSharedPreferences("utrace", Context.MODE_PRIVATE);
        }
        SharedPreferences sharedPreferences = tracePreferences;
        Intrinsics.checkNotNull(sharedPreferences);
        return sharedPreferences;
    }

    /**
     * Flag 0 is Base64.DEFAULT. The bytes are turned into text with the platform default charset,
     * and malformed input returns null.
     */
    public static String decodeBase64(String encoded) {
        try {
            return new String(Base64.decode(encoded, 0));
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    /**
     * The unit follows smoothScrollbarEnabled: items when false, pixels when true. The extent,
     * offset and range must all be computed with the same flag for the scrollbar to be consistent.
     */
    public static int getItemCountBetween(RecyclerView.State state, OrientationHelper helper, View startChild, View endChild,
            RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        // Returns 0 when the layout manager has no children or the item count is 0, or when either child is
        // null.
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        // Counts inclusively from the adapter positions of the two children, so 3 and 7 give 5. With a
        // smooth scrollbar it is instead the pixel span between the decorated edges, capped at the
        // total space.
        if (!smoothScrollbarEnabled) {
            return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
        }
        return Math.min(helper.getTotalSpace(), helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild));
    }

    /**
     * Returns 0 under the same empty or null conditions as the extent, so the scrollbar stays
     * hidden.
     */
    public static int getScrollOffsetBetween(RecyclerView.State state, OrientationHelper helper, View startChild, View endChild,
            RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        int recommend;
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        // The children may be passed in either order, so the smaller and larger adapter positions
        // are taken.
        int first = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
        int last = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
        // Counts the items before the visible range. In a reverse layout it counts from the end:
        // 20 items with last 15 gives 4. Otherwise it is the smaller position.
        if (reverseLayout) {
            recommend = Math.max(0, state.getItemCount() - last - 1);
        } else {
            recommend = Math.max(0, first);
        }
        // Converts the item offset to pixels using the average visible item size, then adds how
        // far the first child has scrolled past the start padding. For a 500 px span over 5 items
        // (100 px each) and 4 items before it: 400, plus 0 - (-30) = 430.
        if (smoothScrollbarEnabled) {
            recommend = Math.round(recommend * ((float) Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
                    / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1))
                    + (helper.getStartAfterPadding() - helper.getDecoratedStart(startChild)));
        }
        return recommend;
    }

    /**
     * Returns 0 in the same cases as the extent and offset.
     */
    public static int getScrollRangeBetween(RecyclerView.State state, OrientationHelper helper, View startChild, View endChild,
            RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        // Estimates the total content size as the average visible item size times the item count.
        // For example, 500 px / 5 items * 20 items = 2000. The cast truncates the result.
        if (smoothScrollbarEnabled) {
            return (int) ((float) (helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
                    / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1)
                    * state.getItemCount());
        }
        return state.getItemCount();
    }

    /**
     * The margin is non-zero only when the width is at least 600dp, or when the screen is
     * landscape and not in the small bucket. It is 0 when context or config is null.
     */
    public static int getBottomSheetMargin(Context context, Configuration config) {
        int result = 0;
        if (!(context == null || config == null)) {
            int screenWidth = config.screenWidthDp;
            boolean isSmallScreen = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
            boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (screenWidth >= 600 || (!isSmallScreen && isLandscape)) {
                // Picks the vertical margin for screens without a status bar when the status bar
                // height resolves to 0. createConfigurationContext resolves dimensions against the
                // given config rather than the context's current one.
                if (getStatusBarHeight(context) == 0) {
                    result = context.createConfigurationContext(config).getResources().getDimensionPixelOffset(PanelDimens.coui_bottom_sheet_margin_vertical_without_status_bar);
                } else {
                    result = context.createConfigurationContext(config).getResources().getDimensionPixelOffset(PanelDimens.coui_bottom_sheet_margin_bottom_default);
                }
            }
        }
        return result;
    }

    /**
     * Returns 0 for a null context or config, when the taskbar is hidden, or on narrow portrait
     * and small screens. In the remaining cases windowInsets must be non-null.
     */
    public static int getBottomSheetInsetBottom(Context context, Configuration config, WindowInsets windowInsets, boolean isTaskbarHidden) {
        if (context == null || config == null) {
            return 0;
        }
        if (isTaskbarHidden) {
            return 0;
        }
        int screenWidth = config.screenWidthDp;
        boolean isSmallScreen = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int sheetInsetBottom = 0;
        if (screenWidth >= 600 || (!isSmallScreen && isLandscape)) {
            int navigationBarHeight = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            // The long-screen test reads the context's current configuration, not the config
            // parameter.
            if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) == Configuration.SCREENLAYOUT_LONG_YES) {
                // Subtracts the navigation bar from the small-landscape margin and floors the
                // result at 0.
                sheetInsetBottom = Math.max(0, context.createConfigurationContext(config).getResources()
                        .getDimensionPixelOffset(PanelDimens.coui_bottom_sheet_margin_bottom_smallland_default) - navigationBarHeight);
            } else {
                int defaultMargin = context.createConfigurationContext(config).getResources().getDimensionPixelOffset(PanelDimens.coui_bottom_sheet_margin_bottom_default);
                Activity activity;
                int margin;
                // The activity is assigned inside the condition, and the instanceof test also
                // rejects null. In this multi-window taskbar case the inset is at least the
                // navigation bar height.
                if (PositionUtils.isLargeScreen(context) && (activity = findActivity(context)) instanceof Activity
                        && activity.isInMultiWindowMode() && !isNavigationBarHidden(context)
                        && Settings.System.getInt(context.getContentResolver(), "enable_launcher_taskbar", 0) == 1) {
                    margin = Math.max(defaultMargin, navigationBarHeight);
                } else {
                    // Otherwise the navigation bar eats into the default margin. For example, a 24
                    // px margin with a 48 px bar gives -24, which is floored to 0 below.
                    margin = defaultMargin - navigationBarHeight;
                }
                sheetInsetBottom = Math.max(0, margin);
            }
        }
        return sheetInsetBottom;
    }

    /**
     * In multi-window mode the activity's visible decor height replaces the screen-based height.
     * The bottom-sheet margin is then subtracted, and the result is capped at the panel max-height
     * dimension.
     */
    public static int getPanelMaxHeight(Context context, Configuration config) {
        int result;
        Activity activity = findActivity(context);
        if (config == null) {
            config = context.getResources().getConfiguration();
        }
        if (activity != null) {
            int multiHeight;
            if (activity.isInMultiWindowMode()) {
                View decorView = activity.getWindow().getDecorView();
                Rect outRect = new Rect();
                decorView.getGlobalVisibleRect(outRect);
                multiHeight = outRect.bottom - outRect.top;
            } else {
                multiHeight = 0;
            }
            int totalAvailableHeight;
            // A height of 0 covers both the non-multi-window case and an empty visible rect, and
            // both fall back to the screen-based available height.
            if (multiHeight == 0) {
                totalAvailableHeight = getPanelAvailableHeight(activity, config);
            } else {
                totalAvailableHeight = multiHeight;
            }
            result = totalAvailableHeight - getBottomSheetMargin(context, config);
        } else {
            // Without an Activity, the screen-based height is computed from the passed context
            // itself.
            result = getPanelAvailableHeight(context, config) - getBottomSheetMargin(context, config);
        }
        return Math.min(result, context.getResources().getDimensionPixelOffset(PanelDimens.coui_panel_max_height));
    }

    /**
     * Screen height minus a top margin minus, in some cases, the navigation bar height. For
     * example, 2400 - 100 - 120 = 2180. A null context gives 0.
     */
    public static int getPanelAvailableHeight(Context context, Configuration config) {
        if (context == null) {
            return 0;
        }
        if (config == null) {
            config = context.getResources().getConfiguration();
        }
        int totalAvailableHeight = ScreenProvider.getScreenSize(context).y;
        int minTopMargin = context.getResources().getDimensionPixelOffset(PanelDimens.coui_panel_min_padding_top);
        // When no status bar height resolves, the margin for screens without a status bar replaces
        // the minimum top padding.
        if (getStatusBarHeight(context) == 0) {
            minTopMargin = context.getResources().getDimensionPixelOffset(PanelDimens.coui_bottom_sheet_margin_vertical_without_status_bar);
        }
        boolean hasNavigationBar = WindowUtils.hasNavigationBar(context);
        // Despite its name, the variable is true for the normal size bucket.
        boolean isSmallScreen = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int panelAvailableHeight = 0;
        // The navigation bar height is subtracted only when the device has one, the screen is at
        // least 600dp wide or in portrait, isNavigationBarHidden returns true, and the screen is
        // not a normal-bucket landscape.
        if (hasNavigationBar && (((float) config.screenWidthDp) >= 600.0f || config.orientation == Configuration.ORIENTATION_PORTRAIT)
                && isNavigationBarHidden(context) && !(isSmallScreen && isLandscape)) {
            panelAvailableHeight = WindowUtils.getNavigationBarHeight(context);
        }
        return (totalAvailableHeight - minTopMargin) - panelAvailableHeight;
    }

    /**
     * Same calculation as getPanelAvailableHeight, except the status bar's absence is read from
     * the insets, so windowInsets must be non-null.
     */
    public static int getPanelAvailableHeightWithInsets(Context context, Configuration config, WindowInsets windowInsets) {
        if (context == null) {
            return 0;
        }
        if (config == null) {
            config = context.getResources().getConfiguration();
        }
        int totalAvailableHeight = ScreenProvider.getScreenSize(context).y;
        int minTopMargin = context.getResources().getDimensionPixelOffset(PanelDimens.coui_panel_min_padding_top);
        // The status bar counts as absent when its inset's top and bottom are equal, for example
        // both 0.
        if (Math.abs(windowInsets.getInsets(WindowInsets.Type.statusBars()).bottom - windowInsets.getInsets(WindowInsets.Type.statusBars()).top) == 0) {
            minTopMargin = context.getResources().getDimensionPixelOffset(PanelDimens.coui_bottom_sheet_margin_vertical_without_status_bar);
        }
        boolean hasNavigationBar = WindowUtils.hasNavigationBar(context);
        boolean isSmallScreen = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int panelAvailableHeight = 0;
        if (hasNavigationBar && (((float) config.screenWidthDp) >= 600.0f || config.orientation == Configuration.ORIENTATION_PORTRAIT)
                && isNavigationBarHidden(context) && !(isSmallScreen && isLandscape)) {
            panelAvailableHeight = WindowUtils.getNavigationBarHeight(context);
        }
        return (totalAvailableHeight - minTopMargin) - panelAvailableHeight;
    }
}
