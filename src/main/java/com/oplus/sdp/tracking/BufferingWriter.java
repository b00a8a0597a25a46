/*
 * Wraps a SQL statement so that every bound argument is also recorded in a list before being
 * passed on to the wrapped statement. Executing an insert or an update/delete first hands the
 * executor a StatementTask built from this writer and a code of 0 or 1, then runs the wrapped
 * statement and returns its result. Closing only closes the wrapped statement.
 */
package com.oplus.sdp.tracking;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import com.oplus.sdp.database3.SqlStatement;

public final class BufferingWriter implements SqlStatement {
   public final SqlStatement delegate;
   public final Executor executor;
   /**
    * Bound arguments indexed from 0, so bind index 1 lands in element 0; positions never bound
    * hold null.
    */
   public final ArrayList pending = new ArrayList();

   public BufferingWriter(SqlStatement delegate, String sql, Executor executor) {
      this.delegate = delegate;
      this.executor = executor;
   }

   public final void saveArg(int index, Object value) {
      // Pads the list with nulls up to the position first: binding index 3 on an empty list adds
      // three nulls and then sets element 2. An index of 0 or below gives a negative position,
      // which set rejects with an exception.
      int position = index - 1;
      ArrayList pending = this.pending;
      if (position >= pending.size()) {
         for (int size = pending.size(); size <= position; ++size) {
            pending.add(null);
         }
      }

      pending.set(position, value);
   }

   @Override
   public final void bindBlob(int index, byte[] value) {
      this.saveArg(index, value);
      this.delegate.bindBlob(index, value);
   }

   @Override
   public final void bindDouble(double value, int index) {
      this.saveArg(index, value);
      this.delegate.bindDouble(value, index);
   }

   @Override
   public final void bindLong(int index, long value) {
      this.saveArg(index, value);
      this.delegate.bindLong(index, value);
   }

   @Override
   public final void bindNull(int index) {
      this.saveArg(index, null);
      this.delegate.bindNull(index);
   }

   @Override
   public final void bindString(int index, String value) {
      this.saveArg(index, value);
      this.delegate.bindString(index, value);
   }

   @Override
   public final void close() throws IOException {
      this.delegate.close();
   }

   @Override
   public final int executeUpdateDelete() {
      // The task is only queued here, so whether it runs before or after the wrapped statement
      // depends on the executor.
      this.executor.execute(new StatementTask(this, 1));
      return this.delegate.executeUpdateDelete();
   }

   @Override
   public final long executeInsert() {
      this.executor.execute(new StatementTask(this, 0));
      return this.delegate.executeInsert();
   }
}
