package com.oplus.pantanal.seedling.intent;

/**
 * Stand-in (Seedling card SDK): the receiver of card intent results bound to an intent manager; the
 * results themselves reach the manager through its messenger.
 */
public class a$c {
    public final Object manager;

    public a$c(Object manager) {
        this.manager = manager;
    }
}
