package com.oplus.sdp.task4;

import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.update.HolderOwner;
import com.oplus.sdp.update.UpdateHost;
import com.oplus.sdp.update.UpdateTarget;
import com.oplus.sdp.update.Updater;

/**
 * Not built (README left-out list): the first-commit case 24, case 25 and default of
 * DispatchRunnable, moved out so that it compiles. Their targets (a holder's owner, an updater
 * and an update host) are not in the tree, and nothing in the tree builds a DispatchRunnable of
 * these cases.
 */
final class DispatchRunnableLibraryRoles {
    final int mode;
    final Object target;

    DispatchRunnableLibraryRoles(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    final void run() {
        Object target = this.target;
        switch (this.mode) {
            case 24:
                HolderOwner holderOwner = (HolderOwner) target;
                TypedHolder typedHolder = holderOwner.holder;
                // The holder is closed only while active. callback is cleared either way, so no
                // callback is kept after this runs.
                if (typedHolder != null && typedHolder.isActive()) {
                    holderOwner.holder.close();
                }
                holderOwner.callback = null;
                return;
            case 25:
                ((Updater) target).update();
                return;
            default:
                UpdateTarget updateTarget = ((UpdateHost) target).target;
                // A host with no target is skipped silently.
                if (updateTarget != null) {
                    updateTarget.update();
                    return;
                }
                return;
        }
    }
}
