/*
 * Part of the stand-in for Google Play in-app billing: what an inventory query found. Play isn't here, so it
 * holds no purchase.
 */
package com.calvilia.megaman.billing;

public class Inventory {
}
