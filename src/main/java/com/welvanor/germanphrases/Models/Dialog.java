package com.welvanor.germanphrases.Models;

/**
 * Custom server dialog of the remote config: type "" or "0" turns it off, skip_count shows it on
 * every n-th check (0 = always), dllast also shows it when the app is up to date. The texts and
 * the link fill layout_custom_dialog.
 */
public class Dialog {

    private String type;
    private int skip_count;
    private boolean dllast;
    private String title;
    private String desc;
    private String title_btn_ok;
    private String title_btn_cancel;
    private String link;

    public String getType() {
        return type;
    }

    public int getSkip_count() {
        return skip_count;
    }

    public boolean isDllast() {
        return dllast;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle_btn_ok() {
        return title_btn_ok;
    }

    public String getTitle_btn_cancel() {
        return title_btn_cancel;
    }

    public String getLink() {
        return link;
    }
}
