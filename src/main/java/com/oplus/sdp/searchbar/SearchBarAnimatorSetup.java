/*
 * Builds twelve value animators on the search bar, all running 0 to 1 except A, which runs 1 to 0.
 * Each is tied to a SearchBarAnimatorUpdater whose mode picks the property it drives. Six are
 * grouped into set h, which has end listener mode 0, and six into set o_2, which has listener mode
 * 1. Nothing is started here. All twelve updaters and both listeners read and write this object's
 * offsets and animating flag.
 */
package com.oplus.sdp.searchbar;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.garberex.appcompat.searchview.COUISearchBar;

import java.util.concurrent.atomic.AtomicBoolean;

/** Creates the search bar's value animators and groups them into its two animator sets. */
public final class SearchBarAnimatorSetup {
   public final COUISearchBar searchBar;
   /**
    * The part of the margin shift already applied in the current run, so each frame adds only the
    * difference; the end listeners reset it to 0.
    */
   public int currentOffset;
   /**
    * The full margin shift of one run in pixels; updater cases 0 and 10 scale it by the animated
    * value, and end listener mode 0 applies it directly.
    */
   public int targetOffset;
   /**
    * Cleared by either end listener once its set finishes.
    */
   public volatile AtomicBoolean animating;

   public SearchBarAnimatorSetup(COUISearchBar searchBar) {
      this.searchBar = searchBar;
      this.currentOffset = 0;
      this.targetOffset = 0;
      this.animating = new AtomicBoolean(false);
      searchBar.i = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.i.setDuration(450L);
      searchBar.i.setInterpolator(COUISearchBar.Q);
      // Mode 10 raises the top margin by targetOffset over the run; j_2's mode 11 falls through to
      // the updater's default branch.
      searchBar.i.addUpdateListener(new SearchBarAnimatorUpdater(this, 10));
      searchBar.j_2 = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.j_2.setDuration(450L);
      searchBar.j_2.setInterpolator(COUISearchBar.R);
      searchBar.j_2.addUpdateListener(new SearchBarAnimatorUpdater(this, 11));
      searchBar.p = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.p.setDuration(450L);
      searchBar.p.setInterpolator(COUISearchBar.Q);
      searchBar.p.addUpdateListener(new SearchBarAnimatorUpdater(this, 0));
      searchBar.q = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.q.setDuration(450L);
      searchBar.q.setInterpolator(COUISearchBar.Q);
      searchBar.q.addUpdateListener(new SearchBarAnimatorUpdater(this, 1));
      // k waits 100 ms and then runs 350 ms, so it ends at 450 ms together with i and j_2; set h
      // therefore lasts 450 ms.
      searchBar.k = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.k.setDuration(350L);
      searchBar.k.setInterpolator(COUISearchBar.S);
      searchBar.k.setStartDelay(100L);
      searchBar.k.addUpdateListener(new SearchBarAnimatorUpdater(this, 6));
      searchBar.l_2 = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.l_2.setDuration(400L);
      searchBar.l_2.setInterpolator(COUISearchBar.Q);
      searchBar.l_2.addUpdateListener(new SearchBarAnimatorUpdater(this, 7));
      searchBar.m = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.m.setDuration(200L);
      searchBar.m.setInterpolator(COUISearchBar.S);
      searchBar.m.addUpdateListener(new SearchBarAnimatorUpdater(this, 8));
      searchBar.n = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.n.setDuration(400L);
      searchBar.n.setInterpolator(COUISearchBar.Q);
      searchBar.n.addUpdateListener(new SearchBarAnimatorUpdater(this, 9));
      searchBar.r = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.r.setDuration(350L);
      searchBar.r.setInterpolator(COUISearchBar.S);
      searchBar.r.addUpdateListener(new SearchBarAnimatorUpdater(this, 2));
      searchBar.v = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.v.setDuration(400L);
      searchBar.v.setInterpolator(COUISearchBar.Q);
      searchBar.v.addUpdateListener(new SearchBarAnimatorUpdater(this, 3));
      // z and A start after 50 ms and run 400 ms, so they end at 450 ms together with p and q.
      searchBar.z = ValueAnimator.ofFloat(0.0F, 1.0F);
      searchBar.z.setDuration(400L);
      searchBar.z.setStartDelay(50L);
      searchBar.z.setInterpolator(COUISearchBar.S);
      searchBar.z.addUpdateListener(new SearchBarAnimatorUpdater(this, 4));
      searchBar.A = ValueAnimator.ofFloat(1.0F, 0.0F);
      searchBar.A.setDuration(400L);
      searchBar.A.setStartDelay(50L);
      searchBar.A.setInterpolator(COUISearchBar.Q);
      searchBar.A.addUpdateListener(new SearchBarAnimatorUpdater(this, 5));
      // The sets are built only after every animator exists, because playTogether takes the
      // animator references held at that moment.
      searchBar.h = new AnimatorSet();
      searchBar.h.addListener(new SearchBarAnimatorListener(this, 0));
      searchBar.h.playTogether(searchBar.i, searchBar.j_2, searchBar.k, searchBar.l_2, searchBar.m, searchBar.n);
      searchBar.o_2 = new AnimatorSet();
      searchBar.o_2.addListener(new SearchBarAnimatorListener(this, 1));
      searchBar.o_2.playTogether(searchBar.p, searchBar.q, searchBar.r, searchBar.v, searchBar.z, searchBar.A);
   }
}
