package com.heytap.accessory.bean;

/** Stand-in (HeyTap accessory SDK): the link or the peer does not support what was asked. */
public class UnSupportException extends Exception {
    public UnSupportException(String message) {
        super(message);
    }
}
