/*
 * Shows the shopping cart as a flat list of store header rows, each followed by its goods rows,
 * with pull-to-refresh, a select-all checkbox, a checked count with total price, and a pager below
 * holding a recommended-goods fragment. initData asks the presenter for the cart list.
 * getDataSuccess flattens the reply into mCartItemList and builds a CartListAdapter whose check
 * listener routes changes into calculate. calculate recomputes the totals, sends a quantity or
 * checked-state request for the row just touched, and groups checked goods by provider into
 * mapCartItem. submitEvent turns that map into order parameters, posts them as a sticky event and
 * navigates to order confirmation, while add-to-cart and refresh events start an automatic
 * refresh.
 */
package com.belvivo.ui2.fragment2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.fragment.BaseFragment;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.CartCheckParam;
import com.belvivo.bean.CartItemInfoBean;
import com.belvivo.bean.CartSetCheckedParam;
import com.belvivo.bean.msg.AddCartMessageEvent;
import com.belvivo.bean.msg.CartGoodsListEvent;
import com.belvivo.bean.msg.ConfirmOrderMessageEvent;
import com.belvivo.bean.msg.GoHomeEvent;
import com.belvivo.bean.msg.RefreshCartEvent;
import com.belvivo.cart.CartListAdapter;
import com.belvivo.cart.layout.viewholder.ChildViewHolder;
import com.belvivo.contract.CartPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.swipe.recyclerview.OnItemMenuClickListener;
import com.belvivo.swipe.recyclerview.SwipeMenu;
import com.belvivo.swipe.recyclerview.SwipeMenuBridge;
import com.belvivo.swipe.recyclerview.SwipeMenuCreator;
import com.belvivo.swipe.recyclerview.SwipeMenuItem;
import com.belvivo.swipe.recyclerview.WrapHeightSwipeRecyclerView;
import com.belvivo.ui.fragment.CartRecommendGoodsListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.JAnalyticsUtils;
import com.belvivo.util.SystemTimeUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物车列表
 */
