package com.welvanor.germanphrases.Models;

/**
 * One image ad: the image URL, the impression and click report URLs, the URI opened on a click and
 * the package that should open it (empty for any app).
 */
public class AdItem {

    private String image;
    private String view;
    private String click;
    private String action;
    private String packageNametoExist;

    public String getImage() {
        return image;
    }

    public String getView() {
        return view;
    }

    public String getClick() {
        return click;
    }

    public String getAction() {
        return action;
    }

    public String getPackageNametoExist() {
        return packageNametoExist;
    }
}
