/*
 * Shows a grab product as a two-row list (info row, description images row) with a buy button
 * under it, and loads its SKUs (request 3) and open groups (request 8). The buy button clears
 * mGroupId to open a new group; onClickJoinGroupBtn sets it, from the more-groups popup, the
 * group-detail popup (request 9) or the binder callbacks. Both paths go through the SKU dialog,
 * whose choice is posted as a sticky ConfirmOrderMessageEvent before routing to the confirm page,
 * as newGroup or followGroup by mGroupId. The EventBus registration, made in initData and dropped
 * in onDestroyView, lets a paid grab order close the activity.
 */
package com.belvivo.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.bean.CartCheckParam;
import com.belvivo.bean.GroupDetailBean;
import com.belvivo.bean.GroupListInfo;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.bean.msg.ConfirmOrderMessageEvent;
import com.belvivo.bean.msg.PaySuccessGroupDbOrderEvent;
import com.belvivo.contract.GroupDbGoodsDetailPresenter;
import com.belvivo.contract.IGroupDbGoodsDetailContract;
import com.belvivo.itembinder.GroupDbGoodsImagesItemBinder;
import com.belvivo.itembinder.GroupDbGoodsInfoItemBinder;
import com.belvivo.itembinder.bean.GroupDbDetailImagesBean;
import com.belvivo.itembinder.bean.GroupDbDetailInfoBean;
import com.belvivo.mine.JoinGroupDbPrdPopup;
import com.belvivo.sku.ProductSkuDialog;
import com.belvivo.sku.bean.SkuBean;
import com.belvivo.sku.bean.SpecsBean;
import com.belvivo.ui.MoreGroupMemberListPopup;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 夺宝商品详情: the product (info row and description row) and the open grab groups; the bottom
 * button opens a new group, a group of the list can be joined. Both go through the SKU dialog to
 * the order confirmation as a grab order; a paid grab order closes the detail.
 */
