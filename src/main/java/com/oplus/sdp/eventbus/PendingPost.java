/*
 * A linked queue node that carries an event and its target Subscription. Nodes are recycled
 * through a shared pool, and every pool access synchronizes on the list itself.
 */
package com.oplus.sdp.eventbus;

import java.util.ArrayList;

public final class PendingPost {
    public static final ArrayList<PendingPost> pool = new ArrayList<>();
    public Object event;
    public PendingPost next;
    public Subscription subscription;

    public static PendingPost obtain(Object event, Subscription subscription) {
        ArrayList<PendingPost> list = pool;
        synchronized (list) {
            int size = list.size();
            // Reuses the last pooled node and resets next, so a recycled node never stays linked
            // to its former queue.
            if (size > 0) {
                PendingPost pendingPost = list.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        PendingPost pendingPost = new PendingPost();
        pendingPost.event = event;
        pendingPost.subscription = subscription;
        return pendingPost;
    }
}
