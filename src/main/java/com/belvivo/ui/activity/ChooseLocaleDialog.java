/*
 * Shows a centred, frameless dialog that lists seven languages, lets the user tick one, and on
 * confirm saves the choice and broadcasts it. A caller passes the current language id through
 * showAllowingStateLoss before the view is built, because onViewCreated gives locateId to the
 * adapter and to setData to mark the starting row. Tapping a row only moves the selection inside
 * the adapter. Nothing is stored until the confirm button compares the adapter's id with the saved
 * locale; if they differ, it writes a LocaleInfo and posts SetLocateSuccessEvent on the default
 * EventBus.
 */
package com.belvivo.ui.activity;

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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.LocaleInfo;
import com.belvivo.bean.LocateListBean;
import com.belvivo.bean.msg.SetLocateSuccessEvent;
import com.belvivo.ui.adapter2.LocaleListAdapter;
import com.belvivo.util.AppSpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnKeyListener so that key events on the dialog, the back key in particular, go
 * through onKey below.
 */
public class ChooseLocaleDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Shows the dialog like show(), but commits with commitAllowingStateLoss, so the call does not
     * throw after the host has saved its state. The two reflective writes set the DialogFragment
     * flags that show() would set itself. If a field is missing or cannot be written, the
     * exception is printed and the transaction is still committed. locateId is stored first so it
     * is ready when onViewCreated builds the list.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag, int locateId) {
        this.locateId = locateId;
        try {
            //通过反射,将mDismissed设置为false
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            //通过反射,将mShownByMe设置为true
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Adds the fragment with a tag and no container; DialogFragment shows its view in its own
        // dialog window.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        //允许状态丢失时提交
        ft.commitAllowingStateLoss();
    }


    /**
     * Holds the view returned by onCreateView; this class uses it for nothing else.
     */
    private View rootView;

    /**
     * Creates an instance with no arguments. locateId stays 0 until showAllowingStateLoss sets it,
     * so a dialog shown any other way starts with the id 0 row (English) ticked.
     */
    public static ChooseLocaleDialog newInstance() {
        return new ChooseLocaleDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies when the dialog is created: STYLE_NO_FRAME drops
        // the default frame, and CommonBottomDialogStyle supplies the theme.
        setStyle(STYLE_NO_FRAME, R.style.CommonBottomDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives a white navigation bar with dark icons and dark status-bar text while the dialog
        // is shown, without fitting content to the system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE) //导航栏颜色
                .navigationBarDarkIcon(true, 1.0f) //导航栏图标是深色
                .statusBarDarkFont(true, 0.4f)
                .init();

        // requestFeature has to run before the dialog's content is set, which is why the title bar
        // is removed here and not in onStart.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        }
        // The back key may close the dialog, but a touch outside the window does not; back presses
        // are also caught by onKey.
        this.getDialog().setCancelable(true);
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setOnKeyListener(this);
        // The layout is inflated only when the superclass returns no view; any non-null view from
        // the superclass is used as it is.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.dialog_choose_locale, container, false);
        }

        return rootView;
    }

    private RecyclerView rvList;
    private TextView tvCancel;
    private TextView tvOk;
    private ConstraintLayout clListBg;
    private LinearLayoutManager layoutManage;
    private LocaleListAdapter mAdapter;
    /**
     * Id of the language to tick at start, set by showAllowingStateLoss. Ids 0 to 6 match the rows
     * built in setData and the cases in the confirm handler.
     */
    private int locateId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvList = view.findViewById(R.id.rvList);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvOk = view.findViewById(R.id.tvOk);
        clListBg = view.findViewById(R.id.clListBg);


        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);

        rvList.setLayoutManager(layoutManage);
        // The adapter keeps the selected id itself, and the confirm handler reads it back with
        // getLocateId, so the row flags and this id must change together.
        mAdapter = new LocaleListAdapter(locateId);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marks only the tapped row as selected and copies its id into the adapter. For
                // example, tapping position 2 in setData's order (Русский) gives checkedId 2.
                // checkedId stays -1 only when the position matches no row; then every row is
                // cleared and the confirm switch matches no case.
                List<LocateListBean> data = mAdapter.getData();
                if (ListUtil.isEmpty(data)) return;
                int checkedId = -1;
                for (int i = 0; i < data.size(); i++) {
                    LocateListBean bean = data.get(i);
                    if (position == i) {
                        bean.isSelected = true;
                        checkedId = bean.getId();
                    } else {
                        bean.isSelected = false;
                    }
                }
                mAdapter.setLocateId(checkedId);
                // A full refresh is used because every row's flag may have changed, not just the
                // tapped one.
                mAdapter.notifyDataSetChanged();
            }
        });


        clListBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then decides whether the pick is a change. With no saved
                // LocaleInfo, it compares the chosen id with MultiLanguageUtil's current id. With
                // a saved one, it compares the saved language code with the code for the chosen
                // case. For example, with "en" saved and id 1 chosen, notEquals("en", "zh") is
                // true, so "zh" is saved and SetLocateSuccessEvent(1) is posted; choosing id 0
                // instead saves and posts nothing.
                dismiss();
                //跟之前保存的语言进行比较，如果有不同，则保存并发送事件
                LocaleInfo saveLocale = AppSpUtils.getInstance().getSaveLocale();
                int currentLocateId = MultiLanguageUtil.getInstance().getLocateId(getContext());
                int chosenLocateId = mAdapter.getLocateId();
                boolean isChange = false;
                // Each case maps one id to one language code. An id outside 0 to 6, such as -1,
                // matches no case, so nothing is saved or posted.
                switch (chosenLocateId) {
                    case 0:
                        isChange = saveLocale == null ? currentLocateId != chosenLocateId : StringUtil.notEquals(saveLocale.getLanguage(), "en");
                        if (isChange) {
                            LocaleInfo locale = new LocaleInfo("en", true);
                            AppSpUtils.getInstance().saveLocale(locale);
                            // Subscribers receive the numeric id, not the language code; the code
                            // is available only through the saved LocaleInfo.
                            EventBus.getDefault().post(new SetLocateSuccessEvent(chosenLocateId));
                        }
                        break;
                    case 1:
                        isChange = saveLocale == null ? currentLocateId != chosenLocateId : StringUtil.notEquals(saveLocale.getLanguage(), "zh");
                        if (isChange) {
                            LocaleInfo locale = new LocaleInfo("zh", true);
                            AppSpUtils.getInstance().saveLocale(locale);
                            EventBus.getDefault().post(new SetLocateSuccessEvent(chosenLocateId));
                        }
                        break;
                    case 2:
                        isChange = saveLocale == null ? currentLocateId != chosenLocateId : StringUtil.notEquals(saveLocale.getLanguage(), "ru");
                        if (isChange) {
                            LocaleInfo locale = new LocaleInfo("ru", true);
                            AppSpUtils.getInstance().saveLocale(locale);
                            EventBus.getDefault().post(new SetLocateSuccessEvent(chosenLocateId));
                        }
                        break;
                    case 3:
                        isChange = saveLocale == null ? currentLocateId != chosenLocateId : StringUtil.notEquals(saveLocale.getLanguage(), "ms");
                        if (isChange) {
                            LocaleInfo locale = new LocaleInfo("ms", true);
                            AppSpUtils.getInstance().saveLocale(locale);
                            EventBus.getDefault().post(new SetLocateSuccessEvent(chosenLocateId));
                        }
                        break;
                    case 4:
                        isChange = saveLocale == null ? currentLocateId != chosenLocateId : StringUtil.notEquals(saveLocale.getLanguage(), "vi");
                        if (isChange) {
                            LocaleInfo locale = new LocaleInfo("vi", true);
                            AppSpUtils.getInstance().saveLocale(locale);
                            EventBus.getDefault().post(new SetLocateSuccessEvent(chosenLocateId));
                        }
                        break;
                    case 5:
                        isChange = saveLocale == null ? currentLocateId != chosenLocateId : StringUtil.notEquals(saveLocale.getLanguage(), "in");
                        if (isChange) {
                            LocaleInfo locale = new LocaleInfo("in", true);
                            AppSpUtils.getInstance().saveLocale(locale);
                            EventBus.getDefault().post(new SetLocateSuccessEvent(chosenLocateId));
                        }
                        break;
                    case 6:
                        isChange = saveLocale == null ? currentLocateId != chosenLocateId : StringUtil.notEquals(saveLocale.getLanguage(), "th");
                        if (isChange) {
                            LocaleInfo locale = new LocaleInfo("th", true);
                            AppSpUtils.getInstance().saveLocale(locale);
                            EventBus.getDefault().post(new SetLocateSuccessEvent(chosenLocateId));
                        }
                        break;
                }
            }
        });

        // A view holds one click listener, so this empty one replaces the dismiss listener set
        // above; taps on clListBg are consumed and do nothing.
        clListBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Runs last because setData fills mAdapter, which must already exist.
        setData();
    }

    /**
     * Builds the rows in display order, Chinese first. Ids do not follow list position: position 0
     * has id 1, position 1 has id 0, and positions 2 to 6 equal their ids. A row starts selected
     * when its id equals locateId, and the ids are all different, so at most one row starts
     * ticked.
     */
    private void setData() {
        List<LocateListBean> beans = new ArrayList<>();
        beans.add(new LocateListBean(1, "中文", 1 == locateId));
        beans.add(new LocateListBean(0, "English", 0 == locateId));
        beans.add(new LocateListBean(2, "Русский", 2 == locateId));
        beans.add(new LocateListBean(3, "Bahasa Melayu", 3 == locateId));
        beans.add(new LocateListBean(4, "Ti\u00e9ng Vi\u1ec7t", 4 == locateId));
        beans.add(new LocateListBean(5, "Bahasa Indonesia", 5 == locateId));
        beans.add(new LocateListBean(6, "ภาษาไทย", 6 == locateId));
        mAdapter.setList(beans);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();

        if (window != null) {
            //居中显示
            window.setGravity(Gravity.CENTER);
            window.setLayout(ResourceUtil.getPx(R.dimen.sw_px_290), ResourceUtil.getPx(R.dimen.sw_px_380));
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        //将系统自带的标题分割线设为透明
        Resources resources = getResources();
        // Looks up the platform's titleDivider id at run time; getIdentifier returns 0 when there
        // is no such id, and that skips the step.
        int dividerID = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerID > 0) {
            View divider = this.getDialog().findViewById(dividerID);
            if (divider != null) {
                divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

}
