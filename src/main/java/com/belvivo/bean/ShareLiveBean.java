/*
 * Carries five text values for sharing a live session: a logo, a name, a theme name, a watch count
 * and a title. They are filled all at once by the five-argument constructor, or one by one through
 * setters after the empty constructor.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class ShareLiveBean implements Serializable {
    private String playerLogo;
    private String playerName;
    private String themeName;
    /**
     * The watch count is kept as a String, so it is passed along exactly as given, with no numeric
     * parsing or formatting.
     */
    private String watchNum;
    private String shareLiveTitle;

    /**
     * Arguments are taken in field declaration order; since all five are Strings, swapping two
     * compiles but fills the wrong fields.
     */
    public ShareLiveBean(String playerLogo, String playerName, String themeName, String watchNum, String shareLiveTitle) {
        this.playerLogo = playerLogo;
        this.playerName = playerName;
        this.themeName = themeName;
        this.watchNum = watchNum;
        this.shareLiveTitle = shareLiveTitle;
    }

    public ShareLiveBean() {
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public void setPlayerLogo(String playerLogo) {
        this.playerLogo = playerLogo;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getShareLiveTitle() {
        return shareLiveTitle;
    }

    public void setShareLiveTitle(String shareLiveTitle) {
        this.shareLiveTitle = shareLiveTitle;
    }
}
