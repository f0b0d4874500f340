/*
 * Holds one response string in a public mutable field.
 */
package com.ixtevex.sdk;

public class Response {
    public String resp;
}
