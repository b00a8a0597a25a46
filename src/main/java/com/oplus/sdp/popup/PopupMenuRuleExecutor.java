package com.oplus.sdp.popup;

/**
 * Runs the rules of a popup menu against its state: limit rules change the available area,
 * locate rules move the bounds of the layout being placed. tertiary holds the record of the rules
 * run for the current show (a StringBuilder), or null.
 */
public final class PopupMenuRuleExecutor {
    public Object tertiary;

    public void dispatchTo(Object rule, PopupMenuState state) {
        if (rule instanceof PopupMenuRule) {
            PopupMenuRule menuRule = (PopupMenuRule) rule;
            if (!menuRule.getPopupMenuRuleEnabled()) {
                return;
            }
            state.applyRule(menuRule);
        } else if (rule instanceof LocateRule) {
            ((LocateRule) rule).layout(state.currentLayout);
        } else {
            return;
        }
        if (tertiary instanceof StringBuilder) {
            ((StringBuilder) tertiary).append(rule.getClass().getSimpleName()).append(' ');
        }
    }
}
