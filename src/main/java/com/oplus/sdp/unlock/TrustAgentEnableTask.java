/*
 * Adds one trust agent component to a list, writes the list as the enabled trust agents for the
 * context's user, and then calls enableAgent. TrustAgentManager runs it from a delayed timer task.
 */
package com.oplus.sdp.unlock;

import android.content.ComponentName;
import android.content.Context;

import com.oplus.sdp.dialog2.EncodeInput;

import java.util.List;
import java.util.TimerTask;

public final class TrustAgentEnableTask extends TimerTask {
    public final ComponentName component;
    public final Context context;
    public final List agents;
    public final TrustAgentManager manager;

    public TrustAgentEnableTask(TrustAgentManager trustAgentManager, List list, ComponentName componentName,
                         Context context) {
        this.manager = trustAgentManager;
        this.agents = list;
        this.component = componentName;
        this.context = context;
    }

    @Override
    public void run() {
        // The list is changed in place, so the caller's list also gains the component.
        this.agents.add(this.component);
        TrustAgentManager.setEnabledTrustAgents(this.context, this.agents);
        EncodeInput.forContext(this.context).enableAgent();
    }
}
