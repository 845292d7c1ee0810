/*
 * Checks under Robolectric the base-library behaviour the app's screens rely on: presenters
 * dropping request subscriptions when their screen is destroyed, the SharedPreferences helpers,
 * lenient number parsing, price text trimming and the four-level address picker. RxJavaPlugins
 * hooks are global to the test JVM, so the presenter test swaps the IO scheduler before
 * subscribing and tearDown restores it afterwards. The picker test turns a wheel through
 * NumberPicker's own change path, so the picker's listeners refill the lower wheels as they would
 * on a device.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.ui.activity.AboutOursActivity;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.DataHelper;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;
import com.calrolix.aljs.res.addresspicker.PickAddressView4;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.SPUtil;
import com.calrolix.lib.base.util.StringUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/** Rules of the com.calrolix modules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {
    /**
     * The empty view PagePresenter returns from getEmptyView; the destroy test checks that
     * getView() gives back exactly this instance once the screen is gone.
     */
    static final IMvpView GONE = () -> null;

    /** A presenter as the app writes them: a request's subscription kept in mDisposables or under its type. */
    static class PagePresenter extends BaseMvpPresenter<IMvpView> {
        PagePresenter(IMvpView view) {
            super(view);
        }

        @Override
        protected IMvpView getEmptyView() {
            return GONE;
        }

        IMvpView view() {
            return getView();
        }

        /**
         * Subscribes to the subject through RxManager and keeps the Disposable the way a presenter
         * would: type 0 goes straight into mDisposables, and any other type goes under that key
         * through addDisposables, so one test covers both ways of keeping it.
         */
        void load(PublishSubject<HttpResult<String>> call, int type) {
            RxManager.getInstance().doSubscribeData(call, new RxDataSubscriber<String>(false) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    if (type == 0) {
                        mDisposables.add(d);
                    } else {
                        addDisposables(d, type);
                    }
                }

                @Override
                protected void _onNext(String result) {
                }

                @Override
                protected void _onError() {
                }
            });
        }
    }

    @After
    public void tearDown() {
        // Clears the scheduler hook so later tests get the real IO scheduler back.
        RxJavaPlugins.reset();
    }

    @Test
    public void presentersRequestsEndWhenTheScreenGoes() {
        // Trampoline runs IO-scheduled work at once on the calling thread, so both subjects
        // already have observers when hasObservers is checked.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ActivityController<AboutOursActivity> screen = Robolectric.buildActivity(AboutOursActivity.class).setup();
        PagePresenter presenter = new PagePresenter(screen.get());
        PublishSubject<HttpResult<String>> kept = PublishSubject.create();
        PublishSubject<HttpResult<String>> typed = PublishSubject.create();
        presenter.load(kept, 0);
        presenter.load(typed, 7);
        // Pausing and stopping must leave both requests running and the view attached; only
        // destroy ends them.
        screen.pause().stop();
        assertTrue(kept.hasObservers() && typed.hasObservers());
        assertSame(screen.get(), presenter.view());

        // Destroy disposes both the subscription kept directly and the one kept under type 7, and
        // the presenter then answers with GONE.
        screen.destroy();
        assertFalse(kept.hasObservers());
        assertFalse(typed.hasObservers());
        assertSame(GONE, presenter.view());
    }

    @Test
    public void spUtilKeepsTheKindsTheAppStores() {
        Application app = RuntimeEnvironment.getApplication();
        // The value is beyond int range, so a store that narrowed longs would fail the read-back.
        SPUtil.put(app, "time", 1700000000123L);
        SPUtil.put(app, "privacy", true);
        SPUtil.put(app, "clip", "copied text");
        assertEquals(1700000000123L, SPUtil.getLong(app, "time", 0L));
        assertTrue(SPUtil.getBoolean(app, "privacy", false));
        assertEquals("copied text", SPUtil.getString(app, "clip", ""));

        // After clear, each read falls back to the default passed in.
        SPUtil.clear(app);
        assertFalse(SPUtil.getBoolean(app, "privacy", false));
        assertEquals(0L, SPUtil.getLong(app, "time", 0L));
    }

    /** Server and input text may be null, empty or not a number: it reads as 0, a decimal keeps its whole part. */
    @Test
    public void parseUtilReadsAnyTextAsANumber() {
        assertEquals(0L, (long) ParseUtil.parseLong(""));
        assertEquals(0, ParseUtil.parseInt((String) null));
        assertEquals(0, ParseUtil.parseDouble("abc"), 0);
        assertEquals(12, ParseUtil.parseInt("12.8"));
        // 20 minus 0.1 is 19.9, written with two decimals as 19.90.
        assertEquals("19.90", ParseUtil.parseDoubleStr2ScaleMinus("20", "0.1"));
    }

    @Test
    public void stringUtilEdgeCasesTheScreensRelyOn() {
        assertEquals("", StringUtil.getString(0));
        assertEquals("", StringUtil.getString(1, "only"));
        // Trailing zeros after the point are removed, then the point itself if nothing is left
        // after it: 12.50 gives 12.5 and 12.00 gives 12, while 120 has no point and keeps its
        // zero.
        assertEquals("12.5", StringUtil.replaceSurplusZero("12.50"));
        assertEquals("120", StringUtil.replaceSurplusZero("120"));
        assertEquals("12", StringUtil.replaceSurplusZero("12.00"));
        // A null price shows as 0 rather than as empty text.
        assertEquals("0", StringUtil.priceSurplusZero(null));
    }

    /** The region tree of assets/address.json in the four-level picker: turning a wheel refills the wheels below it. */
    @Test
    public void addressPickerShowsTheRegionTree() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        PickAddressView4 picker = new PickAddressView4(app);
        List<String> picked = new ArrayList<>();
        picker.setOnTopClickListener(new PickAddressInterface4() {
            @Override
            public void onOkClick4(int countryId, String address, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streets) {
                picked.add(countryId + " " + address);
                for (AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean street : streets) {
                    picked.add(street.getName());
                }
            }

            @Override
            public void onCancelClick4() {
            }
        });
        // The 86 passed here is the id handed back to onOkClick4, as the final assertion shows.
        picker.setData(DataHelper.getAddress(app), 86, true);
        NumberPicker province = find(picker, 0);
        assertEquals(List.of("广东省", "浙江省", "北京市"), List.of(province.getDisplayedValues()));

        // the user turns the province wheel one step, as NumberPicker does it
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        // setValue changes a wheel without notifying; setValueInternal with true fires the
        // value-change listener as a scroll does, and that listener is what refills the city
        // wheel.
        turn.setAccessible(true);
        turn.invoke(province, 1, true);
        // Index 1 selects the second top-level entry, and the city wheel now holds only that
        // entry's children.
        assertEquals(List.of("杭州市", "宁波市"), List.of(find(picker, 1).getDisplayedValues()));
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();   // OK, in the bar above the wheels
        // The callback gives the country id and the comma-joined names of the four selected
        // levels, with the lower wheels left on their first entries, followed by every street
        // under the chosen county.
        assertEquals(List.of("86 浙江省,杭州市,西湖区,北山街道", "北山街道", "西溪街道"), picked);
    }

    private static NumberPicker find(PickAddressView4 picker, int level) {
        // Child 1 of the picker holds the wheels in level order, 0 being the top level; child 0 is
        // the bar that holds the OK button.
        return (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(level);
    }
}
