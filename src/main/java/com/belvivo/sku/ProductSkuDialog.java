/*
 * Bottom-sheet dialog that lets the user pick one SKU of a product and a quantity, then passes the
 * choice to an OnSkuDialogCallback. setData fills the header from PrdDetailData, preselects the
 * options of the lowest-priced SkuBean and builds one SkuListViewHolder per spec. Each option pick
 * goes through onItemSelectedClick, which joins the picked texts in spec order and looks for a
 * SkuBean with exactly that name; a match supplies prices, image and stock. Stock (mSkuCount) and
 * the optional minimum buyLimited bound the quantity, and the minus and plus buttons, the text
 * watcher, the keyboard done action and the submit button each clamp it separately. A match also
 * starts getDetailBySkuId, and only the reply to the newest request changes the hint line, while
 * the flags isGroup, isTiHuoQuan and isForeignProduct choose which price is shown and how it is
 * formatted.
 */
package com.belvivo.sku;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.sku.bean.ProductData;
import com.belvivo.sku.bean.Sku;
import com.belvivo.sku.bean.SkuBean;
import com.belvivo.sku.bean.SkuHintBean;
import com.belvivo.sku.bean.SkuSelectedItem;
import com.belvivo.sku.bean.SpecsBean;
import com.belvivo.ui.PhotoImgInfo;
import com.belvivo.ui.activity.PreviewBigImageActivity;
import com.belvivo.util.ApiService;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.viewholder.SkuListViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductSkuDialog extends Dialog {

    /**
     * Alpha that makes the quantity buttons look unavailable; it only changes their look, and the
     * buttons keep taking clicks.
     */
    private static final float NO_SKU_ALPHA = 0.4f;

    private ImageView ivSkuLogo;
    /** SKU 数量 加减按钮 */
    private TextView tvSkuQuantityLabel;
    private TextView tvSkuQuantity;
    private TextView btnSkuQuantityMinus;
    private EditText etSkuQuantityInput;
    private TextView btnSkuQuantityPlus;
    /** SKU 购买提交 按钮 */
    private TextView btnSubmit;
    private ConstraintLayout clDialogSkuBg;
    /**
     * Subscription of the most recent getDetailBySkuId request; each reply compares its own
     * subscription with this one to tell whether a newer request has started since.
     */
    private Disposable mDisposable;

    /**
     * Spec list that reorderSelectedSkuItems uses to order selections; setData replaces it with
     * its own list once preselection is done.
     */
    public void setSpecsList(List<SpecsBean> specsList) {
        mSpecsList = specsList;
    }

    private List<SpecsBean> mSpecsList;

    /* 数量加减关联 */
    private long mResultSkuNum = 1;
    /**
     * Stock of the last matched SKU, parsed in onItemSelectedClick; it stays 0 until a SKU matches
     * and is the upper bound that every quantity path clamps to.
     */
    private long mSkuCount = 0;
    private LinearLayoutManager layoutManager;
    private RecyclerView rvSpecsList;
    private BaseRVAdapter mBaseAdapter;
    /**
     * Kept as text; a null or empty value means no minimum, and each check parses it again with
     * ParseUtil.parseLong.
     */
    private String buyLimited;//起购数量
    /* 拼团 或者 普通购买 SKU 价格*/
    private String mResultPrice = "";
    private String mResultMarketPrice = "";
    private String mResultGroupPrice = "";
    /**
     * Name and id of the matched SkuBean. Like the prices above, they keep their last values when
     * no SKU matches, and they go into every SkuSelectedItem.
     */
    private String mResultSkuName = "";
    private String mResultSkuId = "";
    private View vSkuBgClick;
    private TextView tvSkuSalePrice;
    private TextView tvSkuMarketPrice;
    private List<Sku> skuList;
    /**
     * Number of specs, raised once per spec in setData; submit requires it to equal the number of
     * selected specs.
     */
    private int skuTypeCount = 0;
    /**
     * Maps a spec name to its formatted option text, kept in spec order so that the joined text
     * can equal a SkuBean name.
     */
    private LinkedHashMap<String, String> mapSelectedSkuItem = new LinkedHashMap<>();
    private ProductData product;
    private boolean isAddCart;
    private TextView tvSkuPrdName;
    private AppCompatImageView ivSkuImage;
    private PrdDetailData mPrdDetailData;
    private TextView tvSkuHint;
    public boolean isHaveSelect;
    private boolean isTiHuoQuan = false;//是否是提货券
    private String priceFormat;//价格格式
    private Context context;
    private boolean isOnlyChooseSku;
    private boolean isGroup;//是否拼团
    private List<SkuBean> mSkuBeanList;

    /**
     * Receives the chosen SKU in two cases: from setData's preselection with false as the last
     * SkuSelectedItem argument, and from submit with true.
     */
    public interface OnSkuDialogCallback {
        void onSelectSkuItem(SkuSelectedItem skuSelectedItem);
    }

    /**
     * Callback given to each SkuListViewHolder in setData: picks go to onItemSelectedClick,
     * cancels drop the spec from the selection, and refreshItem redraws the whole list.
     */
    public interface OnSkuItemSelectCallback {
        void onCancelItemSelected(String productType);

        void onItemSelected(String productType, String productAttr);

        void refreshItem();
    }

    private OnSkuDialogCallback mCallback;
    /**
     * Builds every view in initView before returning, so setters may be called right after
     * construction; a tap outside the window closes the dialog.
     */
    public ProductSkuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        setCanceledOnTouchOutside(true);
    }

    /**
     * The themed constructor runs first, so initView has finished before isTiHuoQuan and the
     * callback are stored; the listeners read those fields only when they fire.
     */
    public ProductSkuDialog(Context context, boolean isTiHuoQuan, OnSkuDialogCallback callback) {
        this(context, R.style.CommonBottomDialogStyle);
        this.isTiHuoQuan = isTiHuoQuan;
        this.mCallback = callback;
    }

    /**
     * Inflates the layout into the dialog window and wires every input; all quantity rules live in
     * the listeners set here, which read the shared fields at event time.
     */
    private void initView() {
        View view = View.inflate(context, R.layout.dialog_sku, null);
        clDialogSkuBg = (ConstraintLayout) view.findViewById(R.id.clDialogSkuBg);

        vSkuBgClick = view.findViewById(R.id.vSkuBgClick);
        tvSkuMarketPrice = (TextView) view.findViewById(R.id.tvSkuMarketPrice);
        // ORs the strike-through flag into the existing paint flags so the market price is drawn
        // crossed out.
        tvSkuMarketPrice.getPaint().setFlags(tvSkuMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        rvSpecsList = (RecyclerView) view.findViewById(R.id.rvSpecsList);
        btnSubmit = (TextView) view.findViewById(R.id.btn_submit);
        ivSkuLogo = (ImageView) view.findViewById(R.id.iv_sku_logo);
        tvSkuHint = (TextView) view.findViewById(R.id.tvSkuHint);
        tvSkuQuantityLabel = (TextView) view.findViewById(R.id.tv_sku_quantity_label);
        tvSkuQuantity = (TextView) view.findViewById(R.id.tv_sku_quantity);
        btnSkuQuantityMinus = (TextView) view.findViewById(R.id.btn_sku_quantity_minus);
        etSkuQuantityInput = (EditText) view.findViewById(R.id.etSkuQuantityInput);
        tvSkuSalePrice = (TextView) view.findViewById(R.id.tvSkuSalePrice);
        tvSkuPrdName = (TextView) view.findViewById(R.id.tvSkuPrdName);
        btnSkuQuantityPlus = (TextView) view.findViewById(R.id.btn_sku_quantity_plus);
        ivSkuImage = (AppCompatImageView) view.findViewById(R.id.ivSkuImage);
        Window dialogWindow = this.getWindow();

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSpecsList.setLayoutManager(layoutManager);
        mBaseAdapter = new BaseRVAdapter();
        rvSpecsList.setAdapter(mBaseAdapter);

        dialogWindow.setContentView(view);

        // A click listener makes this view consume its taps, so a tap on it goes no further, while
        // a tap on clDialogSkuBg itself dismisses.
        vSkuBgClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* do not close*/
            }
        });

        clDialogSkuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        /* 数量减 */
        btnSkuQuantityMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No quantity change is allowed until at least one spec is in mapSelectedSkuItem.
                if (mapSelectedSkuItem.size() == 0) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.qxzggcs));
                    return;
                }
                String content = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                // Trace with buyLimited "3": an entry of 5 becomes 4, and an entry of 3 stays 3
                // with the jqs toast. Without buyLimited, 1 or less resets to 1 with the zsgmyjo
                // toast.
                long afterNum = ParseUtil.parseLong(content);
                // The minimum is checked before the decrement, so at or below buyLimited the field
                // snaps to buyLimited instead of going down.
                if (!TextUtils.isEmpty(buyLimited) && afterNum <= ParseUtil.parseLong(buyLimited)) {
                    etSkuQuantityInput.setText(buyLimited);
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                    updateQuantityOperator(ParseUtil.parseLong(buyLimited));
                    ToastUtils.getInstance().show(buyLimited + ResourceUtil.getString(context, R.string.jqs));
                    return;
                }
                if (afterNum > 1) {
                    --afterNum;
                    etSkuQuantityInput.setText(String.valueOf(afterNum));
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                    updateQuantityOperator(afterNum);
                } else {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zsgmyjo));
                    etSkuQuantityInput.setText(String.valueOf(1));
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                    updateQuantityOperator(1);
                }
            }
        });

        /* 数量加 */
        btnSkuQuantityPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mapSelectedSkuItem.size() == 0) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.qxzggcs));
                    return;
                }
                String content = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                // Checks run in order: no stock sets the field to 0, a zero or negative entry
                // becomes 1, a value below stock gains one, and anything else is held at stock.
                // With stock 5, an entry of 3 becomes 4, and 5 stays 5 with showMaxBuyCountToast.
                long afterNumber = ParseUtil.parseLong(content);
                if (mSkuCount <= 0) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zwkc));
                    etSkuQuantityInput.setText(String.valueOf(0));
                    updateQuantityOperator(0);
                    return;
                }

                if (afterNumber <= 0) {//用户输入0
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zsgmyjo));
                    etSkuQuantityInput.setText(String.valueOf(1));
                    updateQuantityOperator(1);
                    return;
                }

                if (afterNumber < mSkuCount) {
                    ++afterNumber;
                    etSkuQuantityInput.setText(String.valueOf(afterNumber));
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                    updateQuantityOperator(afterNumber);
                } else {
                    showMaxBuyCountToast();//库存不足

                    etSkuQuantityInput.setText(String.valueOf(mSkuCount));//设置为最大可购买
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                    updateQuantityOperator(mSkuCount);
                }
            }

        });

        /* 数量输入 */
        etSkuQuantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                /* 最大值限制*/
                final long val = ParseUtil.parseLong(content);
                if (val > mSkuCount) {

                    etSkuQuantityInput.setText(String.valueOf(mSkuCount));
                    etSkuQuantityInput.requestFocus();
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());

                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zdgm) + mSkuCount + ResourceUtil.getString(context, R.string.jian));
                }
                // Minus looks available only above the minimum and above zero, and plus looks
                // unavailable at or above stock. With buyLimited "2" and stock 10: 2 dims minus, 3
                // lights both, 10 dims plus. Only alpha changes here.
                if (TextUtils.isEmpty(buyLimited) || val > ParseUtil.parseLong(buyLimited)) {
                    if (val > 0) {
                        btnSkuQuantityMinus.setAlpha(1f);
                    } else {
                        btnSkuQuantityMinus.setAlpha(NO_SKU_ALPHA);
                    }
                } else {
                    btnSkuQuantityMinus.setAlpha(NO_SKU_ALPHA);
                }

                if (val >= mSkuCount) {
                    btnSkuQuantityPlus.setAlpha(NO_SKU_ALPHA);
                } else {
                    btnSkuQuantityPlus.setAlpha(1f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /* 监听输入完成事件*/
        etSkuQuantityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Order matters: the minimum check runs before the zero check, so with buyLimited
                // "3" an entry of 0 becomes 3, not 1. Without a minimum, 0 becomes 1, 1 stays 1,
                // entries at or above stock become stock, and others are kept.
                if (actionId == EditorInfo.IME_ACTION_DONE) {//键盘完成
                    String content = etSkuQuantityInput.getText().toString();
                    long val = ParseUtil.parseLong(content);
                    if (!TextUtils.isEmpty(buyLimited) && val < ParseUtil.parseLong(buyLimited)) {
                        etSkuQuantityInput.setText(buyLimited);
                        etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                        updateQuantityOperator(ParseUtil.parseLong(buyLimited));
                        ToastUtils.getInstance().show(buyLimited + ResourceUtil.getString(context, R.string.jqs));
                    } else if (val <= 0) {
                        etSkuQuantityInput.setText(String.valueOf(1));
                        etSkuQuantityInput.requestFocus();
                        etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                        ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zsgmyjo));
                    } else if (val <= 1) {
                        etSkuQuantityInput.setText("1");
                        etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                        updateQuantityOperator(1);
                    } else if (val >= mSkuCount) {
                        etSkuQuantityInput.setText(String.valueOf(mSkuCount));
                        etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                        updateQuantityOperator(mSkuCount);
                    } else {
                        etSkuQuantityInput.setText(content);
                        etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                        updateQuantityOperator(val);
                    }
                    // Returns false in each case, so the done action is not consumed and the
                    // keyboard's default handling still runs.
                    return false;
                }
                return false;
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtil.isFastDoubleClick reports for this view id are dropped.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                long afterNumber = ParseUtil.parseLong(etSkuQuantityInput.getText().toString());
                if (!TextUtils.isEmpty(buyLimited) && afterNumber < ParseUtil.parseLong(buyLimited)) {
                    etSkuQuantityInput.setText(buyLimited);
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
                    updateQuantityOperator(ParseUtil.parseLong(buyLimited));
                    ToastUtils.getInstance().show(buyLimited + ResourceUtil.getString(context, R.string.jqs));
                } else {
                    // Every spec must be chosen: skuTypeCount from setData has to equal the number
                    // of entries in mapSelectedSkuItem.
                    if (skuTypeCount == mapSelectedSkuItem.size()) {
                        // The quantity must lie in 1..mSkuCount. The result carries the last
                        // matched prices, name and id with true as the last argument, and the
                        // dialog closes whether or not a callback is set.
                        if (afterNumber > 0 && afterNumber <= mSkuCount) {//点击确定
                            if (mCallback != null) {
                                SkuSelectedItem selectedItem = new SkuSelectedItem(mResultPrice, mResultGroupPrice, mResultSkuName, mResultSkuId, afterNumber, isAddCart, isOnlyChooseSku, mResultMarketPrice,true);
                                mCallback.onSelectSkuItem(selectedItem);
                            }
                            dismiss();
                        } else {//超出库存或者输入0
                            // An out-of-range value, including 0, resets the field to stock; with
                            // stock 0 the field becomes 0 and the no-stock toast shows.
                            showMaxBuyCountToast();//库存不足
                            etSkuQuantityInput.setText(String.valueOf(mSkuCount));//设置为最大可购买
                            updateQuantityOperator(mSkuCount);
                        }
                    } else {
                        ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.qxzggcs));
                    }
                }
            }
        });
    }

    /**
     * Chooses the toast from stock: the zwkc text at 0 or below, otherwise the count placed
     * between the zdgm and jian texts.
     */
    private void showMaxBuyCountToast() {
        if (mSkuCount <= 0) {
            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zwkc));//暂无库存
        } else {
            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zdgm) + mSkuCount + ResourceUtil.getString(context, R.string.jian));
        }
    }

    /**
     * Stored only so that it can be passed into each SkuSelectedItem.
     */
    public void isAddCart(boolean isAddCart) { this.isAddCart = isAddCart;
    }

    public boolean isGroup() {
        return isGroup;
    }
    public void setTiHuoQuan(boolean isTiHuoQuan) {
        this.isTiHuoQuan = isTiHuoQuan;
    }

    /**
     * Repaints the sale price from the group or the regular price of the last matched SKU; before
     * any match both are empty strings. For isTiHuoQuan, the plain value with the _nbspthq suffix
     * replaces the formatted price. The flag also decides which price getMinPriceSkuMap compares
     * and which one onItemSelectedClick shows.
     */
    public void setGroup(boolean group) { isGroup = group;
        if (isGroup) {
            ViewUtil.setPriceText(isForeignProduct, tvSkuSalePrice, mResultGroupPrice);
            if (isTiHuoQuan) {
                ViewUtil.setText(tvSkuSalePrice, StringUtil.replaceSurplusZeroPrice(mResultGroupPrice),ResourceUtil.getString(context, R.string._nbspthq));
            }
        } else {
            ViewUtil.setPriceText(isForeignProduct, tvSkuSalePrice, mResultPrice);
            if (isTiHuoQuan) {
                ViewUtil.setText(tvSkuSalePrice, StringUtil.replaceSurplusZeroPrice(mResultPrice),ResourceUtil.getString(context, R.string._nbspthq));
            }
        }
    }

    /**
     * Prefills the field with the minimum and dims minus, since the field then sits at its lower
     * bound; an empty value removes the minimum without touching the field.
     */
    public void setBuyLimited(String buyLimited) {
        this.buyLimited = buyLimited;
        if (!TextUtils.isEmpty(buyLimited)) {
            ViewUtil.setText(etSkuQuantityInput, buyLimited);
            btnSkuQuantityMinus.setAlpha(NO_SKU_ALPHA);
        }
    }

    /**
     * 1 selects the dollar price format, and any other value keeps the default format; it is read
     * whenever setData, setGroup or onItemSelectedClick format a price.
     */
    private int isForeignProduct;//判断海外商品，1 为海外

    /**
     * Redraws the header prices only after setData has stored product data; before that, the value
     * is just kept for setData to read. It redraws the product-level market and sale prices, not
     * those of the matched SKU.
     */
    public void setIsForeignProduct(int isForeignProduct) {
        this.isForeignProduct = isForeignProduct;
        if (mPrdDetailData != null && tvSkuMarketPrice != null) {
            priceFormat = context.getString(R.string.comm_price_format);
            if (isForeignProduct == 1) {
                priceFormat = context.getString(R.string.comm_price_format_dollar);
            }
            String marketPrice = String.format(priceFormat, mPrdDetailData.marketPrice);
            ViewUtil.setText(tvSkuMarketPrice, marketPrice);
            String salePrice = String.format(priceFormat, mPrdDetailData.salePrice);
            ViewUtil.setText(tvSkuSalePrice, salePrice);
        }
    }

    /**
     * Stored only so that it can be passed into each SkuSelectedItem.
     */
    public void isOnlyChooseSku(boolean isOnlyChooseSku) { this.isOnlyChooseSku = isOnlyChooseSku;
    }

    // 拿到最小金额的Sku商品，按 "规格-选项" 拆成键值
    private LinkedHashMap<String, String> getMinPriceSkuMap(List<SkuBean> skuBeanList) {
        final LinkedHashMap<String, String> selectedSkuMap = new LinkedHashMap<>();
        if (ListUtil.isEmpty(skuBeanList)) return selectedSkuMap;

        // Compares group prices when isGroup is set, so setData assigns isGroup before calling
        // here. indexOf returns the first equal price, so on a tie the earliest SkuBean wins.
        List<Double> priceList = new ArrayList<>();
        for (int i = 0; i < skuBeanList.size(); i++) {
            if (isGroup) {
                priceList.add(ParseUtil.parseDouble(skuBeanList.get(i).getGroupPrice()));
            } else {
                priceList.add(ParseUtil.parseDouble(skuBeanList.get(i).getPrice()));
            }
        }
        double smallestPrice = Collections.min(priceList);
        int smallestPriceIndex = priceList.indexOf(smallestPrice);
        SkuBean bean = ListUtil.getItem(skuBeanList, smallestPriceIndex);


        // Example: the name ["Color-Red","Size-X-L"] loses its quotes and brackets to become
        // Color-Red,Size-X-L and is split on commas. Each part is then split on "-": the first
        // piece is the key, and the rest is joined back with "-", giving Color to Red and Size to
        // X-L. A part without "-" maps to an empty value.
        String skuName = bean.getName().replaceAll("\"", "").replaceAll("\\[", "").replaceAll("\\]", "");
        String[] split = ListUtil.doSplit(skuName, ",");

        for (int i = 0; i < split.length; i++) {
            String[] specOptionParts = ListUtil.doSplit(split[i], "-");
            /* 键*/
            String key = "";
            if (specOptionParts.length > 0) {
                key = specOptionParts[0];
            }
            /* 值*/
            String value;
            if (specOptionParts.length > 2) {
                StringBuilder stringBuilder= new StringBuilder();
                for (int j = 0; j < specOptionParts.length; j++) {
                    if(j>0){
                        stringBuilder.append(specOptionParts[j]);
                        stringBuilder.append("-");
                    }
                }
                // Removes the trailing "-" that the loop leaves after the last piece.
                if(stringBuilder.length()>1){
                    stringBuilder.deleteCharAt(stringBuilder.length()-1);
                }
                value = stringBuilder.toString();
            } else {
                if (specOptionParts.length > 1) {
                    value = specOptionParts[1];
                } else {
                    value = "";
                }
            }
            selectedSkuMap.put(key, value);
        }
        return selectedSkuMap;
    }

    /**
     * Sets isGroup and the price format before anything reads them, then paints the product-level
     * name, prices and image. The spec list is built only when both skuBeanList and specsList are
     * non-empty. updateQuantityOperator(1) runs while mSkuCount may still be 0, so both buttons
     * start dimmed until a SKU matches.
     */
    public void setData(PrdDetailData prdDetailData, final List<SkuBean> skuBeanList, List<SpecsBean> specsList, boolean isGroup) {
        if (prdDetailData == null) {
            return;
        }
        this.isGroup = isGroup;
        mPrdDetailData = prdDetailData;
        mSkuBeanList = skuBeanList;
        priceFormat = context.getString(R.string.comm_price_format);
        if (isForeignProduct == 1) {
            priceFormat = context.getString(R.string.comm_price_format_dollar);
        }
        // Providers that PrdUtil.isNewRetailPrd accepts show the hint line from the start; a later
        // getDetailBySkuId reply can hide it.
        if (PrdUtil.isNewRetailPrd(prdDetailData.providerId)) {
            ViewUtil.showViews(tvSkuHint);
        }
        updateQuantityOperator(1);
        /* 商品名称*/
        ViewUtil.setText(tvSkuPrdName, mPrdDetailData.goodsName);
        /* 市场价*/
        ViewUtil.setText(tvSkuMarketPrice, String.format(priceFormat, mPrdDetailData.marketPrice));
        /* 销售价*/
        ViewUtil.setText(tvSkuSalePrice, String.format(priceFormat, mPrdDetailData.salePrice));
        // For isTiHuoQuan, both prices are redrawn without the currency format: the sale price
        // with the _nbspthq suffix, and the market price after the jiage label.
        if (isTiHuoQuan) {//是否是提货券
            ViewUtil.setText(tvSkuSalePrice, StringUtil.replaceSurplusZeroPrice(mPrdDetailData.salePrice),ResourceUtil.getString(context, R.string._nbspthq));
            ViewUtil.setText(tvSkuMarketPrice, ResourceUtil.getString(getContext(), R.string.jiage),StringUtil.replaceSurplusZeroPrice(mPrdDetailData.marketPrice)+ ResourceUtil.getString(context, R.string._nbspthq));
        }
        setSkuImage(mPrdDetailData.goodsImageUrl);

        List<SpecsBean> specsBeanList = new ArrayList<>();
        if (!ListUtil.isEmpty(skuBeanList) && !ListUtil.isEmpty(specsList)) {
            LinkedHashMap<String, String> smallestPriceSkuMap = getMinPriceSkuMap(skuBeanList);

            List holderList = new ArrayList<>();
            boolean isFindSmallestSku = false;
            // Each spec is counted into skuTypeCount. When the lowest-priced SKU names an option
            // of this spec, that option is marked selected and passed to onItemSelectedClick with
            // isInit true. Specs are walked in list order, so selections enter the map already in
            // spec order, and the full name can match only once the last preselected spec is
            // added.
            for (int i = 0; i < specsList.size(); i++) {
                skuTypeCount++;
                SpecsBean item = specsList.get(i);
                String key = item.getName();
                if (smallestPriceSkuMap.containsKey(key) && !TextUtils.isEmpty(key)) {
                    String value = smallestPriceSkuMap.get(key);
                    if (ListUtil.isNotEmpty(item.getOptions())) {
                        for (int optionIndex = 0; optionIndex < item.getOptions().size(); optionIndex++) {/* 找到选中的Selected状态*/
                            SpecsBean.OptionsBean option = ListUtil.getItem(item.getOptions(), optionIndex);
                            // Option names are compared with the value parsed from the SKU name,
                            // so a name that splits differently leaves every option of this spec
                            // unselected.
                            if (option != null && option.getName().equals(value)) {
                                option.setSelected(true);
                                onItemSelectedClick(item.getName(), option.getName(), skuBeanList, true);
                                isFindSmallestSku = true;
                            }
                        }
                    }
                }
                specsBeanList.add(specsList.get(i));
            }

            if (!isFindSmallestSku && ListUtil.isNotEmpty(specsBeanList)) {//未找到最低价 SKU 时默认选中第一个规格的第一个选项
                SpecsBean item = specsBeanList.get(0);
                SpecsBean.OptionsBean option = ListUtil.getItem(item.getOptions(), 0);
                if (option != null) {
                    option.setSelected(true);
                    onItemSelectedClick(item.getName(), option.getName(), skuBeanList, true);
                }
            }
            // Assigned only after preselection, so during those calls reorderSelectedSkuItems uses
            // whatever list setSpecsList supplied, or skips when there is none.
            mSpecsList = specsBeanList;

            for (int specsIndex = 0; specsIndex < specsBeanList.size(); specsIndex++) {
                // One holder per spec. Later picks go through onItemSelectedClick with isInit
                // false, so they update prices and stock without reporting to the dialog callback.
                holderList.add(new SkuListViewHolder(getContext(), specsBeanList.get(specsIndex), new OnSkuItemSelectCallback() {
                    @Override
                    public void onItemSelected(String productType, String productAttr) {
                        onItemSelectedClick(productType, productAttr, skuBeanList, false);
                    }

                    @Override
                    public void onCancelItemSelected(String productType) {
                        // Removing a spec leaves prices and stock from the last matched SKU in
                        // place. A later pick for this spec is put back in spec order.
                        mapSelectedSkuItem.remove(productType);
                        /* 重新选择规格*/
                        ViewUtil.hideViews(tvSkuHint);
                    }

                    @Override
                    public void refreshItem() {
                        // Redraws the whole list rather than a single row.
                        mBaseAdapter.notifyDataSetChanged();
                    }
                }));

            }
            mBaseAdapter.addAll(holderList);
        }
    }

    /**
     * Builds a bracketed, comma-joined list of the per-spec texts in map order and looks for a SKU
     * whose name equals it exactly, so the map must hold entries in the same order as the name.
     * After each put the entries are rearranged into the order of the spec list.
     */
    private void onItemSelectedClick(String productType, String productAttr, final List<SkuBean> skuBeanList, boolean isInit) {
        // The spec and option are written through the choose_sku_format resource, so a SkuBean
        // name must be built in that same form for the match below to succeed. A put on a spec
        // that is already present keeps its slot, while a spec re-added after a cancel goes last
        // until reorderSelectedSkuItems moves it.
        String resultSku = String.format(ResourceUtil.getString(getContext(), R.string.choose_sku_format), productType, productAttr);
        mapSelectedSkuItem.put(productType, resultSku);
        reorderSelectedSkuItems();
        if (mapSelectedSkuItem.size() > 0) {
            StringBuilder selectedListStringBuilder = new StringBuilder();
            selectedListStringBuilder.append("[");
            // Example: entries A for the first spec and B for the second join to [A,B]; the final
            // comma is removed before the closing bracket is added.
            for (Map.Entry<String, String> itemEntry : mapSelectedSkuItem.entrySet()) {
                selectedListStringBuilder.append(itemEntry.getValue()).append(",");
            }
            selectedListStringBuilder.deleteCharAt(selectedListStringBuilder.length() - 1);
            selectedListStringBuilder.append("]");

            String selectedSkuName = selectedListStringBuilder.toString();
            // The first SkuBean whose name equals the joined text wins. If none matches, the
            // method returns, and prices, stock and image from the previous match stay as they
            // are.
            for (int skuBeanIndex = 0; skuBeanIndex < skuBeanList.size(); skuBeanIndex++) {
                SkuBean skuBean = skuBeanList.get(skuBeanIndex);
                final String skuBeanName = skuBean.getName();
                String skuBeanId = skuBean.getId();
                if (selectedSkuName.equals(skuBeanName)) { /* match success*/
                    mResultGroupPrice = skuBean.getGroupPrice();
                    mResultPrice = skuBean.getPrice();
                    mResultMarketPrice = skuBean.getMarketPrice();//价格都放在SkuSelectedItem里返回了，不用处理
                    mResultSkuName = skuBeanName;
                    mResultSkuId = skuBeanId;
                    /* 市场价*/
                    ViewUtil.setPriceText(isForeignProduct, tvSkuMarketPrice, skuBean.getMarketPrice());
                    if (isTiHuoQuan) {
                        ViewUtil.setText(tvSkuMarketPrice, ResourceUtil.getString(getContext(), R.string.jiage),StringUtil.replaceSurplusZeroPrice(skuBean.getMarketPrice())+ ResourceUtil.getString(context, R.string._nbspthq));
                    }
                    if (isGroup) {
                        ViewUtil.setPriceText(isForeignProduct, tvSkuSalePrice, mResultGroupPrice);
                        if (isTiHuoQuan) {
                            ViewUtil.setText(tvSkuSalePrice, StringUtil.replaceSurplusZeroPrice(mResultGroupPrice),ResourceUtil.getString(context, R.string._nbspthq));
                        }
                    } else {
                        ViewUtil.setPriceText(isForeignProduct, tvSkuSalePrice, mResultPrice);
                        if (isTiHuoQuan) {
                            ViewUtil.setText(tvSkuSalePrice, StringUtil.replaceSurplusZeroPrice(mResultPrice),ResourceUtil.getString(context, R.string._nbspthq));
                        }
                    }
                    // Falls back to the product image when the SKU has none.
                    if (!TextUtils.isEmpty(skuBean.getImage())) {
                        setSkuImage(skuBean.getImage());
                    } else {
                        setSkuImage(mPrdDetailData.goodsImageUrl);
                    }
                    /* 更新 SKU 物品 库存)*/
                    mSkuCount = ParseUtil.parseLong(skuBean.getStock());
                    if (mSkuCount >= 0) {
                        etSkuQuantityInput.setText("1");
                    }

                    // Each match starts a hint request; after a quick series of picks, only the
                    // reply to the last request is applied.
                    getDetailBySkuId(skuBean.getId());

                    if (isInit && mCallback != null) {
                        /* 初始化时把默认选中的 SKU 回传*/
                        long afterNumber = ParseUtil.parseLong(etSkuQuantityInput.getText().toString());
                        SkuSelectedItem selectedItem = new SkuSelectedItem(mResultPrice, mResultGroupPrice, mResultSkuName, mResultSkuId, afterNumber, isAddCart, isOnlyChooseSku, mResultMarketPrice,false);
                        mCallback.onSelectSkuItem(selectedItem);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Rebuilds the selection in the order of mSpecsList. Example with specs Color then Size: after
     * Color is cancelled and picked again, the map holds Size, Color and becomes Color, Size. If
     * any selected key is missing from mSpecsList, the map keeps its current order, since
     * replacing it would drop that entry.
     */
    private void reorderSelectedSkuItems() {
        if (ListUtil.isEmpty(mSpecsList)) {
            return;
        }
        LinkedHashMap<String, String> ordered = new LinkedHashMap<>();
        for (SpecsBean specs : mSpecsList) {
            String value = mapSelectedSkuItem.get(specs.getName());
            if (value != null) {
                ordered.put(specs.getName(), value);
            }
        }
        if (ordered.size() == mapSelectedSkuItem.size()) {
            mapSelectedSkuItem = ordered;
        }
    }

    /**
     * An empty url changes nothing and leaves the previous image and its preview tap in place. A
     * tap opens PreviewBigImageActivity with a one-item PhotoImgInfo list under the
     * extra_image_info key, started from the dialog's context.
     */
    private void setSkuImage(final String url) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.load(context, url, ivSkuImage, R.drawable.img_default_shape_79_79);
            ivSkuImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PreviewBigImageActivity.class);
                    List<PhotoImgInfo> infos = new ArrayList<>();
                    PhotoImgInfo info = new PhotoImgInfo(url);
                    infos.add(info);
                    intent.putExtra("extra_image_info", (Serializable) infos);
                    context.startActivity(intent);
                }
            });
        }
    }

    public boolean isHaveSelect() { return isHaveSelect;
    }
    public void setHaveSelect(boolean haveSelect) { isHaveSelect = haveSelect;
    }
    /**
     * 更新底部加减按钮状态
     */
    private void updateQuantityOperator(long val) {
        // With no stock, both buttons are dimmed and the input's enabled state is left as it is.
        if (mSkuCount <= 0) {
            btnSkuQuantityMinus.setAlpha(NO_SKU_ALPHA);
            btnSkuQuantityPlus.setAlpha(NO_SKU_ALPHA);
        } else {
            // Minus lights only above 1 and above buyLimited, and plus dims at or above stock.
            // With stock 10 and buyLimited "2": 2 dims minus, 5 lights both, 10 dims plus.
            // setEnabled is only ever passed true here.
            if (val > 1 && val > ParseUtil.parseLong(buyLimited)) {
                if (val >= mSkuCount) {
                    btnSkuQuantityMinus.setEnabled(true);
                    btnSkuQuantityMinus.setAlpha(1f);
                    btnSkuQuantityPlus.setAlpha(NO_SKU_ALPHA);
                } else {
                    btnSkuQuantityMinus.setEnabled(true);
                    btnSkuQuantityMinus.setAlpha(1f);
                    btnSkuQuantityPlus.setEnabled(true);
                    btnSkuQuantityPlus.setAlpha(1f);
                }
            } else {
                btnSkuQuantityMinus.setAlpha(NO_SKU_ALPHA);
                btnSkuQuantityPlus.setEnabled(true);
                btnSkuQuantityPlus.setAlpha(1f);
            }
            etSkuQuantityInput.setEnabled(true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The window fills the screen from the bottom with no decor padding, and ADJUST_PAN shifts
        // it when the keyboard opens instead of resizing it.
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /** 根据SkuId获取详情 */
    public void getDetailBySkuId(String id) {
        // Each call subscribes anew and records its subscription in the shared mDisposable, so
        // only the most recent request counts as current.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class).getDetailBySkuId(id), new RxDataSubscriber<SkuHintBean>(true) {
            private Disposable mRequestDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mRequestDisposable = d;
                mDisposable = d;
            }

            @Override
            protected void _onNext(SkuHintBean bean) {
                // Disposes its own subscription once a value arrives, then drops the reply if a
                // newer request has replaced mDisposable. A current reply shows the hint text, or
                // hides the line when the hint is empty.
                if (mRequestDisposable != null) {
                    mRequestDisposable.dispose();
                }
                if (mDisposable != mRequestDisposable) {
                    return;
                }
                mDisposable = null;
                if (!TextUtils.isEmpty(bean.getHint())) {
                    ViewUtil.showViews(tvSkuHint);
                    ViewUtil.setText(tvSkuHint, bean.getHint());
                } else {
                    ViewUtil.hideViews(tvSkuHint);
                }
            }

            @Override
            protected void _onError() {
                // Clears mDisposable only while this request is still the current one, so an older
                // failing request cannot erase the handle of a newer one.
                if (mRequestDisposable != null) {
                    mRequestDisposable.dispose();
                }
                if (mDisposable == mRequestDisposable) {
                    mDisposable = null;
                }
            }
        });
    }
}
