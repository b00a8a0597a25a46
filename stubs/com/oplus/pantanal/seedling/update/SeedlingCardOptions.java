package com.oplus.pantanal.seedling.update;

import com.oplus.pantanal.seedling.bean.CancelPanelActionConfigEnum;
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in (seedling card SDK): how the host shows a card: its page, grade, reminder, panel, the
 * hosts it shows on (unlocked and on the lock screen) and extra actions.
 */
public class SeedlingCardOptions {
    private String pageId;
    private boolean milestone;
    private int grade;
    private int remindType;
    private boolean requestShowPanel;
    private boolean requestHideStatusBar;
    private CancelPanelActionConfigEnum cancelPanelActionConfig;
    private Map<SeedlingHostEnum, Boolean> showHostMap = Collections.emptyMap();
    private Map<SeedlingHostEnum, Boolean> lockScreenShowHostMap = Collections.emptyMap();
    private Map<String, Object> extensibleActionMap = Collections.emptyMap();

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public boolean isMilestone() {
        return milestone;
    }

    /** The same flag as isMilestone (the SDK offers both names). */
    public boolean getMilestone() {
        return milestone;
    }

    public void setMilestone(boolean milestone) {
        this.milestone = milestone;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public boolean getRequestShowPanel() {
        return requestShowPanel;
    }

    public void setRequestShowPanel(boolean requestShowPanel) {
        this.requestShowPanel = requestShowPanel;
    }

    public boolean getRequestHideStatusBar() {
        return requestHideStatusBar;
    }

    public void setRequestHideStatusBar(boolean requestHideStatusBar) {
        this.requestHideStatusBar = requestHideStatusBar;
    }

    public CancelPanelActionConfigEnum getCancelPanelActionConfig() {
        return cancelPanelActionConfig;
    }

    public void setCancelPanelActionConfig(CancelPanelActionConfigEnum cancelPanelActionConfig) {
        this.cancelPanelActionConfig = cancelPanelActionConfig;
    }

    public Map<SeedlingHostEnum, Boolean> getShowHostMap() {
        return showHostMap;
    }

    public void setShowHostMap(Map<SeedlingHostEnum, Boolean> showHostMap) {
        this.showHostMap = showHostMap;
    }

    public Map<SeedlingHostEnum, Boolean> getLockScreenShowHostMap() {
        return lockScreenShowHostMap;
    }

    public void setLockScreenShowHostMap(Map<SeedlingHostEnum, Boolean> lockScreenShowHostMap) {
        this.lockScreenShowHostMap = lockScreenShowHostMap;
    }

    public Map<String, Object> getExtensibleActionMap() {
        return extensibleActionMap;
    }

    public void setExtensibleActionMap(Map<String, Object> extensibleActionMap) {
        this.extensibleActionMap = extensibleActionMap;
    }

    @Override
    public String toString() {
        return "SeedlingCardOptions(page " + pageId + ", grade " + grade + ", remind " + remindType + ", panel "
                + requestShowPanel + ", hideStatusBar " + requestHideStatusBar + ", hosts " + showHostMap
                + ", lock-screen hosts " + lockScreenShowHostMap + ", actions " + extensibleActionMap + ")";
    }
}
