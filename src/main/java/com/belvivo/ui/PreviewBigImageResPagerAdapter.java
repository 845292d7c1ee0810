/*
 * Pages through a list of drawable ids, creating one resource-based preview fragment per id as the
 * pager asks for it.
 */
package com.belvivo.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览(本地图片资源): one PreviewBigImageResFragment per image.
 */
public class PreviewBigImageResPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds its own copy, so later changes to the caller's list do not reach the pager.
     */
    private final List<Integer> mList = new ArrayList<>();

    public PreviewBigImageResPagerAdapter(FragmentManager fm, List<Integer> list) {
        // Only the page on screen is resumed; pages next to it are created but held at the started
        // state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void addAll(List<Integer> list) {
        // Does not notify the pager, so the caller has to call notifyDataSetChanged for the new
        // pages to appear.
        mList.addAll(list);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PreviewBigImageResFragment.newInstance(mList.get(position));
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
