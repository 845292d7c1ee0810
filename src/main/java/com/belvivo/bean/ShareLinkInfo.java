/*
 * Holds ids for shared content (goods, platform, video, live room, live, short video, sn, id), a
 * nickname and avatar, team and node ids, and six booleans that mark the kind of share. Nothing
 * keeps the kind flags exclusive: each is set on its own and all start false. teamId, yjgNodalId
 * and code start as empty strings and isDerivative starts as "0", so they read non-null when
 * unset; every other string field starts null.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class ShareLinkInfo implements Serializable {

    private String goodsId;
    private String platformId;
    private String videoId;
    private String sn;
    private String roomId;
    private String liveId;
    private String nickName;
    private String avatar;
    private String id;

    private String teamId = "";

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    private String yjgNodalId = "";

    private String code = "";

    /**
     * The only field with a non-empty default, so a caller that never sets it reads "0".
     */
    private String isDerivative = "0";

    private String shortVideoId;

    public String getYjgNodalId() {
        return yjgNodalId;
    }

    public void setYjgNodalId(String yjgNodalId) {
        this.yjgNodalId = yjgNodalId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsDerivative() {
        return isDerivative;
    }

    public void setIsDerivative(String isDerivative) {
        this.isDerivative = isDerivative;
    }

    public String getShortVideoId() {
        return shortVideoId;
    }

    public void setShortVideoId(String shortVideoId) {
        this.shortVideoId = shortVideoId;
    }

    /**
     * Setting one kind flag does not clear the others, so a caller switching to a different kind
     * must clear the earlier flag itself.
     */
    private boolean isSharePrd;
    private boolean isShareSn;
    private boolean isShareLive;
    private boolean isShareShortVideo;

    /**
     * These two flags are separate from isShareLive, so a reader that checks only isShareLive will
     * not see them.
     */
    private boolean isShareLivePre;
    private boolean isShareLivePlayback;

    public boolean isSharePrd() {
        return isSharePrd;
    }

    public void setSharePrd(boolean sharePrd) {
        isSharePrd = sharePrd;
    }

    public boolean isShareLive() {
        return isShareLive;
    }

    public void setShareLive(boolean shareLive) {
        isShareLive = shareLive;
    }

    public boolean isShareSn() {
        return isShareSn;
    }

    public void setShareSn(boolean shareSn) {
        isShareSn = shareSn;
    }

    public boolean isShareShortVideo() {
        return isShareShortVideo;
    }

    public void setShareShortVideo(boolean shareShortVideo) {
        isShareShortVideo = shareShortVideo;
    }

    public boolean isShareLivePre() {
        return isShareLivePre;
    }

    public void setShareLivePre(boolean shareLivePre) {
        isShareLivePre = shareLivePre;
    }

    public boolean isShareLivePlayback() {
        return isShareLivePlayback;
    }

    public void setShareLivePlayback(boolean shareLivePlayback) {
        isShareLivePlayback = shareLivePlayback;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        // Prints only goodsId, platformId, videoId and sn. The kind flags, live, team, code and
        // user fields are left out, so this string does not show which kind of share an instance
        // is.
        return "ShareLinkInfo{" +
                "goodsId='" + goodsId + '\'' +
                ", platformId='" + platformId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }
}
