/*
 * Part of the stand-in for Google Play in-app billing: one purchase as Play reports it (its JSON and signature).
 * The stand-in never makes one; only a test builds one.
 */
package com.calvilia.megaman.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    String itemType;
    String originalJson;
    String signature;
    String developerPayload;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.developerPayload = new JSONObject(jsonPurchaseInfo).optString("developerPayload");
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
