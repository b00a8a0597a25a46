/*
 * Builds a lookup from AIDL transaction codes to method names by reflecting over the interface's
 * generated Stub class, so a numeric binder code can be shown as readable text.
 */
package com.oplus.sdp.aidl;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class AidlTransactionMap {

    public final HashMap transactionNames;
    public final String descriptor;

    public AidlTransactionMap(String interfaceDescriptor) {
        this.transactionNames = new HashMap();
        this.descriptor = interfaceDescriptor;
        try {
            // The Stub is a nested class, hence the "$" binary name; if it cannot be loaded, the
            // catch leaves transactionNames empty rather than failing construction.
            Class<?> stubClass = Class.forName(interfaceDescriptor + "$Stub");
            for (Field field : stubClass.getDeclaredFields()) {
                if (field.getName().startsWith("TRANSACTION_")) {
                    field.setAccessible(true);
                    int code = field.getInt(stubClass);
                    // Keys are autoboxed Integer codes, so a field TRANSACTION_foo with value 1 is
                    // stored as 1 mapped to "foo".
                    transactionNames.put(code, field.getName().replaceFirst("TRANSACTION_", ""));
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
