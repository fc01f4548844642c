package com.welvanor.germanphrases.Utils;

/**
 * Reports a click on an item: an id or action code, and the item's position.
 */
public interface ClickItemListener {
    void onClicked(int id, int position);
}
