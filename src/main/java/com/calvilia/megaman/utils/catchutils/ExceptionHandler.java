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
            onUncaughtException(t, e);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    final void dispatchException(final Throwable e) {
        try {
            onException(e);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 调用onCleanup，其中抛出的Throwable会被捕获
     */
    final void dispatchCleanup() {
        try {
            onCleanup();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用onHandled，其中抛出的Throwable会被捕获
     *
     * @param e 异常
     */
    final void dispatchHandled(Throwable e) {
        try {
            onHandled(e);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    protected abstract void onCleanup();

    //子类可覆写，默认不做处理
    @SuppressWarnings("WeakerAccess")
    protected void onHandled(Throwable e) {
    }

    protected abstract void onUncaughtException(Thread t, Throwable e);

    protected abstract void onException(Throwable e);
}
