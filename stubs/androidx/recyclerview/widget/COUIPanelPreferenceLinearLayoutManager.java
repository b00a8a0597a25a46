package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for the UI library's layout manager of preference lists inside a panel: a vertical
 * LinearLayoutManager.
 */
public class COUIPanelPreferenceLinearLayoutManager extends LinearLayoutManager {
    public COUIPanelPreferenceLinearLayoutManager(Context context) {
        super(context);
    }
}
