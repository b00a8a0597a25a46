/*
 * Declares two interface constants. Each is set by a static method that builds Oid objects from
 * dotted strings when the interface is initialized.
 */
package com.oplus.sdp.oid;

import com.oplus.sdp.asn1.Oid;

public interface ObjectIdentifiers {

  /**
   * Holds the last Oid that createAlgorithmOid builds. It is assigned once, during interface
   * initialization.
   */
  public static final Oid algorithmOid = createAlgorithmOid();

  static Oid createAlgorithmOid() {

    new Oid("1.3.14.3.2.2");
    new Oid("1.3.14.3.2.3");
    new Oid("1.3.14.3.2.4");
    new Oid("1.3.14.3.2.6");
    new Oid("1.3.14.3.2.7");
    new Oid("1.3.14.3.2.8");
    new Oid("1.3.14.3.2.9");
    new Oid("1.3.14.3.2.17");
    return new Oid("1.3.14.3.2.26");
  }


  /**
   * Is true whenever initialization completes, because registerOids has no other return value.
   */
  public static final boolean registered = registerOids();

  static boolean registerOids() {

    new Oid("1.3.14.3.2.27");

    new Oid("1.3.14.3.2.29");

    new Oid("1.3.14.7.2.1.1");

    return true;
  }
}
