/*
 * Implements the ByteUtil2 atomic hooks with five AtomicReferenceFieldUpdater instances. They
 * cover a WaiterNode's thread and next links and an AtomicStateHolder's waiters, listeners and
 * value. Node links are written with lazySet, the holder fields change through compare-and-set
 * loops, and the two getAndSet methods swap in the ExecutionNode.EMPTY and WaiterNode.TOMBSTONE
 * markers while returning the previous contents. UnsafeAtomicHelper offers the same operations
 * through raw field offsets.
 */
package com.oplus.sdp.future2;

import com.oplus.sdp.notification.ByteUtil2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterAtomicHelper extends ByteUtil2 {
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Arguments are taken in the order thread, next, waiters, listeners, value, which differs from
     * the field declaration order; callers must pass the updaters in this order.
     */
    public FieldUpdaterAtomicHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.waitersUpdater = atomicReferenceFieldUpdater3;
        this.listenersUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final void setNext(WaiterNode waiterNode, WaiterNode waiterNode2) {
        // lazySet is an ordered write that other threads may see late.
        this.nextUpdater.lazySet(waiterNode, waiterNode2);
    }

    @Override
    public final void setThread(WaiterNode waiterNode, Thread thread) {
        this.threadUpdater.lazySet(waiterNode, thread);
    }

    @Override
    public final boolean casListeners(AtomicStateHolder atomicStateHolder, ExecutionNode executionNode, ExecutionNode executionNode2) {
        // The loop retries only while the field still holds the expected node, so false means
        // another thread had already stored a different value.
        do {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.listenersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(atomicStateHolder, executionNode, executionNode2)) {
                return true;
            }
        } while (this.listenersUpdater.get(atomicStateHolder) == executionNode);

        return false;
    }

    @Override
    public final boolean casValue(AtomicStateHolder atomicStateHolder, Object obj, Object obj2) {
        // Same retry rule as casListeners, applied to the value field; a true result means this
        // call installed obj2.
        do {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(atomicStateHolder, obj, obj2)) {
                return true;
            }
        } while (this.valueUpdater.get(atomicStateHolder) == obj);

        return false;
    }

    @Override
    public final boolean casWaiters(AtomicStateHolder atomicStateHolder, WaiterNode waiterNode, WaiterNode waiterNode2) {
        // Same retry rule, applied to the waiters field.
        do {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.waitersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(atomicStateHolder, waiterNode, waiterNode2)) {
                return true;
            }
        } while (this.waitersUpdater.get(atomicStateHolder) == waiterNode);

        return false;
    }

    @Override
    public final ExecutionNode getAndSetListeners(AtomicStateHolder atomicStateHolder) {
        // Atomically detaches the whole listener chain by storing EMPTY. A returned EMPTY means
        // the chain had already been taken.
        ExecutionNode executionNode = ExecutionNode.EMPTY;
        return (ExecutionNode) this.listenersUpdater.getAndSet(atomicStateHolder, executionNode);
    }

    @Override
    public final WaiterNode getAndSetWaiters(AtomicStateHolder atomicStateHolder) {
        // Atomically takes the waiter list and leaves TOMBSTONE in its place; a returned TOMBSTONE
        // means this already happened.
        WaiterNode waiterNode = WaiterNode.TOMBSTONE;
        return (WaiterNode) this.waitersUpdater.getAndSet(atomicStateHolder, waiterNode);
    }
}
