/*
 * Declares a single callback method that receives one boolean result value.
 */
package com.welvanor.germanphrases.Utils;

public interface ShowInterListener {
     void onShowInterResult(boolean result);
}
