/*
 * A RelativeLayout subclass whose only constructor passes a null Context.
 */
package com.oplus.feedback.common.view;

import android.widget.RelativeLayout;

public final class FbLoadingView extends RelativeLayout {
    protected FbLoadingView() {
        super(null);
    }
}
