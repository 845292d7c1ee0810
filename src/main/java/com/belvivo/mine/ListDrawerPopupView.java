/*
 * Side drawer that lists a fixed menu for the user area. onCreate sizes a placeholder to the
 * status bar and fills a vertical RecyclerView through MineMenuAdapter with the six entries from
 * getMenuList. The drawer's width is capped below the full screen width.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.belvivo.R;
import com.belvivo.bean.model.MineMenuInfo;
import com.belvivo.ui.adapter2.MineMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListDrawerPopupView extends DrawerPopupView {

    private MineMenuAdapter mineMenuAdapter;
    private RecyclerView rvMineMenu;

    public ListDrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        initView();
    }

    @Override
    protected int getMaxWidth()  {
        // Caps the drawer at the screen width less 100, e.g. 1080 gives 980, so part of the screen
        // behind it stays visible.
        return XPopupUtils.getScreenWidth(getContext()) - 100;
    }

    private void initView(){
        View vPlaceHolder = findViewById(R.id.vPlaceHolder);
        // Gives the placeholder the status bar's height so that the list starts below the bar.
        DisplayUtil.setHeightEqualsStatusBarHeight(getContext(), vPlaceHolder);
        rvMineMenu = (RecyclerView)findViewById(R.id.rvMineMenu);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMineMenu.setLayoutManager(layoutManager);
        mineMenuAdapter = new MineMenuAdapter();
        rvMineMenu.setAdapter(mineMenuAdapter);
        mineMenuAdapter.setList(getMenuList());
    }

    private List<MineMenuInfo> getMenuList(){
        // Entries are shown in the order they are added. The first argument of each MineMenuInfo
        // is passed to the adapter as given (3, 4, 5, 8, 9, 10). Only the address entry passes the
        // extra true flag.
        List<MineMenuInfo> mineMenuInfoList = new ArrayList<>();
        MineMenuInfo mineMenuInfo1 = new MineMenuInfo(3,
                ResourceUtil.getString(getContext(), R.string.my_collect), R.drawable.ic_menu_collect);
        mineMenuInfoList.add(mineMenuInfo1);

        MineMenuInfo mineMenuInfo2 = new MineMenuInfo(4,
                ResourceUtil.getString(getContext(), R.string.my_review), R.drawable.ic_menu_evaluate);
        mineMenuInfoList.add(mineMenuInfo2);

        MineMenuInfo mineMenuInfo3 = new MineMenuInfo(5,
                ResourceUtil.getString(getContext(), R.string.address_manage), R.drawable.ic_menu_address, true);
        mineMenuInfoList.add(mineMenuInfo3);

        MineMenuInfo mineMenuInfo4 = new MineMenuInfo(8,
                ResourceUtil.getString(getContext(), R.string.my_kefu), R.drawable.ic_menu_server);
        mineMenuInfoList.add(mineMenuInfo4);

        MineMenuInfo mineMenuInfo5 = new MineMenuInfo(9,
                ResourceUtil.getString(getContext(), R.string.activity_setting), R.drawable.ic_menu_set);
        mineMenuInfoList.add(mineMenuInfo5);

        MineMenuInfo mineMenuInfo6 = new MineMenuInfo(10,
                ResourceUtil.getString(getContext(), R.string.privacy_exit), R.drawable.ic_menu_exit);
        mineMenuInfoList.add(mineMenuInfo6);
        return mineMenuInfoList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.mine_menu_drawer;
    }
}
