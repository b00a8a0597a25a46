/*
 * Extends ParamsBase with public size fields and three codec slots that callers fill in after
 * construction.
 */
package com.oplus.sdp.params;

import com.oplus.sdp.codec.FallbackCodec;
import com.oplus.sdp.codec.PrimaryCodec;
import com.oplus.sdp.codec.SecondaryCodec;
import com.oplus.sdp.core.ParamsBase;

public final class ExtendedKeyParams extends ParamsBase {
  /**
   * Stays zero until assigned, and the codecs stay null. Nothing here keeps sizeBytes and
   * sizeWords consistent.
   */
  public int sizeBytes;
  public int sizeWords;
  public PrimaryCodec primaryCodec;
  public SecondaryCodec secondaryCodec;
  public FallbackCodec fallbackCodec;

  public ExtendedKeyParams(int keyBytes, String algorithmName, boolean forEncryption) {
    super(keyBytes, algorithmName, forEncryption);
  }

}
