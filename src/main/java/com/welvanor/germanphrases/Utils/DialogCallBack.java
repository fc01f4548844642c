package com.welvanor.germanphrases.Utils;

/**
 * Called when the user confirms the action a dialog offers.
 */
public interface DialogCallBack {
    void onGetAction();
}
