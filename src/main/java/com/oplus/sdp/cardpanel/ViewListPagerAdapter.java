/*
 * Pager adapter that serves a fixed list of ready-made page views, copied at construction into its
 * own list, so later changes to the caller's list do not affect it. Each override switches on
 * type, but every branch does the same work, so the value of type does not change behaviour.
 * instantiateItem detaches a page from any old parent, adds it to the container and returns the
 * view itself as the page key. isViewFromObject then matches by identity against that key.
 * destroyItem removes the view at the given position, and falls back to the base class when the
 * container has no children.
 */
package com.oplus.sdp.cardpanel;

import android.view.View;
import android.view.ViewGroup;

import com.oplus.widget.OplusPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ViewListPagerAdapter extends OplusPagerAdapter {

    public final int type;
    /**
     * The adapter's own copy of the pages; position indexes straight into it, so valid positions
     * run from 0 to size minus 1.
     */
    public final ArrayList views;

    public ViewListPagerAdapter(List pages, int adapterType) {
        this.type = adapterType;
        ArrayList pageViews = new ArrayList();
        this.views = pageViews;
        pageViews.addAll(pages);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        switch (this.type) {
            case 0:
                // Removal by position happens only when the container has children; an empty
                // container is passed to the base implementation.
                if (container.getChildCount() <= 0) {
                    super.destroyItem(container, position, object);
                    break;
                } else {
                    container.removeView((View) this.views.get(position));
                    break;
                }
            case 1:
                if (container.getChildCount() <= 0) {
                    super.destroyItem(container, position, object);
                    break;
                } else {
                    container.removeView((View) this.views.get(position));
                    break;
                }
            default:
                if (container.getChildCount() <= 0) {
                    super.destroyItem(container, position, object);
                    break;
                } else {
                    container.removeView((View) this.views.get(position));
                    break;
                }
        }
    }

    @Override
    public final int getCount() {
        switch (this.type) {
            case 0:
                // The page count is the number of views given at construction, so an empty list
                // yields zero pages.
                return this.views.size();
            case 1:
                return this.views.size();
            default:
                return this.views.size();
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        switch (this.type) {
            case 0:
                ArrayList arrayList = this.views;
                // A page view may still be attached to a previous container
                ViewGroup parent = (ViewGroup) ((View) arrayList.get(position)).getParent();
                if (parent != null) {
                    // A View can have only one parent, and addView on a still-attached view throws
                    // IllegalStateException, so the view is detached first.
                    parent.removeView((View) arrayList.get(position));
                }
                container.addView((View) arrayList.get(position));
                // Returning the view itself as the key is what lets isViewFromObject compare with
                // ==.
                Object obj = arrayList.get(position);
                return obj;
            case 1:
                ArrayList arrayList2 = this.views;
                ViewGroup parent2 = (ViewGroup) ((View) arrayList2.get(position)).getParent();
                if (parent2 != null) {
                    parent2.removeView((View) arrayList2.get(position));
                }
                container.addView((View) arrayList2.get(position));
                Object obj2 = arrayList2.get(position);
                return obj2;
            default:
                ArrayList arrayList3 = this.views;
                ViewGroup parent3 = (ViewGroup) ((View) arrayList3.get(position)).getParent();
                if (parent3 != null) {
                    parent3.removeView((View) arrayList3.get(position));
                }
                container.addView((View) arrayList3.get(position));
                Object obj3 = arrayList3.get(position);
                return obj3;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        boolean sameView;
        switch (this.type) {
            case 0:
                // Identity comparison: for example, page 2's key is page 2's view, so only that
                // exact view matches.
                sameView = view == object;
                break;
            case 1:
                sameView = view == object;
                break;
            default:
                sameView = view == object;
                break;
        }
        return sameView;
    }
}
