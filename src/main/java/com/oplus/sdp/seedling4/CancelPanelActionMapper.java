/*
 * Converts an int action code to the cancel-panel enum by comparing it with each constant's
 * getAction in turn: Retract, Disappear, then NoAction. The first match wins, and any other code
 * yields Unknown.
 */
package com.oplus.sdp.seedling4;

import com.oplus.pantanal.seedling.bean.CancelPanelActionConfigEnum;

public final class CancelPanelActionMapper {
    public static  CancelPanelActionConfigEnum fromAction(int v) {

        if (v == CancelPanelActionConfigEnum.Retract.getAction()){
            return CancelPanelActionConfigEnum.Retract;
        }  else if (v == CancelPanelActionConfigEnum.Disappear.getAction()){
            return CancelPanelActionConfigEnum.Disappear;
        }  else if (v == CancelPanelActionConfigEnum.NoAction.getAction()){
            return CancelPanelActionConfigEnum.NoAction;
        }  else {
            return CancelPanelActionConfigEnum.Unknown;
        }
    }
}
