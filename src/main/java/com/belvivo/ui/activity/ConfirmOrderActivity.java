/*
 * Runs the order confirmation screen, from loading the products and an address to submitting the
 * order. A sticky ConfirmOrderMessageEvent supplies the products, fills the shared mCartCheckParam
 * and creates the presenter, which then loads either a default address or an address list. Once
 * addrId is known, every recalculation writes the current selections into mCartCheckParam,
 * serializes it to JSON and sends it through the presenter. Responses come back in getDataSuccess,
 * keyed by request type, where setData draws the totals, coupon, coins, red packet and product
 * rows. The address and pick-up store screens report back through EventBus events, which update
 * addrId or storeCompaniesId and trigger a recalculation. Submitting is allowed only after setData
 * has raised the submit button's alpha to 1.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.AddressListBean;
import com.belvivo.bean.CartCheckBean;
import com.belvivo.bean.CartCheckParam;
import com.belvivo.bean.DefaultAddressBean;
import com.belvivo.bean.OrderSubmitBean;
import com.belvivo.bean.QddAddressListBean;
import com.belvivo.bean.SelfPickStoresListBean;
import com.belvivo.bean.msg.ChooseSelfPickStoresEvent;
import com.belvivo.bean.msg.ConfirmOrderMessageEvent;
import com.belvivo.bean.msg.IsRedPacketEvent;
import com.belvivo.bean.msg.ModifyAddress4OrderConfirmEvent;
import com.belvivo.bean.msg.ModifyQddAddress4OrderConfirmEvent;
import com.belvivo.bean.msg.RefreshCartEvent;
import com.belvivo.contract.ConfirmOrderPresenter;
import com.belvivo.contract.IConfirmOrderContract;
import com.belvivo.dialog.CanUseCouponPopup;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.sku.RedPacketDeductionsPopup;
import com.belvivo.ui.activity2.PickStoresListActivity;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.ResizableCheckBox;
import com.belvivo.viewholder.ConfirmOrderListItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * <pre>
 *     desc   : 订单确认页面
 * </pre>
 */

public class ConfirmOrderActivity extends AppBaseActivity implements View.OnClickListener, IConfirmOrderContract.IView {
	/**
	 * Views looked up in initView; the mail-address block and the pick-up-store block are swapped
	 * between visible and gone by the two delivery checkboxes.
	 */
	private ConstraintLayout cLUserAddressPickStoresInfo;
	private FrameLayout flUseGoldCoin;
	private FrameLayout fl_header_back;
	private RecyclerView rvOrderPrdList;
	private ResizableCheckBox cbOrderAddTypeMail;
	private ResizableCheckBox cbOrderAddTypePickStores;
	private TextView tvAddressPhone;
	private TextView tvAddressUserName;
	private TextView tvAllPrdSalePrice;
	private TextView tvFeeAmount;
	private TextView tvHandbagPickStoresAddress;
	private TextView tvHandbagPickStoresName;
	private TextView tvOrderAddress;
	private TextView tvPickStoresArrowTitle;
	private TextView tvPrdAmountPrice;
	private TextView tvPrdCoupon;
	private TextView tvPrdCouponTitle;
	private TextView tvSubmitOrder;
	private TextView tvTotalAmount;
	private TextView tvTotalNumber;
	private TextView tvUseGoldCoin;
	private TextView tv_header_title;
	private TextView tvShowPickStoreUserName;
	private TextView tvShowPickStoreUserPhone;

	/**
	 * 地址信息
	 */
	private AddressListBean.AddressInfo mAddressInfo;
	/**
	 * Address shown while isQddPrd is true; passed as key_address_info when its address list is
	 * opened.
	 */
	private QddAddressListBean.AddressInfo mQddAddressInfo;
	/**
	 * Last chosen pick-up store, handed to PickStoresListActivity whenever the store list is
	 * opened.
	 */
	private SelfPickStoresListBean.DataBean mSelfPickStoresInfo;
	private ConstraintLayout cLUserAddressMailInfo;  //默认地址
	/**
	 * Shows the same name and phone as the mail address; a click on it opens the address list,
	 * just as the mail block does.
	 */
	private ConstraintLayout clShowPickStoreUserInfo;
	/**
	 * 是否是订单商品
	 */
	private boolean isQddPrd;
	private TextView tvRedPacketPrice;
	private ConstraintLayout clRedPacketPrice;
	private AppCompatImageView ivUseGoldCoin;
	private RedPacketDeductionsPopup mRedPacketDeductionsPopup;

	/**
	 * True only for a recalculation started by the coin toggle; setData then leaves the coin row
	 * and isGold as the user set them.
	 */
	private boolean isClickChooseGoldCoin;
	/**
	 * Sent as isGold in every request, "1" or "0"; a recalculation not started by the coin toggle
	 * resets it to "1" whenever the response reports coins above zero.
	 */
	private String isGold = "0";

