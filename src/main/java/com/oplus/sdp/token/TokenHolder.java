/*
 * Holds one process-wide TypedHolder for tokens, built with a null argument.
 */
package com.oplus.sdp.token;

import com.oplus.sdp.eventbus.TypedHolder;

public abstract class TokenHolder {
  public static final TypedHolder tokenStore = new TypedHolder((Object) null);
}
