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
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.color.ColorUtils;
import com.oplus.sdp.compat.SystemCompat;
import com.oplus.sdp.config2.MethodDescriptor;
import com.oplus.sdp.config2.MethodDescriptorBuilder;
import com.oplus.sdp.config2.MethodType;
import com.oplus.sdp.config2.ServiceDescriptor;
import com.oplus.sdp.constraint.Anchor;
import com.oplus.sdp.constraint.ChainHead;
import com.oplus.sdp.constraint.DimensionBehaviour;
import com.oplus.sdp.constraint.Widget;
import com.oplus.sdp.constraint.WidgetContainer;
import com.oplus.sdp.drawables.AttrResources;
import com.oplus.sdp.drawables.CheckBoxAttrs;
import com.oplus.sdp.format.TextJoin;
import com.oplus.sdp.panel.PanelDimens;
import com.oplus.sdp.proto.ProtoMessageFactory;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.recycler.ItemState;
import com.oplus.sdp.recycler.LayoutOrientation;
import com.oplus.sdp.resources.DrawableManager;
import com.oplus.sdp.solver.ArrayRow;
import com.oplus.sdp.solver.LinearSystem;
import com.oplus.sdp.solver.SolverVariable;
import com.oplus.sdp.text.StringConcat;
import com.oplus.sdp.tint.DrawableTints;
import com.oplus.sdp.tracker.TransportAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The abstract and overridable methods are per-instance callbacks. Every static helper works
 * without an instance and shares only the static fields.
 */