	/**
	 * 加购数量
	 */
	private long addOrDeleteSkuNum;
	/**
	 * 加购商品Id
	 */
	private String addOrDeleteSkuId;
	/**
	 * Set by refreshData4ModifySku and cleared when any response or error arrives; it decides
	 * whether onError rolls back a quantity change or closes the page.
	 */
	private boolean isClickModifySku;
	/**
	 * Direction of the pending quantity change (true means a decrease); onError uses it with
	 * addOrDeleteSkuNum to undo the change.
	 */
	private boolean isModifyDeleteSku;
	/**
	 * 可使用的优惠券
	 */
	private List<CartCheckBean.CanUseCouponBean> mCanUseCouponList;
	/**
	 * One request object reused by every calculation and by submit, so earlier choices such as the
	 * coupon id, coin flag and store id stay in each later request.
	 */
	private CartCheckParam mCartCheckParam = new CartCheckParam();
	/**
	 * 提交参数
	 */
	private String mConfirmParam = "";
	/**
	 * Copied into the request when the products arrive; nothing in this class changes it from "".
	 */
	private String mNote = "";
	private String mCouponId = "";
	/**
	 * Id of the chosen delivery address, set from the default address, the chosen list entry or an
	 * address-chosen event; getCartCheckApi and submit read it.
	 */
	private String addrId;
	/**
	 * Null until a store is picked; while it is empty, pick-up mode opens the store list instead
	 * of recalculating, and submit is refused.
	 */
	private String storeCompaniesId;
	/**
	 * Item count shown as the total; +/- on a row changes it at once, and each setData replaces it
	 * with the server's total.
	 */
	private long mTotalNumber;
	/**
	 * Passed to the payment screen as key_pay_amount.
	 */
	private String mTotalAmount;
	private boolean isGrab;
	private boolean isGroup;
	/**
	 * Product images collected in setData and handed to the red packet popup.
	 */
	private List<String> orderImageList = new ArrayList<>();
	/**
	 * 1 selects the "$" sign for all price labels; any other value selects "¥".
	 */
	private int isForeignProduct = 0;
	private CanUseCouponPopup mCanUseCouponPopup;
	/**
	 * 选中的优惠券位置
	 */
	private int refundReasonPosition = -1;
	private String mGoodsAmount;
	private IConfirmOrderContract.IPresenter mConfirmOrderPresenter;
	/**
	 * True when the server's orderType is "1"; only then is takeGoodsType written on submit.
	 */
	private boolean showPickStores;
	/**
	 * True when the available red packet amount parses above zero; only then do getCartCheckApi
	 * and submit write isRedPacket.
	 */
	private boolean showRedPacket;
	private int isRedPacket; //是否是分享红包 1使用 0不使用
	/**
	 * Remembers that the user turned the red packet off, so that a later setData does not switch
	 * it back on.
	 */
	private boolean clickUnUseRedPacket; // 是否选中的不使用分享红包
	/**
	 * Last amount offered for the red packet; refreshed only while the red packet is in use.
	 */
	private String availableRedPacketAmount;

	@Override
	public void initBundleData(Intent intent) {
		//获取优惠券id
		mCouponId = intent.getStringExtra("key_coupon_id");
	}

