package com.oplus.pantanal.seedling.bean;

/** Stand-in for the seedling card SDK's panel action codes. */
public enum PanelActionEnum {
    PANEL_SLIDE(0),
    OUTSIDE_CLICK(1),
    Unknown(-1);

    private final int action;

    PanelActionEnum(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
