/*
 * Builds the find-phone page. It inflates the layout into the view, writes a help tip whose
 * embedded scan hint is tinted and tappable, picks a day or night animation from the current UI
 * mode, and attaches listeners to the cancel button and the help icon. Each listener is given this
 * view, and findPageCallback holds the ConnectActionTarget passed to setFindPageCallback.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.sdp.connectui.ConnectActionTarget;
import com.oplus.sdp.connectui.FindPhoneClickListener;
import com.oplus.sdp.connectui.HelpClickListener;
import com.oplus.sdp.connectui.ScanConfirmClickListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.drawables.AttrResources;
import androidx.core.content.ContextCompat;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ResourceIds;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notification.ViewUtils2;

public class FindPhoneView extends ConstraintLayout {
  public static final int DEFAULT_FLAG = 0;
  
  public final EffectiveAnimationView connectFindPageImg;
  
  public final TextView connectHelpTip;
  
  /**
   * Null until setFindPageCallback is called, because the constructor does not set it.
   */
  public ConnectActionTarget findPageCallback;
  
  public final COUIButton cancelButton;
  
  public final Context context;
  
  public FindPhoneView(Context context) {
    super(context, null, 0, 0);
    this.context = context;
    LayoutInflater.from(context).inflate(LayoutResources.find_page, this);
    this.connectHelpTip = (TextView)findViewById(ViewIds.connect_help_tip);
    String scanTip = context.getString(StringResources.scan_tip);
    // The scan hint string is formatted into the full tip, so its text appears word for word
    // inside tipText and can be found with indexOf.
    String tipText = context.getString(StringResources.find_phone_or_scan_tip, new Object[] { scanTip });
    ScanConfirmClickListener scanConfirmClickListener = new ScanConfirmClickListener(this, context);
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ViewUtils2.resolveThemeColor(context, AttrResources.couiColorPrimary));
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipText);
    // Make the scan hint inside the tip clickable and tinted with the primary color.
    int i = tipText.indexOf(scanTip);
    int j = scanTip.length();
    // The span covers scanTip inside tipText, so find_phone_or_scan_tip must contain scan_tip. For
    // example, "Scan" inside "Find phone or Scan" spans 14 to 18. If it is missing, indexOf gives
    // -1 and setSpan throws.
    spannableStringBuilder.setSpan(scanConfirmClickListener, i, tipText.indexOf(scanTip) + j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The colour span recomputes the same start and end as the click span, so both cover exactly
    // the scan hint.
    i = tipText.indexOf(scanTip);
    j = tipText.indexOf(scanTip);
    spannableStringBuilder.setSpan(foregroundColorSpan, i, scanTip.length() + j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    TextView helpTip = this.connectHelpTip;
    // The tip view is looked up without checkNotNull, so all the span setup is skipped if the
    // layout lacks it.
    if (helpTip != null) {
      // LinkMovementMethod is what passes taps on the text on to spans, so without it the hint
      // would not respond.
      helpTip.setMovementMethod(LinkMovementMethod.getInstance());
      // A transparent highlight keeps the tapped hint from flashing a selection background.
      this.connectHelpTip.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
      this.connectHelpTip.setText(spannableStringBuilder);
    } 
    this.connectFindPageImg = (EffectiveAnimationView)findViewById(ViewIds.connect_find_page_img);
    // Pick the animation that matches night or day mode.
    int k = context.getResources().getConfiguration().uiMode;
    // Any other value leaves the animation set by the layout.
    i = k & Configuration.UI_MODE_NIGHT_MASK;
    if (i != Configuration.UI_MODE_NIGHT_YES) {
      if (i == Configuration.UI_MODE_NIGHT_NO) {
        EffectiveAnimationView effectiveAnimationView = this.connectFindPageImg;
        i = ResourceIds.find_phone;
        effectiveAnimationView.setAnimation(i);
      } 
    } else {
      EffectiveAnimationView effectiveAnimationView = this.connectFindPageImg;
      i = ResourceIds.find_phone_night;
      effectiveAnimationView.setAnimation(i);
    } 
    this.cancelButton = (COUIButton)findViewById(ViewIds.cancel_btn);
    this.cancelButton.setOnClickListener(new FindPhoneClickListener(this));
    ((ImageView)findViewById(ViewIds.iv_help)).setOnClickListener(new HelpClickListener(this));
    COUIButton button = this.cancelButton;
    if (button != null) {
      button.e();
    } 
  }
  
  @Override
  public final void onConfigurationChanged(Configuration configuration) {
    // Apart from the framework handling, this only logs. The day or night animation chosen in the
    // constructor is not picked again here.
    super.onConfigurationChanged(configuration);
    PadConnectLog.logDebug("FindPhoneView", "onConfigurationChanged");
  }
  
  /**
   * Replaces any earlier target, and passing null clears it.
   */
  public void setFindPageCallback(ConnectActionTarget findPageCallback) {
    this.findPageCallback = findPageCallback;
  }
}
