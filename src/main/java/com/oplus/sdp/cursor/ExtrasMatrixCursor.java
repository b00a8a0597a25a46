/*
 * Supplies a MatrixCursor whose getExtras returns the public extras field, which stays null until
 * a caller assigns a Bundle.
 */
package com.oplus.sdp.cursor;

import android.database.MatrixCursor;
import android.os.Bundle;

public final class ExtrasMatrixCursor
  extends MatrixCursor
{
  public static final String[] DEFAULT_COLUMNS = new String[] { "col" };
  
  public Bundle extras;
  
  public ExtrasMatrixCursor(String[] columnNames)
  {
    super(columnNames);
  }
  
  @Override
  public final Bundle getExtras()
  {
    return this.extras;
  }
}
