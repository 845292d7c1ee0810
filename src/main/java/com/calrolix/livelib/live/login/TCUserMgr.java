/*
 * Keeps the current user's login session as one process-wide instance, backed by a LoginBean saved
 * through AppMmkvUtils. initContext restores a saved bean. After that, the getters read fields
 * from the bean and its member object. Most update methods change the member and then write the
 * whole bean back through saveUserInfo. Logging in is judged only by whether the bean's token is
 * non-empty. logout replaces the bean with a fresh one, saves it and clears the clicked-page list.
 */
package com.calrolix.livelib.live.login;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.livelib.live.common.net.TCHTTPMgr;

import java.util.ArrayList;
import java.util.List;

public class TCUserMgr {
    public static final String          TAG             = "TCUserMgr";
    private Context                     mContext;
    /**
     * Starts at 0 and is never assigned here, so getSDKAppID returns 0.
     */
    private long                        mSdkAppID = 0;
    private String                      mUserSig   = "";
    /**
     * -1 until setUserSex is called; it is kept only in memory and not saved with the bean.
     */
    private int                         mSex = -1;
    /**
     * Starts as an empty bean, so the getters have an object to read before initContext or any
     * save has run.
     */
    private LoginBean mLoginBean = new LoginBean();
    private CosInfo                     mCosInfo = new CosInfo();
    /**
     * Entries are a page name joined to the user id, so the same page is tracked separately for
     * each user.
     */
    private List<String>                clickedPageNameList = new ArrayList<>();
    /**
     * Becomes true only when initContext finds a saved bean; it stays false if nothing was stored.
     */
    private boolean hasInitContext;

    /**
     * The holder class is loaded on the first getInstance call, so the JVM builds the single
     * instance lazily and once, without explicit locking.
     */
    private static class TCUserMgrHolder {
        private static TCUserMgr instance = new TCUserMgr();
    }

    private TCUserMgr() {
    }

    public static TCUserMgr getInstance() {
        return TCUserMgrHolder.instance;
    }

    public CosInfo getCosInfo() {
        return mCosInfo;
    }

    /**
     * Keeps the application context rather than the caller's, so a short-lived Activity is not
     * held. If storage returns null, the default empty bean stays in place.
     */
    public void initContext(Context context) {
        mContext = context.getApplicationContext();
        LoginBean loginBean = AppMmkvUtils.getInstance().getLoginBean();

        if(loginBean != null){
            mLoginBean = loginBean;
            hasInitContext = true;
        }
    }


    /**
     * TextUtils.isEmpty counts both null and "" as empty, so a fresh bean or one cleared by logout
     * reads as logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    public boolean hasInitContext() {
        return hasInitContext;
    }

    public String getUserSign() {
        return mUserSig;
    }



    //<editor-fold desc="userInfo">
    public String getUserToken() {
        return mLoginBean.getToken();
    }

    public void setUserToken(String token) {
         mLoginBean.setToken(token);
    }

    /**
     * This getter and the member-based getters below call getMember() without a null check, so the
     * bean must carry a member before they are used.
     */
    public String getUserId() {
        return mLoginBean.getMember().getId();
    }

    public int getAccountType() {
        return mLoginBean.getMember().getAccountType();

    }

    public String getYjgAccountNumber() {
        return mLoginBean.getMember().getYjgAccountNumber();
    }

    /**
     * Account type 1 marks a sub-account; any other value, including 0, returns false.
     */
    public boolean isSubAccount(){
        return 1 == mLoginBean.getMember().getAccountType();
    }

    public String getNickname() {
        return mLoginBean.getMember().getNickname();
    }

    public List<String> getClickedPageNameList() {
        return clickedPageNameList;
    }


    /**
     * 移除当前用户点击过的页面记录
     */
    public void removeClickedPageName(String ... pageNames) {
        if (pageNames == null || pageNames.length <= 0) return;
        for (int i = 0; i < pageNames.length; i++) {
            removeClickedPageName(pageNames[i]);
        }
    }

