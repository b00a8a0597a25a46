/*
 * Adapts a numeric property id to FloatPropertyCompat, so dynamic animations can read and write
 * one View transform: alpha, translation X or Y, scale X or Y, or rotation about one of three
 * axes. The id is fixed at construction. getViewValue and setViewValue switch on it with the same
 * case table, so reads and writes always touch the same property. The target is cast to View, so
 * any other object type throws ClassCastException.
 */
package com.oplus.sdp.animation2;

import android.view.View;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

public final class ViewProperty extends FloatPropertyCompat
{
    /**
     * Selects the View property; only 2, 5, 6, 8, 9, 10 and 11 have their own case.
     */
    public final int propertyId;

    public ViewProperty(String name, int propertyId) {
        super(name);
        this.propertyId = propertyId;
    }

    @Override
    public final float getValue(Object object) {
        return getViewValue((View) object);
    }

    @Override
    public final void setValue(Object object, float value) {
        setViewValue((View) object, value);
    }

    public final float getViewValue(View view) {
        float result;
        switch (propertyId) {
            case 2:
                result = view.getAlpha();
                break;
            case 5:
                result = view.getTranslationX();
                break;
            case 6:
                result = view.getTranslationY();
                break;
            case 8:
                result = view.getScaleX();
                break;
            case 9:
                result = view.getScaleY();
                break;
            case 10:
                result = view.getRotation();
                break;
            case 11:
                result = view.getRotationX();
                break;
            // Any id without its own case, such as 0, 3 or 7, reads rotationY instead of failing.
            default:
                result = view.getRotationY();
                break;
        }
        return result;
    }

    public final void setViewValue(View view, float value) {
        switch (propertyId) {
            case 2:
                view.setAlpha(value);
                break;
            case 5:
                view.setTranslationX(value);
                break;
            case 6:
                view.setTranslationY(value);
                break;
            case 8:
                view.setScaleX(value);
                break;
            case 9:
                view.setScaleY(value);
                break;
            case 10:
                view.setRotation(value);
                break;
            case 11:
                view.setRotationX(value);
                break;
            // Matches the getter's default, so any id without its own case writes rotationY.
            default:
                view.setRotationY(value);
                break;
        }
    }
}
