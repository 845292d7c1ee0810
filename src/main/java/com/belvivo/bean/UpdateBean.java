package com.belvivo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateBean implements Serializable {
    private String version;
    /**
     * Gson reads this value from either "versionName" or "version_name", but always writes it as
     * "versionName".
     */
    @SerializedName(alternate = {"version_name"}, value = "versionName")
    private String versionName;
    /**
     * Here the primary name is snake case: output uses "force_upgrade", while input also accepts
     * "forceUpgrade". The flag is an int, so it stays 0 when neither key is present.
     */
    @SerializedName(alternate = {"forceUpgrade"}, value = "force_upgrade")
    private int force_upgrade;
    private String detail;
    private String link;
    private boolean state;
    /**
     * Reads "origin_id" or "originId" and writes "origin_id"; originPath below follows the same
     * rule with "origin_path" and "originPath".
     */
    @SerializedName(alternate = {"originId"}, value = "origin_id")
    private String originId;

    @SerializedName(alternate = {"originPath"}, value = "origin_path")
    private String originPath;
    /**
     * With no annotation, Gson matches this field and the other unannotated ones only by their
     * exact Java field names.
     */
    private int vx;

    /**
     * 最新一个强制更新版本号
     */
    @SerializedName(alternate = {"last_force_version"}, value = "lastForceVersion")
    private String lastForceVersion;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getLastForceVersion() {
        return lastForceVersion;
    }

    public void setLastForceVersion(String lastForceVersion) {
        this.lastForceVersion = lastForceVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getForce_upgrade() {
        return force_upgrade;
    }

    public void setForce_upgrade(int force_upgrade) {
        this.force_upgrade = force_upgrade;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getVx() {
        return vx;
    }

    public void setVx(int vx) {
        this.vx = vx;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "version='" + version + '\'' +
                ", versionName='" + versionName + '\'' +
                ", force_upgrade=" + force_upgrade +
                ", detail='" + detail + '\'' +
                ", link='" + link + '\'' +
                ", state=" + state +
                ", originId='" + originId + '\'' +
                ", originPath='" + originPath + '\'' +
                ", vx=" + vx +
                ", lastForceVersion='" + lastForceVersion + '\'' +
                '}';
    }
}