    /**
     * Builds the same page-plus-user-id key that entries are stored under. For example, page
     * "home" and user id "42" give "home42".
     */
    private void removeClickedPageName(String pageName) {
        /**
         * 页面+用户id
         */
        String pageAndUserId = pageName + getInstance().getUserId();
        // The loop body returns after the first removal, so one call removes at most one copy of a
        // duplicated key; an empty list skips the loop.
        for (int i = 0; i < clickedPageNameList.size(); i++) {
            if (clickedPageNameList.contains(pageAndUserId)) {
                clickedPageNameList.remove(pageAndUserId);
                return;
            }
        }
    }

    /**
     * An address containing ",," is returned as "", so callers never see such a value.
     */
    public String getUserAddress() {
        String address =  mLoginBean.getMember().getAddress();
        if(!TextUtils.isEmpty(address) && address.contains(",,")){
            address = "";
        }

        return address;
    }

    public String getLevelName() {
        return mLoginBean.getMember().getLevelName();
    }

    public String getLevelLabel() {
        return mLoginBean.getMember().getLevelLabel();
    }

    public String getIsFirstShop() {
        return mLoginBean.getMember().getIsFirstShop();
    }

    public String getIsSetUpShop() {
        return mLoginBean.getMember().getIsSetUpShop();
    }

    public String getNewBagStoreRulesLevelName() {
        return mLoginBean.getMember().getNewBagStoreRulesLevelName();
    }

    public String getNewBagRulesLevelName() {
        return mLoginBean.getMember().getNewBagRulesLevelName();
    }

    /**
     * Turns a null phone into "" so callers can use the result without a null check; getReferrerId
     * does the same.
     */
    public String getUserPhone() {
        return mLoginBean.getMember().getPhone()== null ? "" : mLoginBean.getMember().getPhone();
    }

    public String getReferrerId() {
        return mLoginBean.getMember().getReferrerId()== null ? "" : mLoginBean.getMember().getReferrerId();
    }

    public String getTaoBaoSpecialId(){
        return mLoginBean.getMember().getSpecialId();
    }

    public String getTaoBaoChannelId(){
        return mLoginBean.getMember().getChannelId();
    }

    public String getMemberFeeRuleId(){
        return mLoginBean.getMember().getMemberFeeRuleId();
    }

    public String getMemberId(){

        return mLoginBean.getMember().getId();
    }

    public String getCountryId(){

        return mLoginBean.getMember().getCountryId();
    }

    public String getSnNo(){

        return mLoginBean.getMember().getSn();
    }

    public String getAvatar() {
        return mLoginBean.getMember().getAvatar();
    }

    public int getUserSex() {
        return mSex;
    }

    /**
     * Only updates the in-memory field; the callback parameter is not used here.
     */
    public void setUserSex(int sex, final TCHTTPMgr.Callback callback) {
        mSex = sex;
    }
    //</editor-fold>

    public long getSDKAppID() {
        return mSdkAppID;
    }

    public LoginBean getLoginBean(){
        return mLoginBean;
    }

    public void logout(){
        clearUserInfo();
    }

