/*
 * Holds a static instance slot and one controller reference.
 */
package com.oplus.sdp.removableapp;

public final class RemovableAppHolder {
    public static RemovableAppHolder instance;
    public RemovableAppController controller;
}