	@Override
	protected int initLayoutId() {
		return R.layout.activity_confirm_order;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		// Registering delivers any stored sticky ConfirmOrderMessageEvent, and that delivery is
		// what starts the address load.
		EventBus.getDefault().register(this);
		fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
		tv_header_title = (TextView) findViewById(R.id.tv_header_title);
		tvFeeAmount = (TextView) findViewById(R.id.tvFeeAmount);
		tvSubmitOrder = (TextView) findViewById(R.id.tvSubmitOrder);
		// Alpha 0.6 marks submit as not ready; onClick accepts only an alpha of exactly 1.0, which
		// setData sets after a successful calculation.
		tvSubmitOrder.setAlpha(0.6f);
		tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
		tvPrdCouponTitle = (TextView) findViewById(R.id.tvPrdCouponTitle);
		tvPrdCoupon = (TextView) findViewById(R.id.tvPrdCoupon);
		flUseGoldCoin = (FrameLayout) findViewById(R.id.flUseGoldCoin);
		clRedPacketPrice = (ConstraintLayout) findViewById(R.id.clRedPacketPrice);
		tvUseGoldCoin = (TextView) findViewById(R.id.tvUseGoldCoin);
		tvRedPacketPrice = (TextView) findViewById(R.id.tvRedPacketPrice);
		ivUseGoldCoin = (AppCompatImageView) findViewById(R.id.ivUseGoldCoin);
		tvPrdAmountPrice = (TextView) findViewById(R.id.tvPrdAmountPrice);
		tvTotalNumber = (TextView) findViewById(R.id.tvTotalNumber);
		tvPickStoresArrowTitle = (TextView) findViewById(R.id.tvPickStoresArrowTitle);
		tvOrderAddress = (TextView) findViewById(R.id.tvOrderAddress);
		tvAddressUserName = (TextView) findViewById(R.id.tvAddressUserName);
		tvAddressPhone = (TextView) findViewById(R.id.tvAddressPhone);
		//自提点用户信息
		tvShowPickStoreUserName = (TextView) findViewById(R.id.tvShowPickStoreUserName);
		tvShowPickStoreUserPhone = (TextView) findViewById(R.id.tvShowPickStoreUserPhone);

		rvOrderPrdList = (RecyclerView) findViewById(R.id.rvOrderPrdList);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		rvOrderPrdList.setLayoutManager(manager);
		tvHandbagPickStoresName = (TextView) findViewById(R.id.tvHandbagPickStoresName);
		tvHandbagPickStoresAddress = (TextView) findViewById(R.id.tvHandbagPickStoresAddress);
		tvAllPrdSalePrice = (TextView) findViewById(R.id.tvAllPrdSalePrice);
		cLUserAddressMailInfo = (ConstraintLayout) findViewById(R.id.cLUserAddressMailInfo);
		clShowPickStoreUserInfo = (ConstraintLayout) findViewById(R.id.clShowPickStoreUserInfo);
		cLUserAddressPickStoresInfo = (ConstraintLayout) findViewById(R.id.cLUserAddressPickStoresInfo);

		cbOrderAddTypeMail = (ResizableCheckBox) findViewById(R.id.cbOrderAddTypeMail);
		cbOrderAddTypePickStores = (ResizableCheckBox) findViewById(R.id.cbOrderAddTypePickStores);


		tv_header_title.setText(ResourceUtil.getString(this, R.string.qrdd));
		// Mail delivery is the starting mode, with its block shown and the pick-up block hidden.
		cbOrderAddTypeMail.setChecked(true);
		cbOrderAddTypePickStores.setChecked(false);

		cbOrderAddTypeMail.setCbClickable();
		cbOrderAddTypePickStores.setCbClickable();
		ViewUtil.showViews(cLUserAddressMailInfo);
		ViewUtil.goneViews(cLUserAddressPickStoresInfo);

		// Unchecking mail while pick-up is also unchecked checks mail again, so one mode always
		// stays on. Trace when pick-up is chosen: showPickStoresView unchecks mail, pick-up is
		// already checked, and nothing is undone.
		cbOrderAddTypeMail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					showMailView();
				} else {
					//不允许全关闭
					if (!cbOrderAddTypePickStores.isChecked()) {
						cbOrderAddTypeMail.setChecked(true);
					}
				}
			}
		});

		// Mirror of the mail listener; when mail is chosen, showMailView unchecks this box while
		// mail is checked, so it stays off.
		cbOrderAddTypePickStores.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//自提
					showPickStoresView();
				} else {
					//不允许全关闭
					if (!cbOrderAddTypeMail.isChecked()) {
						cbOrderAddTypePickStores.setChecked(true);
					}
				}
			}
		});
	}

	/**
	 * Switches to mail delivery and recalculates only when the network is up; offline, the view
	 * switches but the totals stay as they were.
	 */
	private void showMailView() {
		cbOrderAddTypeMail.setChecked(true);
		cbOrderAddTypePickStores.setChecked(false);
		ViewUtil.showViews(cLUserAddressMailInfo);
		ViewUtil.goneViews(cLUserAddressPickStoresInfo);
		if (AliUtil.isNetworkConnected()) {
			getCartCheck();
		}
	}

	private void goPickStoresActivity() {
		PickStoresListActivity.start(this, mSelfPickStoresInfo);
	}


	/**
	 * With no store chosen yet, it opens the store list with the extra true flag and skips
	 * recalculation; the ChooseSelfPickStoresEvent that comes back then recalculates.
	 */
	private void showPickStoresView() {
		if (TextUtils.isEmpty(storeCompaniesId)) {
			PickStoresListActivity.start(this, mSelfPickStoresInfo, true);
		} else {
			if (AliUtil.isNetworkConnected()) {
				getCartCheck();
			}
		}

		cbOrderAddTypeMail.setChecked(false);
		cbOrderAddTypePickStores.setChecked(true);
		ViewUtil.goneViews(cLUserAddressMailInfo);
		ViewUtil.showViews(cLUserAddressPickStoresInfo);
		// Reads the store id last written into the request, not storeCompaniesId, so the title
		// switches to the second string only after a request has carried a store id.
		if (TextUtils.isEmpty(mCartCheckParam.getStoreCompaniesId())) {
			//未选中
			ViewUtil.setText(tvPickStoresArrowTitle, ResourceUtil.getString(this, R.string.pro_xuanze));
		} else {
			//切换
			ViewUtil.setText(tvPickStoresArrowTitle, ResourceUtil.getString(this, R.string.qiehuan));
		}
	}

	@Override
	public void initListener() {
		fl_header_back.setOnClickListener(this);
		tvSubmitOrder.setOnClickListener(this);
		flUseGoldCoin.setOnClickListener(this);
		clRedPacketPrice.setOnClickListener(this);
		cLUserAddressMailInfo.setOnClickListener(this);
		clShowPickStoreUserInfo.setOnClickListener(this);
		cLUserAddressPickStoresInfo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Repeated taps on the same view id within the ButtonUtil interval are dropped, which
		// keeps submit from being sent twice.
		if (ButtonUtil.isFastDoubleClick(v.getId()))
			return;

		int id = v.getId();
		if (id == R.id.tvSubmitOrder) {
			//提交订单
			if (!PlatformUtil.checkNetworkIsOk()) {
				return;
			}

			// Blocks submit until the first calculation succeeds; the check is an exact comparison
			// with 1.0f.
			if (tvSubmitOrder.getAlpha() != 1.0f) {
				//订单计算完成后才可提交
				ToastUtils.showBlackToast(ResourceUtil.getString(ConfirmOrderActivity.this, R.string.wlfm));
				return;
			}

			// Pick-up delivery needs a chosen store before the order can be sent.
			if (cbOrderAddTypePickStores.isChecked() && TextUtils.isEmpty(storeCompaniesId)) {
				ToastUtils.showBlackToast(ResourceUtil.getString(this, R.string.qxzztd));
				return;
			}

			showLoadingDialog();
			Gson gson = new Gson();
			// The delivery mode is written only for orders whose orderType is "1", because only
			// those show the pick-up option; other orders leave takeGoodsType as it was.
			if (showPickStores) {
				if (cbOrderAddTypePickStores.isChecked()) {
					mCartCheckParam.setTakeGoodsType("oneself");
				} else {
					mCartCheckParam.setTakeGoodsType("mail");
				}
			}
			// Same copying as getCartCheckApi, so the submitted JSON carries the latest address,
			// store and red packet choices.
			mCartCheckParam.setStoreCompaniesId(storeCompaniesId);
			mCartCheckParam.setAddrId(addrId);
			if (showRedPacket) {
				mCartCheckParam.setIsRedPacket(String.valueOf(isRedPacket));
			}
			mConfirmParam = gson.toJson(mCartCheckParam);
			// The result arrives in getDataSuccess as TYPE_SUBMIT_ORDER.
			mConfirmOrderPresenter.getData(ConfirmOrderPresenter.TYPE_SUBMIT_ORDER, new ConfirmOrderPresenter.ApiParams(mConfirmParam));
		} else if (id == R.id.cLUserAddressMailInfo || id == R.id.clShowPickStoreUserInfo) {
			//选择地址
			Bundle data = new Bundle();
			// Tells the address list that it was opened to pick an address for this order.
			data.putBoolean("key_choose_address_order_confirm", true);
			// isQddPrd selects both the route and the stored address passed along; the choice
			// returns as a ModifyQddAddress4OrderConfirmEvent or a
			// ModifyAddress4OrderConfirmEvent.
			if (isQddPrd) {
				//订单商品
				data.putSerializable("key_address_info", mQddAddressInfo);
				ARouterUtils.navigation("/app/yjg/QddAddressListActivity", data);
			} else {
				data.putSerializable("key_address_info", mAddressInfo);
				ARouterUtils.navigation("/app/yjg/AddressListActivity", data);
			}
		} else if (id == R.id.cLUserAddressPickStoresInfo) {
			//选择自提点
			goPickStoresActivity();
		} else if (id == R.id.fl_header_back) {
			finish();
		} else if (id == R.id.flUseGoldCoin) {
			// Toggles isGold, writes it into the request through setGoldCoinStatus, then
			// recalculates with isClickChooseGoldCoin set so that setData keeps the toggle.
			// Offline, nothing changes.
			if (PlatformUtil.checkNetworkIsOk()) {
				if ("1".equals(isGold)) {
					isGold = "0";
				} else {
					isGold = "1";
				}
				setGoldCoinStatus();
				//重新请求接口
				getCartCheck4GoldCoin();
			}
		} else if (id == R.id.clRedPacketPrice) {
			showRedPacketDeductionsPopup();
		}
	}

	/**
	 * The popup is created once and reused; each time it opens, it gets the current red packet
	 * state, amount and images.
	 */
	private void showRedPacketDeductionsPopup() {
		if (mRedPacketDeductionsPopup == null) {
			mRedPacketDeductionsPopup = new RedPacketDeductionsPopup(this);
		}
		mRedPacketDeductionsPopup.setData(isRedPacket == 1, availableRedPacketAmount, orderImageList);
		mRedPacketDeductionsPopup.showPopup();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops event delivery to an activity that is being destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onIsRedPacketEvent(IsRedPacketEvent isRedPacketEvent) {
		if (isRedPacketEvent != null) {
			// Opting in clears clickUnUseRedPacket and shows the amount; opting out sets it, so
			// that later calculations keep the red packet off.
			isRedPacket = isRedPacketEvent.isRedPacket() ? 1 : 0;
			if (isRedPacket == 1) {
				clickUnUseRedPacket = false;
				if (isForeignProduct == 1) {
					ViewUtil.setText(tvRedPacketPrice, "减 $ " + availableRedPacketAmount);
				} else {
					ViewUtil.setText(tvRedPacketPrice, "减 ¥ " + availableRedPacketAmount);
				}
			} else {
				clickUnUseRedPacket = true;
				ViewUtil.setText(tvRedPacketPrice, "");
			}
			showLoadingDialog();
			mCartCheckParam.setIsRedPacket(String.valueOf(isRedPacket));
			Gson gson = new Gson();
			mConfirmParam = gson.toJson(mCartCheckParam);
			mConfirmOrderPresenter.getData(ConfirmOrderPresenter.TYPE_CART_CHECK, new ConfirmOrderPresenter.ApiParams(mConfirmParam));
		}
	}

	/**
	 * 确认订单的商品信息
	 */
	@Subscribe(sticky = true)
	public void onEventConfirmOrderMessage(ConfirmOrderMessageEvent confirmOrderMessageEvent) {
		if (confirmOrderMessageEvent != null && !ListUtil.isEmpty(confirmOrderMessageEvent.getSubmitDTOSList())) {
			mCartCheckParam.setSubmitOrderProductDTOS(confirmOrderMessageEvent.getSubmitDTOSList());
			mCartCheckParam.setSubmitType(confirmOrderMessageEvent.getSubmitType());
			mCartCheckParam.setNote(mNote);
			mCartCheckParam.setIsGroup(confirmOrderMessageEvent.getIsGroup());
			// Kept as booleans for the payment screen's key_is_group and KEY_IS_GRAB extras.
			isGroup = "1".equals(confirmOrderMessageEvent.getIsGroup());
			mCartCheckParam.setGroupType(confirmOrderMessageEvent.getGroupType());

			mCartCheckParam.setIsGrab(confirmOrderMessageEvent.getIsGrab());
			isGrab = "1".equals(confirmOrderMessageEvent.getIsGrab());

			mCartCheckParam.setGroupId(confirmOrderMessageEvent.getGroupId());
			mCartCheckParam.setVideoId(confirmOrderMessageEvent.getVideoId());

			LibApplication.getInstance().showLoadingDialog(this);
			mConfirmOrderPresenter = new ConfirmOrderPresenter(this, this);
			showLoadingDialog();
			// Chooses the first request: a list of addresses for isQddPrd, otherwise the default
			// address.
			isQddPrd = confirmOrderMessageEvent.isQddPrd();
			if (isQddPrd) {
				//订单商品
				mConfirmOrderPresenter.getData(ConfirmOrderPresenter.TYPE_QDD_ADDRESS_LIST, new ConfirmOrderPresenter.ApiParams());
			} else {
				mConfirmOrderPresenter.getData(ConfirmOrderPresenter.TYPE_GET_DEFAULT_ADDRESS, new ConfirmOrderPresenter.ApiParams());
			}
		}
	}

	@Subscribe
	public void onEventChooseAddressMessage(ModifyAddress4OrderConfirmEvent modifyAddress4OrderConfirmEvent) {
		if (modifyAddress4OrderConfirmEvent != null && modifyAddress4OrderConfirmEvent.getAddressInfo() != null
				&& !TextUtils.isEmpty(modifyAddress4OrderConfirmEvent.getAddressInfo().getId())) {
			addrId = modifyAddress4OrderConfirmEvent.getAddressInfo().getId();
			showAddressInfo(modifyAddress4OrderConfirmEvent.getAddressInfo());
			if (AliUtil.isNetworkConnected()) {
				getCartCheck();
			}
		}
	}

	@Subscribe
	public void onEventChooseSelfPickStores(ChooseSelfPickStoresEvent chooseSelfPickStoresEvent) {
		if (chooseSelfPickStoresEvent != null && chooseSelfPickStoresEvent.getDataBean() != null
				&& !TextUtils.isEmpty(chooseSelfPickStoresEvent.getDataBean().getId())) {
			SelfPickStoresListBean.DataBean dataBean = chooseSelfPickStoresEvent.getDataBean();
			storeCompaniesId = dataBean.getId();
			showPickStoresInfo(dataBean);
			ViewUtil.setText(tvPickStoresArrowTitle, ResourceUtil.getString(this, R.string.qiehuan));
			if (AliUtil.isNetworkConnected()) {
				getCartCheck();
			}
		}
	}


	@Subscribe
	public void onEventChooseQddAddressMessage(ModifyQddAddress4OrderConfirmEvent modifyQddAddress4OrderConfirmEvent) {
		if (modifyQddAddress4OrderConfirmEvent != null && modifyQddAddress4OrderConfirmEvent.getAddressInfo() != null
				&& !TextUtils.isEmpty(modifyQddAddress4OrderConfirmEvent.getAddressInfo().getId())) {
			QddAddressListBean.AddressInfo addressInfo = modifyQddAddress4OrderConfirmEvent.getAddressInfo();
			addrId = addressInfo.getId();
			showQddAddressInfo(addressInfo);
			if (AliUtil.isNetworkConnected()) {
				getCartCheck();
			}
		}
	}

	/**
	 * Copies field by field, so that mAddressInfo holds the list bean type that is passed as
	 * key_address_info to the address list.
	 */
	private AddressListBean.AddressInfo defaultAddress2AddressBean(DefaultAddressBean.DefaultAddressInfo addressInfo) {
		AddressListBean.AddressInfo addressInfo2 = new AddressListBean.AddressInfo();
		addressInfo2.setAddress(addressInfo.getAddress());
		addressInfo2.setCode(addressInfo.getCode());
		addressInfo2.setCreatedAt(addressInfo.getCreatedAt());
		addressInfo2.setId(addressInfo.getId());
		addressInfo2.setName(addressInfo.getName());
		addressInfo2.setOwnerId(addressInfo.getOwnerId());
		addressInfo2.setPhone(addressInfo.getPhone());
		addressInfo2.setRegion(addressInfo.getRegion());
		addressInfo2.setUpdatedAt(addressInfo.getUpdatedAt());
		addressInfo2.setDefaultFlag(addressInfo.getDefaultFlag());
		return addressInfo2;
	}

	/**
	 * Name and phone are written to both the mail and the pick-up contact views, so both modes
	 * show the same person. The region has its quotes and brackets removed and is split on commas;
	 * for example ["A","B","C"] becomes A,B,C, and its parts are joined without separators,
	 * followed by the street address.
	 */
	private void showAddressInfo(DefaultAddressBean.DefaultAddressInfo addressInfo) {
		mAddressInfo = defaultAddress2AddressBean(addressInfo);
		ViewUtil.setText(tvAddressUserName, addressInfo.getName());
		ViewUtil.setText(tvAddressPhone, addressInfo.getPhone());
		ViewUtil.setText(tvShowPickStoreUserName, addressInfo.getName());
		ViewUtil.setText(tvShowPickStoreUserPhone, addressInfo.getPhone());
		String region = addressInfo.getRegion();
		String regionStr = region.replaceAll("\"", "")
				.replaceAll("\\[", "")
				.replaceAll("\\]", "");
		String[] strings = ListUtil.doSplit(regionStr, ",");
		String address = StringUtil.getString(0, strings).concat(StringUtil.getString(1, strings)).concat(StringUtil.getString(2, strings).concat(StringUtil.getString(3, strings)));
		if (!TextUtils.isEmpty(addressInfo.getAddress())) {
			address = address.concat(addressInfo.getAddress());
		}
		ViewUtil.setText(tvOrderAddress, address);
	}

	private void showPickStoresInfo(SelfPickStoresListBean.DataBean dataBean) {
		mSelfPickStoresInfo = dataBean;
		ViewUtil.setText(tvHandbagPickStoresName, ResourceUtil.getString(this, R.string.pickuppoint) + ": ", dataBean.getStoreName());
		ViewUtil.setText(tvHandbagPickStoresAddress, dataBean.getDetailedAddress());
	}

	/**
	 * Same display steps as the DefaultAddressInfo overload, applied to a bean taken from the
	 * address list.
	 */
	private void showAddressInfo(AddressListBean.AddressInfo addressInfo) {
		mAddressInfo = addressInfo;
		ViewUtil.setText(tvAddressUserName, addressInfo.getName());
		ViewUtil.setText(tvAddressPhone, addressInfo.getPhone());
		ViewUtil.setText(tvShowPickStoreUserName, addressInfo.getName());
		ViewUtil.setText(tvShowPickStoreUserPhone, addressInfo.getPhone());
		String region = addressInfo.getRegion();
		String regionStr = region.replaceAll("\"", "")
				.replaceAll("\\[", "")
				.replaceAll("\\]", "");
		String[] strings = ListUtil.doSplit(regionStr, ",");
		String address = StringUtil.getString(0, strings).concat(StringUtil.getString(1, strings)).concat(StringUtil.getString(2, strings).concat(StringUtil.getString(3, strings)));
		if (!TextUtils.isEmpty(addressInfo.getAddress())) {
			address = address.concat(addressInfo.getAddress());
		}
		ViewUtil.setText(tvOrderAddress, address);
	}

	/**
	 * Like showAddressInfo, but only the first three region parts are joined before the street
	 * address.
	 */
	private void showQddAddressInfo(QddAddressListBean.AddressInfo addressInfo) {
		mQddAddressInfo = addressInfo;
		ViewUtil.setText(tvAddressUserName, addressInfo.getName());
		ViewUtil.setText(tvAddressPhone, addressInfo.getPhone());
		ViewUtil.setText(tvShowPickStoreUserName, addressInfo.getName());
		ViewUtil.setText(tvShowPickStoreUserPhone, addressInfo.getPhone());
		String region = addressInfo.getRegion();
		String regionStr = region.replaceAll("\"", "")
				.replaceAll("\\[", "")
				.replaceAll("\\]", "");
		String[] strings = ListUtil.doSplit(regionStr, ",");
		//订单商品
		String address = StringUtil.getString(0, strings).concat(StringUtil.getString(1, strings)).concat(StringUtil.getString(2, strings));
		if (!TextUtils.isEmpty(addressInfo.getAddress())) {
			address = address.concat(addressInfo.getAddress());
		}
		ViewUtil.setText(tvOrderAddress, address);
	}

	/**
	 * 获取订单计算
	 */
	private void getCartCheckApi() {
		Gson gson = new Gson();
		mCartCheckParam.setStoreCompaniesId(storeCompaniesId);
		mCartCheckParam.setAddrId(addrId);
		if (showRedPacket) {
			mCartCheckParam.setIsRedPacket(String.valueOf(isRedPacket));
		}

		mConfirmParam = gson.toJson(mCartCheckParam);
		showLoadingDialog();
		mConfirmOrderPresenter.getData(ConfirmOrderPresenter.TYPE_CART_CHECK, new ConfirmOrderPresenter.ApiParams(mConfirmParam));
	}

	/**
	 * 获取订单计算
	 */
	private void getCartCheck() {
		// Clearing the coin flag lets setData rebuild the coin row and isGold from the response.
		isClickChooseGoldCoin = false;
		getCartCheckApi();
	}

	private void getCartCheck4GoldCoin() {
		isClickChooseGoldCoin = true;
		getCartCheckApi();
	}

	@Override
	public void getDataSuccess(Object t, int type) {
		// The loading dialog is closed first for every response type. Clearing isClickModifySku
		// here means any later error closes the page instead of rolling back a quantity change.
		dismissLoadingDialog();
		isClickModifySku = false;
		switch (type) {
			case ConfirmOrderPresenter.TYPE_GET_DEFAULT_ADDRESS:
				//默认地址
				if (t instanceof DefaultAddressBean) {
					DefaultAddressBean addressBean = (DefaultAddressBean) t;
					DefaultAddressBean.DefaultAddressInfo data = addressBean.getData();
					if (data != null) {
						// addrId is set before getCartCheck, because getCartCheckApi copies it
						// into the request.
						addrId = data.getId();
						getCartCheck();
						showAddressInfo(data);
					} else {
						//无默认地址，获取地址列表
						showLoadingDialog();
						mConfirmOrderPresenter.getData(ConfirmOrderPresenter.TYPE_GET_ADDRESS_LIST, new ConfirmOrderPresenter.ApiParams());
					}
				}
				break;
			case ConfirmOrderPresenter.TYPE_QDD_ADDRESS_LIST:
				if (t instanceof QddAddressListBean) {
					QddAddressListBean defaultAddress = (QddAddressListBean) t;
					List<QddAddressListBean.AddressInfo> data = defaultAddress.getData();
					if (!ListUtil.isEmpty(data)) {
						//获取优选地址
						QddAddressListBean.AddressInfo defaultFlagAddressInfo = data.get(0);
						for (int i = 0; i < data.size(); i++) {
							if (data.get(i).getDefaultFlag() == 1) {
								defaultFlagAddressInfo = data.get(i);
								break;
							}
						}
						//订单商品
						showQddAddressInfo(defaultFlagAddressInfo);
						addrId = defaultFlagAddressInfo.getId();
						getCartCheck();
					} else {
						// With no saved addresses, the address list screen opens and this page
						// closes.
						ARouterUtils.navigation("/app/yjg/QddAddressListActivity");
						finish();
					}
				}
				break;
			case ConfirmOrderPresenter.TYPE_GET_ADDRESS_LIST:
				if (t instanceof AddressListBean) {
					AddressListBean addressListBean = (AddressListBean) t;
					List<AddressListBean.AddressInfo> data = addressListBean.getData();
					if (!ListUtil.isEmpty(data)) {
						//获取优选地址
						AddressListBean.AddressInfo defaultFlagAddressInfo = data.get(0);
						showAddressInfo(defaultFlagAddressInfo);
						addrId = defaultFlagAddressInfo.getId();
						getCartCheck();
					} else {
						ARouterUtils.navigation("/app/yjg/AddressListActivity");
						finish();
					}
				}
				break;
			case ConfirmOrderPresenter.TYPE_CART_CHECK:
				//订单计算
				if (t instanceof CartCheckBean) {
					CartCheckBean cartCheckBean = (CartCheckBean) t;
					setData(cartCheckBean);
				}
				break;
			case ConfirmOrderPresenter.TYPE_SUBMIT_ORDER:
				if (t instanceof OrderSubmitBean) {
					OrderSubmitBean orderSubmitBean = (OrderSubmitBean) t;
					//订单提交成功
					Bundle bundle = new Bundle();
					// The result bean goes through FlashIntentUtils; only flags and strings travel
					// in the bundle.
					FlashIntentUtils.getInstance().putExtra(orderSubmitBean);
					bundle.putBoolean("key_is_from_confirm_order", true);
					bundle.putBoolean("key_is_group", isGroup);
					bundle.putBoolean("KEY_IS_GRAB", isGrab);
					bundle.putInt("key_value", orderSubmitBean.getIsForeignProduct());
					bundle.putString("key_pay_amount", mTotalAmount);
					String latePayTime = "";
					// Any failure along the getter chain, such as a missing cart order, leaves
					// latePayTime as "".
					try {
						latePayTime = orderSubmitBean.getCartOrderPO().getLatePayTime();
					} catch (Exception e) {
						e.printStackTrace();
					}
					bundle.putString("key_late_pay_time", latePayTime);
					ARouterUtils.navigation("/app/yjg/OrderPayActivity", bundle);
					// The cart is refreshed only for orders submitted from the cart; then this
					// page closes.
					if (StringUtil.equals("cart", mCartCheckParam.getSubmitType())) {
						//刷新购物车
						EventBus.getDefault().post(new RefreshCartEvent());
					}
					finish();
				}
				break;

		}
	}

	private void setData(CartCheckBean cartCheckBean) {
		List<CartCheckBean.SubmitOrderProductDTOSBean> list = cartCheckBean.getSubmitOrderProductDTOS();
		if (!ListUtil.isEmpty(list)) {
			try {
				// The currency for every price label comes from the first product of the first
				// group: 1 shows "$", anything else "¥". A missing group, product list or product
				// keeps the previous currency.
				isForeignProduct = list.get(0).getOrderGoodsDTOS().get(0).getProducts().getIsForeignProduct();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Images are rebuilt on every calculation, so the popup shows only the current products.
		orderImageList.clear();
		// The pick-up checkbox is shown only when orderType is "1"; the mail checkbox is always
		// shown.
		showPickStores = "1".equals(cartCheckBean.getOrderType());
		if (showPickStores) {
			ViewUtil.showViews(cbOrderAddTypePickStores);
		} else {
			ViewUtil.goneViews(cbOrderAddTypePickStores);
		}

		// For example, "0.00" parses to 0 and hides the row, while "3.5" shows it.
		showRedPacket = (ParseUtil.parseDouble(cartCheckBean.getAvailableRedPacketAmount()) > 0);
		if (showRedPacket) {
			// An earlier opt-out survives recalculation; otherwise the red packet is turned on
			// again and the new amount is shown.
			if (clickUnUseRedPacket) {
				isRedPacket = 0;
				ViewUtil.setText(tvRedPacketPrice, "");
			} else {
				isRedPacket = 1;
				availableRedPacketAmount = cartCheckBean.getAvailableRedPacketAmount();
				if (isForeignProduct == 1) {
					ViewUtil.setText(tvRedPacketPrice, "减 $ " + availableRedPacketAmount);
				} else {
					ViewUtil.setText(tvRedPacketPrice, "减 ¥ " + availableRedPacketAmount);
				}
			}

			ViewUtil.showViews(clRedPacketPrice);
		} else {
			ViewUtil.goneViews(clRedPacketPrice);
		}

		// Enables submit; it stays enabled through later calculations, including ones that fail.
		tvSubmitOrder.setAlpha(1f);
		mTotalAmount = cartCheckBean.getTotalAmount();
		mTotalNumber = ParseUtil.parseLong(cartCheckBean.getTotalNumber());
		mGoodsAmount = cartCheckBean.getGoodsAmount();
		ViewUtil.setText(tvTotalAmount, mTotalAmount);
		// tvTotalAmount gets the raw string; the other prices are formatted with the currency
		// chosen by isForeignProduct.
		ViewUtil.setPriceText(isForeignProduct, tvPrdAmountPrice, mTotalAmount);
		ViewUtil.setPriceText(isForeignProduct, tvAllPrdSalePrice, mGoodsAmount);
		ViewUtil.setPriceText(isForeignProduct, tvFeeAmount, "+ " , cartCheckBean.getFeeAmount());
		ViewUtil.setText(tvTotalNumber, ResourceUtil.getString(this, R.string.gong)
				+ mTotalNumber
				+ ResourceUtil.getString(this, R.string.jian));
		ViewUtil.showViews(tvPrdCouponTitle, tvPrdCoupon);
		// On a recalculation not started by the coin toggle, coins are ticked again whenever the
		// response reports coins above zero, even if the user had unticked them. The reset changes
		// only later requests, not the totals already shown.
		if (!isClickChooseGoldCoin) {
			//不是点击使用金币的时候，调用该初始化操作
			if (ParseUtil.parseDouble(cartCheckBean.getCoinCount()) > 0) {
				//显示使用金币
				ViewUtil.showViews(flUseGoldCoin);
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer.append(ResourceUtil.getString(this, R.string.keyong))
						.append(cartCheckBean.getCoinCount())
						.append(ResourceUtil.getString(this, R.string.hjbdy))
						.append(cartCheckBean.getAvailableCoin())
						.append(ResourceUtil.getString(this, R.string.yuan));
				tvUseGoldCoin.setText(stringBuffer.toString());
				isGold = "1";
			} else {
				isGold = "0";
				//不显示使用金币
				ViewUtil.goneViews(flUseGoldCoin);
			}
			setGoldCoinStatus();
		}

		mCanUseCouponList = cartCheckBean.getCanUseCoupon();
		// The title text depends only on whether any coupon is usable; the amount is shown either
		// way.
		if (ListUtil.isNotEmpty(mCanUseCouponList)) {
			ViewUtil.setText(tvPrdCouponTitle, ResourceUtil.getString(this, R.string.syyhq));
		} else {
			ViewUtil.setText(tvPrdCouponTitle, ResourceUtil.getString(this, R.string.youhuiquan));
		}
		// Zero, negative or unparsable amounts show "- ¥ 0" or "- $ 0"; positive amounts show the
		// server string as given.
		if (ParseUtil.parseDouble(cartCheckBean.getCouponAmount()) <= 0) {
			if (isForeignProduct == 1) {
				tvPrdCoupon.setText("- $ 0");
			} else {
				tvPrdCoupon.setText("- ¥ 0");
			}
		} else {
			if (isForeignProduct == 1) {
				tvPrdCoupon.setText("- $ ".concat(cartCheckBean.getCouponAmount()));
			} else {
				tvPrdCoupon.setText("- ¥ ".concat(cartCheckBean.getCouponAmount()));
			}
		}
		// Set again on every calculation; the popup itself returns at once when no coupon is
		// usable.
		tvPrdCouponTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCanUseCouponPopup();
			}
		});

		if (!ListUtil.isEmpty(list)) {
			List<ConfirmOrderListItemViewHolder> orderList = new ArrayList<>();
			// Groups or goods lists that are null or empty are skipped. Each group's shipType and
			// providerId are copied into its goods beans before they are handed to a row.
			for (int i = 0; i < list.size(); i++) {
				CartCheckBean.SubmitOrderProductDTOSBean submitOrderProductDTOSBean = list.get(i);
				if (submitOrderProductDTOSBean == null) {
					continue;
				}

				List<CartCheckBean.SubmitOrderProductDTOSBean.OrderGoodsDTOSBean> orderGoodsDTOS = submitOrderProductDTOSBean.getOrderGoodsDTOS();
				if (ListUtil.isEmpty(orderGoodsDTOS)) {
					continue;
				}

				for (int j = 0; j < orderGoodsDTOS.size(); j++) {
					CartCheckBean.SubmitOrderProductDTOSBean.OrderGoodsDTOSBean orderGoodsDTOSBean = orderGoodsDTOS.get(j);
					orderGoodsDTOSBean.setShipType(submitOrderProductDTOSBean.getShipType());
					orderGoodsDTOSBean.setProviderId(submitOrderProductDTOSBean.getProviderId());
					String buyLimited = null;
					// Without a products object, the row gets a null buyLimited and contributes no
					// image.
					if (orderGoodsDTOSBean.getProducts() != null) {
						buyLimited = orderGoodsDTOSBean.getProducts().getBuyLimited();
						orderImageList.add(orderGoodsDTOSBean.getProducts().getProductImg());
					}

					orderList.add(new ConfirmOrderListItemViewHolder(this, orderGoodsDTOSBean, buyLimited, new ConfirmOrderListItemViewHolder.OnButtonClickListener() {
						@Override
						public void onAddSku(String productId, long addNumber) {
							// The local count and the row's number change before the request.
							// refreshData4ModifySku writes the new number into the request and
							// recalculates. productId is ignored in favour of the bean's own SKU id.
							mTotalNumber += addNumber;
							orderGoodsDTOSBean.setNumber(String.valueOf(ParseUtil.parseLong(orderGoodsDTOSBean.getNumber()) + addNumber));
							refreshData4ModifySku(orderGoodsDTOSBean.getSkuId(), orderGoodsDTOSBean.getNumber(), false, addNumber);
						}

						@Override
						public void onDeleteSku(String productId, long deleteNumber) {
							// Mirror of onAddSku; for example, a row at 3 with deleteNumber 1
							// becomes "2", and the request is updated to 2.
							mTotalNumber -= deleteNumber;
							orderGoodsDTOSBean.setNumber(String.valueOf(ParseUtil.parseLong(orderGoodsDTOSBean.getNumber()) - deleteNumber));
							refreshData4ModifySku(orderGoodsDTOSBean.getSkuId(), orderGoodsDTOSBean.getNumber(), true, deleteNumber);
						}
					}));
				}
			}

			// A new adapter replaces every row on each calculation, so rows always match the
			// latest response.
			BaseRVAdapter baseRVAdapter = new BaseRVAdapter();
			rvOrderPrdList.setAdapter(baseRVAdapter);
			baseRVAdapter.addAll(orderList);
		}

	}

	/**
	 * Sets the icon and the request's isGold together, so the display and the next request agree.
	 */
	private void setGoldCoinStatus() {
		ivUseGoldCoin.setImageResource("1".equals(isGold) ? R.drawable.oval_check_selected : R.drawable.oval_check_normal);
		mCartCheckParam.setIsGold(isGold);
	}


	/**
	 * The change is recorded so onError can undo it. Within each group only the first item with
	 * the matching SKU id is updated.
	 */
	private void refreshData4ModifySku(String skuId, String sku, boolean isModifyDeleteSku, long addOrDeleteSkuNum) {
		// The request uses separate CartCheckParam beans, so the new number, passed as sku, must
		// be written there too. For example, a row at "2" plus 1 becomes "3" in both places before
		// the recalculation.
		isClickModifySku = true;
		this.isModifyDeleteSku = isModifyDeleteSku;
		this.addOrDeleteSkuNum = addOrDeleteSkuNum;
		this.addOrDeleteSkuId = skuId;
		List<CartCheckParam.SubmitOrderProductDTOSBean> submitOrderProductDTOSBean = mCartCheckParam.getSubmitOrderProductDTOS();
		if (ListUtil.isNotEmpty(submitOrderProductDTOSBean)) {
			for (int j = 0; j < submitOrderProductDTOSBean.size(); j++) {
				List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> orderGoodsDTOSBeans = submitOrderProductDTOSBean.get(j).getOrderGoodsDTOS();
				if (ListUtil.isNotEmpty(orderGoodsDTOSBeans)) {
					for (int k = 0; k < orderGoodsDTOSBeans.size(); k++) {
						CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsDTOSBean = orderGoodsDTOSBeans.get(k);
						if (StringUtil.equals(addOrDeleteSkuId, orderGoodsDTOSBean.getSkuId())) {
							orderGoodsDTOSBean.setNumber(sku);
							break;
						}
					}
				}
			}
		}
		// Recalculates through getCartCheck, which clears the coin flag.
		getCartCheck();
	}

	@Override
	public void onError(int type) {
		dismissLoadingDialog();
		// Any failure outside a quantity change closes the page after 2000 ms. isClickModifySku is
		// cleared whenever a response or error arrives.
		if (!isClickModifySku) {
			UIHandlerUtil.postDelayedRunnable(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 1000 * 2);
		}
		// Only a failed cart check after a quantity change is rolled back. For example, a row at 2
		// reduced by 1 is sent as 1; on error, mTotalNumber gets 1 back and the request bean
		// returns from 1 to 2.
		if (isClickModifySku && type == ConfirmOrderPresenter.ERROR_CART_CHECK) {
			if (isModifyDeleteSku) {
				//数量减
				mTotalNumber += addOrDeleteSkuNum;
			} else {
				mTotalNumber -= addOrDeleteSkuNum;
			}
			List<CartCheckParam.SubmitOrderProductDTOSBean> submitOrderProductDTOSBean = mCartCheckParam.getSubmitOrderProductDTOS();
			if (ListUtil.isNotEmpty(submitOrderProductDTOSBean)) {
				for (int j = 0; j < submitOrderProductDTOSBean.size(); j++) {
					List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> orderGoodsDTOSBeans = submitOrderProductDTOSBean.get(j).getOrderGoodsDTOS();
					if (ListUtil.isNotEmpty(orderGoodsDTOSBeans)) {
						for (int k = 0; k < orderGoodsDTOSBeans.size(); k++) {
							CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsDTOSBean = orderGoodsDTOSBeans.get(k);
							if (StringUtil.equals(addOrDeleteSkuId, orderGoodsDTOSBean.getSkuId())) {
								orderGoodsDTOSBean.setNumber(String.valueOf(ParseUtil.parseLong(orderGoodsDTOSBean.getNumber()) + (isModifyDeleteSku ? addOrDeleteSkuNum : -addOrDeleteSkuNum)));
								break;
							}
						}
					}
				}
			}
		}
		// Cleared so that the next error is judged on its own.
		isClickModifySku = false;
	}

	private void showCanUseCouponPopup() {
		// Nothing opens when no coupon is usable.
		if (ListUtil.isEmpty(mCanUseCouponList)) {
			return;
		}
		if (mCanUseCouponPopup == null) {
			// Created once; the callback sets memberCouponId only for a non-null coupon, so a null
			// keeps the previous coupon. The position is stored in every case, and the order is
			// then recalculated.
			mCanUseCouponPopup = new CanUseCouponPopup(this, new CanUseCouponPopup.OnCanUseCouponCallBack() {
				@Override
				public void canUseCouponCallBack(CartCheckBean.CanUseCouponBean canUseCouponBean, int refundReasonPosition) {
					if (canUseCouponBean != null) {
						mCartCheckParam.setMemberCouponId(canUseCouponBean.getMcId());
					}
					//重新计算价格和优惠券
					ConfirmOrderActivity.this.refundReasonPosition = refundReasonPosition;
					getCartCheck();
				}
			});
		}
		// Y goes from one full own height to zero, so the popup slides up from below; dismissing
		// reverses the slide.
		Animation showAnimation = createTranslateAnimation(0, 0, 1, 0);
		Animation dismissAnimation = createTranslateAnimation(0, 0, 0, 1);
		mCanUseCouponPopup.setCanUseCouponBeanList(mCanUseCouponList, refundReasonPosition);
		mCanUseCouponPopup.setBlurBackgroundEnable(false);
		mCanUseCouponPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
		mCanUseCouponPopup.setShowAnimation(showAnimation);
		mCanUseCouponPopup.setDismissAnimation(dismissAnimation);
		mCanUseCouponPopup.showPopupWindow();
	}

	/**
	 * Offsets are fractions of the view's own size; each animation runs 400 ms and decelerates.
	 */
	private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(200 * 2);
		animation.setInterpolator(new DecelerateInterpolator());
		return animation;
	}



}
