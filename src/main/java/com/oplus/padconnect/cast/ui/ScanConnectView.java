/*
 * Shows the QR-code scan page. The constructor inflates the layout, labels the return button by
 * page type and gives the button a click listener bound to this view. setQRImage later fills in
 * the code image and reveals its background. connectPageCallback holds the callback passed to
 * setConnectPageCallback.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.sdp.connectui.ExecutableCallback;
import com.oplus.sdp.connectui.ScanConnectClickListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;

public class ScanConnectView extends ConstraintLayout {
  public final COUIButton returnButton;
  
  public final ImageView qrImage;
  
  public final View qrImageBackground;
  
  public ExecutableCallback connectPageCallback;
  
  public ScanConnectView(Context context, int pageType) {
    super(context, null, 0, 0);
    PadConnectLog.logDebug("ScanConnectView", "CastAnimView create");
    LayoutInflater.from(context).inflate(LayoutResources.scan_page, this);
    this.returnButton = (COUIButton)findViewById(ViewIds.scan_return_btn);
    // A pageType of 1 labels the button as going back, and any other value labels it as cancel.
    // The parameter is then reused to hold the chosen string id.
    if (pageType == 1) {
      pageType = StringResources.return_back;
    } else {
      pageType = StringResources.cancel;
    } 
    this.returnButton.setText(context.getString(pageType));
    this.qrImage = (ImageView)findViewById(ViewIds.scan_img);
    this.qrImageBackground = findViewById(ViewIds.scan_img_bg);
    this.returnButton.setOnClickListener((View.OnClickListener)new ScanConnectClickListener(this));
    COUIButton button = this.returnButton;
    if (button != null) {
      button.e();
    } 
  }
  
  /**
   * Replaces any earlier callback.
   */
  public void setConnectPageCallback(ExecutableCallback connectPageCallback) {
    this.connectPageCallback = connectPageCallback;
  }
  
  public void setQRImage(Bitmap bitmap) {
    ImageView imageView = this.qrImage;
    if (imageView != null) {
      imageView.setImageBitmap(bitmap);
      View view = this.qrImageBackground;
      // The background is revealed only here, once a bitmap has been set. An already visible
      // background is left as it is.
      if (view != null)
        if (view.getVisibility() != View.VISIBLE) {
          this.qrImageBackground.setVisibility(View.VISIBLE);
          return;
        }  
    } 
  }
}
