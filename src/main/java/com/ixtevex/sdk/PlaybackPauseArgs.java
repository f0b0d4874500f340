/*
 * Base for pause arguments; argsType tells which subclass variant is used.
 */
package com.ixtevex.sdk;

/**
 * description:
 * 回放暂停参数
 */
public class PlaybackPauseArgs {
    public int argsType;
}
