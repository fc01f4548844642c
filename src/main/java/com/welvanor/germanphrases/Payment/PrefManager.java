/*
 * One private preferences file holds all keys. Every PrefManager built from any Context reads and
 * writes that same file. Each getter reads one key with a fallback, and each setter writes one
 * key. String setters use commit(), which writes to storage before returning. Object setters use
 * apply(), which updates memory at once and writes to disk later. Objects go through Gson as JSON,
 * and their getters return null when the key was never written, because Gson.fromJson on a null
 * string returns null.
 */
package com.welvanor.germanphrases.Payment;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvanor.germanphrases.Payment.DirectPayment.Product;

import ir.melderel.billingclient.util.Purchase;
import ir.melderel.billingclient.util.SkuDetails;

/**
 * Payment state in its own SharedPreferences file: the server registration (token, ids, user id,
 * verified number) and the cached product, SKU details and purchase as JSON. Strings are "" when
 * unset.
 */
public class PrefManager {

    SharedPreferences pref;
    /**
     * A single editor is created with the instance and reused; each setter puts one value and then
     * commits or applies the editor's pending changes.
     */
    SharedPreferences.Editor editor;
    Gson gson = new Gson();

    public PrefManager(Context context) {
        pref = context.getSharedPreferences("germany_payment_preference", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public String getToken() {
        return pref.getString("payment_token", "");
    }

    public void setToken(String token) {
        editor.putString("payment_token", token).commit();
    }

    public String getDeviceId() {
        return pref.getString("payment_device_id", "");
    }

    public void setDeviceId(String deviceId) {
        editor.putString("payment_device_id", deviceId).commit();
    }

    public String getAndroidId() {
        return pref.getString("payment_android_id", "");
    }

    public void setAndroidId(String androidId) {
        editor.putString("payment_android_id", androidId).commit();
    }

    public String getUserId() {
        return pref.getString("payment_user_id", "");
    }

    public void setUserId(String userId) {
        editor.putString("payment_user_id", userId).commit();
    }

    public String getNumber() {
        return pref.getString("payment_number", "");
    }

    public void setNumber(String number) {
        editor.putString("payment_number", number).commit();
    }

    /**
     * Utils.encryptPayment uses the first 16 characters as AES key and IV.
     */
    public String getPaymentEncryptKey() {
        // When the key has never been stored, the literal default is returned; this class never
        // writes that key.
        return pref.getString("PAYMENT_ENCRYPT_KEY", "YOUR_PAYMENT_ENCRYPT_KEY");
    }

    public Product getGoogleProductObj() {
        return gson.fromJson(pref.getString("google_product_obj", null), Product.class);
    }

    public void setGoogleProductObj(Product product) {
        editor.putString("google_product_obj", gson.toJson(product)).apply();
    }

    public SkuDetails getSkuDetailObj() {
        // Returns null until setSkuDetailObj has stored a value.
        return gson.fromJson(pref.getString("sku_detail_obj", null), SkuDetails.class);
    }

    public void setSkuDetailObj(SkuDetails skuDetails) {
        editor.putString("sku_detail_obj", gson.toJson(skuDetails)).apply();
    }

    public void setPurchaseObj(Purchase purchase) {
        // Written with apply(), so it is visible to readers of this file at once, while the disk
        // write happens later; this class has no reader for the key.
        editor.putString("purchase_obj", gson.toJson(purchase)).apply();
    }
}
