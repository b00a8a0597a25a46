package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in (EffectiveAnimation, the vendor's vector-animation view): a renderer, so a plain
 * image view that keeps which animation it was given and whether it plays; nothing is drawn.
 * e() starts the animation and b() cancels it.
 */
public class EffectiveAnimationView extends AppCompatImageView {
    /** Play again when the view is attached to a window. */
    public boolean n;
    private int animationRes;
    private String imageAssetsFolder;
    private int repeatCount;
    private boolean playing;

    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int rawRes) {
        animationRes = rawRes;
    }

    public void setImageAssetsFolder(String folder) {
        imageAssetsFolder = folder;
    }

    public String getImageAssetsFolder() {
        return imageAssetsFolder;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void playAnimation() {
        playing = animationRes != 0;
    }

    public void e() {
        playAnimation();
    }

    public void b() {
        playing = false;
    }

    public void pauseAnimation() {
        playing = false;
    }

    public boolean isAnimating() {
        return playing;
    }
}
