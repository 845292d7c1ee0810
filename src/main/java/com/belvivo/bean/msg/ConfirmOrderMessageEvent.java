/*
 * Bundles the data for an order confirmation: the products to submit, a submit type, a video id,
 * and optional group and grab strings. Three constructors take longer and longer argument lists.
 * Each constructor scans the product list once and sets isQddPrd when any item's provider id
 * passes PrdUtil.isQddPrd. The flag is computed only in the constructors, so a later
 * setSubmitDTOSList call leaves it as it was.
 */
package com.belvivo.bean.msg;

import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.bean.CartCheckParam;
import com.belvivo.util.PrdUtil;

import java.util.List;

public class ConfirmOrderMessageEvent {
    /**
     * These are the two intended submitType values. The class stores whatever string it is given
     * without comparing it to them.
     */
    public final static String SUBMIT_TYPE_VI = "product";
    public final static String SUBMIT_TYPE_CART = "cart";
    /**
     * Stored by reference, so later changes to the caller's list show here, but they do not update
     * isQddPrd.
     */
    private List<CartCheckParam.SubmitOrderProductDTOSBean> submitDTOSList ;

    /**
     * Shortest form: isGroup, groupType, groupId and isGrab stay null.
     */
    public ConfirmOrderMessageEvent(List<CartCheckParam.SubmitOrderProductDTOSBean> submitDTOSList, String submitType, String videoId) {
        this.submitDTOSList = submitDTOSList;
        this.submitType = submitType;
        this.videoId = videoId;
        // If ListUtil.isNotEmpty rejects the list, the loop is skipped and isQddPrd keeps the
        // boolean default false.
        if(ListUtil.isNotEmpty(submitDTOSList)){
            for(int i=0;i<submitDTOSList.size();i++){
                // The scan never breaks or resets the flag. For providers a, q, b where only q
                // passes, the flag turns true at index 1 and stays true through index 2.
                if(PrdUtil.isQddPrd(submitDTOSList.get(i).getProviderId())){
                    isQddPrd=true;
                }
            }
        }
    }


    /**
     * Adds the three group strings; isGrab stays null.
     */
    public ConfirmOrderMessageEvent(List<CartCheckParam.SubmitOrderProductDTOSBean> submitDTOSList, String submitType, String videoId,String isGroup, String groupType, String groupId) {
        this.submitDTOSList = submitDTOSList;
        this.submitType = submitType;
        this.videoId = videoId;
        this.isGroup = isGroup;
        this.groupType = groupType;
        this.groupId = groupId;
        // Uses the same any-match scan as the first constructor.
        if(ListUtil.isNotEmpty(submitDTOSList)){
            for(int i=0;i<submitDTOSList.size();i++){
                if(PrdUtil.isQddPrd(submitDTOSList.get(i).getProviderId())){
                    isQddPrd=true;
                }
            }
        }
    }


    /**
     * Full form, which sets every string field, isGrab included.
     */
    public ConfirmOrderMessageEvent(List<CartCheckParam.SubmitOrderProductDTOSBean> submitDTOSList, String submitType, String videoId,String isGroup, String groupType, String groupId,String isGrab) {
        this.submitDTOSList = submitDTOSList;
        this.submitType = submitType;
        this.videoId = videoId;
        this.isGroup = isGroup;
        this.isGrab = isGrab;
        this.groupType = groupType;
        this.groupId = groupId;
        if(ListUtil.isNotEmpty(submitDTOSList)){
            for(int i=0;i<submitDTOSList.size();i++){
                if(PrdUtil.isQddPrd(submitDTOSList.get(i).getProviderId())){
                    isQddPrd=true;
                }
            }
        }
    }


    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<CartCheckParam.SubmitOrderProductDTOSBean> getSubmitDTOSList() {
        return submitDTOSList;
    }

    /**
     * Swaps the list without rescanning it, so isQddPrd still reflects the list given at
     * construction.
     */
    public void setSubmitDTOSList(List<CartCheckParam.SubmitOrderProductDTOSBean> submitDTOSList) {
        this.submitDTOSList = submitDTOSList;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }
    public String getIsGrab() {
        return isGrab;
    }

    public void setIsGrab(String isGrab) {
        this.isGrab = isGrab;
    }
    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Declared after the methods. With no initializers, each field starts as null or false until a
     * constructor assigns it.
     */
    private String submitType;
    private String isGroup;
    private String groupType;
    private String groupId;
    private String isGrab;
    /**
     * Written only by the constructor scans. It is true when at least one item's provider id
     * passed PrdUtil.isQddPrd.
     */
    private boolean isQddPrd;

    /**
     * Set by all three constructors and replaceable through its setter.
     */
    private String videoId;
    public String getVideoId() {
        return videoId;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * There is no setter, so only a constructor decides this value.
     */
    public boolean isQddPrd() {
        return isQddPrd;
    }
}
