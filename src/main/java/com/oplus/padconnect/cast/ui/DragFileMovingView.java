/*
 * Draws a dragged-file icon as a stack of up to three file images with a count badge. The
 * constructor inflates the layout into the view itself and caches the two extra images and the
 * three badge text views. setIcon then picks which of them are visible from the file count, and it
 * can be called again whenever the count changes.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DragFileMovingView extends ConstraintLayout {
  /**
   * The second image is shown from two files up, and the third image from three files up. Both are
   * hidden for a single file.
   */
  public final View secondDragFileImage;
  
  /**
   * The three badges differ by digit width. firstNumberText holds one-digit counts,
   * secondNumberText two-digit counts, and thirdNumberText three-digit counts or the overflow
   * mark. setIcon shows at most one of them.
   */
  public final TextView secondNumberText;
  
  public final View thirdDragFileImage;
  
  public final TextView thirdNumberText;
  
  public final TextView firstNumberText;
  
  public DragFileMovingView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0, 0);
    Intrinsics.checkNotNullParameter(context, "context");
    PadConnectLog.logDebug("DragFileMoveIcon", "DragFileMovingView create");
    LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
    // If the inflater service is absent, nothing is inflated. The lookups below then find no views
    // and checkNotNull throws.
    if (layoutInflater != null) {
      layoutInflater.inflate(LayoutResources.drag_file_moving_view, this);
    }
    View view = findViewById(ViewIds.second_drag_file_img);
    // Each checkNotNull throws NullPointerException when the layout lacks the id, so a broken
    // layout fails at construction rather than in setIcon.
    Intrinsics.checkNotNull(view, "findViewById(...)");
    this.secondDragFileImage = view;
    view = findViewById(ViewIds.third_drag_file_img);
    Intrinsics.checkNotNull(view, "findViewById(...)");
    this.thirdDragFileImage = view;
    view = findViewById(ViewIds.drag_file_num_1);
    Intrinsics.checkNotNull(view, "findViewById(...)");
    this.firstNumberText = (TextView)view;
    view = findViewById(ViewIds.drag_file_num_2);
    Intrinsics.checkNotNull(view, "findViewById(...)");
    this.secondNumberText = (TextView)view;
    view = findViewById(ViewIds.drag_file_num_3);
    Intrinsics.checkNotNull(view, "findViewById(...)");
    this.thirdNumberText = (TextView)view;
  }
  
  // Shows the stacked file images and the count badge that fits the number of files.
  public final void setIcon(int count) {
    // Each branch sets all five views, so the result does not depend on the previous call. Counts
    // of zero or below match no branch and leave the views as the last call set them.
    TextView firstNumber = this.firstNumberText;
    TextView secondNumber = this.secondNumberText;
    TextView thirdNumber = this.thirdNumberText;
    View secondImage = this.secondDragFileImage;
    View thirdImage = this.thirdDragFileImage;
    if (count == 1) {
      // A single file shows one image and no badge.
      firstNumber.setVisibility(View.GONE);
      secondNumber.setVisibility(View.GONE);
      thirdNumber.setVisibility(View.GONE);
      secondImage.setVisibility(View.GONE);
      thirdImage.setVisibility(View.GONE);
      return;
    } 
    if (count == 2) {
      // The one-digit badge shows the exact count, for example 2, with only the second image added
      // behind the first.
      firstNumber.setText(String.valueOf(count));
      firstNumber.setVisibility(View.VISIBLE);
      secondNumber.setVisibility(View.GONE);
      thirdNumber.setVisibility(View.GONE);
      secondImage.setVisibility(View.VISIBLE);
      thirdImage.setVisibility(View.GONE);
      return;
    } 
    if (3 <= count && count < 10) {
      // For 3 to 9, both extra images appear and the one-digit badge shows the count, for example
      // 7.
      firstNumber.setText(String.valueOf(count));
      firstNumber.setVisibility(View.VISIBLE);
      secondNumber.setVisibility(View.GONE);
      thirdNumber.setVisibility(View.GONE);
      secondImage.setVisibility(View.VISIBLE);
      thirdImage.setVisibility(View.VISIBLE);
      return;
    } 
    if (10 <= count && count < 100) {
      // Two-digit counts move to the wider badge. For example, 42 is written to secondNumberText
      // while the first badge is hidden.
      secondNumber.setText(String.valueOf(count));
      firstNumber.setVisibility(View.GONE);
      secondNumber.setVisibility(View.VISIBLE);
      thirdNumber.setVisibility(View.GONE);
      secondImage.setVisibility(View.VISIBLE);
      thirdImage.setVisibility(View.VISIBLE);
      return;
    } 
    if (100 <= count && count < 1000) {
      // Three-digit counts, for example 250, use thirdNumberText.
      thirdNumber.setText(String.valueOf(count));
      firstNumber.setVisibility(View.GONE);
      secondNumber.setVisibility(View.GONE);
      thirdNumber.setVisibility(View.VISIBLE);
      secondImage.setVisibility(View.VISIBLE);
      thirdImage.setVisibility(View.VISIBLE);
      return;
    } 
    if (count >= 1000) {
      // From 1000 up the number itself is not shown. The three-digit badge shows a fixed ellipsis
      // mark instead.
      thirdNumber.setText("···");
      firstNumber.setVisibility(View.GONE);
      secondNumber.setVisibility(View.GONE);
      thirdNumber.setVisibility(View.VISIBLE);
      secondImage.setVisibility(View.VISIBLE);
      thirdImage.setVisibility(View.VISIBLE);
    } 
  }
}
