/*
 * Wraps a version-check response. VersionData gives the new version, its notes, a download URL and
 * a forced flag. UPDATE_CODE is a final instance field with a fixed value.
 */
package com.elreto.base.model;

public class VersionBean {

    public int code;
    public String message;
    public String reason;
    public VersionData data;

    public class VersionData{
        public String newVersion;
        public String upgradeContent;
        public String downloadUrl;
        public int forced;//1：强制更新
    }

    public final int UPDATE_CODE = 990202;
}
