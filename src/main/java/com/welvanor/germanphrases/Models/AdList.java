package com.welvanor.germanphrases.Models;

import java.util.List;

/**
 * The image ads of the remote config.
 */
public class AdList {

    private List<AdItem> items;

    public AdList(List<AdItem> items) {
        this.items = items;
    }

    public List<AdItem> getItems() {
        return items;
    }
}
