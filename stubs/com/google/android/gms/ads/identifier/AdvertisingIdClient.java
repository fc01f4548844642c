// Stand-in for the advertising id client of Google Play services (com.google.android.gms.ads.identifier):
// no Google Play services on this machine. It answers a random id made once per installation and
// kept in the app's own preferences, the way a device keeps one advertising id until it is reset.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String PREFS = "advertising_id_standin";
    private static final String KEY_ID = "id";

    private AdvertisingIdClient() {
    }

    /**
     * Blocking in the real client, so callers run it off the main thread; here it only reads or
     * creates the stored id.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
