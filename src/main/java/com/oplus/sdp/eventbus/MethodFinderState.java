/*
 * Scratch state for scanning one subscriber class hierarchy: it collects the SubscriberMethod
 * entries found and uses checkAdd to deduplicate methods by name and parameter class.
 */
package com.oplus.sdp.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class MethodFinderState {
    public final StringBuilder methodKeyBuilder = new StringBuilder(128);
    public final HashMap methodsByEventType = new HashMap<>();
    public final HashMap<String, Class> subscriberClassByMethodKey = new HashMap<>();
    public Class<?> subscriberClass;
    public boolean skipSuperClasses;
    public final ArrayList<SubscriberMethod> subscriberMethods = new ArrayList<>();

    public boolean checkAdd(Method method, Class<?> cls) {
        this.methodKeyBuilder.setLength(0);
        String methodKey = this.methodKeyBuilder.append(method.getName()).append('>').append(cls.getName()).toString();
        Class<?> declaringClass = method.getDeclaringClass();
        Class put = this.subscriberClassByMethodKey.put(methodKey, declaringClass);
        // The method is accepted when its key is new or when the earlier class is a supertype of
        // this one. If a subclass's method is registered first and the same key then arrives from
        // its superclass, isAssignableFrom is false, the subclass entry is restored and false is
        // returned.
        if (put == null || put.isAssignableFrom(declaringClass)) {
            return true;
        }
        // keep the more specific class registered earlier
        this.subscriberClassByMethodKey.put(methodKey, put);
        return false;
    }
}
