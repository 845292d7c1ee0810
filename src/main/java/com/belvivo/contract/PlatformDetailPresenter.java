/*
 * Fetches product details, recommendation lists, promotion links and authorization state for
 * several third-party shopping platforms, keyed by a numeric request type. getData builds each
 * request from the ApiParam fields and wraps structured bodies as JSON through jsonBody. It
 * subscribes either through subscribeData, which passes the payload on unchanged, or through an
 * inline DataSubscriber that unwraps or inspects it first. Type 6 uses its own subscriber, which
 * checks the response code and fields itself.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.PddIsAuthBean;
import com.belvivo.bean.TaoBaoMemberBean;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.bean.model.TbPrdDetailModel;
import com.belvivo.bean.msg.PrdDetailPddAuthEvent;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 第三方平台商品详情
 * 1 拼多多推荐列表, 2 拼多多推广链接, 3 京东详情, 4 拼多多详情, 5 京东推广链接, 6 淘宝授权token提交,
 * 7 淘宝详情, 8 唯品会详情, 9 唯品会推广链接, 10 拼多多授权检查, 11 抖音详情, 21 唯品会推荐列表.
 * A failure reaches the view as the negative of its type.
 */
public class PlatformDetailPresenter extends BaseMvpPresenter<IPlatformDetailsContract.IView> implements IPlatformDetailsContract.IPresenter {

    /**
     * Read only by getTaoBaoMemberInfo, to fetch the string resource that formats its request
     * body.
     */
    private Context context;

