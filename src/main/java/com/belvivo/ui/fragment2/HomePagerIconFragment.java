/*
 * Shows a five-column grid of home icons, passed in as a serializable ArrayList under "iconList"
 * by newInstance. The list is read from the arguments in onCreate and again in initData. initData
 * runs from onCreateView after the grid's layout manager is set, attaches the adapter, and only
 * then hands it the list.
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.fragment.BaseFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.R;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.ui.adapter2.HomePagerIconAdapter;

import java.util.ArrayList;

/**
 * 首页
 */
public class HomePagerIconFragment extends BaseFragment {

    private RecyclerView rvHomePagerIcon;

    private HomePagerIconAdapter mAdapter;
    private ArrayList<HomeIconInfo> iconList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle && bundle.size() > 0) {
            try {
                // A failed cast or read is caught and printed, leaving iconList unchanged.
                iconList = (ArrayList<HomeIconInfo>)getArguments().getSerializable("iconList");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_pager_icon, container, false);

        rvHomePagerIcon = (RecyclerView) view.findViewById(R.id.rvHomePagerIcon);

        // Five columns per row, so 12 icons fill two full rows and two cells of a third.
        rvHomePagerIcon.setLayoutManager(new GridLayoutManager(getContext(), 5));

        initData();

        return view;
    }

    public static HomePagerIconFragment newInstance(ArrayList<HomeIconInfo> iconList) {

        HomePagerIconFragment fragment = new HomePagerIconFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("iconList", iconList);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void initData() {
        mAdapter = new HomePagerIconAdapter();
        try {
            // This re-reads the same "iconList" argument that onCreate already read, so a
            // recreated view gets its list straight from the arguments.
            iconList = (ArrayList<HomeIconInfo>)getArguments().getSerializable("iconList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        rvHomePagerIcon.setAdapter(mAdapter);
        // setList is skipped for a null or empty list, so the adapter stays attached but receives
        // no items.
        if(ListUtil.isNotEmpty(iconList)) {
            mAdapter.setList(iconList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
