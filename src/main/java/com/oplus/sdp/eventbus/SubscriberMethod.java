/*
 * Describes one subscriber method: the reflected Method, its event type, its delivery ThreadMode,
 * its priority and its sticky flag. Equality is based on a signature string that is built lazily.
 */
package com.oplus.sdp.eventbus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
    public final Class<?> eventType;
    public final Method method;
    public String methodString;
    public final int priority;
    public final boolean sticky;
    public final ThreadMode threadMode;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Builds methodString once as declaring class, '#', method name, '(' and event type name,
     * giving for example a.B#onEvent(a.Ev. The method is synchronized so concurrent callers
     * produce the string only once.
     */
    public synchronized void initMethodString() {
        if (this.methodString == null) {
            StringBuilder sb = new StringBuilder(64);
            sb.append(this.method.getDeclaringClass().getName());
            sb.append('#');
            sb.append(this.method.getName());
            sb.append('(');
            sb.append(this.eventType.getName());
            this.methodString = sb.toString();
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubscriberMethod)) {
            return false;
        }
        // Both sides are initialized first, because equality compares the signature strings rather
        // than the Method objects.
        initMethodString();
        ((SubscriberMethod) obj).initMethodString();
        return this.methodString.equals(((SubscriberMethod) obj).methodString);
    }

    public int hashCode() {
        return this.method.hashCode();
    }
}
