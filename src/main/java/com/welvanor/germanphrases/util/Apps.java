/*
 * Installs MultiDex as the application attaches its base context, before the application's
 * onCreate runs.
 */
package com.welvanor.germanphrases.util;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class Apps extends Application {

        @Override
        protected void attachBaseContext(Context base) {
                super.attachBaseContext(base);
                MultiDex.install(this);
        }

}
