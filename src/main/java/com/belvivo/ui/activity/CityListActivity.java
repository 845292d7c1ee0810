/*
 * Lets the user pick a city from a list handed over through FlashIntentUtils, with the previously
 * chosen city in a header, an alphabet slide bar and a search box. doData places the header, and
 * sortData sorts the cities by getCityPy, fills CityListAdapter and records which adapter rows
 * begin a new initial letter. Those rows feed both the floating section titles in keys and the
 * slide bar's jump table in letterIndexes. Typing replaces the list with matches from searchData,
 * and clearing the box runs doData again. Tapping a city posts a ChooseCityEvent on EventBus and
 * closes the screen.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.ChooseCityInfo;
import com.belvivo.bean.CityInfo;
import com.belvivo.bean.msg.ChooseCityEvent;
import com.belvivo.ui.adapter.CityListAdapter;
import com.belvivo.ui.adapter.HotCityGridAdapter;
import com.belvivo.util.RxUtils;
import com.belvivo.view.FloatingItemDecoration;
import com.belvivo.view.SlideBar;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityListActivity extends AppBaseActivity implements View.OnClickListener {

    private RecyclerView rv_city;
    private RecyclerView rvHotCity;
    private CityListAdapter cityListAdapter;
    private HotCityGridAdapter hotCityAdapter;
    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private SearchView et_city_name;
    private SlideBar slideBar;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Full list as received and left unsorted; searchData filters this list, while sortData sorts
     * a separate copy.
     */
    private List<CityInfo.CityListBean> mCityList;
    /**
     * Maps an initial letter to the adapter row to scroll to; "#" points at the header row 0.
     */
    private HashMap<String, Integer> letterIndexes = new HashMap<>();
    private FloatingItemDecoration floatingItemDecoration;
    /**
     * Maps an adapter row to the title the floating decoration draws there; sortData and
     * searchData each replace it.
     */
    private HashMap<Integer, String> keys;
    /**
     * Hidden until setHeaderData gets a chosen city. Once added to the adapter it is row 0, which
     * pushes every city down by one.
     */
    private View headerView;

    private ChooseCityInfo chooseCityInfo;

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        mCityList = FlashIntentUtils.getInstance().getExtraList();
        // A mismatched extra is printed and then handled like a missing one.
        try {
            chooseCityInfo = (ChooseCityInfo) intent.getSerializableExtra("key_choose_city_info");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // These fallbacks let later code call chooseCityInfo getters and iterate mCityList without
        // null checks.
        if (chooseCityInfo == null)
            chooseCityInfo = new ChooseCityInfo();
        if (ListUtil.isEmpty(mCityList))
            mCityList = new ArrayList<>();
    }

    @Override
    protected int initLayoutId() {
        // Status bar styling is applied as a side effect of returning the layout id.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_city_list;
    }

    @Override
    protected void initView() {
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.xzcs));
        et_city_name = (SearchView) findViewById(R.id.et_city_name);
        // The SearchView's inner text field is reached by the support library id search_src_text
        // to set a 14dp text size and a grey hint.
        SearchView.SearchAutoComplete authorText = (SearchView.SearchAutoComplete) et_city_name.findViewById(R.id.search_src_text);
        authorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        authorText.setHintTextColor(Color.parseColor("#999999"));

        rv_city = (RecyclerView) findViewById(R.id.rv_city);
        slideBar = (SlideBar) findViewById(R.id.slideBar);

        cityListAdapter = new CityListAdapter();
        hotCityAdapter = new HotCityGridAdapter();
        rv_city.setLayoutManager(new LinearLayoutManager(this));
        rv_city.setAdapter(cityListAdapter);

        headerView = getLayoutInflater().inflate(R.layout.layout_city_list_header, (ViewGroup) rv_city.getParent(), false);
        headerView.setVisibility(View.GONE);
        rvHotCity = headerView.findViewById(R.id.rv_hot_city);
        rvHotCity.setLayoutManager(new GridLayoutManager(this, 2));

        floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.divider_normal), 100, 1f);
        floatingItemDecoration.setmTitleHeight(ResourceUtil.getPx(R.dimen.sw_px_37));
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(true);

        rv_city.addItemDecoration(floatingItemDecoration);
        // This manager replaces the one set a few lines above, and the slide bar scrolls this
        // instance, so it has to be the one attached.
        mLinearLayoutManager = new LinearLayoutManager(this);
        rv_city.setLayoutManager(mLinearLayoutManager);

        slideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int pos) {
                String key = SlideBar.characters[pos];
                // For example, touching "B" when B starts at row 2 scrolls row 2 to the top; a
                // letter with no entry yields -1.
                int letterPosition = letterIndexes.get(key) == null ? -1 : letterIndexes.get(key);
                mLinearLayoutManager.scrollToPositionWithOffset(letterPosition, 0);
            }
        });

        cityListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(cityListAdapter.getItem(position));
            }
        });
    }

    /**
     * Builds a fresh ChooseCityInfo from the tapped bean, posts it for subscribers of
     * ChooseCityEvent, then closes. If building or posting throws, the error is printed, finish is
     * skipped, and the screen stays open.
     */
    private void itemClick(CityInfo.CityListBean cityListBean) {
        try {
            ChooseCityInfo cityInfo = new ChooseCityInfo(cityListBean.getName(), cityListBean.getCityId(), cityListBean.getCityPy());
            EventBus.getDefault().post(new ChooseCityEvent(cityInfo));
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        doData();
        initSearch();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onClickBack();
                break;
        }
        // Back hides the keyboard and finishes here, and the event is still passed on to super.
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initSearch() {
        // Expanded and then unfocused, so the field shows in full at start without taking focus.
        et_city_name.setIconified(false);
        et_city_name.onActionViewExpanded();
        et_city_name.clearFocus();

        et_city_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchData(query);
                // Returning false lets SearchView carry on with its default submit handling after
                // the filter runs.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The slide bar is hidden while filtering because search results carry a single
                // title instead of letter sections. Clearing the text restores the full list
                // through doData, which sorts again and re-adds the header.
                slideBar.setVisibility(newText.length() > 0 ? View.GONE : View.VISIBLE);
                if (newText.length() > 0)
                    searchData(newText);
                else
                    doData();
                return true;
            }
        });
    }

    /**
     * Both the hot-city grid and the main list send clicks through itemClick. The grid's only item
     * is the chosen city passed in by doData, and its listener is set again on each call.
     */
    private void setHeaderData(List<CityInfo.CityListBean> list) {
        hotCityAdapter.setNewData(list);
        rvHotCity.setAdapter(hotCityAdapter);
        hotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(hotCityAdapter.getItem(position));
            }
        });
        headerView.setVisibility(View.VISIBLE);
    }

    private void doData() {
        List<CityInfo.CityListBean> tmpList = new ArrayList<>();
        // The header is filled only when a city was chosen before; otherwise it stays GONE but is
        // still added as row 0.
        if (!TextUtils.isEmpty(chooseCityInfo.getCityName())) {
            CityInfo.CityListBean cityListBean = new CityInfo.CityListBean(chooseCityInfo.getCityId(), chooseCityInfo.getCityName(), chooseCityInfo.getCityPy());
            tmpList.add(cityListBean);
            setHeaderData(tmpList);
        }

        // With no cities, only the header is shown and sortData is skipped.
        if (ListUtil.isEmpty(mCityList)) {
            dismissLoadingDialog();
            cityListAdapter.removeAllHeaderView();
            cityListAdapter.addHeaderView(headerView);
            return;
        }

        // No scheduler is applied, so doOnNext runs sortData synchronously inside subscribe. The
        // success consumer only logs, and sortData's own subscription does the real work; anything
        // thrown out of sortData reaches the error consumer, which clears the dialog and shows the
        // header.
        Observable.just(mCityList).doOnNext(new Consumer<List<CityInfo.CityListBean>>() {
            @Override
            public void accept(List<CityInfo.CityListBean> list) throws Exception {
                sortData(list);
            }
        }).subscribe(new Consumer<List<CityInfo.CityListBean>>() {
            @Override
            public void accept(List<CityInfo.CityListBean> list) throws Exception {
                Log.d("aaaaa", "aaaa");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                dismissLoadingDialog();
                cityListAdapter.addHeaderView(headerView);
            }
        });
    }

    private void sortData(List<CityInfo.CityListBean> list) {
        keys = new HashMap<>();
        // toSortedList collects into a new list ordered by getCityPy, and null beans compare as
        // equal.
        Observable.fromIterable(list)
                .toSortedList(new Comparator<CityInfo.CityListBean>() {
                    @Override
                    public int compare(CityInfo.CityListBean first, CityInfo.CityListBean second) {
                        if (first != null && second != null)
                            return first.getCityPy().compareTo(second.getCityPy());
                        else
                            return 0;
                    }
                })
                .subscribe(new Consumer<List<CityInfo.CityListBean>>() {
                    @Override
                    public void accept(List<CityInfo.CityListBean> list) {
                        dismissLoadingDialog();
                        cityListAdapter.removeAllHeaderView();
                        cityListAdapter.addHeaderView(headerView);
                        cityListAdapter.setNewData(list);
                        //添加头部key
                        keys.put(1, "A");
                        letterIndexes.put("#", 0);
                        letterIndexes.put("A", 1);
                        // Walks adjacent pairs. When city i and city i+1 differ in initial letter,
                        // city i+1 (adapter row i+2 because of the header) starts a new section.
                        // For anshan, baoding, beijing, changsha this gives keys {1:A, 2:B, 4:C}
                        // and letterIndexes B→2, C→4.
                        for (int i = 0; i < list.size(); i++) {
                            if (i < list.size() - 1) {
                                String a = null;
                                String b = null;
                                // An empty getCityPy throws here; the error is printed, a stays
                                // null, and no key is added for that pair.
                                try {
                                    a = list.get(i).getCityPy().substring(0, 1).toUpperCase();
                                    b = list.get(i + 1).getCityPy().substring(0, 1).toUpperCase();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                if (a != null && !a.equals(b)) {
                                    keys.put(i + 2, b);
                                    letterIndexes.put(b, i + 2);
                                }
                            }
                        }

                        floatingItemDecoration.setKeys(keys);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        cityListAdapter.addHeaderView(headerView);
                    }
                });
    }

    private void searchData(final String key) {
        // Keeps cities whose getCityPy or name contains the trimmed query as a case-sensitive
        // substring, in mCityList's unsorted order.
        Observable.fromIterable(mCityList)
                .filter(new Predicate<CityInfo.CityListBean>() {
                    @Override
                    public boolean test(CityInfo.CityListBean cityType) throws Exception {
                        return cityType.getCityPy().contains(key.trim()) || cityType.getName().contains(key.trim());
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .toList()
                .subscribe(new Consumer<List<CityInfo.CityListBean>>() {
                    @Override
                    public void accept(List<CityInfo.CityListBean> list) throws Exception {
                        // Drops results the user has typed past. If "be" was searched and its
                        // result arrives after the query became "bei", it is ignored, and only the
                        // "bei" result fills the list.
                        if (!TextUtils.equals(key, et_city_name.getQuery()))
                            return;
                        keys = new HashMap<>();
                        // A single floating title at row 0 shows the upper-cased query, so "bei"
                        // shows "BEI"; the header is removed so row 0 is the first match.
                        keys.put(0, key.trim().toUpperCase());
                        cityListAdapter.removeAllHeaderView();
                        cityListAdapter.setNewData(list);
                        //添加头部key
                        floatingItemDecoration.setKeys(keys);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        // After a failed search the header is restored as row 0.
                        cityListAdapter.removeAllHeaderView();
                        cityListAdapter.addHeaderView(headerView);
                    }
                });
    }
}