    public PlatformDetailPresenter(IPlatformDetailsContract.IView view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IPlatformDetailsContract.IView getEmptyView() {
        return IPlatformDetailsContract.emptyView;
    }

    /**
     * One holder serves every type. Most types read only goodsIds, type 5 reads couponUrl,
     * materialId and videoId, and type 6 reads taoBaoAccToken. All fields default to empty
     * strings, not null.
     */
    public static class ApiParam {
        public String goodsIds = "";
        public String materialId = "";
        public String couponUrl = "";
        public String videoId = "";
        public String taoBaoAccToken = "";
    }

    @Override
    public void getData(int apiType, ApiParam apiParam) {
        OtherApiService api = ApiService.getInstance().initService(OtherApiService.class);
        // Unlisted types, for example 12 through 20, make no request and get no view callback.
        switch (apiType) {
            case 1:
                subscribeData(apiType, api.getPddRecommendList(apiParam.goodsIds, "3", "10"));
                break;
            case 2: {
                Map<String, Object> map = new HashMap<>();
                // The id is sent as a one-element list, so the body serializes as
                // {"goodsSignList":[id],"generateSchemaUrl":"true"}, with the flag as a string and
                // no fixed key order from HashMap.
                map.put("goodsSignList", Collections.singletonList(apiParam.goodsIds));
                map.put("generateSchemaUrl", "true");
                subscribeData(apiType, api.getPddPromoteUrl(jsonBody(map)));
                break;
            }
            case 3: {
                Map<String, Object> map = new HashMap<>();
                map.put("skuIds", Collections.singletonList(apiParam.goodsIds));
                // The view gets model.getData() rather than the whole model, under the literal 3,
                // which equals apiType in this branch.
                RxManager.getInstance().doSubscribeData(api.searchJdPrd(jsonBody(map)), new DataSubscriber<SearchJdPrdModel>(apiType) {
                    @Override
                    protected void _onNext(SearchJdPrdModel model) {
                        getView().getDataSuccess(model.getData(), 3);
                    }
                });
                break;
            }
            case 4:
                subscribeData(apiType, api.getPddPrdDetail(apiParam.goodsIds));
                break;
            case 5: {
                Map<String, Object> map = new HashMap<>();
                map.put("couponUrl", apiParam.couponUrl);
                map.put("materialId", apiParam.materialId);
                map.put("videoId", apiParam.videoId);
                subscribeData(apiType, api.getJdPromotionUrl(jsonBody(map)));
                break;
            }
            case 6:
                // Type 6 bypasses DataSubscriber, so getTaoBaoMemberInfo registers and reports
                // under the literal 6 itself.
                getTaoBaoMemberInfo(apiParam.taoBaoAccToken);
                break;
            case 7:
                RxManager.getInstance().doSubscribeData(api.getTbPrdDetail(apiParam.goodsIds), new DataSubscriber<TbPrdDetailModel>(apiType) {
                    @Override
                    protected void _onNext(TbPrdDetailModel model) {
                        // Only the model's getTbSearchDTO() part reaches the view, under type 7.
                        getView().getDataSuccess(model.getTbSearchDTO(), 7);
                    }
                });
                break;
            case 8:
                subscribeData(apiType, api.getWphPrdDetail(apiParam.goodsIds));
                break;
            case 9:
                // The promotion link request also carries the signed-in user's phone as returned
                // by TCUserMgr.
                subscribeData(apiType, api.getWphPromotionUrl(TCUserMgr.getInstance().getUserPhone(), apiParam.goodsIds));
                break;
            case 10:
                // An entry with an auth url means the account is not authorized yet: the page opens
                // the authorization dialog instead of buying.
                RxManager.getInstance().doSubscribeData(api.isPddAuth(), new DataSubscriber<List<PddIsAuthBean>>(apiType) {
                    @Override
                    protected void _onNext(List<PddIsAuthBean> list) {
                        // Exactly one entry with a non-empty auth url posts the event and sends
                        // nothing to the view. An empty list, several entries, or one entry
                        // without a url all go to getDataSuccess(list, 10).
                        if (list.size() == 1 && !TextUtils.isEmpty(list.get(0).getAuthUrl())) {
                            EventBus.getDefault().post(new PrdDetailPddAuthEvent(list.get(0).getAuthUrl()));
                        } else {
                            getView().getDataSuccess(list, 10);
                        }
                    }
                });
                break;
            case 11:
                subscribeData(apiType, api.getDyPrdDetail(apiParam.goodsIds));
                break;
            case 21:
                subscribeData(apiType, api.getWphRecommendList(apiParam.goodsIds));
                break;
        }
    }

    /**
     * Serializes any object to JSON with Gson and labels it as UTF-8 JSON; types 2, 3 and 5 build
     * their bodies here.
     */
    private static RequestBody jsonBody(Object params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }

    /**
     * Non-static so its callbacks can reach the presenter's getView and addDisposables. It
     * registers the subscription and negates the type on failure, so subclasses only have to
     * supply _onNext.
     */
    private abstract class DataSubscriber<T> extends RxDataSubscriber<T> {
        private final int apiType;

        DataSubscriber(int apiType) {
            super(true);
            this.apiType = apiType;
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            addDisposables(d, apiType);
        }

        @Override
        protected void _onError() {
            getView().onError(-apiType);
        }
    }

    /**
     * The default path: the payload goes to the view unchanged under its own type. For example,
     * type 4's detail goes to getDataSuccess(data, 4) and its failure to onError(-4).
     */
    private <T> void subscribeData(final int apiType, Observable<HttpResult<T>> observable) {
        RxManager.getInstance().doSubscribeData(observable, new DataSubscriber<T>(apiType) {
            @Override
            protected void _onNext(T data) {
                getView().getDataSuccess(data, apiType);
            }
        });
    }

    /**
     * 提交淘宝授权token, 保存渠道信息 (as SettingPresenter does with the same request).
     */
    private void getTaoBaoMemberInfo(String token) {
        // The token is inserted into a format string read from resources, so the body layout lives
        // in the string resource rather than here. It is sent as JSON text.
        String param = String.format(ResourceUtil.getString(context, R.string.tb_get_member_info_param_format), token);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        // Uses RxSubscriber over the whole TaoBaoMemberBean instead of an unwrapped payload, so
        // _onNext sees the response code and message and decides success itself.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getTaoBaoMemberInfo(requestBody),
                new RxSubscriber<TaoBaoMemberBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, 6);
                    }

                    @Override
                    protected void _onNext(TaoBaoMemberBean t) {
                        // Success needs the success code, a data object, and a non-empty specialId
                        // and relationId. Only then are both ids saved to TCUserMgr, before the
                        // view is told.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null
                                && !TextUtils.isEmpty(t.getData().getSpecialId())
                                && !TextUtils.isEmpty(t.getData().getRelationId())) {
                            TCUserMgr.getInstance().updateTaoBaoInfo(t.getData().getRelationId(), t.getData().getSpecialId());
                            getView().getDataSuccess(t.getData(), 6);
                        } else {
                            // Any other reply shows the server message as a toast and then reports
                            // onError(-6), the same path that a request failure takes.
                            com.hjq.toast.ToastUtils.show(t.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        com.hjq.toast.ToastUtils.show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(-6);
                    }

                    @Override
                    protected int _onResultCode(TaoBaoMemberBean t) {
                        return t.getCode();
                    }
                });
    }
}
