/*
 * Adds a LinearSystem's constraints for each horizontal or vertical chain of a container, in two
 * phases per ChainHead. A first walk, done only while the head is not yet defined, follows the
 * mutual anchor links from the first widget. It fills the head with counts, the first and last
 * visible widgets, the last widget, the head widget, the weight flags and the weighted
 * match-constraint list, and links widgets through nextChainWidget and nextMatchConstraintsWidget.
 * The later steps read only that stored state plus the same anchor links, so they rely on the walk
 * having run first. Those steps add begin-margin and wrap-content bounds, end bounds, weight-ratio
 * rows, and then the placement rows that the chain style chooses.
 */
package com.oplus.sdp.notification;

import com.oplus.sdp.constraint.Anchor;
import com.oplus.sdp.constraint.ChainHead;
import com.oplus.sdp.constraint.DimensionBehaviour;
import com.oplus.sdp.constraint.Widget;
import com.oplus.sdp.constraint.WidgetContainer;
import com.oplus.sdp.solver.ArrayRow;
import com.oplus.sdp.solver.LinearSystem;
import com.oplus.sdp.solver.SolverVariable;

import java.util.ArrayList;

/**
 * ConstraintLayout's Chain.applyChainConstraints as the shrinker merged it into ViewUtils2, on the renamed
 * solver types. The library keeps the fields it reads private, so this copy cannot compile against it:
 * ViewUtils2.applyChainConstraints hands on to the library, and this file stays out of the build.
 */
