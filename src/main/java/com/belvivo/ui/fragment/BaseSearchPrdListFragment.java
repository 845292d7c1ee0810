/*
 * Gives search-result list fragments a common LazyFragment base whose lifecycle hooks do nothing
 * (layout id 0, no view returned), so subclasses override only what they need and must implement
 * refreshKeyWord and checkListEmpty. SearchPrdParams holds the settings of one search and, being
 * Serializable, can be put into a Bundle as a Serializable extra.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.calrolix.lib.base.fragment.LazyFragment;

import java.io.Serializable;

public abstract class BaseSearchPrdListFragment extends LazyFragment {

    /**
     * Flag for subclasses to record whether the list is shown as a grid; nothing in this base
     * class reads or writes it.
     */
    protected boolean curLayoutIsGrid;

    @Override
    protected int initLayoutId() {
        return 0;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * Called with a new search term; each subclass decides how to reload for it.
     */
    public abstract void refreshKeyWord(String keyWord);

    public abstract void checkListEmpty();

    public static class SearchPrdParams implements Serializable {
        private boolean isVideoLinkPrd;
        private int platformFlag;
        private boolean saveKeyWord;
        private String keyWord;
        private String categoryId;
        private String themeId;
        private int sortType;

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getThemeId() {
            return themeId;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public boolean isVideoLinkPrd() {
            return isVideoLinkPrd;
        }

        public void setVideoLinkPrd(boolean videoLinkPrd) {
            isVideoLinkPrd = videoLinkPrd;
        }

        public int getPlatformFlag() {
            return platformFlag;
        }

        public void setPlatformFlag(int platformFlag) {
            this.platformFlag = platformFlag;
        }

        public boolean isSaveKeyWord() {
            return saveKeyWord;
        }

        public void setSaveKeyWord(boolean saveKeyWord) {
            this.saveKeyWord = saveKeyWord;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        /**
         * Takes themeId before categoryId, the reverse of the field order, so swapping the two
         * String arguments at a call site is not caught by the compiler. sortType is not set here
         * and stays 0.
         */
        public SearchPrdParams(boolean isVideoLinkPrd, int platformFlag, boolean saveKeyWord, String keyWord, String themeId, String categoryId) {
            this.isVideoLinkPrd = isVideoLinkPrd;
            this.platformFlag = platformFlag;
            this.saveKeyWord = saveKeyWord;
            this.keyWord = keyWord;
            this.themeId = themeId;
            this.categoryId = categoryId;
        }

        /**
         * Leaves every field at its default: false, 0 or null.
         */
        public SearchPrdParams() {
        }
    }
}
