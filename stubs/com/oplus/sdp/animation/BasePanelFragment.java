package com.oplus.sdp.animation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garberex.appcompat.toolbar.COUIToolbar;

/**
 * Stand-in (UI library's panel fragment): the page shown inside a bottom-sheet panel, a toolbar
 * and a title above a content container that a subclass fills in initView. The panel's drag
 * handle is the one of the sheet's dialog. The sheet tells it when the panel shows.
 */
public class BasePanelFragment extends Fragment {
    private final int contentResId = View.generateViewId();
    private COUIToolbar toolbar;
    private TextView titleView;
    private View dragView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new COUIToolbar(inflater.getContext());
        toolbar.setVisibility(View.GONE);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = new TextView(inflater.getContext());
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(contentResId);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dragView = new View(inflater.getContext());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /** Fills the page once its views exist. */
    public void initView(View view) {
    }

    /** Told by the sheet when the panel shows. */
    public void onShow(Boolean isShow) {
    }

    public COUIToolbar getToolbar() {
        return toolbar;
    }

    public View getTitleView() {
        return titleView;
    }

    /** Id of the container a subclass puts its content fragment in. */
    public int getContentResId() {
        return contentResId;
    }

    /** The sheet dialog's drag handle, or a detached view while the page has no sheet. */
    public View getDragView() {
        Fragment parent = getParentFragment();
        if (parent instanceof CardPanelSheet && ((CardPanelSheet) parent).dialog != null) {
            return ((CardPanelSheet) parent).dialog.panelLayout.getDragView();
        }
        return dragView;
    }
}