final class ChainConstraints {
    // Adds the solver constraints for every horizontal or vertical chain of the container.
    public static void applyChainConstraints(WidgetContainer container, LinearSystem system, int orientation) {
        // offset is the begin anchor's index in listAnchors, and offset + 1 is the matching end
        // anchor's index, for chain widgets and the container alike.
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
        // Only the first chainsSize entries are read, so the array may hold more slots than there
        // are chains.
        for (int chainIndex = 0; chainIndex < chainsSize; chainIndex++) {
            ChainHead chainHead = chainsArray[chainIndex];
            boolean defined = chainHead.defined;
            Widget first = chainHead.first;
            SolverVariable chainEndVariable = null;
            // The walk runs once per ChainHead because defined is set after it. widgetsCount,
            // widgetsMatchCount and totalWeight are incremented here and never reset, so the guard
            // keeps them from being counted twice on a later call.
            if (!defined) {
                // The walk uses the head's own orientation, not the orientation parameter.
                // anchorOffset is 0 for orientation 0, giving anchors 0 and 1, and 2 for
                // orientation 1, giving anchors 2 and 3.
                int chainOrientation = chainHead.orientation;
                int anchorOffset = chainOrientation * 2;
                Widget widget = first;
                Widget previous = widget;
                boolean done = false;
                while (!done) {
                    // widgetsCount includes widgets with visibility 8. The visible-widget tracking
                    // below skips them, so the two counts can differ.
                    chainHead.widgetsCount++;
                    // Both next links are cleared before the walk sets them again. The final
                    // widget therefore keeps null links, which is how the spread loops further
                    // down find the end of the chain.
                    widget.nextChainWidget[chainOrientation] = null;
                    widget.nextMatchConstraintsWidget[chainOrientation] = null;
                    int visibility = widget.visibility;
                    Anchor[] anchors = widget.listAnchors;
                    // A widget with visibility 8 is still linked into nextChainWidget below, but
                    // it gets no visible-widget or match-constraint bookkeeping.
                    if (visibility != 8) {
                        widget.getLength(chainOrientation);
                        DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
                        anchors[anchorOffset].getMargin();
                        int endOffset = anchorOffset + 1;
                        anchors[endOffset].getMargin();
                        anchors[anchorOffset].getMargin();
                        anchors[endOffset].getMargin();
                        // firstVisibleWidget is set once, while lastVisibleWidget is overwritten
                        // by every visible widget. For a chain A (visibility 8), B, C (visibility
                        // 8), both end up as B.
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
                                // Only positive weights add to totalWeight. Weights 2, -1 and 3
                                // give a totalWeight of 5.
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
                                // The match-constraint widgets form their own singly linked list
                                // in chain order. The first one is recorded once, and each new one
                                // is hung off the previous last one before replacing it.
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
                    // previous starts equal to the first widget, so the first pass links nothing.
                    // For a chain A, B, C the next passes set A's next to B and B's next to C.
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
                    // When the chain ends, next is set to widget itself, so after the two
                    // assignments below widget still points at the final member.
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
                // last is the final widget reached by the walk, even if its visibility is 8.
                // lastVisibleWidget may therefore come earlier.
                chainHead.last = widget;
                // In a right-to-left horizontal chain the last widget becomes the head, so chain
                // style and bias are read from it; otherwise they come from the first widget.
                if (chainOrientation == 0 && chainHead.isRtl) {
                    chainHead.head = widget;
                } else {
                    chainHead.head = first;
                }
                // A chain counts as complex only when it has both set and unset weights. Weights 1
                // and -1 make it complex, while -1 and -1 do not.
                chainHead.hasComplexMatchWeights = chainHead.hasDefinedWeights && chainHead.hasUndefinedWeights;
            }
            // defined is set outside the walk's guard, so every call after the first goes straight
            // to the constraint phase with the stored state.
            chainHead.defined = true;
            Widget last = chainHead.last;
            Widget firstVisible = chainHead.firstVisibleWidget;
            Widget lastVisible = chainHead.lastVisibleWidget;
            Widget head = chainHead.head;
            float totalWeights = chainHead.totalWeight;
            // Wrap-content is read from the container's behaviour for the orientation parameter.
            // It decides the bounds that keep widgets inside the container.
            boolean isWrapContent = container.listDimensionBehaviors[orientation] == DimensionBehaviour.WRAP_CONTENT;
            boolean isChainSpread;
            boolean isChainSpreadInside;
            boolean isChainPacked;
            Widget currentWidget;
            // Chain style values 0, 1 and 2 set one flag each. Any other value leaves all three
            // flags false, so the only placement step that can still run is the block centering of
            // a chain with one visible widget.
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
            // containerAnchors is assigned before the done test so that it is set once the loop
            // exits. The wrap-content end bound after the loop uses it.
            while (true) {
                containerAnchors = container.listAnchors;
                if (done) {
                    break;
                }
                // This second walk starts again at first and visits widgets with visibility 8 too,
                // so each widget gets its own begin constraints.
                Anchor begin = currentWidget.listAnchors[offset];
                // Base strength is 1 for a packed chain and 4 otherwise. Packed widgets other than
                // the first and the first visible are held at 8.
                int strength = isChainPacked ? 1 : 4;
                int margin = begin.getMargin();
                DimensionBehaviour[] behaviours = currentWidget.listDimensionBehaviors;
                DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
                // isSpreadMatch holds for a match-constraint widget whose resolved default is 0.
                // It lowers the equality strength below and, at the chain end, allows pinning to
                // the container.
                boolean isSpreadMatch = behaviours[orientation] == matchConstraint
                        && currentWidget.resolvedMatchConstraintDefault[orientation] == 0;
                Anchor beginTarget = begin.target;
                // The first widget keeps only its own begin margin. Every later widget also adds
                // the margin of the anchor it targets.
                if (beginTarget != null && currentWidget != first) {
                    margin = beginTarget.getMargin() + margin;
                }
                if (isChainPacked && currentWidget != first && currentWidget != firstVisible) {
                    strength = 8;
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
                    // The begin equality uses strength 5 for a spread match-constraint widget
                    // outside packed chains, and the base strength otherwise. A middle widget of a
                    // packed chain gets an equality at strength 8.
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
                // The test is on the last widget's end target, but the constraints apply to the
                // last visible widget's end. The margin is negated because that end sits before
                // its target.
                Anchor[] lastAnchors = last.listAnchors;
                int endOffset = offset + 1;
                if (lastAnchors[endOffset].target != null) {
                    Anchor end = lastVisible.listAnchors[endOffset];
                    Anchor endTarget;
                    // endTarget is read only when the first three tests pass. It is then used only
                    // inside this branch to check that the end's target is the container.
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
                    // Whenever the last widget's end has a target, the last visible end is also
                    // kept at or before it at strength 6. This holds on top of any equality added
                    // just above.
                    system.addLowerThan(end.solverVariable, last.listAnchors[endOffset].target.solverVariable,
                            -end.getMargin(), 6);
                }
            }
            if (isWrapContent) {
                int endOffset = offset + 1;
                SolverVariable containerEnd = containerAnchors[endOffset].solverVariable;
                Anchor end = last.listAnchors[endOffset];
                // With a wrap-content container, the container's end must lie at least the margin
                // past the last widget's end at strength 8. This uses last even when its
                // visibility is 8.
                system.addGreaterThan(containerEnd, end.solverVariable, end.getMargin(), 8);
            }
            // The list was filled by the walk with the visible match-constraint widgets of types 0
            // and 3. The walk runs only once, so the list is not rebuilt here.
            ArrayList matchWidgets = chainHead.weightedMatchConstraintsWidgets;
            if (matchWidgets != null) {
                int size = matchWidgets.size();
                // Weights only matter with two or more weighted widgets. Each row ties the
                // previous weighted widget's size to the current one.
                if (size > 1) {
                    // When no widget set a weight, every weighted widget counts as weight 1 and
                    // totalWeights becomes the match-constraint count.
                    if (chainHead.hasUndefinedWeights && !chainHead.hasComplexMatchWeights) {
                        // In this case totalWeights is only tested against 0 in the row code
                        // below, because it cancels out of the ratio. widgetsMatchCount is at
                        // least 1 here, since two or more widgets were weighted.
                        totalWeights = chainHead.widgetsMatchCount;
                    }
                    // lastMatchWidget and lastWeight track the previous widget that entered a
                    // ratio row. Widgets skipped below leave them unchanged, so rows link only the
                    // widgets that take part.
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
                                // A row with constant 0 states that the sum of its terms is zero.
                                // Here that reads lastBegin - lastEnd + factor × (currentEnd -
                                // currentBegin) = 0, which compares the two sizes.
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
                                    // Equal weights, for example 2 and 2, give the factor 1, so
                                    // the two widgets get the same size.
                                    row.variables.put(lastBegin, 1.0F);
                                    row.variables.put(lastEnd, -1.0F);
                                    row.variables.put(currentEnd, 1.0F);
                                    row.variables.put(currentBegin, -1.0F);
                                }
                                // Rows chain consecutive weighted widgets. For widgets A, B and C
                                // with weights 1, 2 and 3, one row ties A to B and another ties B
                                // to C, which keeps the sizes in the ratio 1:2:3.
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
                // The outer targets come from the first widget's begin and the last widget's end.
                // The centered positions belong to the first and last visible widgets, so widgets
                // with visibility 8 at either end do not move the block.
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
                    // The bias comes from the head for this orientation. A bias of 0.5 gives equal
                    // space on both sides, and a lower value moves the block toward the begin
                    // target.
                    float bias = orientation == 0 ? head.horizontalBiasPercent : head.verticalBiasPercent;
                    int beginMargin = firstBegin.getMargin();
                    int endMargin = lastEnd.getMargin();
                    system.addCentering(firstBegin.solverVariable, beginTarget, beginMargin, bias, endTarget,
                            lastEnd.solverVariable, endMargin, 7);
                }
            } else if (isChainSpread && firstVisible != null) {
                int matchCount = chainHead.widgetsMatchCount;
                // Strength 8 applies only when every widget in the chain is a match-constraint
                // widget. For example, 3 widgets with 3 matches use 8, while 3 widgets with 2
                // matches use 5.
                boolean applyFixedEquality = matchCount > 0 && chainHead.widgetsCount == matchCount;
                Widget visibleWidget = firstVisible;
                Widget previousVisible = visibleWidget;
                Widget nextVisible;
                // This loop follows the nextChainWidget links set by the walk. previousVisible
                // trails one visible widget behind, so each gap is measured from the previous
                // visible end.
                for (; visibleWidget != null; visibleWidget = nextVisible) {
                    // Skips widgets with visibility 8 so gaps are computed only between visible
                    // neighbours.
                    for (nextVisible = visibleWidget.nextChainWidget[orientation];
                            nextVisible != null && nextVisible.visibility == 8;
                            nextVisible = nextVisible.nextChainWidget[orientation]) {
                    }
                    // A widget with no visible successor gets a centering row only if it is the
                    // last visible widget. In that case its next side is the last widget's outer
                    // end target.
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
                        // Every visible widget after the first is centered from the end of the
                        // previous visible widget rather than from its own anchor target. This
                        // makes the gaps skip widgets with visibility 8.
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
                            // For the last visible widget, the far side is the target of the last
                            // widget's end anchor, which is the chain's outer end.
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
                            // The first visible widget uses only its own begin margin, and the
                            // last visible widget uses only its own end margin. Inner sides add
                            // the margins on both sides of each link.
                            int centeringMargin = visibleWidget == firstVisible
                                    ? firstVisible.listAnchors[offset].getMargin() : beginMargin;
                            if (visibleWidget == lastVisible) {
                                endMargin = lastVisible.listAnchors[endOffset].getMargin();
                            }
                            // Centering each widget at 0.5 between its previous and next visible
                            // neighbours makes the gaps on either side of it equal. Together the
                            // rows spread the widgets evenly.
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
                    // Spread-inside centers only the interior visible widgets. The first and last
                    // visible widgets are pinned to the outer targets after the loop, which leaves
                    // no free space at the edges.
                    if (visibleWidget != firstVisible && visibleWidget != lastVisible && nextVisible != null) {
                        // When the next visible widget is the last one, the interior widget is
                        // instead centered toward the last visible widget's begin, with its own
                        // end as the far variable.
                        if (nextVisible == lastVisible) {
                            nextVisible = null;
                        }
                        Anchor[] widgetAnchors = visibleWidget.listAnchors;
                        Anchor beginAnchor = widgetAnchors[offset];
                        SolverVariable begin = beginAnchor.solverVariable;
                        Anchor[] previousAnchors = previousVisible.listAnchors;
                        int endOffset = offset + 1;
                        // The begin side is the previous visible widget's end, so the space
                        // between neighbours is split evenly.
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
                        // Spread-inside uses strength 4 rather than spread's 5, or 8 when every
                        // widget in the chain is a match-constraint widget.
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
                // The visible ends are tied to the outer targets at strength 5. With a single
                // visible widget, that widget is instead centered at 0.5 between the two outer
                // targets when both exist.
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
                // chainEndVariable starts as null for each chain. When the last widget is not the
                // last visible one, its outer end target is used, so trailing widgets with
                // visibility 8 do not shorten the centered run.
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
                // Nothing is added unless both the begin target and the chain-end variable were
                // found.
                if (beginTarget != null && chainEndVariable != null) {
                    int beginMargin = begin.getMargin();
                    int endMargin = lastVisible.listAnchors[endOffset].getMargin();
                    system.addCentering(begin.solverVariable, beginTarget, beginMargin, 0.5F, chainEndVariable,
                            end.solverVariable, endMargin, 5);
                }
            }
        }
    }
}
