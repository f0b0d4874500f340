/*
 * A URL string paired with a port number, both public mutable fields.
 */
package com.ixtevex.sdk;

public class Url {
    public String url;
    public int port;
}
