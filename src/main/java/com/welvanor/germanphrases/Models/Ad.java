/*
 * Gson fills this holder from the config JSON by matching each field name to a JSON key, because
 * no field carries @SerializedName, so renaming a field silently leaves it at its default. Nested
 * objects (Meta, AdList, AutoUpdate, Dialog) are built the same way from nested JSON objects. Only
 * the string ids, the privacy strings and the ad list have setters, so only they can be rewritten
 * after parsing; flags, numbers and the other nested objects are read-only.
 */
package com.welvanor.germanphrases.Models;

/**
 * Remote ad/app config, read by Gson from the config server and cached as JSON in SharedManager
 * ("remote_ad_object"). The id and privacy fields arrive Base64-encoded; SplashActivity decodes
 * them in place.
 */
public class Ad {

    /**
     * Every string here stays null when its key is missing from the JSON, so callers must check
     * before decoding or using it.
     */
    private String id;
    private String packagename;
    private String app_id;
    private String banner_id;
    private String open_app_id;
    private String inter_id;
    private String rate_id;
    private String native_id;
    private String reward_id;
    private String privacy_google;
    private String privacy_cafe;
    private String privacy_melderel;
    /**
     * A missing boolean key leaves the field false.
     */
    private boolean cir;
    private boolean google_admob;
    private boolean google_apbrain;
    /**
     * A missing number key leaves the field 0, so timeout and inter_sleep read 0 rather than
     * failing.
     */
    private int timeout;
    private int inter_sleep;
    /**
     * These four nested objects are null when the JSON lacks them, so each getter below can return
     * null.
     */
    private Meta meta;
    private AdList ads;
    private AutoUpdate autoUpdate;
    private Dialog dialog;

    /**
     * Nested JSON object under the "meta" key; its fields follow the same name-to-key rule as the
     * outer class.
     */
    public static class Meta {
        private boolean show_appopen_firsttime;
        private boolean enable_phone;
        /**
         * Kept as a string as sent, so any numeric use needs parsing by the caller.
         */
        private String open_words_count;

        public boolean isShow_appopen_firsttime() {
            return show_appopen_firsttime;
        }

        public boolean getEnable_phone() {
            return enable_phone;
        }

        public String getOpen_words_count() {
            return open_words_count;
        }
    }

    public String getId() {
        return id;
    }

    /**
     * The setters let a decoded value replace the encoded one in the same object, so later readers
     * see only the decoded form.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getOpen_app_id() {
        return open_app_id;
    }

    public void setOpen_app_id(String open_app_id) {
        this.open_app_id = open_app_id;
    }

    public String getInter_id() {
        return inter_id;
    }

    public void setInter_id(String inter_id) {
        this.inter_id = inter_id;
    }

    public String getRate_id() {
        return rate_id;
    }

    public void setRate_id(String rate_id) {
        this.rate_id = rate_id;
    }

    public String getNative_id() {
        return native_id;
    }

    public void setNative_id(String native_id) {
        this.native_id = native_id;
    }

    public String getReward_id() {
        return reward_id;
    }

    public void setReward_id(String reward_id) {
        this.reward_id = reward_id;
    }

    public String getPrivacy_google() {
        return privacy_google;
    }

    public void setPrivacy_google(String privacy_google) {
        this.privacy_google = privacy_google;
    }

    public String getPrivacy_cafe() {
        return privacy_cafe;
    }

    public void setPrivacy_cafe(String privacy_cafe) {
        this.privacy_cafe = privacy_cafe;
    }

    public String getPrivacy_melderel() {
        return privacy_melderel;
    }

    public void setPrivacy_melderel(String privacy_melderel) {
        this.privacy_melderel = privacy_melderel;
    }

    public boolean isCir() {
        return cir;
    }

    public boolean isGoogle_admob() {
        return google_admob;
    }

    public boolean isGoogle_apbrain() {
        return google_apbrain;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getInter_sleep() {
        return inter_sleep;
    }

    public Meta getMeta() {
        return meta;
    }

    public AdList getAds() {
        return ads;
    }

    /**
     * Lets the parsed ad list be swapped for another, for example a filtered one, without
     * reparsing the config.
     */
    public void setAds(AdList ads) {
        this.ads = ads;
    }

    public AutoUpdate getAutoUpdate() {
        return autoUpdate;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
