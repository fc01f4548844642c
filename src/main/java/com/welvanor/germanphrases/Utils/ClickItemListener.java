package com.welvanor.germanphrases.Utils;

/**
 * Reports a click at an item position together with an integer action code.
 */
public interface ClickItemListener {
    void onClicked(int position, int action);
}
