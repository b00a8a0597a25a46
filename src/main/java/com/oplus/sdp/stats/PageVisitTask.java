/*
 * Runnable that records a page visit event with PageVisitAgent when it runs. The type code picks
 * the event: 0 records a resume and 1 a pause, using the stored context, page name and time.
 */
package com.oplus.sdp.stats;

import com.oplus.statistics.agent.PageVisitAgent;

public final class PageVisitTask implements Runnable {
    
	public final android.content.Context mContext;
    public final java.lang.String mPageName;
    public final long mTime;
    public final int mType;
    
    
    public PageVisitTask (int type, long time, android.content.Context context, java.lang.String pageName) {
        this.mContext = context;
        this.mPageName = pageName;
        this.mTime = time;
        this.mType = type;
    }

    @Override
    public final void run() {
        
        android.content.Context context = mContext;
        java.lang.String pageName = mPageName;
        long time = mTime;
        int type = mType;
        // Any type other than 0 or 1 returns without recording anything.
        if (type  != 0) {
            if (type  == 1) {
                PageVisitAgent.recordPause(context, pageName, time);
            }
            return;
        }
        PageVisitAgent.recordResume(context, pageName, time);
    }

}
