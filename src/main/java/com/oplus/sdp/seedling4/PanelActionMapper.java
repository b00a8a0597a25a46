/*
 * Converts an int action code to the panel action enum, checking PANEL_SLIDE and then
 * OUTSIDE_CLICK; any other code gives Unknown.
 */
package com.oplus.sdp.seedling4;

import com.oplus.pantanal.seedling.bean.PanelActionEnum;

public final class PanelActionMapper {
    public static PanelActionEnum fromAction(int v) {
        if (v == PanelActionEnum.PANEL_SLIDE.getAction()){
            return PanelActionEnum.PANEL_SLIDE;
        }  else if (v == PanelActionEnum.OUTSIDE_CLICK.getAction()){
            return PanelActionEnum.OUTSIDE_CLICK;
        }  else {
            return PanelActionEnum.Unknown;
        }
    }
}