    /**
     * The update methods below share one pattern: change the member only when the bean and member
     * exist, then always call saveUserInfo so storage matches memory.
     */
    public void updateUserAvatar(String avatar){
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setAvatar(avatar);
        }
        saveUserInfo(mLoginBean);
    }

    public void updateUserNickName(String nickName){
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setNickname(nickName);
        }
        saveUserInfo(mLoginBean);
    }

    public void updateCountryId(String countryId){
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setCountryId(countryId);
        }
        saveUserInfo(mLoginBean);
    }

    public void updateUserNickNameWx(String nickName,String weChatNum){
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setNickname(nickName);
            mLoginBean.getMember().setWeChatNum(weChatNum);
        }
        saveUserInfo(mLoginBean);
    }

    public void updateUserAddress(String address){
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setAddress(address);
        }
        saveUserInfo(mLoginBean);
    }

    public void updateUserInfo3(String phone,String accountNumber,int accountType){
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setPhone(phone);
            mLoginBean.getMember().setYjgAccountNumber(accountNumber);
            mLoginBean.getMember().setAccountType(accountType);
        }
        saveUserInfo(mLoginBean);
    }

    public void updateUserWx(String weChatNum){
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setWeChatNum(weChatNum);
        }
        saveUserInfo(mLoginBean);
    }

    public void updateUserInfo(String channelId,String specialId,String nickName  ,String memberFeeRuleId ,String referrerId){
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setChannelId(channelId);
            mLoginBean.getMember().setSpecialId(specialId);
            mLoginBean.getMember().setNickname(nickName);
            mLoginBean.getMember().setMemberFeeRuleId(memberFeeRuleId);
            mLoginBean.getMember().setReferrerId(referrerId);
        }
        saveUserInfo(mLoginBean);
    }

    public String getNewBagRuleId(){
        return mLoginBean.getNewBagRuleId();
    }

    public String getNewBagLevelId(){
        return mLoginBean.getNewBagLevelId();
    }

    public String getNewBagRuleLabel(){
        return mLoginBean.getNewBagRuleLabel();
    }

    public String getNewBagLevelLabel(){
        return mLoginBean.getNewBagLevelLabel();
    }

    /**
     * Unlike the other updates, this does not call saveUserInfo, so the new values stay in memory
     * until a later save writes the bean.
     */
    public void updateNewBagInfo(String newBagRuleId,String newBagRuleLabel,String newBagLevelId,String newBagLevelLabel){
        if(mLoginBean != null ){
            mLoginBean.setNewBagRuleId(newBagRuleId);
            mLoginBean.setNewBagRuleLabel(newBagRuleLabel);
            mLoginBean.setNewBagLevelId(newBagLevelId);
            mLoginBean.setNewBagLevelLabel(newBagLevelLabel);
        }
    }


    public void updateTaoBaoInfo(String channelId,String specialId){
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setChannelId(channelId);
            mLoginBean.getMember().setSpecialId(specialId);
        }
        saveUserInfo(mLoginBean);
    }

    public void updateStoreCompanyInfo(String levelLabel,String isFirstShop,String isSetUpShop,String newBagStoreRulesLevelName,String newBagRulesLevelName){
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setLevelLabel(levelLabel);// levelLabel
            mLoginBean.getMember().setNewBagRulesLevelName(newBagRulesLevelName);
            mLoginBean.getMember().setNewBagStoreRulesLevelName(newBagStoreRulesLevelName);
            mLoginBean.getMember().setIsFirstShop(isFirstShop);
            mLoginBean.getMember().setIsSetUpShop(isSetUpShop);
        }
        saveUserInfo(mLoginBean);
    }

    /**
     * Clears the channel and special ids to "" rather than null, then saves.
     */
    public void cancelTaoBaoAuthInfo() {
        if(mLoginBean != null && mLoginBean.getMember() != null){
            mLoginBean.getMember().setChannelId("");
            mLoginBean.getMember().setSpecialId("");
        }
        saveUserInfo(mLoginBean);
    }

    /**
     * Replaces the held bean with the one passed in before saving, so the caller's object becomes
     * the live session; null is ignored, leaving the current bean unchanged.
     */
    public void saveUserInfo(LoginBean loginBean){
        if(loginBean == null) return;
        mLoginBean = loginBean;
        AppMmkvUtils.getInstance().saveLoginBean(mLoginBean);
    }

    /**
     * Saves the fresh bean over the stored one, so a later initContext restores the cleared
     * session rather than the old user.
     */
    private void clearUserInfo(){
        clickedPageNameList.clear();
        mLoginBean = new LoginBean();
        AppMmkvUtils.getInstance().saveLoginBean(mLoginBean);
    }

    /**
     * Plain holder with fields that default to ""; getCosInfo returns the shared instance, so
     * changes made by one caller are visible to every other caller.
     */
    public static class CosInfo {
        public String bucket = "";
        public String appID = "";
        public String secretID = "";
        public String region = "";
    }
}
