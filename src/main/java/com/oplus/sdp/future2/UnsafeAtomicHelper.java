/*
 * Gives the ByteUtil2 atomic hooks direct field access through sun.misc.Unsafe. Field offsets for
 * AtomicStateHolder and WaiterNode are computed once in the static block. The cas methods make a
 * single compareAndSwapObject attempt, and the getAndSet methods loop on them to swap in the EMPTY
 * and TOMBSTONE markers. If Unsafe or any named field cannot be obtained, class initialisation
 * fails with a RuntimeException.
 */
package com.oplus.sdp.future2;

import com.oplus.sdp.notification.ByteUtil2;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends ByteUtil2 {
    public static final Unsafe UNSAFE;
    public static final long nextOffset;
    public static final long threadOffset;
    public static final long valueOffset;
    public static final long listenersOffset;
    public static final long waitersOffset;

    @Override
    public final void setNext(WaiterNode waiterNode, WaiterNode waiterNode2) {
        // Plain write through the field offset, with no ordering guarantee.
        UNSAFE.putObject(waiterNode, nextOffset, waiterNode2);
    }

    @Override
    public final void setThread(WaiterNode waiterNode, Thread thread) {
        UNSAFE.putObject(waiterNode, threadOffset, thread);
    }

    @Override
    public final boolean casListeners(AtomicStateHolder atomicStateHolder, ExecutionNode executionNode, ExecutionNode executionNode2) {
        // A single compare-and-swap attempt with no retry loop; false means the field did not hold
        // executionNode at that moment.
        return UNSAFE.compareAndSwapObject(atomicStateHolder, listenersOffset, executionNode, executionNode2);
    }

    @Override
    public final boolean casValue(AtomicStateHolder atomicStateHolder, Object obj, Object obj2) {
        return UNSAFE.compareAndSwapObject(atomicStateHolder, valueOffset, obj, obj2);
    }

    @Override
    public final boolean casWaiters(AtomicStateHolder atomicStateHolder, WaiterNode waiterNode, WaiterNode waiterNode2) {
        return UNSAFE.compareAndSwapObject(atomicStateHolder, waitersOffset, waiterNode, waiterNode2);
    }

    @Override
    public final ExecutionNode getAndSetListeners(AtomicStateHolder atomicStateHolder) {
        // Reads j, whose offset casListeners uses, and returns at once if EMPTY is already stored,
        // so no CAS is spent.
        ExecutionNode executionNode = atomicStateHolder.j;
        ExecutionNode executionNode2 = ExecutionNode.EMPTY;
        if (executionNode == executionNode2) {
            return executionNode;
        }
        // Each failed CAS rereads the field; the loop exits with the chain this call detached, or
        // with EMPTY if another thread got there first.
        while (!casListeners(atomicStateHolder, executionNode, executionNode2)) {
            ExecutionNode executionNode3 = atomicStateHolder.j;
            if (executionNode3 == executionNode2) {
                return executionNode3;
            }
            executionNode = executionNode3;
        }
        return executionNode;
    }

    @Override
    public final WaiterNode getAndSetWaiters(AtomicStateHolder atomicStateHolder) {
        // Same pattern for k and TOMBSTONE: the returned node is either the list this call took or
        // TOMBSTONE if it had already been taken.
        WaiterNode waiterNode = atomicStateHolder.k;
        WaiterNode waiterNode2 = WaiterNode.TOMBSTONE;
        if (waiterNode == waiterNode2) {
            return waiterNode;
        }
        while (!casWaiters(atomicStateHolder, waiterNode, waiterNode2)) {
            WaiterNode waiterNode3 = atomicStateHolder.k;
            if (waiterNode3 == waiterNode2) {
                return waiterNode3;
            }
            waiterNode = waiterNode3;
        }
        return waiterNode;
    }

    static {
        Unsafe unsafe;
        try {
            // Unsafe.getUnsafe throws SecurityException for callers outside the boot class path,
            // so a privileged lookup through UnsafeProvider is tried next; if that also fails, its
            // cause is rethrown.
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException unused) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeProvider());
            } catch (PrivilegedActionException e) {
                throw new RuntimeException("Could not initialize intrinsics", e.getCause());
            }
        }
        try {
            // Offsets are looked up by declared field name: k, j and i on AtomicStateHolder and a
            // and b on WaiterNode. Renaming any of them makes class loading fail with
            // NoSuchFieldException wrapped in RuntimeException.
            waitersOffset = unsafe.objectFieldOffset(AtomicStateHolder.class.getDeclaredField("k"));
            listenersOffset = unsafe.objectFieldOffset(AtomicStateHolder.class.getDeclaredField("j"));
            valueOffset = unsafe.objectFieldOffset(AtomicStateHolder.class.getDeclaredField("i"));
            threadOffset = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("a"));
            nextOffset = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("b"));
            // UNSAFE is assigned only after every offset has resolved.
            UNSAFE = unsafe;
        } catch (NoSuchFieldException e2) {
            throw new RuntimeException(e2);
        }
    }
}
