/*
 * Base for picture-search arguments; argsType names the variant in use.
 */
package com.ixtevex.sdk;

public class SearchPicture {
    public int argsType;
}
