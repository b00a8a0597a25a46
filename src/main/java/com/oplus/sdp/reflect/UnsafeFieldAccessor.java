/*
 * Fallback implementation of ByteUtil2's hooks. It reports that no class is a record and throws on
 * every record lookup. It emulates atomic get-and-clear and compare-and-set on an
 * AtomicStateHolder's waiter, state and executionNode fields by locking on the holder itself.
 * These operations are atomic only against code that locks the same holder; the two WaiterNode
 * setters write without locking.
 */
package com.oplus.sdp.reflect;

import com.oplus.sdp.future2.AtomicStateHolder;
import com.oplus.sdp.future2.ExecutionNode;
import com.oplus.sdp.future2.WaiterNode;
import com.oplus.sdp.notification.ByteUtil2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class UnsafeFieldAccessor extends ByteUtil2 {

  @Override
  public boolean isRecord(Class clazz) {
    return false;
  }

  @Override
  public String[] getRecordComponentNames(Class clazz) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  @Override
  public Method getRecordAccessor(Class type, Field field) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  @Override
  public Constructor getRecordConstructor(Class pojoClass) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  @Override
  public WaiterNode getAndClearWaiter(AtomicStateHolder holder) {
    // Returns the previous waiter and leaves WaiterNode.EMPTY in its place, both under the
    // holder's lock. If the waiter is already EMPTY, nothing is written and EMPTY is returned.
    WaiterNode expectedWaiter = WaiterNode.EMPTY;
    synchronized(holder) {
      WaiterNode currentWaiter = holder.waiter;
      if (currentWaiter != expectedWaiter) {
        holder.waiter = expectedWaiter;
      }
      return currentWaiter;
    }
  }

  @Override
  public ExecutionNode getAndClearExecutionNode(AtomicStateHolder holder) {
    // Same get-and-clear as getAndClearWaiter, applied to executionNode with ExecutionNode.EMPTY
    // as the cleared value.
    ExecutionNode expectedNode = ExecutionNode.EMPTY;
    synchronized(holder) {
      ExecutionNode currentNode = holder.executionNode;
      if (currentNode != expectedNode) {
        holder.executionNode = expectedNode;
      }
      return currentNode;
    }
  }

  @Override
  public void setWaiterThread(WaiterNode node, Thread thread) {
    node.thread = thread;
  }

  @Override
  public void setWaiterNext(WaiterNode node, WaiterNode newNext) {
    node.next = newNext;
  }

  @Override
  public boolean compareAndSetWaiter(
          AtomicStateHolder holder, WaiterNode expect, WaiterNode update) {
    // Compares by reference (!=), not equals, so an equal but distinct object fails. On failure
    // the field is left unchanged and false is returned.
    synchronized(holder) {
      if (holder.waiter != expect) {
        return false;
      }
      holder.waiter = update;
      return true;
    }
  }

  @Override
  public boolean compareAndSetState(AtomicStateHolder holder, Object expect, Object update) {
    synchronized(holder) {
      if (holder.state != expect) {
        return false;
      }
      holder.state = update;
      return true;
    }
  }

  @Override
  public boolean compareAndSetExecutionNode(
          AtomicStateHolder holder, ExecutionNode expect, ExecutionNode update) {
    synchronized(holder) {
      if (holder.executionNode != expect) {
        return false;
      }
      holder.executionNode = update;
      return true;
    }
  }
}
