/*
 * Abstract base for crash reporting and recovery: each package-private dispatch method calls one
 * subclass hook and catches any Throwable it throws, printing its stack trace so a failing hook
 * never escapes the dispatcher. Subclasses must implement onSafeMode, logCrash and logThrowable.
 * handleBlackScreen does nothing unless overridden.
 */
package com.calvilia.megaman.utils.catchutils;

public abstract class ExceptionHandler {

    /**
     * 处理未捕获的异常
     *
     * @param t thread
     * @param e exception
     */
    final void dispatchUncaught(final Thread t, final Throwable e) {
        try {
            logCrash(t, e);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same guard as dispatchUncaught, for exceptions that have no thread attached.
     */
    final void dispatchException(final Throwable e) {
        try {
            logThrowable(e);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 调用onSafeMode，其中抛出的Throwable会被捕获
     */
    final void dispatchCleanup() {
        try {
            onSafeMode();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用handleBlackScreen，其中抛出的Throwable会被捕获
     *
     * @param e 异常
     */
    final void dispatchHandled(Throwable e) {
        try {
            handleBlackScreen(e);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    protected abstract void onSafeMode();

    //子类可覆写，默认不做处理
    @SuppressWarnings("WeakerAccess")
    protected void handleBlackScreen(Throwable e) {
    }

    protected abstract void logCrash(Thread t, Throwable e);

    protected abstract void logThrowable(Throwable e);
}
