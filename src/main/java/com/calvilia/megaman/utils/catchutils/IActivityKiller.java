/*
 * Contract for ending an activity at launch, resume, pause or stop, each step receiving an
 * android.os.Message.
 */
package com.calvilia.megaman.utils.catchutils;

import android.os.Message;

public interface IActivityKiller {
    void finishLaunchActivity(Message msg);

    void finishResumeActivity(Message msg);

    void finishPauseActivity(Message msg);

    void finishStopActivity(Message msg);
}
