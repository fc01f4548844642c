package com.welvanor.germanphrases.Models;

/**
 * Update settings of the remote config: type "1" starts the Play in-app update, "2" shows the
 * app's own update dialog; last_playstore_version is a version code.
 */
public class AutoUpdate {

    private String type;
    private String last_playstore_version;

    public String getType() {
        return type;
    }

    public String getLast_playstore_version() {
        return last_playstore_version;
    }
}