public abstract class ViewUtils2 {
    public static volatile MethodDescriptor inputMethodDescriptor;
    public static volatile ServiceDescriptor serviceDescriptor;
    public static int cachedMode = -1;
    public static SharedPreferences tracePreferences;

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top, int dy);

    public int getDragOffsetLimit() {
        return 0;
    }

    public int getViewDragRange(View child) {
        return 0;
    }

    public abstract void onError(Throwable error);

    public abstract void onMessage(TransportAdapter message);

    public abstract void onStateChanged(int state);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public abstract boolean tryCaptureView(View child, int pointerId);

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    /**
     * Smooths all four corners.
     */
    public static void addSmoothRoundRect(Path path, RectF rect, float radius) {
        addSmoothRoundRectCorners(path, rect, radius, true, true, true, true);
    }

    // Builds a rounded rectangle whose enabled corners are drawn as smooth (continuous) curves.
    public static void addSmoothRoundRectCorners(Path path, RectF rect, float radius, boolean topLeft,
            boolean topRight, boolean bottomLeft, boolean bottomRight) {
        // A negative radius is treated as 0, giving a plain rectangle. The path is reset first, so
        // anything already in it is discarded.
        if (radius < 0.0F) {
            radius = 0.0F;
        }
        path.reset();
        float left = rect.left;
        float right = rect.right;
        float bottom = rect.bottom;
        float top = rect.top;
        float width = right - left;
        float height = bottom - top;
        float halfWidth = width / 2.0F;
        float halfHeight = height / 2.0F;
        // Radius is measured against half the shorter side. Above 0.5 the corner length shrinks by
        // up to 0.13877845, with the full amount at 0.9. Above 0.6 the control handles grow by up
        // to 0.042454004, also in full at 0.9. Example: a 200×100 rect with radius 40 gives ratio
        // 0.8, lengthScale ≈ 0.8959 and controlScale ≈ 1.0283.
        double radiusRatio = radius / Math.min(halfWidth, halfHeight);
        // A rect with zero width or height gives an infinite ratio, which the min(1, …) caps hold
        // to the full adjustment. A NaN ratio from radius 0 fails both tests and leaves both
        // scales at 1.
        float lengthScale;
        if (radiusRatio > 0.5) {
            lengthScale = 1.0F - Math.min(1.0F, (radius / Math.min(halfWidth, halfHeight) - 0.5F) / 0.4F) * 0.13877845F;
        } else {
            lengthScale = 1.0F;
        }
        float controlScale = radius / Math.min(halfWidth, halfHeight) > 0.6F
                ? 1.0F + Math.min(1.0F, (radius / Math.min(halfWidth, halfHeight) - 0.6F) / 0.3F) * 0.042454004F : 1.0F;
        // The outline starts at the middle of the top edge and runs clockwise: top-right,
        // bottom-right, bottom-left, top-left. A disabled corner is a straight line to the sharp
        // corner point.
        path.moveTo(left + halfWidth, top);
        if (!topRight) {
            path.lineTo(left + width, top);
        } else {
            // All corner offsets are multiples of radius / 100, and each corner spans cornerLength
            // along both edges. Radius 40 with lengthScale 0.8959 gives about 45.94. The straight
            // part is clamped at the edge midpoint, so on a small rect neighbouring corners meet
            // at the middle rather than cross.
            float unit = radius / 100.0F;
            float cornerLength = unit * 128.19F * lengthScale;
            path.lineTo(Math.max(halfWidth, width - cornerLength) + left, top);
            float edgeX = left + width;
            float handle = unit * 83.62F * controlScale;
            float outerOffset = unit * 67.45F;
            float outerInset = unit * 4.64F;
            float middleOffset = unit * 51.16F;
            float middleInset = unit * 13.36F;
            // Each corner is three cubics symmetric about the corner diagonal. The middle one
            // swaps the x and y offsets, and the last mirrors the first.
            path.cubicTo(edgeX - handle, top, edgeX - outerOffset, top + outerInset, edgeX - middleOffset, top + middleInset);
            float innerOffset = unit * 34.86F;
            float innerInset = unit * 22.07F;
            path.cubicTo(edgeX - innerOffset, top + innerInset, edgeX - innerInset, top + innerOffset, edgeX - middleInset,
                    top + middleOffset);
            path.cubicTo(edgeX - outerInset, top + outerOffset, edgeX, top + handle, edgeX,
                    Math.min(halfHeight, cornerLength) + top);
        }
        if (!bottomRight) {
            path.lineTo(width + left, top + height);
        } else {
            float edgeX = left + width;
            float unit = radius / 100.0F;
            float cornerLength = unit * 128.19F * lengthScale;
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
            path.cubicTo(edgeX - outerOffset, edgeY - outerInset, edgeX - handle, edgeY,
                    Math.max(halfWidth, width - cornerLength) + left, edgeY);
        }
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
            path.cubicTo(left + outerInset, edgeY - outerOffset, left, edgeY - handle, left,
                    Math.max(halfHeight, height - cornerLength) + top);
        }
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
        path.close();
    }

    /**
     * Fills path with a clockwise rounded rect whose top corners always use radius; each bottom
     * corner uses radius or 0 by its flag. The same path object is returned. With a null path or
     * rect, path is returned untouched.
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
            // radii holds x,y pairs in Path order: top-left, top-right, bottom-right, bottom-left.
            radii[1] = radius;
            radii[0] = radius;
            radii[3] = radius;
            radii[2] = radius;
            radii[5] = bottomRightRadius;
            radii[4] = bottomRightRadius;
            radii[7] = bottomLeftRadius;
            radii[6] = bottomLeftRadius;
            // Smoothness 0 uses a plain round rect. In smooth path mode 1 the adapter draws the
            // shape and the smoothness value is not passed on.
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
    public static void applyChainConstraints(WidgetContainer container, LinearSystem system, int orientation) {
        int offset;
        int chainsSize;
        ChainHead[] chainsArray;
        // Orientation 0 handles the horizontal chains through anchors 0 and 1; any other value
        // handles the vertical chains through anchors 2 and 3.
        if (orientation == 0) {
            chainsSize = container.horizontalChainsSize;
            chainsArray = container.horizontalChains;
            offset = 0;
        } else {
            chainsSize = container.verticalChainsSize;
            chainsArray = container.verticalChains;
            offset = 2;
        }
        for (int chainIndex = 0; chainIndex < chainsSize; chainIndex++) {
            ChainHead chainHead = chainsArray[chainIndex];
            boolean defined = chainHead.defined;
            Widget first = chainHead.first;
            SolverVariable chainEndVariable = null;
            if (!defined) {
                int chainOrientation = chainHead.orientation;
                int anchorOffset = chainOrientation * 2;
                Widget widget = first;
                Widget previous = widget;
                boolean done = false;
                while (!done) {
                    chainHead.widgetsCount++;
                    widget.nextChainWidget[chainOrientation] = null;
                    widget.nextMatchConstraintsWidget[chainOrientation] = null;
                    int visibility = widget.visibility;
                    Anchor[] anchors = widget.listAnchors;
                    if (visibility != 8) {
                        widget.getLength(chainOrientation);
                        DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
                        anchors[anchorOffset].getMargin();
                        int endOffset = anchorOffset + 1;
                        anchors[endOffset].getMargin();
                        anchors[anchorOffset].getMargin();
                        anchors[endOffset].getMargin();
                        if (chainHead.firstVisibleWidget == null) {
                            chainHead.firstVisibleWidget = widget;
                        }
                        chainHead.lastVisibleWidget = widget;
                        DimensionBehaviour dimensionBehaviour = widget.listDimensionBehaviors[chainOrientation];
                        if (dimensionBehaviour == matchConstraint) {
                            int matchConstraintsType = widget.resolvedMatchConstraintDefault[chainOrientation];
                            // Match-constraint types 0, 2 and 3 count toward widgetsMatchCount and
                            // totalWeight, but only types 0 and 3 join the weighted list that
                            // splits space between widgets.
                            if (matchConstraintsType == 0 || matchConstraintsType == 3 || matchConstraintsType == 2) {
                                chainHead.widgetsMatchCount++;
                                float currentWeight = widget.weight[chainOrientation];
                                if (currentWeight > 0.0F) {
                                    chainHead.totalWeight += currentWeight;
                                }
                                if (widget.visibility != 8 && dimensionBehaviour == matchConstraint
                                        && (matchConstraintsType == 0 || matchConstraintsType == 3)) {
                                    // A negative weight means no weight was set. A chain that
                                    // mixes set and unset weights is marked complex below, which
                                    // changes how the weighted list is solved.
                                    if (currentWeight < 0.0F) {
                                        chainHead.hasUndefinedWeights = true;
                                    } else {
                                        chainHead.hasDefinedWeights = true;
                                    }
                                    if (chainHead.weightedMatchConstraintsWidgets == null) {
                                        chainHead.weightedMatchConstraintsWidgets = new ArrayList<>();
                                    }
                                    chainHead.weightedMatchConstraintsWidgets.add(widget);
                                }
                                if (chainHead.firstMatchConstraintWidget == null) {
                                    chainHead.firstMatchConstraintWidget = widget;
                                }
                                Widget lastMatchWidget = chainHead.lastMatchConstraintWidget;
                                if (lastMatchWidget != null) {
                                    lastMatchWidget.nextMatchConstraintsWidget[chainOrientation] = widget;
                                }
                                chainHead.lastMatchConstraintWidget = widget;
                            }
                            if (chainOrientation == 0) {
                                if (widget.matchConstraintMinWidth == 0 && widget.matchConstraintMaxWidth == 0) {
                                    int percentWidth = widget.matchConstraintPercentWidth;
                                }
                            } else if (widget.matchConstraintMinHeight == 0 && widget.matchConstraintMaxHeight == 0) {
                                int percentHeight = widget.matchConstraintPercentHeight;
                            }
                        }
                    }
                    if (previous != widget) {
                        previous.nextChainWidget[chainOrientation] = widget;
                    }
                    // A widget continues the chain only when the link is mutual: its end anchor
                    // targets the next widget and that widget's begin anchor targets back to it. A
                    // one-way connection ends the chain, leaving widget on the last member.
                    Anchor nextTarget = anchors[anchorOffset + 1].target;
                    Widget next;
                    if (nextTarget != null) {
                        next = nextTarget.owner;
                        Anchor nextBeginTarget = next.listAnchors[anchorOffset].target;
                        if (nextBeginTarget == null || nextBeginTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }
                Widget firstVisibleWidget = chainHead.firstVisibleWidget;
                if (firstVisibleWidget != null) {
                    firstVisibleWidget.listAnchors[anchorOffset].getMargin();
                }
                Widget lastVisibleWidget = chainHead.lastVisibleWidget;
                if (lastVisibleWidget != null) {
                    lastVisibleWidget.listAnchors[anchorOffset + 1].getMargin();
                }
                chainHead.last = widget;
                // In a right-to-left horizontal chain the last widget becomes the head, so chain
                // style and bias are read from it; otherwise they come from the first widget.
                if (chainOrientation == 0 && chainHead.isRtl) {
                    chainHead.head = widget;
                } else {
                    chainHead.head = first;
                }
                chainHead.hasComplexMatchWeights = chainHead.hasDefinedWeights && chainHead.hasUndefinedWeights;
            }
            chainHead.defined = true;
            Widget last = chainHead.last;
            Widget firstVisible = chainHead.firstVisibleWidget;
            Widget lastVisible = chainHead.lastVisibleWidget;
            Widget head = chainHead.head;
            float totalWeights = chainHead.totalWeight;
            boolean isWrapContent = container.listDimensionBehaviors[orientation] == DimensionBehaviour.WRAP_CONTENT;
            boolean isChainSpread;
            boolean isChainSpreadInside;
            boolean isChainPacked;
            Widget currentWidget;
            if (orientation == 0) {
                int chainStyle = head.horizontalChainStyle;
                isChainSpread = chainStyle == 0;
                isChainSpreadInside = chainStyle == 1;
                isChainPacked = chainStyle == 2;
                currentWidget = first;
            } else {
                int chainStyle = head.verticalChainStyle;
                isChainSpread = chainStyle == 0;
                isChainSpreadInside = chainStyle == 1;
                isChainPacked = chainStyle == 2;
                currentWidget = first;
            }
            boolean done = false;
            Anchor[] containerAnchors;
            while (true) {
                containerAnchors = container.listAnchors;
                if (done) {
                    break;
                }
                Anchor begin = currentWidget.listAnchors[offset];
                // Base strength is 1 for a packed chain and 4 otherwise. Packed widgets other than
                // the first and the first visible are held at 5.
                int strength = isChainPacked ? 1 : 4;
                int margin = begin.getMargin();
                DimensionBehaviour[] behaviours = currentWidget.listDimensionBehaviors;
                DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
                boolean isSpreadMatch = behaviours[orientation] == matchConstraint
                        && currentWidget.resolvedMatchConstraintDefault[orientation] == 0;
                Anchor beginTarget = begin.target;
                if (beginTarget != null && currentWidget != first) {
                    margin = beginTarget.getMargin() + margin;
                }
                if (isChainPacked && currentWidget != first && currentWidget != firstVisible) {
                    strength = 5;
                }
                Anchor target = begin.target;
                // Each begin anchor stays at least margin past its target: strength 6 for the
                // first visible widget, below the 7 used when centering the chain as a block, and
                // 8 for the rest. For every widget but the first, the margin adds both sides of
                // the link.
                if (target != null) {
                    if (currentWidget == firstVisible) {
                        system.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 6);
                    } else {
                        system.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 8);
                    }
                    int equalityStrength = isSpreadMatch && !isChainPacked ? 5 : strength;
                    system.addEquality(begin.solverVariable, begin.target.solverVariable, margin, equalityStrength);
                }
                Anchor[] anchors = currentWidget.listAnchors;
                // With a wrap-content container each widget must start inside the container at
                // strength 8, and a visible match-constraint widget may not get a negative size.
                if (isWrapContent) {
                    if (currentWidget.visibility != 8 && behaviours[orientation] == matchConstraint) {
                        system.addGreaterThan(anchors[offset + 1].solverVariable, anchors[offset].solverVariable, 0, 5);
                    }
                    system.addGreaterThan(anchors[offset].solverVariable, containerAnchors[offset].solverVariable, 0, 8);
                }
                Anchor nextTarget = anchors[offset + 1].target;
                Widget next;
                if (nextTarget != null) {
                    next = nextTarget.owner;
                    Anchor nextBeginTarget = next.listAnchors[offset].target;
                    if (nextBeginTarget == null || nextBeginTarget.owner != currentWidget) {
                        next = null;
                    }
                } else {
                    next = null;
                }
                if (next != null) {
                    currentWidget = next;
                } else {
                    done = true;
                }
            }
            // The last visible widget's end stays at or before the target of the last widget's end
            // anchor. A spread match-constraint end, or any packed chain, is additionally pinned
            // to that target when the target is the container itself.
            if (lastVisible != null) {
                Anchor[] lastAnchors = last.listAnchors;
                int endOffset = offset + 1;
                if (lastAnchors[endOffset].target != null) {
                    Anchor end = lastVisible.listAnchors[endOffset];
                    Anchor endTarget;
                    if (lastVisible.listDimensionBehaviors[orientation] == DimensionBehaviour.MATCH_CONSTRAINT
                            && lastVisible.resolvedMatchConstraintDefault[orientation] == 0 && !isChainPacked
                            && (endTarget = end.target).owner == container) {
                        system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                    } else if (isChainPacked) {
                        Anchor packedTarget = end.target;
                        if (packedTarget.owner == container) {
                            system.addEquality(end.solverVariable, packedTarget.solverVariable, -end.getMargin(), 4);
                        }
                    }
                    system.addLowerThan(end.solverVariable, last.listAnchors[endOffset].target.solverVariable,
                            -end.getMargin(), 6);
                }
            }
            if (isWrapContent) {
                int endOffset = offset + 1;
                SolverVariable containerEnd = containerAnchors[endOffset].solverVariable;
                Anchor end = last.listAnchors[endOffset];
                system.addGreaterThan(containerEnd, end.solverVariable, end.getMargin(), 8);
            }
            ArrayList matchWidgets = chainHead.weightedMatchConstraintsWidgets;
            if (matchWidgets != null) {
                int size = matchWidgets.size();
                // Weights only matter with two or more weighted widgets. Each row ties the
                // previous weighted widget's size to the current one.
                if (size > 1) {
                    // When no widget set a weight, every weighted widget counts as weight 1 and
                    // totalWeights becomes the match-constraint count.
                    if (chainHead.hasUndefinedWeights && !chainHead.hasComplexMatchWeights) {
                        totalWeights = chainHead.widgetsMatchCount;
                    }
                    Widget lastMatchWidget = null;
                    float lastWeight = 0.0F;
                    for (int i = 0; i < size; i++) {
                        Widget matchWidget = (Widget) matchWidgets.get(i);
                        float weight = matchWidget.weight[orientation];
                        Anchor[] matchAnchors = matchWidget.listAnchors;
                        // In a complex chain a widget with an unset weight is collapsed to zero
                        // size at strength 4 and takes no part in the ratios; in other chains it
                        // counts as weight 1.
                        if (weight < 0.0F) {
                            if (chainHead.hasComplexMatchWeights) {
                                system.addEquality(matchAnchors[offset + 1].solverVariable,
                                        matchAnchors[offset].solverVariable, 0, 4);
                                continue;
                            }
                            weight = 1.0F;
                        }
                        // Weight 0 forces zero size at strength 8 and the widget is left out of
                        // the ratio rows.
                        if (weight == 0.0F) {
                            system.addEquality(matchAnchors[offset + 1].solverVariable,
                                    matchAnchors[offset].solverVariable, 0, 8);
                        } else {
                            if (lastMatchWidget != null) {
                                Anchor[] lastAnchors = lastMatchWidget.listAnchors;
                                SolverVariable lastBegin = lastAnchors[offset].solverVariable;
                                int endOffset = offset + 1;
                                SolverVariable lastEnd = lastAnchors[endOffset].solverVariable;
                                SolverVariable currentBegin = matchAnchors[offset].solverVariable;
                                SolverVariable currentEnd = matchAnchors[endOffset].solverVariable;
                                ArrayRow row = system.createRow();
                                row.constantValue = 0.0F;
                                // If totalWeights is 0 or the two weights are equal, the row makes
                                // both sizes equal; otherwise it scales by the weight ratio.
                                if (totalWeights != 0.0F && lastWeight != weight) {
                                    if (lastWeight == 0.0F) {
                                        row.variables.put(lastBegin, 1.0F);
                                        row.variables.put(lastEnd, -1.0F);
                                    } else if (weight == 0.0F) {
                                        row.variables.put(currentBegin, 1.0F);
                                        row.variables.put(currentEnd, -1.0F);
                                    } else {
                                        // The row reads lastSize = ratio × currentSize, and
                                        // totalWeights cancels out. For weights 1 and 2 the ratio
                                        // is 0.5, so the earlier widget gets half the later one's
                                        // size.
                                        float ratio = lastWeight / totalWeights / (weight / totalWeights);
                                        row.variables.put(lastBegin, 1.0F);
                                        row.variables.put(lastEnd, -1.0F);
                                        row.variables.put(currentEnd, ratio);
                                        row.variables.put(currentBegin, -ratio);
                                    }
                                } else {
                                    row.variables.put(lastBegin, 1.0F);
                                    row.variables.put(lastEnd, -1.0F);
                                    row.variables.put(currentEnd, 1.0F);
                                    row.variables.put(currentBegin, -1.0F);
                                }
                                system.addConstraint(row);
                            }
                            lastWeight = weight;
                            lastMatchWidget = matchWidget;
                        }
                    }
                }
            }
            // A chain with one visible widget, or any packed chain, is placed as a block. The
            // first visible begin and last visible end are centered between the outer targets with
            // the head's bias at strength 7. Nothing is added if either outer target is missing.
            if (firstVisible != null && (firstVisible == lastVisible || isChainPacked)) {
                Anchor begin = first.listAnchors[offset];
                Anchor[] lastAnchors = last.listAnchors;
                int endOffset = offset + 1;
                Anchor end = lastAnchors[endOffset];
                Anchor beginAnchorTarget = begin.target;
                SolverVariable beginTarget;
                if (beginAnchorTarget != null) {
                    beginTarget = beginAnchorTarget.solverVariable;
                } else {
                    beginTarget = null;
                }
                Anchor endAnchorTarget = end.target;
                SolverVariable endTarget;
                if (endAnchorTarget != null) {
                    endTarget = endAnchorTarget.solverVariable;
                } else {
                    endTarget = null;
                }
                Anchor firstBegin = firstVisible.listAnchors[offset];
                Anchor lastEnd = lastVisible.listAnchors[endOffset];
                if (beginTarget != null && endTarget != null) {
                    float bias = orientation == 0 ? head.horizontalBiasPercent : head.verticalBiasPercent;
                    int beginMargin = firstBegin.getMargin();
                    int endMargin = lastEnd.getMargin();
                    system.addCentering(firstBegin.solverVariable, beginTarget, beginMargin, bias, endTarget,
                            lastEnd.solverVariable, endMargin, 7);
                }
            } else if (isChainSpread && firstVisible != null) {
                int matchCount = chainHead.widgetsMatchCount;
                boolean applyFixedEquality = matchCount > 0 && chainHead.widgetsCount == matchCount;
                Widget visibleWidget = firstVisible;
                Widget previousVisible = visibleWidget;
                Widget nextVisible;
                for (; visibleWidget != null; visibleWidget = nextVisible) {
                    // Skips widgets with visibility 8 so gaps are computed only between visible
                    // neighbours.
                    for (nextVisible = visibleWidget.nextChainWidget[orientation];
                            nextVisible != null && nextVisible.visibility == 8;
                            nextVisible = nextVisible.nextChainWidget[orientation]) {
                    }
                    if (nextVisible != null || visibleWidget == lastVisible) {
                        Anchor[] widgetAnchors = visibleWidget.listAnchors;
                        Anchor beginAnchor = widgetAnchors[offset];
                        SolverVariable begin = beginAnchor.solverVariable;
                        Anchor beginAnchorTarget = beginAnchor.target;
                        SolverVariable beginTarget;
                        if (beginAnchorTarget != null) {
                            beginTarget = beginAnchorTarget.solverVariable;
                        } else {
                            beginTarget = null;
                        }
                        if (previousVisible != visibleWidget) {
                            beginTarget = previousVisible.listAnchors[offset + 1].solverVariable;
                        } else if (visibleWidget == firstVisible && previousVisible == visibleWidget) {
                            Anchor firstTarget = first.listAnchors[offset].target;
                            if (firstTarget != null) {
                                beginTarget = firstTarget.solverVariable;
                            } else {
                                beginTarget = null;
                            }
                        }
                        int beginMargin = beginAnchor.getMargin();
                        int endOffset = offset + 1;
                        int endMargin = widgetAnchors[endOffset].getMargin();
                        Anchor nextAnchor;
                        SolverVariable beginNext;
                        SolverVariable endNext;
                        if (nextVisible != null) {
                            nextAnchor = nextVisible.listAnchors[offset];
                            beginNext = nextAnchor.solverVariable;
                            endNext = widgetAnchors[endOffset].solverVariable;
                        } else {
                            nextAnchor = last.listAnchors[endOffset].target;
                            if (nextAnchor != null) {
                                beginNext = nextAnchor.solverVariable;
                            } else {
                                beginNext = null;
                            }
                            endNext = widgetAnchors[endOffset].solverVariable;
                        }
                        if (nextAnchor != null) {
                            endMargin = nextAnchor.getMargin() + endMargin;
                        }
                        if (previousVisible != null) {
                            beginMargin += previousVisible.listAnchors[endOffset].getMargin();
                        }
                        if (begin != null && beginTarget != null && beginNext != null && endNext != null) {
                            int centeringMargin = visibleWidget == firstVisible
                                    ? firstVisible.listAnchors[offset].getMargin() : beginMargin;
                            if (visibleWidget == lastVisible) {
                                endMargin = lastVisible.listAnchors[endOffset].getMargin();
                            }
                            system.addCentering(begin, beginTarget, centeringMargin, 0.5F, beginNext, endNext, endMargin,
                                    applyFixedEquality ? 8 : 5);
                        }
                    }
                    if (visibleWidget.visibility == 8) {
                        visibleWidget = previousVisible;
                    }
                    previousVisible = visibleWidget;
                }
            } else if (isChainSpreadInside && firstVisible != null) {
                int matchCount = chainHead.widgetsMatchCount;
                boolean applyFixedEquality = matchCount > 0 && chainHead.widgetsCount == matchCount;
                Widget visibleWidget = firstVisible;
                Widget previousVisible = visibleWidget;
                Widget nextVisible;
                for (; visibleWidget != null; visibleWidget = nextVisible) {
                    for (nextVisible = visibleWidget.nextChainWidget[orientation];
                            nextVisible != null && nextVisible.visibility == 8;
                            nextVisible = nextVisible.nextChainWidget[orientation]) {
                    }
                    if (visibleWidget != firstVisible && visibleWidget != lastVisible && nextVisible != null) {
                        if (nextVisible == lastVisible) {
                            nextVisible = null;
                        }
                        Anchor[] widgetAnchors = visibleWidget.listAnchors;
                        Anchor beginAnchor = widgetAnchors[offset];
                        SolverVariable begin = beginAnchor.solverVariable;
                        Anchor[] previousAnchors = previousVisible.listAnchors;
                        int endOffset = offset + 1;
                        SolverVariable beginTarget = previousAnchors[endOffset].solverVariable;
                        int beginMargin = beginAnchor.getMargin();
                        int endMargin = widgetAnchors[endOffset].getMargin();
                        Anchor nextAnchor;
                        SolverVariable beginNext;
                        SolverVariable endNext;
                        if (nextVisible != null) {
                            nextAnchor = nextVisible.listAnchors[offset];
                            beginNext = nextAnchor.solverVariable;
                            Anchor nextTarget = nextAnchor.target;
                            if (nextTarget != null) {
                                endNext = nextTarget.solverVariable;
                            } else {
                                endNext = null;
                            }
                        } else {
                            nextAnchor = lastVisible.listAnchors[offset];
                            beginNext = nextAnchor != null ? nextAnchor.solverVariable : null;
                            endNext = widgetAnchors[endOffset].solverVariable;
                        }
                        int totalEndMargin = nextAnchor != null ? nextAnchor.getMargin() + endMargin : endMargin;
                        int totalBeginMargin = previousVisible.listAnchors[endOffset].getMargin() + beginMargin;
                        int strength = applyFixedEquality ? 8 : 4;
                        if (begin != null && beginTarget != null && beginNext != null && endNext != null) {
                            system.addCentering(begin, beginTarget, totalBeginMargin, 0.5F, beginNext, endNext,
                                    totalEndMargin, strength);
                        }
                    }
                    if (visibleWidget.visibility == 8) {
                        visibleWidget = previousVisible;
                    }
                    previousVisible = visibleWidget;
                }
                Anchor begin = firstVisible.listAnchors[offset];
                Anchor beginTarget = first.listAnchors[offset].target;
                Anchor[] lastVisibleAnchors = lastVisible.listAnchors;
                int endOffset = offset + 1;
                Anchor end = lastVisibleAnchors[endOffset];
                Anchor endTarget = last.listAnchors[endOffset].target;
                if (beginTarget != null) {
                    if (firstVisible != lastVisible) {
                        system.addEquality(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 5);
                    } else if (endTarget != null) {
                        system.addCentering(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 0.5F,
                                end.solverVariable, endTarget.solverVariable, end.getMargin(), 5);
                    }
                }
                if (endTarget != null && firstVisible != lastVisible) {
                    system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                }
            }
            // For spread and spread-inside chains with more than one visible widget, the whole
            // visible run is also centered at 0.5 between the outer targets at strength 5. When
            // the last widget is not the last visible one, the end target comes from the last
            // widget.
            if ((isChainSpread || isChainSpreadInside) && firstVisible != null && firstVisible != lastVisible) {
                Anchor[] firstAnchors = firstVisible.listAnchors;
                Anchor begin = firstAnchors[offset];
                Anchor[] lastVisibleAnchors = lastVisible.listAnchors;
                int endOffset = offset + 1;
                Anchor end = lastVisibleAnchors[endOffset];
                Anchor beginAnchorTarget = begin.target;
                SolverVariable beginTarget;
                if (beginAnchorTarget != null) {
                    beginTarget = beginAnchorTarget.solverVariable;
                } else {
                    beginTarget = null;
                }
                Anchor endAnchorTarget = end.target;
                SolverVariable lastEndTarget = endAnchorTarget != null ? endAnchorTarget.solverVariable : null;
                if (last != lastVisible) {
                    Anchor lastTarget = last.listAnchors[endOffset].target;
                    if (lastTarget != null) {
                        chainEndVariable = lastTarget.solverVariable;
                    }
                } else {
                    chainEndVariable = lastEndTarget;
                }
                if (firstVisible == lastVisible) {
                    end = firstAnchors[endOffset];
                }
                if (beginTarget != null && chainEndVariable != null) {
                    int beginMargin = begin.getMargin();
                    int endMargin = lastVisible.listAnchors[endOffset].getMargin();
                    system.addCentering(begin.solverVariable, beginTarget, beginMargin, 0.5F, chainEndVariable,
                            end.solverVariable, endMargin, 5);
                }
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. Returns null for a null context,
     * or when the chain ends without one, as with an application context.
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
     * Focus and disabled colors keep only the alpha of their own attribute and take RGB from the
     * container theme color. The focus outline does the same with the label theme color. Attribute
     * 0x33000000 with theme 0xFF2060C0 gives 0x332060C0.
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
     * def is returned when the theme lacks the attribute. The value is read before recycle, since
     * a recycled TypedArray must not be used.
     */
    public static int resolveColor(Context context, int color, int def) {
        int[] attrs = {color};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        int colorValue = ta.getColor(0, def);
        ta.recycle();
        return colorValue;
    }

    public static int resolveDimensionPixelSize(Context context, int dimensionsPixel) {
        int[] attrs = {dimensionsPixel};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        int dimension = ta.getDimensionPixelSize(0, 0);
        ta.recycle();
        return dimension;
    }

    public static float resolveDimension(Context context, int dimension) {
        int[] attrs = {dimension};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        float dimensionSize = ta.getDimension(0, 0.0f);
        ta.recycle();
        return dimensionSize;
    }

    public static float resolveFloat(Context context, int floatNum) {
        int[] attrs = {floatNum};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        float f = ta.getFloat(0, 0.0f);
        ta.recycle();
        return f;
    }

    /**
     * Tries the plain name, then the name wrapped in backticks to match a column reported in
     * quoted form; -1 when neither is found.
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
     * Column names are collected only for the message. If collecting them fails, the message shows
     * none and the IllegalArgumentException is still thrown.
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
        throw new IllegalArgumentException(StringConcat.concat("column '", name,
                "' does not exist. Available columns: ", allColumns));
    }

    public static Drawable loadDrawable(Context context, int id) {
        return DrawableManager.getInstance().getDrawable(context, id);
    }

    /**
     * Resolves references. Returns 0 when the resource is missing; the error is only logged.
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
     * Double-checked lazy initialisation. The volatile field lets a thread that reads a non-null
     * value skip the lock and still see a fully built descriptor. The second read inside the lock
     * keeps two racing threads from each building one.
     */
    public static MethodDescriptor getInputMethodDescriptor() {
        MethodDescriptor result = inputMethodDescriptor;
        if (result == null) {
            synchronized (ViewUtils2.class) {
                result = inputMethodDescriptor;
                if (result == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodType.CLIENT_STREAMING;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("InputService", "inputToTextbox");
                    builder.sampledToLocalTracing = true;
                    builder.requestMarshaller = ProtoMessageFactory.wrap(ClipboardData.getDefaultInstance());
                    builder.responseMarshaller = ProtoMessageFactory.wrap(StatusMessage.getDefaultInstance());
                    builder.schemaDescriptor = new InputProtoHolder();
                    result = builder.build();
                    inputMethodDescriptor = result;
                }
            }
        }
        return result;
    }

    /**
     * -1 maps to "UNKNOWN". A failed lookup returns a string joined from "?" and the id instead of
     * throwing.
     */
    public static String getResourceEntryName2(Context context, int resId) {
        try {
            if (resId != -1) {
                return context.getResources().getResourceEntryName(resId);
            }
            return "UNKNOWN";
        } catch (Exception e) {
            return TextJoin.join("?", resId);
        }
    }

    /**
     * A view without an id, or with an id missing from these resources, gives "UNKNOWN".
     */
    public static String getViewResourceName(View view) {
        try {
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    /**
     * getIdentifier returns 0 when there is no such dimen, so the result is 0 then. Callers here
     * treat 0 as no status bar.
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
     * A null context, or a theme without the flag, counts as not dark.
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

    public static boolean isLargeLandscape(Context context, Configuration config) {
        if (context == null || config == null) {
            return false;
        }
        boolean isLargeScreen = (config.screenLayout & 15) == 2;
        boolean isLandscape = config.orientation == 2;
        return isLargeScreen && isLandscape;
    }

    /**
     * True for widths under 600 dp. A null config falls back to the context's configuration, so
     * context must then be non-null.
     */
    public static boolean isNarrowScreen(Context context, Configuration config) {
        if (config == null) {
            config = context.getResources().getConfiguration();
        }
        return ((float) config.screenWidthDp) < 600.0f;
    }

    /**
     * True unless the secure setting equals 3. An unset setting reads as 0 and so counts as
     * hidden.
     */
    public static boolean isNavigationBarHidden(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "hide_navigationbar_enable", 0) != 3;
    }

    public static void tintDrawable(Drawable $this$tintDrawable, int tintColor) {
        DrawableTints.setTint($this$tintDrawable, tintColor);
    }

    public static void setDrawableTint(Drawable drawable, ColorStateList colorStateList) {
        DrawableTints.setTintList(drawable, colorStateList);
    }

    public static void setDrawableTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        DrawableTints.setTintMode(drawable, tintMode);
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Reports the NFC unlock setting as a string, 0 when unset.
     */
    public static void trackNfcUnlockSwitch(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        HashMap<String, String> map = new HashMap<>();
        int alreadyOpen = Settings.Secure.getInt(context.getContentResolver(), "nfc_near_unlock_settings", 0);
        map.put("nfc_unlock", String.valueOf(alreadyOpen));
        OplusTrack.onCommon(context, "109100", "10910007", "EVENT_ID_STATISTIC_SWITCH", map);
    }

    /**
     * The connection switches default to 1 when unset and the NFC setting to 0. The report uses
     * the same event ids as the NFC-only one.
     */
    public static void trackSwitchStatistics(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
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
     * The first call stores the "utrace" preferences (mode 0, private) in a static field. Later
     * calls return that instance and do not use their own context.
     */
    public static final SharedPreferences getTracePreferences(Context $this$tracePreferences) {
        if (tracePreferences == null) {
            tracePreferences = $this$tracePreferences.getSharedPreferences("utrace", 0);
        }
        SharedPreferences sharedPreferences = tracePreferences;
        Preconditions.checkNotNull(sharedPreferences);
        return sharedPreferences;
    }

    /**
     * Decodes with flag 0 and the platform default charset. Any failure, such as malformed input,
     * returns null.
     */
    public static String decodeBase64(String str) {
        try {
            return new String(Base64.decode(str, 0));
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    public static int getItemCountBetween(ItemState state, LayoutOrientation helper, View startChild, View endChild,
            androidx.recyclerview.widget.k layoutManager, boolean smoothScrollbarEnabled) {
        // Returns 0 when v() on the layout manager or the item count is 0, or when either child is
        // null.
        if (layoutManager.v() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        // Counts inclusively from the J values of the two children, so 3 and 7 give 5. With a
        // smooth scrollbar it is instead the pixel span between the decorated edges, capped at the
        // total space.
        if (!smoothScrollbarEnabled) {
            return Math.abs(androidx.recyclerview.widget.k.J(startChild) - androidx.recyclerview.widget.k.J(endChild)) + 1;
        }
        return Math.min(helper.getTotalSpace(), helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild));
    }

    public static int getScrollOffsetBetween(ItemState state, LayoutOrientation helper, View startChild, View endChild,
            androidx.recyclerview.widget.k layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        int recommend;
        if (layoutManager.v() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        int first = Math.min(androidx.recyclerview.widget.k.J(startChild), androidx.recyclerview.widget.k.J(endChild));
        int last = Math.max(androidx.recyclerview.widget.k.J(startChild), androidx.recyclerview.widget.k.J(endChild));
        // Counts the items before the visible range. In a reverse layout it counts from the end:
        // 20 items with last 15 gives 4. Otherwise it is the smaller J value.
        if (reverseLayout) {
            recommend = Math.max(0, state.getItemCount() - last - 1);
        } else {
            recommend = Math.max(0, first);
        }
        // A smooth scrollbar converts that count to pixels using the average decorated size of the
        // items from startChild to endChild. It then adds how far startChild has scrolled past the
        // start padding. Example: first 4, three items spanning 300 px, startChild 40 px above the
        // padding: 4 × 100 + 40 = 440.
        if (smoothScrollbarEnabled) {
            recommend = Math.round(recommend * ((float) Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
                    / (Math.abs(androidx.recyclerview.widget.k.J(startChild) - androidx.recyclerview.widget.k.J(endChild)) + 1))
                    + (helper.getStartAfterPadding() - helper.getDecoratedStart(startChild)));
        }
        return recommend;
    }

    public static int getScrollRangeBetween(ItemState state, LayoutOrientation helper, View startChild, View endChild,
            androidx.recyclerview.widget.k layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.v() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        // Estimated content length is average item size times item count, truncated: 300 px over 3
        // items with 20 items gives 2000. Without a smooth scrollbar the range is the item count,
        // the same unit the offset uses then.
        if (smoothScrollbarEnabled) {
            return (int) ((float) (helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
                    / (Math.abs(androidx.recyclerview.widget.k.J(startChild) - androidx.recyclerview.widget.k.J(endChild)) + 1)
                    * state.getItemCount());
        }
        return state.getItemCount();
    }

    /**
     * Non-zero only on screens at least 600 dp wide, or in landscape when the size class is not
     * small. Dimensions are read through a context created from config so they match that
     * configuration. With no status bar the vertical margin replaces the bottom one.
     */
    public static int getBottomSheetMargin(Context context, Configuration config) {
        int result = 0;
        if (!(context == null || config == null)) {
            int screenWidth = config.screenWidthDp;
            boolean isSmallScreen = (config.screenLayout & 15) == 1;
            boolean isLandscape = config.orientation == 2;
            if (screenWidth >= 600 || (!isSmallScreen && isLandscape)) {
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
     * Returns 0 for a null context or config, or when the taskbar is hidden. windowInsets must be
     * non-null once the width or landscape test passes.
     */
    public static int getBottomSheetInsetBottom(Context context, Configuration config, WindowInsets windowInsets, boolean isTaskbarHidden) {
        if (context == null || config == null) {
            return 0;
        }
        if (isTaskbarHidden) {
            return 0;
        }
        int screenWidth = config.screenWidthDp;
        boolean isSmallScreen = (config.screenLayout & 15) == 1;
        boolean isLandscape = config.orientation == 2;
        int sheetInsetBottom = 0;
        if (screenWidth >= 600 || (!isSmallScreen && isLandscape)) {
            int navigationBarHeight = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            // This long-screen test reads the context's current configuration, not config.
            if ((context.getResources().getConfiguration().screenLayout & 48) == 32) {
                sheetInsetBottom = Math.max(0, context.createConfigurationContext(config).getResources()
                        .getDimensionPixelOffset(PanelDimens.coui_bottom_sheet_margin_bottom_smallland_default) - navigationBarHeight);
            } else {
                int defaultMargin = context.createConfigurationContext(config).getResources().getDimensionPixelOffset(PanelDimens.coui_bottom_sheet_margin_bottom_default);
                Activity activity;
                int margin;
                // Applies in multi-window on a large screen when the navigation bar is not
                // reported hidden and the launcher taskbar setting is 1. There the inset is at
                // least the navigation bar height; otherwise the navigation bar is subtracted from
                // the default margin. Default 24 px with a 48 px bar gives 48 in the first case
                // and 0 after clamping in the second.
                if (PositionUtils.isLargeScreen(context) && (activity = findActivity(context)) instanceof Activity
                        && activity.isInMultiWindowMode() && !isNavigationBarHidden(context)
                        && Settings.System.getInt(context.getContentResolver(), "enable_launcher_taskbar", 0) == 1) {
                    margin = Math.max(defaultMargin, navigationBarHeight);
                } else {
                    margin = defaultMargin - navigationBarHeight;
                }
                sheetInsetBottom = Math.max(0, margin);
            }
        }
        return sheetInsetBottom;
    }

    /**
     * In multi-window the activity's visible decor height is used. If that is 0, or there is no
     * activity, the computed available height is used. The bottom-sheet margin is subtracted and
     * the result capped at coui_panel_max_height.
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
            if (multiHeight == 0) {
                totalAvailableHeight = getPanelAvailableHeight(activity, config);
            } else {
                totalAvailableHeight = multiHeight;
            }
            result = totalAvailableHeight - getBottomSheetMargin(context, config);
        } else {
            result = getPanelAvailableHeight(context, config) - getBottomSheetMargin(context, config);
        }
        return Math.min(result, context.getResources().getDimensionPixelOffset(PanelDimens.coui_panel_max_height));
    }

    /**
     * Screen height minus the top margin, minus the navigation bar height when the bar exists, the
     * setting reports it hidden, and the screen is at least 600 dp wide or in portrait.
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
        // A status bar height of 0 is taken as no status bar, and the margin for that case
        // replaces the minimum top padding.
        if (getStatusBarHeight(context) == 0) {
            minTopMargin = context.getResources().getDimensionPixelOffset(PanelDimens.coui_bottom_sheet_margin_vertical_without_status_bar);
        }
        boolean hasNavigationBar = WindowUtils.hasNavigationBar(context);
        boolean isSmallScreen = (config.screenLayout & 15) == 2;
        boolean isLandscape = config.orientation == 2;
        int panelAvailableHeight = 0;
        if (hasNavigationBar && (((float) config.screenWidthDp) >= 600.0f || config.orientation == 1)
                && isNavigationBarHidden(context) && !(isSmallScreen && isLandscape)) {
            panelAvailableHeight = WindowUtils.getNavigationBarHeight(context);
        }
        return (totalAvailableHeight - minTopMargin) - panelAvailableHeight;
    }

    public static int getPanelAvailableHeightWithInsets(Context context, Configuration config, WindowInsets windowInsets) {
        if (context == null) {
            return 0;
        }
        if (config == null) {
            config = context.getResources().getConfiguration();
        }
        int totalAvailableHeight = ScreenProvider.getScreenSize(context).y;
        int minTopMargin = context.getResources().getDimensionPixelOffset(PanelDimens.coui_panel_min_padding_top);
        // The status bar counts as absent when its insets have equal top and bottom, such as both
        // 0. windowInsets must be non-null here.
        if (Math.abs(windowInsets.getInsets(WindowInsets.Type.statusBars()).bottom - windowInsets.getInsets(WindowInsets.Type.statusBars()).top) == 0) {
            minTopMargin = context.getResources().getDimensionPixelOffset(PanelDimens.coui_bottom_sheet_margin_vertical_without_status_bar);
        }
        boolean hasNavigationBar = WindowUtils.hasNavigationBar(context);
        boolean isSmallScreen = (config.screenLayout & 15) == 2;
        boolean isLandscape = config.orientation == 2;
        int panelAvailableHeight = 0;
        if (hasNavigationBar && (((float) config.screenWidthDp) >= 600.0f || config.orientation == 1)
                && isNavigationBarHidden(context) && !(isSmallScreen && isLandscape)) {
            panelAvailableHeight = WindowUtils.getNavigationBarHeight(context);
        }
        return (totalAvailableHeight - minTopMargin) - panelAvailableHeight;
    }
}
