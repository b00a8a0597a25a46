/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.oplus.padconnect.data;

public interface DbsInterface {
}
