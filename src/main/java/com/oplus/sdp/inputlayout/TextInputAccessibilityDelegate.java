/*
 * Fills the accessibility node of a TextInputLayout's field so services read the entered text, or
 * else the hint, placeholder or both. It also sets the hint, max length, error and label links.
 * The base class runs first, then the layout's values are read once and mapped onto the node.
 * Finally the node and populated events are passed to an object reached through the layout's c_2
 * field.
 */
package com.oplus.sdp.inputlayout;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.oplus.sdp.nodeinfo.NodeInfoWrapper;
import com.oplus.sdp.viewaccess.AccessibilityDelegateBase;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {

    /**
     * Layout whose edit text, hint, error, placeholder and counter are read on every call.
     */
    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        CharSequence inputText;
        AccessibilityNodeInfo accessibilityNodeInfo;
        CharSequence hintText;
        CharSequence errorText;
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            // With no edit text, inputText stays null, which TextUtils.isEmpty counts as empty, so
            // the hint or placeholder is used instead.
            inputText = editText.getText();
        } else {
            inputText = null;
        }
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean isEmpty = TextUtils.isEmpty(inputText);
        boolean showingText = !isEmpty;
        boolean isHintEmpty = TextUtils.isEmpty(hint);
        boolean hasHint = !isHintEmpty;
        // This is the negation of layout field I0 and only decides whether the placeholder is
        // appended to the hint.
        boolean showingHintText = !textInputLayout.I0;
        boolean showingError = !TextUtils.isEmpty(error);
        // An error is reported either for the error text or for a counter overflow
        boolean contentInvalid = showingError || !TextUtils.isEmpty(counterOverflowDescription);
        if (hasHint) {
            hintText = hint.toString();
        } else {
            hintText = "";
        }
        LeadingLayout leadingLayout = textInputLayout.b_3;
        View labelView = leadingLayout.labelView;
        // 0 is View.VISIBLE: a visible label view is linked as label and read before this node,
        // otherwise the node is ordered after the anchor view.
        if (labelView.getVisibility() == 0) {
            accessibilityNodeInfo = nodeInfo.info;
            accessibilityNodeInfo.setLabelFor(labelView);
            accessibilityNodeInfo.setTraversalAfter(labelView);
        } else {
            accessibilityNodeInfo = nodeInfo.info;
            accessibilityNodeInfo.setTraversalAfter(leadingLayout.anchorView);
        }
        // Entered text wins, else the hint, else the placeholder; when showingHintText holds and a
        // placeholder exists, hint "Name" and placeholder "Full name" give "Name, Full name".
        if (showingText) {
            nodeInfo.setText(inputText);
        } else if (!TextUtils.isEmpty(hintText)) {
            nodeInfo.setText(hintText);
            if (showingHintText && placeholderText != null) {
                StringBuilder builder = new StringBuilder();
                builder.append((Object) hintText);
                builder.append(", ");
                builder.append((Object) placeholderText);
                nodeInfo.setText(builder.toString());
            }
        } else if (placeholderText != null) {
            nodeInfo.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            accessibilityNodeInfo.setHintText(hintText);
            // The hint counts as showing only while no text is entered.
            accessibilityNodeInfo.setShowingHintText(isEmpty);
        }
        // The limit is reported only when the text length equals it exactly: with limit 10, 10
        // characters give 10, while 9 or 11 give -1.
        int maxTextLength = -1;
        if (inputText != null && inputText.length() == counterMaxLength) {
            maxTextLength = counterMaxLength;
        }
        accessibilityNodeInfo.setMaxTextLength(maxTextLength);
        if (contentInvalid) {
            // When both are present, the error text is used over the counter overflow description.
            if (showingError) {
                errorText = error;
            } else {
                errorText = counterOverflowDescription;
            }
            accessibilityNodeInfo.setError(errorText);
        }
        AppCompatTextView appCompatTextView = textInputLayout.j_2.y;
        if (appCompatTextView != null) {
            // This replaces the label view linked above whenever the text view exists, since a
            // node holds one labelFor view.
            accessibilityNodeInfo.setLabelFor(appCompatTextView);
        }
        textInputLayout.c_2.b().n(nodeInfo);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        this.textInputLayout.c_2.b().o(accessibilityEvent);
    }
}
