package com.oplus.pantanal.seedling.bean;

/** Stand-in for the seedling card SDK's action taken when the card panel is cancelled. */
public enum CancelPanelActionConfigEnum {
    Retract(0),
    Disappear(1),
    NoAction(2),
    Unknown(-1);

    private final int action;

    CancelPanelActionConfigEnum(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
