/*
 * Base for resume arguments; argsType tells which subclass variant is used.
 */
package com.ixtevex.sdk;

public class PlaybackResumeArgs {
    public int argsType;
}
