/*
 * Screen for writing order reviews. Products arrive in a sticky EvaluatePrdListEvent, and initData
 * builds one item row per product plus a final button row that reports logistics and service
 * ratings through addEvaluate. Submitting collects each row's comment into mCommentProductList and
 * adds an upload entry for each row with photos. Uploads are emitted one by one through an RxJava
 * observable, and each success writes that row's image URL. When every upload has succeeded,
 * saveEvaluate posts the request as JSON. Single-product mode (key_prd_comment) sends only the
 * first row to a different request type and then broadcasts PrdCommendSuccessEvent.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.AddEvaluateParam;
import com.belvivo.bean.CommentUploadImageBean;
import com.belvivo.bean.EvaluateAddPhotoBean;
import com.belvivo.bean.PrdCommentParam;
import com.belvivo.bean.ProductListInfo;
import com.belvivo.bean.msg.EvaluatePrdListEvent;
import com.belvivo.bean.msg.PrdCommendSuccessEvent;
import com.belvivo.contract.AddEvaluatePresenter;
import com.belvivo.contract.IAddEvaluateContract;
import com.belvivo.util.PlatformUtil;
import com.belvivo.viewholder.AddEvaluateBtnViewHolder;
import com.belvivo.viewholder.AddEvaluateListItemViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//评价
public class AddEvaluateActivity extends AppBaseActivity implements View.OnClickListener, IAddEvaluateContract.IView, AddEvaluateBtnViewHolder.AddEvaluateCallBack {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private RecyclerView rvEvaluateList;
    private LinearLayoutManager layoutManage;
    /**
     * Filled only by onEvaluatePrdListEvent. If no event carrying a list was received, it stays
     * null and initData builds no rows.
     */
    private List<ProductListInfo> mOrderProductList;
    private BaseRVAdapter mBaseAdapter;
    private String orderId;
    private AddEvaluateParam addEvaluateParam = new AddEvaluateParam();
    /**
     * One entry per product row, in adapter order. uploadImageSuccess indexes it by adapter
     * position, which matches because every product row comes before the single button row.
     */
    private List<AddEvaluateParam.CommentProductListBean> mCommentProductList = new ArrayList<>();
    /**
     * Holds only the rows that have photos; its size is the number of successful uploads needed
     * before saving.
     */
    private List<CommentUploadImageBean> mUpLoadCommentProductList = new ArrayList<>();
    /**
     * Counts successful upload callbacks; initSaveEvaluateParam resets it to 0 on each submit.
     */
    private int mUploadImageSuccessNum = 0;
    private boolean isPrdComment;//是否是单品评论
    private IAddEvaluateContract.IPresenter mAddEvaluatePresenter;//评论的逻辑层
    private Disposable uploadImageDisposable;//事件对象，可用于取消订阅的事件
    /**
     * Each subscription walks the upload list and emits every entry, skipping the rest once the
     * current subscription is disposed, then completes. With entries for rows 0 and 2, it emits
     * two beans followed by onComplete.
     */
    private Observable uploadImageObservable = Observable.create(new ObservableOnSubscribe() {
        @Override
        public void subscribe(ObservableEmitter observableEmitter) {
            for (int i = 0; i < mUpLoadCommentProductList.size(); i++) {
                if (uploadImageDisposable == null || !uploadImageDisposable.isDisposed()) {
                    observableEmitter.onNext(mUpLoadCommentProductList.get(i));
                }
            }
            observableEmitter.onComplete();
        }
    });

    @Override
    public void initBundleData(Intent layoutRes) {
        isPrdComment = layoutRes.getBooleanExtra("key_prd_comment", false); //是否是单品评论
        orderId = layoutRes.getStringExtra("key_order_id");
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));//解决软键盘遮挡输入框
        // Registering also delivers any sticky EvaluatePrdListEvent already posted, which is how
        // mOrderProductList gets its data; onDestroy unregisters.
        EventBus.getDefault().register(this);//注册事件
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.fbpj));
        rvEvaluateList = findViewById(R.id.rvEvaluateList);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvEvaluateList.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mAddEvaluatePresenter = new AddEvaluatePresenter(this);
        // Example: two products give item rows at positions 0 and 1, and the button row at 2.
        if (!ListUtil.isEmpty(mOrderProductList)) {
            List viewHolders = new ArrayList<>();
            for (int i = 0; i < mOrderProductList.size(); i++) {
                viewHolders.add(new AddEvaluateListItemViewHolder(this, mOrderProductList.get(i)));//具体产品信息
            }
            viewHolders.add(new AddEvaluateBtnViewHolder(this));//评价中描述相符和物流服务
            mBaseAdapter = new BaseRVAdapter();
            rvEvaluateList.setAdapter(mBaseAdapter);
            mBaseAdapter.addAll(viewHolders);
            ViewUtil.showViews(rvEvaluateList);
        }
    }

    /**
     * Sticky, so an event posted before this screen registered is still received. Events without a
     * list are ignored and keep the previous value.
     */
    @Subscribe(sticky = true)
    public void onEvaluatePrdListEvent(EvaluatePrdListEvent evaluatePrdListEvent) {
        if (evaluatePrdListEvent != null && evaluatePrdListEvent.getOrderProductList() != null) {
            mOrderProductList = evaluatePrdListEvent.getOrderProductList();

        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_header_back) {
            onClickBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放注册的事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object o, int cmd) {
        dismissLoadingDialog();
        switch (cmd) {
            // Both success branches show the same toast and close the screen; only the
            // single-product branch also posts PrdCommendSuccessEvent.
            case AddEvaluatePresenter.TYPE_SAVE_COMMENT://添加评价
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.pjcg));
                finish();
                break;
            case AddEvaluatePresenter.TYPE_SAVE_PRD_COMMENT://单品评论接口
                EventBus.getDefault().post(new PrdCommendSuccessEvent());
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.pjcg));
                finish();
                break;
        }
    }

    @Override
    public void uploadImageSuccess(int position, String result) {
        // Each success bumps the counter and stores the result as that row's image URL; the size
        // check skips a position beyond the comment list. Saving happens when the count equals the
        // number of upload entries. With photos on rows 0 and 2, the second success triggers
        // saveEvaluate, whichever finishes first.
        mUploadImageSuccessNum = mUploadImageSuccessNum + 1;
        if (mCommentProductList.size() > position) {
            mCommentProductList.get(position).setImgUrl(result);
        }
        if (mUploadImageSuccessNum == mUpLoadCommentProductList.size()) {
            saveEvaluate();
        }
    }

    @Override
    public void uploadImageError(int position) {
        // A failed upload only hides the dialog and shows a toast. The counter then cannot reach
        // its target, so nothing is saved until the user submits again, which rebuilds all state.
        dismissLoadingDialog();
        ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.tpscsb));
    }

    @Override
    public void onError(int cmd) {
        dismissLoadingDialog();
    }

    @Override
    public void addEvaluate(int logisticsLevel, int serviceLevel) {
        // Ratings from the button row are stored as strings before the request lists are built.
        addEvaluateParam.setLogisticsLevel(String.valueOf(logisticsLevel));
        addEvaluateParam.setServiceLevel(String.valueOf(serviceLevel));
        initSaveEvaluateParam();
    }

    private void initSaveEvaluateParam() {
        addEvaluateParam.setOrderId(orderId);
        // Both lists and the counter are rebuilt from scratch on every submit, so repeated submits
        // do not pile up duplicate entries.
        mCommentProductList.clear();
        mUpLoadCommentProductList.clear();
        mUploadImageSuccessNum = 0;
        if (!ListUtil.isEmpty(mBaseAdapter.getData())) {
            for (int i = 0; i < mBaseAdapter.getData().size(); i++) {
                Object baseViewHolder = mBaseAdapter.getData().get(i);
                if (baseViewHolder instanceof AddEvaluateListItemViewHolder) {
                    AddEvaluateListItemViewHolder addEvaluateListItemViewHolder = (AddEvaluateListItemViewHolder) baseViewHolder;
                    AddEvaluateParam.CommentProductListBean addEvaluateBtnBean = new AddEvaluateParam.CommentProductListBean();
                    addEvaluateBtnBean.setOrderProductId(addEvaluateListItemViewHolder.mData.getId());
                    addEvaluateBtnBean.setIsAnonymity(addEvaluateListItemViewHolder.mData.isAnonymity);
                    addEvaluateBtnBean.setDescribeLevel(addEvaluateListItemViewHolder.mData.describeLevel);
                    addEvaluateBtnBean.setComment(addEvaluateListItemViewHolder.mData.comment);
                    CommentUploadImageBean upLoadCommentBean = new CommentUploadImageBean();
                    if (ListUtil.isNotEmpty(addEvaluateListItemViewHolder.getPhotoList())) {// 是否有图片添加
                        upLoadCommentBean.imagePathList = addEvaluateListItemViewHolder.getPhotoList();
                        // Keeps the adapter index i, so uploadImageSuccess can write the URL back
                        // to the matching comment entry.
                        upLoadCommentBean.upLoadImagePosition = i;
                        mUpLoadCommentProductList.add(upLoadCommentBean);
                    }
                    //评论的数据
                    mCommentProductList.add(addEvaluateBtnBean);
                }
            }
        }
        // Uploads run first only when some row has photos; otherwise the review is saved straight
        // away.
        if (ListUtil.isNotEmpty(mUpLoadCommentProductList)) {
            uploadImage();
        } else {
            saveEvaluate();
        }
    }

    //多图片上传
    private void uploadImage() {
        //检查网络是否可用
        if (!PlatformUtil.checkNetworkIsOk()) {
            // When offline, returns without showing the dialog or saving anything.
            return;
        }
        showLoadingDialog(false);
        Observer observer = new Observer<CommentUploadImageBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                uploadImageDisposable = d;//获得Disposable对象
            }

            @Override
            public void onNext(CommentUploadImageBean upLoadCommentBean) {
                // Runs on the main thread once per row with photos; all of a row's image paths go
                // into a single presenter call.
                startUploadImage(upLoadCommentBean.upLoadImagePosition, upLoadCommentBean.imagePathList);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Releases the subscription once every entry has been emitted and clears the
                // field.
                if (uploadImageDisposable != null && !uploadImageDisposable.isDisposed()) {
                    uploadImageDisposable.dispose();//判断Disposable不为空，则取消订阅
                    uploadImageDisposable = null;
                }
            }
        };
        //rxjava调用
        //上游发送事件   被观察者      subscribeOn(Schedulers.io())  请求在io线程
        //下游接收事件   观察者        observeOn(AndroidSchedulers.mainThread())    返回在主线程
        //进行交换操作   subscribe
        uploadImageObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void startUploadImage(int imagePosition, List<EvaluateAddPhotoBean> imagePathList) {
        // Called once per upload entry, so the loading dialog may be shown several times in a row.
        showLoadingDialog();
        mAddEvaluatePresenter.uploadImage(imagePosition, imagePathList);
    }

    /**
     * 保存评论
     */
    private void saveEvaluate() {
        //检查网络是否可用
        if (!PlatformUtil.checkNetworkIsOk()) {
            dismissLoadingDialog();
            return;
        }
        // The list is attached here, after uploads have written their URLs into its beans.
        addEvaluateParam.setCommentProductList(mCommentProductList);
        showLoadingDialog();
        // Single-product mode uses only the first comment entry and maps its orderProductId to
        // goodsId. With an empty list, an empty PrdCommentParam is sent.
        if (isPrdComment) {
            Gson gson = new Gson();
            PrdCommentParam prdCommentParam = new PrdCommentParam();
            if (mCommentProductList.size() > 0) {
                AddEvaluateParam.CommentProductListBean bean = mCommentProductList.get(0);
                prdCommentParam.setImgUrl(bean.getImgUrl());
                prdCommentParam.setComment(bean.getComment());
                prdCommentParam.setGoodsId(bean.getOrderProductId());
            }

            String json = gson.toJson(prdCommentParam);
            LogUtils.i("saveEvaluate", json + "");
            mAddEvaluatePresenter.getData(AddEvaluatePresenter.TYPE_SAVE_PRD_COMMENT, json);

        } else {
            Gson gson = new Gson();
            String json = gson.toJson(addEvaluateParam);
            LogUtils.i("saveEvaluate", json + "");
            mAddEvaluatePresenter.getData(AddEvaluatePresenter.TYPE_SAVE_COMMENT, json);
        }
        KeyboardUtil.hideKeyboard(fl_header_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the header back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_evaluate;
    }
}