public class CartFragment3 extends AbstractLazyPageFragment
        implements View.OnClickListener, IAppStringContract.IView {

    private SmartRefreshLayout mRefreshLayout;
    private AppBarLayout appBarLayout;
    private ImageView ivScrollTop;
    /**
     * 0 while the app bar can still collapse further, 1 once its offset reaches the full scroll
     * range; only a change between the two toggles the scroll-to-top icon.
     */
    private int appBarLayoutState;
    private NoScrollViewPager viewPager;
    private TextView common_icon_tj_n;

    private WrapHeightSwipeRecyclerView rvCartList;
    private LinearLayout ll_cart_list_empty;
    private ConstraintLayout clGoPay;
    private TextView tvPrdCountPrice, tvGoPay;

    private CheckBox mCheckBoxAll;
    private TextView tvGoHome;

    /**
     * Keyed by provider id in list order and rebuilt by every calculate call. A store header adds
     * an empty list and each checked goods row is appended under its provider. For example, store
     * A with a1 checked and store B with nothing checked gives {A=[a1], B=[]}, and submitEvent
     * skips B.
     */
    private LinkedHashMap<String, List<CartItemInfoBean.CartGoodsBean>> mapCartItem = new LinkedHashMap<>();
    private CartListAdapter mAdapter;
    private IAppStringContract.IPresenter mCartPresenter;
    /**
     * Rows handed to the adapter: item type 1 is a store header, type 2 a goods row, and each
     * header comes directly before its own goods.
     */
    private List<ICartItem> mCartItemList = new ArrayList<>();
    /**
     * Goods rows only; after a delete, its size decides whether the list or the empty state is
     * shown.
     */
    private ArrayList<ICartItem> mCartPrdList = new ArrayList<>();
    /**
     * The row passed to the latest calculate call; onError uses it, by reference, to find which
     * quantity to roll back.
     */
    private ICartItem mCurrentICartItem;
    /**
     * Both are recomputed from zero in calculate: totalCount counts every goods row,
     * totalCheckedCount only the checked ones, and submitEvent refuses to proceed while the latter
     * is 0.
     */
    private long totalCount,
            totalCheckedCount;
    /**
     * Sum of price times number over checked goods rows, rebuilt by calculate.
     */
    private double totalPrice;
    private BasePagerAdapter mSectionsPagerAdapter;
    /*** 是否自动刷新 */
    private boolean isAutoRefresh;


    /**
     * Last vertical offset reported by the app bar, -1 before the first callback.
     */
    private int curOffset = -1;

    private CartRecommendGoodsListFragment mRecommendGoodsFragment;

    /**
     * Pages of the view pager; only the recommended-goods fragment is added, so this list holds
     * one entry.
     */
    private List<BaseFragment> goodsFragmentList = new ArrayList<BaseFragment>();


    /**
     * The arguments Bundle is empty; all state is built in initViews and initData.
     */
    public static CartFragment3 newInstance() {
        Bundle args = new Bundle();
        CartFragment3 fragment = new CartFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initViews(View view) {
        // Paired with the unregister call in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        rvCartList = view.findViewById(R.id.rvCartList);
        ll_cart_list_empty = view.findViewById(R.id.ll_cart_list_empty);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        clGoPay = view.findViewById(R.id.clGoPay);
        tvPrdCountPrice = view.findViewById(R.id.tvPrdCountPrice);
        tvGoPay = view.findViewById(R.id.tvGoPay);
        tvGoHome = view.findViewById(R.id.tvGoHome);
        mCheckBoxAll = view.findViewById(R.id.mCheckBoxAll);
        viewPager = view.findViewById(R.id.viewPager);

        common_icon_tj_n =  view.findViewById(R.id.common_icon_tj_n);
        ViewUtil.setText(common_icon_tj_n, ResourceUtil.getString(getContext(),R.string.gengduosp));

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // 设置是否上拉加载更多
        mRefreshLayout.setEnableLoadMore(false);
        // 设置是否下拉刷新
        mRefreshLayout.setEnableRefresh(true);
        // Content touches are blocked while a refresh is running.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes at once instead of waiting for the reply; without a network,
                // the automatic flag is cleared and nothing is requested.
                mRefreshLayout.finishRefresh();
                if (!AliUtil.isNetworkConnected()) {
                    isAutoRefresh = false;
                    return;
                }
                // mCartPresenter is created in initData, so a refresh before then does nothing.
                if (mCartPresenter != null) {
                    mCartPresenter.getData(CartPresenter.TYPE_GET_CART_LIST);
                    // A user pull also reloads the recommended list; an event-driven refresh
                    // reloads only the cart.
                    if (!isAutoRefresh && mRecommendGoodsFragment != null) {
                        mRecommendGoodsFragment.refreshList(false);
                    }
                    isAutoRefresh = false;
                }
            }
        });
    }

    @Override
    public void initData() {
        LogUtils.i("initData", " initData  购物车........");

        mCartPresenter = new CartPresenter(getContext(), this);
        tvGoPay.setText(getString(R.string.go_settle_X, 0));
        // Starting text shows zero; the price gets the same removal of "¥" plus a no-break space
        // that calculate applies, but not the comma replacement.
        tvPrdCountPrice.setText(getString(R.string.rmb_X, 0d).replaceAll("¥\u00a0", ""));
        rvCartList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCartList.setSwipeMenuCreator(swipeMenuCreator);
        rvCartList.setOnItemMenuClickListener(mMenuItemClickListener);

        // The loading dialog is dismissed by getDataSuccess or onError for this request.
        showLoadingDialog();
        mCartPresenter.getData(CartPresenter.TYPE_GET_CART_LIST);

        mRecommendGoodsFragment = CartRecommendGoodsListFragment.newInstance("310");
        goodsFragmentList.add(mRecommendGoodsFragment);

        mSectionsPagerAdapter = new BasePagerAdapter(getChildFragmentManager(),
                goodsFragmentList);
        viewPager.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, so the pager keeps every page alive instead of
        // recreating it.
        viewPager.setOffscreenPageLimit(goodsFragmentList.size());
    }

    @Override
    public void initListener() {
        mCheckBoxAll.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
        tvGoHome.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // For example, with a total scroll range of 300, an offset of -300 gives state 1
                // and shows the icon, while -120 gives state 0 and hides it.
                int state = 0;
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //位于AppBarLayout的底部
                    state = 1;
                }
                if (appBarLayoutState != state) {
                    if (state == 0) {
                        ViewUtil.goneViews(ivScrollTop);
                    } else {
                        ViewUtil.showViews(ivScrollTop);
                    }
                    appBarLayoutState = state;
                }
                if (curOffset == verticalOffset) {
                    return;
                }
                curOffset = verticalOffset;
            }
        });
        // Expands the app bar and scrolls each recommended list to its top, then hides the icon
        // directly instead of waiting for the next offset change.
        ivScrollTop.setOnClickListener(view -> {
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
            BaseFragment baseFragment = null;
            for (int i = 0; i < goodsFragmentList.size(); i++) {
                baseFragment = goodsFragmentList.get(i);
                if (baseFragment instanceof CartRecommendGoodsListFragment) {
                    ((CartRecommendGoodsListFragment) baseFragment).onToTop();
                }
            }
            ViewUtil.goneViews(ivScrollTop);
        });

    }

    /*** 全选/不选 */
    private void checkBoxAll(boolean isCheck) {
        // Only goods rows contribute ids, and headers are skipped. With two stores holding three
        // goods, one TYPE_CART_SET_CHECKED request carries all three ids with check 1 or 0.
        if (ListUtil.isNotEmpty(mCartItemList)) {
            showLoadingDialog();
            final CartSetCheckedParam cartSetCheckedParam = new CartSetCheckedParam();
            cartSetCheckedParam.setCheck(isCheck ? 1 : 0);
            List<Long> idList = new ArrayList<Long>();
            for (int i = 0; i < mCartItemList.size(); i++) {
                if (mCartItemList.get(i) instanceof CartItemInfoBean.CartGoodsBean) {
                    idList.add(ParseUtil.parseLong(((CartItemInfoBean.CartGoodsBean) mCartItemList.get(i)).getId()));
                }
            }
            cartSetCheckedParam.setIds(idList);
            String postBody = new Gson().toJson(cartSetCheckedParam);
            mCartPresenter.getData(CartPresenter.TYPE_CART_SET_CHECKED, postBody);
        }
        // Local check state follows the checkbox itself; onClick passes that same value as
        // isCheck.
        mAdapter.checkedAll(mCheckBoxAll.isChecked());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGoPay:
                submitEvent();
                break;
            case R.id.tvGoHome:
                EventBus.getDefault().post(new GoHomeEvent());
                break;
            case R.id.mCheckBoxAll://全选/不选
                checkBoxAll(mCheckBoxAll.isChecked());
                break;
        }
    }

    /*** 计算购物车 */
    private void calculate(ICartItem cartItem) {
        // Totals are always rebuilt from the whole adapter list instead of adjusted by the change.
        // A null cartItem only recomputes and sends no request, which is how the delete path uses
        // it.
        mCurrentICartItem = cartItem;
        totalCheckedCount = 0;
        totalCount = 0;
        totalPrice = 0;
        mapCartItem.clear();
        List<ICartItem> list = null;
        int groupNum = 0;
        if (mAdapter.getData() != null) {
            list = mAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                final ICartItem cartItemInfo = list.get(i);
                // Type 1 rows are store headers; each one seeds an empty entry so provider order
                // follows the list.
                if (cartItemInfo.getItemType() == 1) {
                    String storeId = ((CartItemInfoBean) cartItemInfo).getProviderId();
                    if (!mapCartItem.containsKey(storeId)) {
                        mapCartItem.put(storeId, new ArrayList<>());
                    }
                }
                if (cartItemInfo.getItemType() == 2) {
                    CartItemInfoBean.CartGoodsBean cartProduct = (CartItemInfoBean.CartGoodsBean) cartItemInfo;
                    // Only the row that triggered this call, matched by reference, sends a server
                    // request; every other row only adds to the totals.
                    if (cartItem != null && cartItemInfo == cartItem) {
                        // clickBtnType 1 marks a quantity change; any other value is treated as a
                        // checkbox toggle and sends the row's new checked state.
                        if (cartProduct.clickBtnType == 1) {//购买数量加减
                            showLoadingDialog();
                            mCartPresenter.getData(CartPresenter.TYPE_ADD_OR_CUT,
                                    cartProduct.getId(), cartProduct.getNumber());
                        } else {//checkbox选中与取消选中
                            showLoadingDialog();
                            final CartSetCheckedParam cartSetCheckedParam = new CartSetCheckedParam();
                            cartSetCheckedParam.setCheck(cartProduct.isChecked() ? 1 : 0);
                            List<Long> idList = new ArrayList<Long>();
                            idList.add(ParseUtil.parseLong(cartProduct.getId()));
                            cartSetCheckedParam.setIds(idList);
                            String postBody = new Gson().toJson(cartSetCheckedParam);
                            mCartPresenter.getData(CartPresenter.TYPE_CART_SET_CHECKED, postBody);
                        }
                    }
                    totalCount += 1;
                    if (cartItemInfo.isChecked()) {
                        totalCheckedCount += 1;
                        double itemPrice = ParseUtil.parseDouble(cartProduct.getPrice());
                        long itemNum = ParseUtil.parseLong(cartProduct.getNumber());
                        // For example, a checked row with price "12.5" and number "3" adds 37.5 to
                        // totalPrice.
                        totalPrice += itemPrice * itemNum;
                        CartCheckParam.SubmitOrderProductDTOSBean dataBean = new CartCheckParam.SubmitOrderProductDTOSBean();
                        dataBean.setProviderId(cartProduct.getProviderId());
                        String storeId = cartProduct.getProviderId();
                        // Creates the provider entry if no header seeded it, so a checked row is
                        // never dropped.
                        if (!mapCartItem.containsKey(storeId)) {
                            mapCartItem.put(storeId, new ArrayList<>());
                        }
                        final List<CartItemInfoBean.CartGoodsBean> cartProductList = mapCartItem.get(storeId);
                        if (cartProductList != null) {
                            cartProductList.add(cartProduct);
                        }
                    }
                } else {
                    // Counts every non-goods row, meaning headers, so that checked plus headers
                    // equal to the list size means every goods row is checked.
                    groupNum = groupNum + 1;
                }
            }
        }
        tvGoPay.setText(getString(R.string.go_settle_X, totalCheckedCount));
        String xj = getString(R.string.rmb_X, totalPrice);
        // Strips "¥" followed by a no-break space from the formatted price, then turns every comma
        // into a dot.
        xj = xj.replaceAll("¥\u00a0", "");
        xj = xj.replaceAll(",", ".");
        tvPrdCountPrice.setText(xj);
        // With 2 headers and 3 goods (size 5), 3 checked gives 3+2=5 and ticks select-all, 2
        // checked gives 4 and clears it, and 0 checked always clears it.
        if (mCheckBoxAll.isChecked() && (totalCheckedCount == 0 || (totalCheckedCount + groupNum != mAdapter.getData().size()))) {
            mCheckBoxAll.setChecked(false);
        }
        if (totalCheckedCount != 0 && (!mCheckBoxAll.isChecked() && (totalCheckedCount + groupNum == mAdapter.getData().size()))) {
            mCheckBoxAll.setChecked(true);
        }
    }

    private void submitEvent() {
        // Nothing checked shows a message and stops before the network check.
        if (totalCheckedCount == 0) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.nhmyxzrhsp));
            return;
        }
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.wwl));
            return;
        }
        List<CartCheckParam.SubmitOrderProductDTOSBean> params = new ArrayList<>();
        // One order entry per provider; providers whose list is empty, meaning nothing checked,
        // are left out of params.
        for (Map.Entry<String, List<CartItemInfoBean.CartGoodsBean>> entry : mapCartItem.entrySet()) {
            CartCheckParam.SubmitOrderProductDTOSBean dataBean = new CartCheckParam.SubmitOrderProductDTOSBean();
            ArrayList<CartItemInfoBean.CartGoodsBean> value = null;
            try {
                // calculate stores every value as an ArrayList, so the cast holds for entries it
                // created.
                value = (ArrayList<CartItemInfoBean.CartGoodsBean>) entry.getValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dataBean.setProviderId(String.valueOf(entry.getKey()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> goodosDTOS;
            CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsBean;
            if (!ListUtil.isEmpty(value)) {
                goodosDTOS = new ArrayList<>();
                for (int i = 0; i < value.size(); i++) {
                    orderGoodsBean = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();
                    orderGoodsBean.setNumber(value.get(i).getNumber());
                    orderGoodsBean.setProductId(value.get(i).getProductId());
                    orderGoodsBean.setSkuId(value.get(i).getSkuId());
                    goodosDTOS.add(orderGoodsBean);
                }
                dataBean.setOrderGoodsDTOS(goodosDTOS);
                params.add(dataBean);
            }
        }
        // Posted sticky, so the confirmation screen still receives it after subscribing once it
        // opens.
        EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(params, "cart", ""));
        ARouterUtils.navigation("/app/yjg/ConfirmOrderActivity");
    }

    @Override
    public void getDataSuccess(Object object, int requestCode) {
        // The dialog is dismissed for every successful reply, whatever the request code.
        dismissLoadingDialog();
        switch (requestCode) {
            case CartPresenter.TYPE_GET_CART_LIST://查询全部
                final List<CartItemInfoBean> dataList = (List<CartItemInfoBean>) object;
                // An empty reply shows the empty state and returns before the old lists are
                // cleared.
                if (ListUtil.isEmpty(dataList)) {//显示空数据状态
                    goneRvList();
                    return;
                }
                mCartItemList.clear();
                mCartPrdList.clear();
                CartItemInfoBean cartItemInfoBean = null;
                CartItemInfoBean.CartGoodsBean cartProductBean = null;
                List<CartItemInfoBean.CartGoodsBean> cartProductBeanList = null;//购物车商品
                for (int i = 0; i < dataList.size(); i++) {//后台商家
                    // Header rows are new objects carrying only the provider id. For providers A
                    // with two goods and B with one, the list becomes A, a1, a2, B, b1.
                    cartItemInfoBean = new CartItemInfoBean();
                    cartItemInfoBean.setProviderId(dataList.get(i).getProviderId());
                    cartItemInfoBean.setItemType(1);
                    mCartItemList.add(cartItemInfoBean);
                    cartProductBeanList = dataList.get(i).getOrderGoodsDTOS();
                    if (!ListUtil.isEmpty(cartProductBeanList)) {//添加购物车商品
                        for (int j = 0; j < cartProductBeanList.size(); j++) {
                            cartProductBean = cartProductBeanList.get(j);
                            cartProductBean.setItemType(2);
                            // The server's checked value is a string; only "1" becomes checked.
                            cartProductBean.setChecked("1".equals(cartProductBean.getChecked()));
                            mCartItemList.add(cartProductBean);
                            mCartPrdList.add(cartProductBean);
                        }
                    }
                }

                // A new adapter is built on every list load. A row delete sends the goods id and
                // its position as text.
                mAdapter = new CartListAdapter(getContext(), mCartItemList, new ChildViewHolder.OnDeleteCartListener() {
                    @Override
                    public void onDeleteCart(int position) {//删除购物车
                        if (mCartItemList.get(position) instanceof CartItemInfoBean.CartGoodsBean) {
                            String id = ((CartItemInfoBean.CartGoodsBean) mCartItemList.get(position)).getId();
                            mCartPresenter.getData(CartPresenter.TYPE_DELETE_CART,
                                    id, String.valueOf(position));
                        }
                    }
                });
                // Every check or quantity change reported by the adapter is recalculated, and the
                // touched item is passed on.
                mAdapter.setOnCheckChangeListener(new CartOnCheckChangeListener(rvCartList, mAdapter) {
                    @Override
                    public void onCalculateChanged(ICartItem item) {
                        calculate(item);
                    }
                });
                rvCartList.setAdapter(mAdapter);
                showRvList();
                // After a reload, the app bar expands and the recommended lists scroll back to
                // their top.
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(true);
                }
                BaseFragment baseFragment = null;
                for (int i = 0; i < goodsFragmentList.size(); i++) {
                    baseFragment = goodsFragmentList.get(i);
                    if (baseFragment instanceof CartRecommendGoodsListFragment) {
                        ((CartRecommendGoodsListFragment) baseFragment).onToTop();
                    }
                }
                break;
            case CartPresenter.TYPE_DELETE_CART://删除
                // On success the reply is the removed position. The row is dropped from both
                // lists, the empty state shows once no goods remain, and calculate(null)
                // recomputes totals without sending a request.
                if (object instanceof Integer && mAdapter != null) {
                    int position = (int) object;
                    ICartItem cartItem = ListUtil.getItem(mCartItemList, position);
                    if (cartItem != null) {
                        ListUtil.safeRemoveItem(mCartItemList, cartItem);
                        ListUtil.safeRemoveItem(mCartPrdList, cartItem);
                        mAdapter.notifyItemRemoved(position);
                        mAdapter.notifyDataSetChanged();
                        if (mCartPrdList.size() > 0) {
                            showRvList();
                        } else {
                            goneRvList();
                        }
                    }
                }
                calculate(null);
                break;
        }
    }

    private void showRvList() {
        ViewUtil.showViews(rvCartList, clGoPay);
        ViewUtil.goneViews(ll_cart_list_empty);
    }

    private void goneRvList() {
        ViewUtil.showViews(ll_cart_list_empty);
        ViewUtil.goneViews(rvCartList, clGoPay);
    }

    @Override
    public void onError(int requestCode) {
        switch (requestCode) {
            // A failed quantity change restores the number stored in getNum4Error on the row last
            // passed to calculate. A value of 0 or below becomes 1, so the row never shows an
            // empty quantity.
            case CartPresenter.ERROR_ADD_OR_CUT://数量加减
                dismissLoadingDialogDelayed();
                if (mAdapter == null || ListUtil.isEmpty(mAdapter.getData())) {
                    return;
                }
                ICartItem iCartItem;
                CartItemInfoBean.CartGoodsBean cartProduct;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    iCartItem = mAdapter.getData().get(i);

                    if (iCartItem.getItemType() == 2) {
                        cartProduct = (CartItemInfoBean.CartGoodsBean) iCartItem;
                        if (mCurrentICartItem == cartProduct) {//判断当前修改过的数量商品
                            long num = ParseUtil.parseLong(cartProduct.getNum4Error());
                            num = num <= 0L ? 1 : num;
                            cartProduct.setNumber(String.valueOf(num));
                            mAdapter.notifyItemChanged(i);
                            // Cleared so a later error cannot roll back the same row again.
                            mCurrentICartItem = null;
                            break;
                        }
                    }
                }
                break;
            // A failed list load shows the empty state.
            case CartPresenter.ERROR_GET_CART_LIST:
                dismissLoadingDialog();
                goneRvList();
                break;
            default:
                dismissLoadingDialog();
                break;
        }
    }

    /**
     * Only goods rows get a red right-side delete item; header positions, or positions past the
     * list, get no menu.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Item width and height come from dimension resources, so they scale with the screen.
            int width = ResourceUtil.getPx(R.dimen.sw_px_80);
            int height = ResourceUtil.getPx(R.dimen.sw_px_112);
            if (ListUtil.isNotEmpty(mCartItemList) && mCartItemList.size() > position && (mCartItemList.get(position) instanceof CartItemInfoBean.CartGoodsBean)) {//商品
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                        .setBackgroundColor(Color.RED)
                        .setText(ResourceUtil.getString(getContext(), R.string.shanchu))
                        .setTextColor(Color.WHITE)
                        .setGravity(Gravity.TOP)
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(deleteItem);
            }
        }
    };

    /**
     * A delete from the swipe menu follows the same path as the row's own delete: the presenter
     * gets the id and position, and the result arrives in getDataSuccess as TYPE_DELETE_CART.
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge subMenuBridge, int adapterPosition) {
            // The menu is closed before the request, whatever its direction.
            subMenuBridge.closeMenu();
            int direction = subMenuBridge.getDirection();
            int menuPosition = subMenuBridge.getPosition();
            // -1: 右侧菜单
            if (direction == -1 && ListUtil.isNotEmpty(mCartItemList) && mCartItemList.size() > adapterPosition && (mCartItemList.get(adapterPosition) instanceof CartItemInfoBean.CartGoodsBean)) {//商品
                String id = ((CartItemInfoBean.CartGoodsBean) mCartItemList.get(adapterPosition)).getId();
                mCartPresenter.getData(CartPresenter.TYPE_DELETE_CART,
                        id, String.valueOf(adapterPosition));
            }
        }
    };


    @Subscribe
    public void onEventAddCartMessage(AddCartMessageEvent event) {
        // Only a successful add refreshes the cart, and it is marked automatic so the recommended
        // list is not reloaded.
        if (event != null && event.isAddCartSuccess()) {
            //刷新购物车
            if (mCartPresenter != null) {
                mRefreshLayout.autoRefresh();
                isAutoRefresh = true;
            }
        }
    }

    @Subscribe
    public void onEventCartGoodsList(CartGoodsListEvent event) {
        // A null event or one with no goods hides this text view; otherwise it is shown.
        if (event == null || event.isEmptyGoods()) {//显示空数据状态
            ViewUtil.goneViews(common_icon_tj_n);
        } else {
            ViewUtil.showViews(common_icon_tj_n);
        }
    }

    @Subscribe
    public void onRefreshCartMessage(RefreshCartEvent event) {
        // Any non-null refresh event starts an automatic refresh that reloads only the cart.
        if (event != null) {
            isAutoRefresh = true;
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown pages start analytics page timing and the network-error prompt, and hidden pages
        // end the timing; the time check runs on every change.
        if (!hidden) {
            JAnalyticsUtils.onPageStart4Fragment(getContext(), "CartFragment3");
            AliUtil.showNetError(getContext());
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), "CartFragment3");
        }
        SystemTimeUtil.checkGetCurrentTimeApi();
    }

}
