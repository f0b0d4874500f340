/*
 * Base for seek arguments; argsType names the variant in use.
 */
package com.ixtevex.sdk;

public class PlaybackSeekArgs {
    public int argsType;
}
