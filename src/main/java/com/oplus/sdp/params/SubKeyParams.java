/*
 * Extends ParamsBase with sizes and a single codec. The constructor only forwards its arguments,
 * so sizes start at zero and codec starts null.
 */
package com.oplus.sdp.params;

import com.oplus.sdp.codec.Codec;
import com.oplus.sdp.core.ParamsBase;

public final class SubKeyParams extends ParamsBase {

  public int sizeBytes;
  public int sizeWords;
  public Codec codec;

  public SubKeyParams(int keyBytes, String algorithmName, boolean forEncryption) {
    super(keyBytes, algorithmName, forEncryption);
  }

}
