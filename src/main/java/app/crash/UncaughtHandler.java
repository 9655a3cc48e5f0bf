/*
 * Coroutine exception handler that, on matching SDK versions, hands each throwable to the platform
 * pre-handler on the current thread. The reflective lookup of the pre-handler getter runs on the
 * first matching call, and its outcome is cached in one field for every later call.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Only on SDK 26 and 27 is the throwable forwarded to the platform pre-handler found on Thread by
 * reflection; on other versions handleException does nothing.
 */
public final class UncaughtHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Holds this while the lookup has not run yet, and afterwards either the found Method or null.
     * It is volatile so other threads see the cached result; two threads arriving first may both
     * do the lookup and store its result.
     */
    private volatile Object _preHandler;

    public UncaughtHandler() {
        // Registering under the CoroutineExceptionHandler key makes this element the exception
        // handler of any context it is added to.
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable e) {
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object cached = this._preHandler;
            Method preHandler;
            // Any value other than this means the lookup already ran. A cached null is used as it
            // is, so a failed lookup is never retried.
            if (cached != this) {
                preHandler = (Method) cached;
            } else {
                // look the platform pre-handler up once and cache the result
                try {
                    preHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The getter is invoked below with a null receiver, so only a public static
                    // method is kept.
                    boolean ok = Modifier.isPublic(preHandler.getModifiers())
                            && Modifier.isStatic(preHandler.getModifiers());
                    if (!ok) {
                        preHandler = null;
                    }
                } catch (Throwable ignored) {
                    preHandler = null;
                }

                this._preHandler = preHandler;
            }

            Object preHandlerObj = null;
            if (preHandler != null) {
                // Reflection exceptions from invoke propagate out of handleException, unchecked.
                try {
                    preHandlerObj = preHandler.invoke(null);
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    throw new RuntimeException(ex);
                }
            }

            Thread.UncaughtExceptionHandler handler;
            // A null result or an object of another type fails instanceof, and the throwable is
            // then dropped.
            if (preHandlerObj instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandlerObj;
            } else {
                handler = null;
            }

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }

        }
    }
}
