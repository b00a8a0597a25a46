/*
 * Adapts the progress fields of popup menu animation states to BaseAnimation's get/set interface,
 * and the mode picks both the object type and the field. Modes 0 and 1 act on a MainMenuAnimState,
 * modes 2 and 3 on a SubMenuAnimState, and any other mode on an ExceptionInfoCreator's value. On
 * write, modes 0 and 2 pass the value to the state's setProgress. Modes 1 and 3 store the value
 * and drive the state's view alpha and scale themselves.
 */
package com.oplus.sdp.popup;

import android.util.Log;
import android.view.View;

import com.oplus.sdp.blur.ScreenProvider;
import com.oplus.sdp.exception.ExceptionInfoCreator;
import com.oplus.sdp.property.BaseAnimation;

public final class PopupMenuAnimProperty extends BaseAnimation {
    /**
     * Fixed per instance; the object given to getValue and setValue must be the type this mode
     * expects, or the cast throws ClassCastException.
     */
    public final int mode;

    public PopupMenuAnimProperty(String name, int mode) {
        super(name);
        this.mode = mode;
    }

    @Override
    public final float getValue(Object object) {
        float progress;
        switch (mode) {
            case 0:
                progress = ((MainMenuAnimState) object).menuProgress;
                break;
            case 1:
                progress = ((MainMenuAnimState) object).progress;
                break;
            case 2:
                progress = ((SubMenuAnimState) object).subMenuProgress;
                break;
            case 3:
                progress = ((SubMenuAnimState) object).progress;
                break;
            default:
                progress = ((ExceptionInfoCreator) object).value;
                break;
        }
        return progress;
    }

    @Override
    public final void setValue(Object object, float value) {
        switch (mode) {
            case 0:
                applyMenuProgress((MainMenuAnimState) object, value);
                return;
            case 1:
                applyMenuProgress((MainMenuAnimState) object, value);
                return;
            case 2:
                applySubMenuProgress((SubMenuAnimState) object, value);
                return;
            case 3:
                applySubMenuProgress((SubMenuAnimState) object, value);
                return;
            default:
                ((ExceptionInfoCreator) object).setValue(value);
                return;
        }
    }

    /**
     * Only mode 0 delegates to setProgress; every other mode, including 1, updates the progress
     * field and the view inline.
     */
    public final void applyMenuProgress(MainMenuAnimState target, float progress) {
        switch (mode) {
            case 0:
                target.setProgress(progress);
                return;
            default:
                target.progress = progress;
                // Progress runs from 0 to 10000; map it to a 0..1 fraction.
                float p = progress / 10000.0F;
                View view = target.view;
                if (view != null) {
                    // A view that is invisible or gone is made VISIBLE first, so the alpha and
                    // scale changes below can be seen.
                    if (view.getVisibility() != View.VISIBLE) {
                        target.view.setVisibility(View.VISIBLE);
                    }
                    // For progress 2500, p is 0.25, and the same fraction is passed to lerp
                    // between 0 and 1 for alpha, scaleX and scaleY, so all three change in step.
                    target.view.setAlpha(ScreenProvider.lerp(0f, 1f, p));
                    target.view.setScaleX(ScreenProvider.lerp(0f, 1f, p));
                    target.view.setScaleY(ScreenProvider.lerp(0f, 1f, p));
                } else {
                    // Progress was already stored above, so a missing view loses only the visual
                    // update.
                    Log.w("PopupMenuAnimCtrl-D", "No main menu root view! Skip animation update");
                }
        }
    }

    /**
     * Works like applyMenuProgress but for sub menus: only mode 2 delegates to setProgress, other
     * modes update the view inline and log under their own tag when the view is missing.
     */
    public final void applySubMenuProgress(SubMenuAnimState target, float progress) {
        switch (mode) {
            case 2:
                target.setProgress(progress);
                return;
            default:
                target.progress = progress;
                // Progress runs from 0 to 10000; map it to a 0..1 fraction.
                float p = progress / 10000.0F;
                View view = target.view;
                if (view != null) {
                    if (view.getVisibility() != View.VISIBLE) {
                        target.view.setVisibility(View.VISIBLE);
                    }
                    target.view.setAlpha(ScreenProvider.lerp(0f, 1f, p));
                    target.view.setScaleX(ScreenProvider.lerp(0f, 1f, p));
                    target.view.setScaleY(ScreenProvider.lerp(0f, 1f, p));
                } else {
                    Log.w("PopupMenuAnimCtrl-S", "No main menu root view! Skip animation update");
                }
        }
    }
}
