/*
 * Holds one update's settings as an immutable value that is built step by step. A Builder takes
 * the required APK url, its chained setters fill the optional parts, and build copies them into
 * final fields. Fields left unset keep Java defaults: forceUpdate false, updateResourceId 0 and
 * the strings null.
 */
package com.oblaria.appupdate.entity;

/**
 * One available update as the update dialog shows it: the APK's address, the dialog's layout,
 * whether the update is forced, the title and notes, and a page to download it by hand.
 */
public class AppUpdate {

    /**
     * Also returned by getNewVersionUrl; the other fields are read directly.
     */
    public final String newVersionUrl;
    public final int updateResourceId;
    public final boolean forceUpdate;
    public final String updateTitle;
    public final String updateInfo;
    public final String manualUpdateUrl;

    /**
     * Copies every builder field, so later changes to the builder do not affect an instance
     * already built.
     */
    public AppUpdate(Builder builder) {
        newVersionUrl = builder.newVersionUrl;
        updateResourceId = builder.updateResourceId;
        forceUpdate = builder.forceUpdate;
        updateTitle = builder.updateTitle;
        updateInfo = builder.updateInfo;
        manualUpdateUrl = builder.manualUpdateUrl;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public static class Builder {
        /**
         * Final and set only by the Builder constructor, so every update carries this url,
         * possibly null.
         */
        public final String newVersionUrl;
        public int updateResourceId;
        public boolean forceUpdate;
        public String updateTitle;
        public String updateInfo;
        public String manualUpdateUrl;

        public Builder(String newVersionUrl) {
            this.newVersionUrl = newVersionUrl;
        }

        /**
         * Each setter returns the same builder, so the calls can be chained before build.
         */
        public Builder updateResourceId(int updateResourceId) {
            this.updateResourceId = updateResourceId;
            return this;
        }

        public Builder forceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder updateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
            return this;
        }

        public Builder updateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
            return this;
        }

        public Builder manualUpdateUrl(String manualUpdateUrl) {
            this.manualUpdateUrl = manualUpdateUrl;
            return this;
        }

        public AppUpdate build() {
            // Each call makes a new AppUpdate from the builder's current values.
            return new AppUpdate(this);
        }
    }
}
