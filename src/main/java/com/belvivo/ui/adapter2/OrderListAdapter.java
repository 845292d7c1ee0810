/*
 * Renders one order per row with its status, date, total, up to five team-member avatars, a nested
 * list of its products, and a set of action buttons chosen by the order's handle options. The
 * products are regrouped by provider into submit beans, which only the buy-again action uses. For
 * orders that can be paid, startTimer keeps one countdown per order id in orderTimerMap and shows
 * the remaining time on the pay button. Attaching a row restarts its order's countdown on that
 * row's button and records the position in showingTimerPositions, while detaching cancels it and
 * drops the position. pauseTimer and resumeTimer act only on the recorded positions, while
 * clearTimer cancels every countdown and forgets them all.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.ConsultServiceUtil;
import com.calrolix.v5.V5CharUtil;
import com.belvivo.R;
import com.belvivo.bean.CartCheckParam;
import com.belvivo.bean.OrderListBean;
import com.belvivo.bean.ProductListInfo;
import com.belvivo.bean.TeamMemberBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.SystemTimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.OrderItemBean.RecordsBean, BaseViewHolder> {

  public static final String TAG = "OrderListAdapter";
  /**
   * One entry per order id, created on the first bind of a payable order and kept across rebinds,
   * so a row that scrolls back reuses the same countdown instead of starting another; only
   * clearTimer empties it.
   */
  private HashMap<String, CountDownBean> orderTimerMap = new HashMap<>();
  private OnButtonClickListener mOnButtonClickListener;
  /**
   * Context from the constructor, used for the nested layout managers, avatar loading and the chat
   * helper.
   */
  private Context context;
  /**
   * Replaced with a new instance on every customer-service click.
   */
  private V5CharUtil mV5CharUtil;
  /**
   * Set of adapter positions whose row is attached and has a running countdown; each key maps to
   * itself, so only the keys matter.
   */
  private HashMap<Integer, Integer> showingTimerPositions = new HashMap<>();

  public OrderListAdapter(Context context, OnButtonClickListener mOnButtonClickListener) {
    super(R.layout.item_order_list_view);
    this.context = context;
    this.mOnButtonClickListener = mOnButtonClickListener;
  }

  @Override
  protected void convert(BaseViewHolder holder, final OrderListBean.OrderItemBean.RecordsBean data) {
    TextView tvStatus = holder.getView(R.id.tvOrderStatus);
    TextView tvDate = holder.getView(R.id.tvOrderDate);
    RecyclerView rvItemList = holder.getView(R.id.rvOrderItemList);
    rvItemList.setLayoutManager(new LinearLayoutManager(context));
    TextView tvPayBtn = holder.getView(R.id.tvOrderPayBtn);
    HorizontalScrollView hsvBtn = holder.getView(R.id.hsvOrderBtn);
    View vBtnLine = holder.getView(R.id.vHsvOrderBtnLine);
    TextView tvCancelBtn = holder.getView(R.id.tvOrderCancelBtn);
    TextView tvShareBtn = holder.getView(R.id.tvShareJoinGroupBtn);
    TextView tvLogisticsBtn = holder.getView(R.id.tvOrderLogisticsBtn);
    TextView tvModifyAddressBtn = holder.getView(R.id.tvOrderModifyAddressBtn);
    TextView tvServiceBtn = holder.getView(R.id.tvOrderServiceBtn);
    TextView tvEvaluatedBtn = holder.getView(R.id.tvOrderEvaluatedBtn);
    TextView tvPrice = holder.getView(R.id.tvPrdCountPrice);
    AppCompatImageView ivAvatar01 = holder.getView(R.id.ivGroupItemAvatar01);
    AppCompatImageView ivAvatar02 = holder.getView(R.id.ivGroupItemAvatar02);
    AppCompatImageView ivAvatar03 = holder.getView(R.id.ivGroupItemAvatar03);
    AppCompatImageView ivAvatar04 = holder.getView(R.id.ivGroupItemAvatar04);
    AppCompatImageView ivAvatar05 = holder.getView(R.id.ivGroupItemAvatar05);

    // All five avatars are hidden first and then shown one per member, so a recycled row does not
    // keep avatars from an order with more members.
    ViewUtil.goneViews(ivAvatar01, ivAvatar02, ivAvatar03, ivAvatar04, ivAvatar05);

    List<TeamMemberBean> members = FastJsonUtils
        .parseList(data.getTeamMemberInfo(), TeamMemberBean.class);
    // Example: three parsed members show avatars 01 to 03 and leave 04 and 05 gone; a sixth or
    // later member is never shown.
    if (ListUtil.isNotEmpty(members)) {
      if (members.size() > 0) {
        GlideUtil.loadCircle(context, members.get(0).getAvatar(), ivAvatar01,
            R.drawable.bg_default_user_icon);
        ViewUtil.showViews(ivAvatar01);
      }
      if (members.size() > 1) {
        GlideUtil.loadCircle(context, members.get(1).getAvatar(), ivAvatar02,
            R.drawable.bg_default_user_icon);
        ViewUtil.showViews(ivAvatar02);
      }
      if (members.size() > 2) {
        GlideUtil.loadCircle(context, members.get(2).getAvatar(), ivAvatar03,
            R.drawable.bg_default_user_icon);
        ViewUtil.showViews(ivAvatar03);
      }
      if (members.size() > 3) {
        GlideUtil.loadCircle(context, members.get(3).getAvatar(), ivAvatar04,
            R.drawable.bg_default_user_icon);
        ViewUtil.showViews(ivAvatar04);
      }
      if (members.size() > 4) {
        GlideUtil.loadCircle(context, members.get(4).getAvatar(), ivAvatar05,
            R.drawable.bg_default_user_icon);
        ViewUtil.showViews(ivAvatar05);
      }
    }

    ViewUtil.setText(tvStatus, data.getOrderStatusDesc());
    ViewUtil.setText(tvDate, data.getCreatedAt());
    // The foreign-product flag is passed with the amount so the price helper can choose how to
    // format it.
    ViewUtil.setPriceText(data.getIsForeignProduct(), tvPrice, data.getPayAmount());

    List<ProductListInfo> list = data.getOrderProductList();

    // Both the grouping and showClickBtn run only when the order has products; otherwise the
    // nested list is hidden and the buttons are not configured.
    if (!ListUtil.isEmpty(list)) {
      // A LinkedHashMap keeps provider groups in order of first appearance. Example: products from
      // A, B, A give two groups, A with the first and third items and B with the second.
      LinkedHashMap<String, ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>> map = new LinkedHashMap<String, ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>>();
      for (int i = 0; i < list.size(); i++) {
        ProductListInfo bean = list.get(i);
        String providerId = bean.getProviderId();
        // A null provider id is mapped to an empty string, so all such products share one group
        // instead of a null key.
        if (providerId == null) {
          providerId = "";
        }
        if (!map.containsKey(providerId)) {
          map.put(providerId, new ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>());
        }
        ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> providerGoods = map
            .get(providerId);
        if (providerGoods != null) {
          // Only quantity, SKU id and product id are copied into the submit line.
          CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsBean = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();
          orderGoodsBean.setNumber(bean.getProductNumber());
          orderGoodsBean.setSkuId(bean.getProductSkuId());
          orderGoodsBean.setProductId(bean.getProductId());
          providerGoods.add(orderGoodsBean);
        }
      }

      // One submit bean per provider group, in the map's iteration order.
      final List<CartCheckParam.SubmitOrderProductDTOSBean> mSubmitDTOSList = new ArrayList<CartCheckParam.SubmitOrderProductDTOSBean>();

      for (Map.Entry<String, ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>> entry : map
          .entrySet()) {
        CartCheckParam.SubmitOrderProductDTOSBean mSubmitBean = new CartCheckParam.SubmitOrderProductDTOSBean();
        ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> providerGoods = null;
        try {
          providerGoods = entry.getValue();
        } catch (Exception e) {
          e.printStackTrace();
        }
        try {
          mSubmitBean.setProviderId(String.valueOf(entry.getKey()));
        } catch (Exception e) {
          e.printStackTrace();
        }
        // A group without goods is skipped, so every bean passed to showClickBtn carries at least
        // one line.
        if (!ListUtil.isEmpty(providerGoods)) {
          mSubmitBean.setOrderGoodsDTOS(providerGoods);
          mSubmitDTOSList.add(mSubmitBean);
        }
      }

      showClickBtn(mSubmitDTOSList, tvCancelBtn, tvPayBtn, tvServiceBtn, tvModifyAddressBtn,
          tvLogisticsBtn,
          tvEvaluatedBtn, tvShareBtn, vBtnLine, hsvBtn, data);

      // A new nested adapter is created on each bind and given the order id, amount and pay
      // deadline along with the product list.
      final OrderListItemAdapter orderListItemAdapter = new OrderListItemAdapter(data.getId(),
          data.getPayAmount(), data.getLatePayTime());
      rvItemList.setAdapter(orderListItemAdapter);
      orderListItemAdapter.setList(list);
      ViewUtil.showViews(rvItemList);
    } else {
      ViewUtil.goneViews(rvItemList);
    }
  }

  /**
   * Hides every button and the divider line, then shows only those enabled by the handle options.
   * The pay button is shared by three modes in priority order: buy-again, then confirm receipt,
   * then pay. Cancel, modify address, evaluate, share, customer service and logistics are each
   * decided independently.
   */
  private void showClickBtn(final List<CartCheckParam.SubmitOrderProductDTOSBean> mSubmitDTOSList,
      TextView tvCancelBtn, TextView tvPayBtn, TextView tvServiceBtn, TextView tvModifyAddressBtn,
      TextView tvLogisticsBtn,
      TextView tvEvaluatedBtn, TextView tvShareBtn, View vBtnLine, HorizontalScrollView hsvBtn,
      final OrderListBean.OrderItemBean.RecordsBean mData) {
    ViewUtil.goneViews(tvCancelBtn, tvPayBtn, tvServiceBtn, tvModifyAddressBtn, tvLogisticsBtn,
        tvEvaluatedBtn, tvShareBtn, vBtnLine);
    // With no order data, the buttons stay hidden.
    if (mData == null) {
      return;
    }
    final OrderListBean.OrderItemBean.RecordsBean.HandleOptionBean handleOptionBean = mData.getHandleOption();
    if (handleOptionBean.isAgainBuy()) {
      tvPayBtn.setText(ResourceUtil.getString(getContext(), R.string.zcgm));
      ViewUtil.showViews(tvPayBtn, hsvBtn, vBtnLine);
      tvPayBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          /**
           * 防止重複点击
           */
          if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
          }
          if (!PlatformUtil.checkNetworkIsOk()) {
            return;
          }
          // Buy-again resubmits the provider-grouped lines built in convert, together with the
          // order's submit type and video id.
          PlatformUtil.againBuy(mSubmitDTOSList, mData.getSubmitType(), mData.getVideoId());
        }
      });
      ViewUtil.showViews(tvPayBtn, hsvBtn, vBtnLine);
    } else if (handleOptionBean.isConfirm()) {
      tvPayBtn.setText(ResourceUtil.getString(getContext(), R.string.qrsh));
      ViewUtil.showViews(tvPayBtn, hsvBtn, vBtnLine);
      tvPayBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          /**
           * 防止重複点击
           */
          if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
          }
          if (!PlatformUtil.checkNetworkIsOk()) {
            return;
          }
          if (null != mOnButtonClickListener) {
            // Confirming receipt is delegated to the host by order id.
            mOnButtonClickListener.onConfirmReceiptOrder(mData.getId());
          }
        }
      });
    } else if (handleOptionBean.isPay()) {
      // For an unpaid order the pay button text comes from startTimer, either a fixed label once
      // the deadline has passed or the ticking countdown.
      startTimer(tvPayBtn, mData.getId(), mData.getLatePayTime());
      ViewUtil.showViews(tvPayBtn, hsvBtn, vBtnLine);
      tvPayBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          /**
           * 防止重複点击
           */
          if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
          }
          if (!PlatformUtil.checkNetworkIsOk()) {
            return;
          }
          // Group and grab flags arrive as strings, and only the exact value "1" counts as true.
          boolean isGroupBuy = "1".equals(mData.getIsGroup()) ? true : false;
          boolean isDbGroupBuy = "1".equals(mData.getIsGrab()) ? true : false;
          PlatformUtil.goOrderPay(mData.getId(), mData.getPayAmount(), mData.getLatePayTime(),
              isGroupBuy, isDbGroupBuy, mData.getIsForeignProduct());
        }
      });
    }
    // Shown next to whichever pay-button mode is active, since it is not part of the else-if
    // chain.
    if (handleOptionBean.isCancel()) {
      ViewUtil.showViews(tvCancelBtn, hsvBtn, vBtnLine);
      tvCancelBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          /**
           * 防止重複点击
           */
          if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
          }
          if (!PlatformUtil.checkNetworkIsOk()) {
            return;
          }
          if (null != mOnButtonClickListener) {
            mOnButtonClickListener.onCancelOrder(mData.getId());
          }
        }
      });
    }
    if (handleOptionBean.isUpdateLogistics()) {
      ViewUtil.showViews(tvModifyAddressBtn, hsvBtn, vBtnLine);
      tvModifyAddressBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          /**
           * 防止重複点击
           */
          if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
          }
          if (!PlatformUtil.checkNetworkIsOk()) {
            return;
          }
          if (null != mOnButtonClickListener) {
            // The host receives the order, provider and address ids so it can change the delivery
            // address.
            mOnButtonClickListener
                .onModifyAddress(mData.getId(), mData.getProviderId(), mData.getAddrId());
          }
        }
      });
    }
    if (handleOptionBean.isComment()) {
      tvEvaluatedBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          /**
           * 防止重複点击
           */
          if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
          }
          if (!PlatformUtil.checkNetworkIsOk()) {
            return;
          }
          PlatformUtil.goOrderEvaluate(mData.getOrderProductList(), mData.getId());
        }
      });
      ViewUtil.showViews(tvEvaluatedBtn, hsvBtn, vBtnLine);
    }
    if (handleOptionBean.isShare()) {
      tvShareBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          /**
           * 防止重複点击
           */
          if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
          }
          if (!PlatformUtil.checkNetworkIsOk()) {
            return;
          }
          // Group share takes priority over grab detail; if neither flag is "1", the click does
          // nothing.
          if ("1".equals(mData.getIsGroup())) {
            PlatformUtil.goGroupShare(mData.getId());
          } else if ("1".equals(mData.getIsGrab())) {
            PlatformUtil.goGroupDbDetail(mData.getId());
          }
        }
      });
      ViewUtil.showViews(tvShareBtn, hsvBtn, vBtnLine);
    }
    if (handleOptionBean.isCustomService()) {
      tvServiceBtn.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          /**
           * 防止重複点击
           */
          if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
          }
          // Unlike the other buttons, this one does not check the network. It builds a chat helper
          // with the current user's id, nickname, phone and avatar on each click.
          mV5CharUtil = new V5CharUtil(context, V5CharUtil.CHAR_TYPE_DEFAULT);
          mV5CharUtil.initV5Chat(TCUserMgr.getInstance().getUserId(),
              TCUserMgr.getInstance().getNickname(),
              TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());
          ProductListInfo info;
          try {
            // Uses the first product to describe the order in chat. If the list is null or empty,
            // the exception is caught and an empty ProductListInfo is used, so the chat still
            // opens.
            info = mData.getOrderProductList().get(0);
          } catch (Exception e) {
            info = new ProductListInfo();
          }
          ConsultServiceUtil
              .startChatActivity4Order(getContext(), info.getProductName(), info.getProductImg(),
                  info.getProductPrice(), mData.getOrderSn());
        }
      });
      ViewUtil.showViews(tvServiceBtn, hsvBtn, vBtnLine);
    }
    if (handleOptionBean.isLogistics()) {
      tvLogisticsBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          /**
           * 防止重複点击
           */
          if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
          }
          if (!PlatformUtil.checkNetworkIsOk()) {
            return;
          }
          PlatformUtil.goLogistics(mData.getId());
        }
      });
      ViewUtil.showViews(tvLogisticsBtn, hsvBtn, vBtnLine);
    }
  }

  /**
   * Remaining time is the deadline in millis minus the current time. Example: with a deadline of
   * 10:30:00 and a current time of 10:25:00, it starts a 300000 ms countdown. A value of zero or
   * less only sets the fixed label and creates no timer.
   */
  private void startTimer(TextView tvPayBtn, String id, String latePayTime) {
    long orderTime = DateUtil.dateToMillis(latePayTime);
    long currentTime = SystemTimeUtil.getLongCurrentTime();
    long countDownTime = orderTime - currentTime;
    if (countDownTime <= 0) {
      tvPayBtn.setText(ResourceUtil.getString(getContext(), R.string.qzf));
    } else {
      MyOnTimerListener listener = new MyOnTimerListener(tvPayBtn);
      // The timer is keyed by order id, so one order never gets a second countdown from repeated
      // binds.
      if (!orderTimerMap.containsKey(id)) {
        RxJavaCountDown rxJavaCountDown = new RxJavaCountDown(countDownTime, listener);
        rxJavaCountDown.startCountDown();
        CountDownBean bean = new CountDownBean(latePayTime, listener, rxJavaCountDown);
        orderTimerMap.put(id, bean);
      } else {
        // On rebind, the stored listener is replaced with one bound to this row's button and the
        // countdown restarts from the freshly computed remaining time. The previous row's TextView
        // then stops receiving ticks.
        orderTimerMap.get(id).myOnTimerListener = listener;
        orderTimerMap.get(id).mRxJavaCountDown.reStartCountDown(countDownTime, listener);
      }
    }
  }

  /**
   * Cancels the countdowns of the recorded positions but keeps their beans and positions, so
   * resumeTimer can restart them. Any exception is caught and printed.
   */
  public void pauseTimer() {
    if (showingTimerPositions != null && showingTimerPositions.size() > 0) {
      try {
        for (Map.Entry<Integer, Integer> entry : showingTimerPositions.entrySet()) {
          CountDownBean countDownBean = getCurrentTimer(entry.getKey());
          if (null != countDownBean && null != countDownBean.mRxJavaCountDown) {
            RxJavaCountDown mRxJavaCountDown = countDownBean.mRxJavaCountDown;
            mRxJavaCountDown.cancelCountDown();
            LogUtils.e("CountDown00000",
                "pauseTimer 1111111111111111111111   " + countDownBean + " , "
                    + showingTimerPositions.size());
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The remaining time is recomputed from the stored deadline rather than continued from the
   * paused value, so time spent paused still counts down.
   */
  public void resumeTimer() {
    if (showingTimerPositions != null && showingTimerPositions.size() > 0) {
      for (Integer pos : showingTimerPositions.keySet()) {
        CountDownBean countDownBean = getCurrentTimer(pos);
        if (null != countDownBean && null != countDownBean.mRxJavaCountDown) {
          long orderTime = DateUtil.dateToMillis(countDownBean.latePayTime);
          long currentTime = SystemTimeUtil.getLongCurrentTime();
          long countDownTime = orderTime - currentTime;
          countDownBean.mRxJavaCountDown
              .reStartCountDown(countDownTime, countDownBean.myOnTimerListener);
          LogUtils.d("CountDown00000",
              "resumeTimer 1111111111111111111111   " + countDownBean + " , "
                  + showingTimerPositions.size());
        }
      }
    }
  }

  /**
   * Cancels and forgets every countdown. Afterwards getCurrentTimer finds nothing, so pause,
   * resume, attach and detach have no effect until a bind calls startTimer again.
   */
  public void clearTimer() {
    if (null != orderTimerMap && orderTimerMap.size() > 0) {
      for (CountDownBean bean : orderTimerMap.values()) {
        RxJavaCountDown mRxJavaCountDown = bean.mRxJavaCountDown;
        if (null != mRxJavaCountDown) {
          LogUtils.e(TAG,
              "clearTimer 1111111111111111111111   " + mRxJavaCountDown + " , "
                  + orderTimerMap.size());
          mRxJavaCountDown.cancelCountDown();
        }
      }
      orderTimerMap.clear();
    }
  }

  /**
   * Maps an adapter position to the timer of the order shown there. Returns null for a negative
   * position, a position not below the number of items, or an order without a timer.
   */
  private CountDownBean getCurrentTimer(int position) {
    if (position >= 0 && position < getData().size()) {
      try {
        // The lookup goes through the order id, so a timer follows its order rather than the row
        // that first showed it.
        OrderListBean.OrderItemBean.RecordsBean orderItem = ListUtil.getItem(getData(), position);
        if (null != orderItem) {
          return orderTimerMap.get(orderItem.getId());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  @Override
  public void onViewAttachedToWindow(BaseViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    // The position can be RecyclerView.NO_POSITION (-1), and getCurrentTimer then returns null.
    int position = holder.getAdapterPosition();
    CountDownBean countDownBean = getCurrentTimer(position);
    RxJavaCountDown mRxJavaCountDown =
        null != countDownBean ? countDownBean.mRxJavaCountDown : null;
    TextView tvPayBtn = holder.getView(R.id.tvOrderPayBtn);
    // Only orders that startTimer already gave a countdown are handled here.
    if (null != mRxJavaCountDown) {
      long orderTime = DateUtil.dateToMillis(
          ListUtil.getItem(getData(), position).getLatePayTime());
      long currentTime = SystemTimeUtil.getLongCurrentTime();
      long countDownTime = orderTime - currentTime;
      // An expired deadline gets the fixed label, and its position is not recorded as showing.
      if (countDownTime <= 0) {
        ViewUtil.setText(tvPayBtn, ResourceUtil.getString(getContext(), R.string.qzf));
      } else {
        // A new listener ties the ticks to the pay button of the holder now on screen.
        MyOnTimerListener listener = new MyOnTimerListener(tvPayBtn);
        countDownBean.myOnTimerListener = listener;
        mRxJavaCountDown.reStartCountDown(countDownTime, listener);
        if (!showingTimerPositions.containsKey(position)) {
          showingTimerPositions.put(position, position);
        }
        LogUtils.e(TAG, "reStartTimer .......... " + mRxJavaCountDown);
      }
    }
  }

  @Override
  public void onViewDetachedFromWindow(BaseViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    // The countdown is cancelled and its position dropped, but its bean stays in orderTimerMap, so
    // a later attach or bind restarts it from the deadline.
    int position = holder.getAdapterPosition();
    CountDownBean countDownBean = getCurrentTimer(position);
    RxJavaCountDown mRxJavaCountDown =
        null != countDownBean ? countDownBean.mRxJavaCountDown : null;
    if (null != mRxJavaCountDown) {
      mRxJavaCountDown.cancelCountDown();
      showingTimerPositions.remove(position);
      LogUtils.d(TAG, "pauseTimer ......... " + mRxJavaCountDown);
    }
  }

  /**
   * Only cancel, modify address and confirm receipt go to the host; the other actions are handled
   * through PlatformUtil or the chat helper inside this adapter.
   */
  public interface OnButtonClickListener {

    void onCancelOrder(String orderId);

    void onModifyAddress(String orderId, String providerId, String addrId);

    void onConfirmReceiptOrder(String orderId);
  }

  /**
   * Writes each tick into the single TextView it was built with. Start and finish do nothing, so
   * the button keeps the last tick's text when the countdown ends.
   */
  class MyOnTimerListener implements RxJavaCountDown.OnTimerListener {

    private TextView tvOrderPayBtn;

    public MyOnTimerListener(TextView tvOrderPayBtn) {
      this.tvOrderPayBtn = tvOrderPayBtn;
    }

    @Override
    public void onTimerStart() {
    }

    @Override
    public void onTimerTick(long millis, RxJavaCountDown.RxCountDownBean bean) {
      LogUtils
          .i(TAG, "onTimerTick ,,,,,,,,,,,,,,   " + DateUtil
              .millisToMsDate(millis));
      // Button text is the formatted remaining time followed by the _nbspqzf string resource.
      ViewUtil.setText(tvOrderPayBtn,
          DateUtil.millisToMsDate(millis)
              .concat(ResourceUtil.getString(getContext(), R.string._nbspqzf)));
    }

    @Override
    public void onTimerFinish() {
    }
  }

  /**
   * Holds the deadline string so remaining time can be recomputed on resume, the current listener
   * (replaced whenever the order is shown on another view), and the countdown itself.
   */
  class CountDownBean implements Serializable {

    public String latePayTime;
    public MyOnTimerListener myOnTimerListener;
    public RxJavaCountDown mRxJavaCountDown;

    public CountDownBean(String latePayTime, MyOnTimerListener myOnTimerListener,
        RxJavaCountDown mRxJavaCountDown) {
      this.latePayTime = latePayTime;
      this.myOnTimerListener = myOnTimerListener;
      this.mRxJavaCountDown = mRxJavaCountDown;
    }
  }
}
