/*
 * Contract for a tips view. It sets the tip text and its colour, the positive and negative button
 * labels and colours, the start and close icons, and the click listeners for the positive,
 * negative and close buttons.
 */
package com.oplus.sdp.tips;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface TipsView {
    void setTipsTextColor(int textColor);

    void setTipsText(CharSequence tipsText);

    void setPositiveButtonColor(int positiveButtonColor);

    void setPositiveButton(CharSequence positiveButton);

    void setNegativeButtonColor(int negativeButtonColor);

    void setNegativeButton(CharSequence negativeButton);

    void setStartIcon(Drawable startIconDrawable);

    void setCloseDrawable(Drawable drawable);

    void setPositiveButtonListener(View.OnClickListener listener);

    void setNegativeButtonListener(View.OnClickListener listener);

    void setCloseBtnListener(View.OnClickListener listener);
}
