/*
 * Adapts a ConnTask to a Callable so a connection attempt can run on an executor, reporting true
 * or false and turning any exception into a logged false.
 */
package com.calvilia.sdk30.connectivity.mqtt;

import com.calvilia.sdk30.utils.LogZS;

import java.util.concurrent.Callable;

public class MqttConnThread implements Callable<Boolean> {

    private ConnTask task;

    public MqttConnThread(ConnTask task) {
        this.task = task;
    }

    public interface ConnTask{
        boolean conn();
    }

    @Override
    public Boolean call() {
        try {
            return task.conn();
        } catch (Exception e) {
            LogZS.e("", e.toString());
            return false;
        }
    }
}
