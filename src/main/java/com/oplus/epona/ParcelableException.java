package com.oplus.epona;

import com.oplus.sdp.logging.Logger2;
import com.oplus.sdp.tracking.HashUtils;

import java.lang.reflect.Constructor;

/**
 * The exception intended to transfer.
 */
final class ParcelableException extends RuntimeException {

    private static final String TAG = "Epona->ParcelableException";

    /**
     * Private constructor
     *
     * @param cause the restored exception cause
     */
    private ParcelableException(Throwable cause) {
        // The cause is always non-null, because create() passes either a rebuilt exception or a
        // RuntimeException.
        super(cause);
    }

    /**
     * Creates a {@link ParcelableException} by an exception info.
     * If the exception can't be rebuilt, a {@link RuntimeException} with
     * exception info will be built
     */
    public static ParcelableException create(ExceptionInfo info) {
        // Rebuilds the exception only when the named class is a Throwable with a public (String)
        // constructor; for example "java.lang.IllegalStateException" with "busy" gives new
        // IllegalStateException("busy").
        String name = info.getName();
        String qualifiedName;
        String msg = info.getMessage();
        try {
            qualifiedName = name;
            Class<?> classObj = Class.forName(qualifiedName);
            if (Throwable.class.isAssignableFrom(classObj)) {
                Constructor<?> constructor = classObj.getConstructor(String.class);
                Throwable t = (Throwable) constructor.newInstance(msg);
                return new ParcelableException(t);
            }
        } catch (ReflectiveOperationException e) {
            // Covers a missing class, a missing constructor, or a constructor that throws; all of
            // them fall through to the generic wrapper.
            Logger2.error(TAG, e.toString());
        }
        // A class that exists but is not a Throwable also lands here, without a log entry.
        return new ParcelableException(new RuntimeException(HashUtils.join(name, ": ", msg)));
    }

    /**
     * Restores the exception cause
     *
     * @param exceptionClass the exception could be thrown
     * @param <T>            the type parameter
     * @throws T if current cause is an instance of the given exception class
     */
    public <T extends Throwable> void maybeRethrow(Class<T> exceptionClass) throws T {
        // Returns normally when the cause is not of the given type, so the caller still has to
        // throw something itself.
        if (exceptionClass.isAssignableFrom(getCause().getClass())) {
            throw (T) getCause();
        }
    }
}