public class GroupDbGoodsDetailFragment extends LazyFragment implements IGroupDbGoodsDetailContract.IView,
        GroupDbGoodsInfoItemBinder.OnViewClickCallBack, MoreGroupMemberListPopup.OnGroupMemberListPopupCallBack {

    private String goodsId;
    private String videoId;
    /**
     * Detail passed in the arguments; while null, the rows get no data and showSkuDialog returns
     * at once.
     */
    private PrdDetailData mPrdDetailData;
    private IGroupDbGoodsDetailContract.IPresenter mPresenter;
    /**
     * One params object for all requests: goodsId is set in initData, id is set before each
     * group-detail request.
     */
    private final GroupDbGoodsDetailPresenter.ApiParams mParams = new GroupDbGoodsDetailPresenter.ApiParams();
    /**
     * BaseBinderAdapter picks each row's binder by the item's class.
     */
    private final BaseBinderAdapter mAdapter = new BaseBinderAdapter();
    private GroupDbGoodsInfoItemBinder mInfoBinder;
    /**
     * Released through destroyView in onDestroyView.
     */
    private final GroupDbGoodsImagesItemBinder mImagesBinder = new GroupDbGoodsImagesItemBinder();
    /**
     * Filled by request 3; until then showSkuDialog only shows a toast.
     */
    private List<SkuBean> mSkuList;
    /**
     * Cleared and refilled in place on each request-8 reply, then handed to the info binder and
     * the more-groups popup.
     */
    private final List<GroupListInfo> mGroupList = new ArrayList<>();
    /**
     * Built lazily with the current SKUs and set back to null when new SKUs arrive, so the next
     * show rebuilds it.
     */
    private ProductSkuDialog mSkuDialog;
    private JoinGroupDbPrdPopup mJoinGroupDbPrdPopup;
    private MoreGroupMemberListPopup mMoreGroupMemberListPopup;
    /** The group joined, empty when opening a new one. */
    private String mGroupId = "";

    /**
     * The three bundle keys are read back in initViews.
     */
    public static GroupDbGoodsDetailFragment newInstance(String goodsId, String videoId, PrdDetailData prdDetailData) {
        GroupDbGoodsDetailFragment fragment = new GroupDbGoodsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_goods_id", goodsId);
        bundle.putString("key_video_id", videoId);
        // putSerializable requires PrdDetailData to be Serializable.
        bundle.putSerializable("key_prd_detail_data", prdDetailData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    /**
     * Wraps the inflated common list layout in a vertical LinearLayout with the buy button below
     * it, and returns the wrapper as the fragment's view.
     */
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        Bundle args = getArguments();
        // Relies on the arguments set by newInstance; without them getArguments() returns null.
        goodsId = args.getString("key_goods_id");
        videoId = args.getString("key_video_id");
        mPrdDetailData = (PrdDetailData) args.getSerializable("key_prd_detail_data");
        // The list page above, the buy button below it.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the list all the height the button leaves.
        root.addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Refresh and load-more are off; the list only ever holds the two rows.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView rvGroupDbDetail = rootView.findViewById(R.id.rvCommonList);
        rvGroupDbDetail.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        TextView tvGroupDbBuy = new TextView(inflater.getContext());
        // 14 dp of padding, e.g. 28 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        tvGroupDbBuy.setPadding(padding, padding, padding, padding);
        tvGroupDbBuy.setGravity(Gravity.CENTER);
        tvGroupDbBuy.setTextColor(Color.WHITE);
        tvGroupDbBuy.setBackgroundColor(Color.parseColor("#FF1B4D"));
        tvGroupDbBuy.setText(ResourceUtil.getString(getContext(), R.string.ptdb));
        // An empty mGroupId makes the order a new group.
        tvGroupDbBuy.setOnClickListener(v -> {
            mGroupId = "";
            showSkuDialog();
        });
        root.addView(tvGroupDbBuy, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The info binder gets this fragment as its callback for group taps.
        mInfoBinder = new GroupDbGoodsInfoItemBinder(getActivity(), this);
        mInfoBinder.setGoodsId(goodsId);
        mAdapter.addItemBinder(GroupDbDetailInfoBean.class, mInfoBinder)
                .addItemBinder(GroupDbDetailImagesBean.class, mImagesBinder);
        // The two items are empty beans that only select the binders; the content is given to the
        // binders in initData.
        mAdapter.setList(Arrays.asList(new GroupDbDetailInfoBean(), new GroupDbDetailImagesBean()));
        rvGroupDbDetail.setAdapter(mAdapter);
        return root;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Registered here and dropped in onDestroyView.
        EventBus.getDefault().register(this);
        mPresenter = new GroupDbGoodsDetailPresenter(this);
        mParams.goodsId = goodsId;
        // The rows are filled from the detail passed in; no detail request is made here.
        if (mPrdDetailData != null) {
            mInfoBinder.setData(mPrdDetailData);
            mImagesBinder.setData(mPrdDetailData.description);
        }
        // Request 3 fills mSkuList and request 8 the group list, as handled in getDataSuccess.
        mPresenter.getData(3, mParams);
        mPresenter.getData(8, mParams);
    }

    private void showSkuDialog() {
        // Does nothing when the network check fails or no detail was passed.
        if (!PlatformUtil.checkNetworkIsOk() || mPrdDetailData == null) {
            return;
        }
        // Specs are parsed from the detail on each call.
        List<SpecsBean> specsBeanList = ListUtil.parseArray(mPrdDetailData.specs, SpecsBean.class);
        // Shows a toast instead of the dialog while SKUs are not loaded yet or the specs are
        // empty.
        if (ListUtil.isEmpty(mSkuList) || ListUtil.isEmpty(specsBeanList)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qxzggcs));
            return;
        }
        // The callback reads mGroupId when a choice is made, so one dialog serves both a new group
        // and a join.
        if (mSkuDialog == null) {
            mSkuDialog = new ProductSkuDialog(getActivity(), false, selectedItem -> {
                // The info binder shows the choice and is told whether it is for a join.
                mInfoBinder.setSkuSelectedItem(!TextUtils.isEmpty(mGroupId), selectedItem);
                // The order page opens only for a chosen SKU whose item asks for the jump.
                if (!TextUtils.isEmpty(selectedItem.getSkuId()) && selectedItem.isJumpEvent()) {
                    goConfirmOrder(selectedItem.getSkuId(), selectedItem.getSkuNum());
                }
            });
            mSkuDialog.setData(mPrdDetailData, mSkuList, specsBeanList, true);
        }
        // These setters run on every show, so a reused dialog is put back into group-buy mode.
        mSkuDialog.isAddCart(false);
        mSkuDialog.setGroup(true);
        mSkuDialog.setBuyLimited(mPrdDetailData.buyLimited);
        mSkuDialog.setIsForeignProduct(mPrdDetailData.isForeignProduct);
        mSkuDialog.isOnlyChooseSku(false);
        mSkuDialog.show();
    }

    /**
     * 去夺宝确认订单: one product line; newGroup opens a group, followGroup joins mGroupId.
     */
    private void goConfirmOrder(String skuId, long skuNum) {
        // Builds one order line of the chosen SKU and count; mPrdDetailData is non-null here,
        // since showSkuDialog returns early without it.
        CartCheckParam.SubmitOrderProductDTOSBean product = new CartCheckParam.SubmitOrderProductDTOSBean();
        CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean goods = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();
        goods.setNumber(String.valueOf(skuNum));
        goods.setSkuId(skuId);
        goods.setProductId(goodsId);
        ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> goodsList = new ArrayList<>();
        goodsList.add(goods);
        product.setOrderGoodsDTOS(goodsList);
        product.setProviderId(mPrdDetailData.providerId);
        List<CartCheckParam.SubmitOrderProductDTOSBean> products = new ArrayList<>();
        products.add(product);
        boolean isNewGroup = TextUtils.isEmpty(mGroupId);
        // Posted sticky, so the confirm page, created after this post, still receives the event.
        EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(products, "product", videoId, "0",
                isNewGroup ? "newGroup" : "followGroup", mGroupId, "1"));
        // Opens the confirm page by its route path.
        ARouterUtils.navigation("/app/yjg/ConfirmOrderActivity");
    }

    /**
     * Shows the loading dialog, stores the group id in the shared params and asks for request 9,
     * whose reply opens the join popup.
     */
    @Override
    public void getGroupDetail(String groupDbId) {
        showLoadingDialog();
        mParams.id = groupDbId;
        mPresenter.getData(9, mParams);
    }

    @Override
    public void showMoreGroupListPopup() {
        // Built once and reused; it gets the current group list on each show.
        if (mMoreGroupMemberListPopup == null) {
            mMoreGroupMemberListPopup = new MoreGroupMemberListPopup(getActivity());
        }
        mMoreGroupMemberListPopup.setGroupListInfo(mGroupList, this);
        mMoreGroupMemberListPopup.showPopupWindow();
    }

    @Override
    public void onClickJoinGroupBtn(String id) {
        // A null id becomes "", which opens a new group.
        mGroupId = id == null ? "" : id;
        showSkuDialog();
    }

    @Override
    public void getDataSuccess(Object data, int apiType) {
        // Dismissed for every reply, also for requests 3 and 8, which show no dialog.
        dismissLoadingDialog();
        switch (apiType) {
            case 3:
                mSkuList = (List<SkuBean>) data;
                // The dialog holds the SKUs given at creation, so it is dropped to be rebuilt with
                // these.
                mSkuDialog = null;
                break;
            case 8:
                // Replaced, not appended, so a second reply holds no duplicates.
                mGroupList.clear();
                mGroupList.addAll((List<GroupListInfo>) data);
                mInfoBinder.setGroupDbList(mGroupList);
                break;
            case 9:
                // The popup is built once; its callback is set again on each reply.
                if (mJoinGroupDbPrdPopup == null) {
                    mJoinGroupDbPrdPopup = new JoinGroupDbPrdPopup(getActivity());
                }
                mJoinGroupDbPrdPopup.setGroupListInfo((GroupDetailBean) data);
                mJoinGroupDbPrdPopup.setOnJoinGroupCallBack(new JoinGroupDbPrdPopup.OnJoinGroupCallBack() {
                    @Override
                    public void onClickClose() {
                    }

                    @Override
                    public void onClickJoinGroup(String teamId) {
                        // The popup is closed before the SKU dialog opens for the chosen team.
                        mJoinGroupDbPrdPopup.dismiss();
                        onClickJoinGroupBtn(teamId);
                    }
                });
                mJoinGroupDbPrdPopup.showPopupWindow();
                break;
        }
    }

    @Override
    public void onError(int apiType) {
        // A failed request only closes the loading dialog; no retry is made.
        dismissLoadingDialog();
    }

    /**
     * 夺宝支付成功
     */
    @Subscribe
    public void onPaySuccessGroupDbOrderEvent(PaySuccessGroupDbOrderEvent event) {
        // Finishes the activity, closing the detail, once a grab order is paid.
        if (event != null && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so teardown works whether or not initData registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Lets the images binder release its views along with the fragment's.
        mImagesBinder.destroyView();
    }
}
