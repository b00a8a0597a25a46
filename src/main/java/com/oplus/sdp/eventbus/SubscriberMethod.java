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

    public SubscriberMethod(Method method2, Class<?> eventType2, ThreadMode threadMode2, int priority2, boolean sticky2) {
        this.method = method2;
        this.threadMode = threadMode2;
        this.eventType = eventType2;
        this.priority = priority2;
        this.sticky = sticky2;
    }

    /**
     * Built once, lazily. The format is "DeclaringClass#name(EventType" with no closing
     * parenthesis, for example "a.B#onEvent(a.Ev".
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

    /**
     * Two methods are equal when declaring class, name and event type match. This stays consistent
     * with hashCode, which depends only on the declaring class and name.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubscriberMethod)) {
            return false;
        }
        initMethodString();
        ((SubscriberMethod) obj).initMethodString();
        return this.methodString.equals(((SubscriberMethod) obj).methodString);
    }

    public int hashCode() {
        return this.method.hashCode();
    }
}
