/*
 * Bottom-anchored dialog that lists products by category so they can be put on sale in a live
 * stream. Once its view exists it shows a loading dialog and requests the category list. The reply
 * is turned into one tab title and one LivePutAwayPrdListFragment per category, shown through a
 * ViewPager. A search keyword from the text field is pushed to every category fragment at once.
 * The close button, the back key and outside touches all dismiss it, and the listener given to
 * showAllowingStateLoss is told on each dismissal.
 */
package com.belvivo.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.R;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.LivePrdCategoryBean;
import com.belvivo.callback.DialogFragmentDismissListener;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.ui.fragment.LivePutAwayPrdListFragment;
import com.belvivo.util.ApiService;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.CommonTabLayout;
import com.belvivo.view.XEditTextWithClear;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LivePutAwayPrdListDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    public static String MESSAGE_HINT = "";
    private View rootView;
    private CommonTabLayout mCommonTabLayout;
    private XEditTextWithClear etItemSearch;
    private AppCompatImageView ic_search_logo;
    /**
     * Kept parallel with mTitleStringList: index i in both lists belongs to category i, and
     * setData clears and refills them together so tab positions and pager pages stay aligned.
     */
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private ViewPager vpLivePrdList;
    private AppCompatImageView iv_close_live_prd_dialog;
    // 弹窗关闭时的回调
    private DialogFragmentDismissListener livePrdListDialogListener;


    /**
     * 代替DialogFragment的show(FragmentManager, String)，使用commitAllowingStateLoss提交
     * 可以有效防止出现Can not perform this action after onSaveInstanceState错误
     *
     * @param manager FragmentManager
     * @param tag     String
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag, DialogFragmentDismissListener livePrdListDialogListener) {
        // Stored before the dialog is added so onDismiss can reach it; this is the only place the
        // listener is assigned.
        this.livePrdListDialogListener = livePrdListDialogListener;

        // 反射，将mDismissed恢复默认值false（执行这一步是为了防止该DialogFragment已经消失）
        try {
            // If either field lookup or write throws, the exception is printed and the method
            // carries on, so the transaction below still adds the dialog.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        //反射：将mShownByMe设为true
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // 代替DialogFragment的show(FragmentManager, String)方法，原方法调用manager.beginTransaction().commit()
        // 会出现Can not perform this action after onSaveInstanceState错误
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Callers should create the dialog through this method so the hint travels in the arguments
     * bundle, which the framework keeps across fragment recreation.
     */
    public static LivePutAwayPrdListDialog newInstance(String messageHint) {
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_HINT, messageHint);
        LivePutAwayPrdListDialog dialogFragment = new LivePutAwayPrdListDialog();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //必须放在onCreate中
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonBottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Status bar gets dark text and the navigation bar is set to white with dark icons, so
        // both stay readable over the light sheet.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f)
                .init();

        // requestFeature only works before the window content is set, which is why it runs here
        // rather than in onStart.
        Dialog rootDialog = getDialog();
        Window window = rootDialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Outside touches cancel the dialog by default, while the back key is routed to onKey
        // through this listener.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(this);

        // Falls back to inflating the product-list layout when the superclass provides no view of
        // its own.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.dialog_live_put_away_prd_list,
                    container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCommonTabLayout = view.findViewById(R.id.tabLivePrdList);
        vpLivePrdList = view.findViewById(R.id.vpLivePrdList);
        etItemSearch = view.findViewById(R.id.etItemSearch);
        ic_search_logo = view.findViewById(R.id.ic_search_logo);
        ic_search_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the search icon in quick succession are dropped.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                searchPrd();
            }
        });
        etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPrd();
                    return true;
                }
                return false;
            }
        });

        iv_close_live_prd_dialog = view.findViewById(R.id.iv_close_live_prd_dialog);
        iv_close_live_prd_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This loading dialog is closed only in _onNext or _onError of queryLiveCategories.
        LibApplication.getInstance().showLoadingDialog(getContext());
        queryLiveCategories();
    }

    private void searchPrd() {
        // The keyboard is hidden before the network check, so it closes even when the search is
        // abandoned.
        KeyboardUtil.hideKeyboard(etItemSearch);

        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }

        // Before the categories load, the list is empty and nothing happens. With three categories
        // loaded and the text "  shoe ", each of the three fragments receives
        // searchPrdList("shoe").
        if (ListUtil.isNotEmpty(lazyFragments)) {
            String keyword = etItemSearch.getText().toString().trim();

            for (int i = 0; i < lazyFragments.size(); i++) {
                LazyFragment lazyFragment = lazyFragments.get(i);
                if (lazyFragment instanceof LivePutAwayPrdListFragment) {
                    ((LivePutAwayPrdListFragment) lazyFragment).searchPrdList(keyword);
                }
            }
        }
    }

    /**
     * Held so onDestroy can cancel a category request that is still running when the dialog goes
     * away.
     */
    private Disposable mDisposable;

    private void queryLiveCategories() {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OtherApiService.class).queryLiveCategories(),
                new RxSubscriber<LivePrdCategoryBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(LivePrdCategoryBean bean) {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());

                        // A reply counts as usable only with the success code and non-null data;
                        // otherwise the server message is toasted and _onError is reused to close
                        // the loading dialog.
                        if (bean.getCode() == ApiConstants.CODE_SUCCESS && null != bean.getData()) {
                            setData(bean.getData());
                        } else {
                            ToastUtils.getInstance().show(bean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                    }

                    @Override
                    protected int _onResultCode(LivePrdCategoryBean bean) {
                        return bean.getCode();
                    }
                });
    }

    /**
     * Rebuilds everything from the reply. Categories A (id 5) and B (id 9) give the titles [A, B],
     * fragments for category ids 5 and 9, and tab 0 selected.
     */
    private void setData(List<LivePrdCategoryBean.LivePrdCategoryInfo> categoryInfo) {
        lazyFragments.clear();
        mTitleStringList.clear();

        for (int i = 0; i < categoryInfo.size(); i++) {
            // 顶部标签标题
            mTitleStringList.add(categoryInfo.get(i).getName());

            LivePutAwayPrdListFragment fragment = new LivePutAwayPrdListFragment();
            fragment.setCategoryId(categoryInfo.get(i).getId());
            lazyFragments.add(fragment);
        }

        // The tab strip has no divider line under it, and a tab click moves the pager to the same
        // index.
        mCommonTabLayout.showViewLine(false)
                .setTabClickListener(new CommonTabLayout.OnTabClickListener() {
                    @Override
                    public void onTabClick(int position) {
                        vpLivePrdList.setCurrentItem(position);
                    }
                }).setTabView(mTitleStringList, 0);

        mSectionsPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), lazyFragments);
        vpLivePrdList.setAdapter(mSectionsPagerAdapter);
        // A limit equal to the page count keeps every category page alive once it is created, so
        // switching tabs does not destroy them.
        vpLivePrdList.setOffscreenPageLimit(lazyFragments.size());
        vpLivePrdList.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the category request only if it has not already finished or been disposed.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // The window fills the screen, anchored at the bottom with a transparent background,
            // so only the layout's own sheet is visible.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 去掉默认的灰色分割线
        Resources resources = getResources();
        // The platform title divider is looked up by name at runtime; an id of 0 means this
        // platform has no such view.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View divider = getDialog().findViewById(dividerId);
            if (null != divider) {
                divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key dismisses the dialog and is consumed, and every other key goes on to the
        // dialog's default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way the dialog closes, whether by the close button, the back key or an
        // outside touch.
        if (null != livePrdListDialogListener) {
            livePrdListDialogListener.dialogFragmentDismiss();
        }
    }

    public interface Callback {
        /**
         * 将商品上架
         *
         * @param categoryId 商品所在的分类ID
         * @param itemId     商品ID
         */
        void onPutAwayPrd(int categoryId, String itemId);

        /**
         * 查看商品
         *
         * @param categoryId 商品所在的分类ID
         * @param itemId     商品ID
         * @param itemPath   商品的详情URL
         */
        void onPrdDetail(int categoryId, String itemId, String itemPath);

        /**
         * 商品下架
         *
         * @param categoryId 商品所在的分类ID
         * @param itemId     商品ID
         */
        void onSoldOut(int categoryId, String itemId);
    }
}
