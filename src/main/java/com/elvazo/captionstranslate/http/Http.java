/*
 * A single shared client sends each business request through the Apis interface and passes the
 * outcome to a Result supplied by the caller. Most methods build BusinessRequest params, convert
 * them with getRequestData from BusinessBaseHttp, run the call on the io scheduler and deliver on
 * the Android main thread. There an HttpObserver forwards success, err and end one to one to the
 * Result. baiduTranslate differs: it builds a full URL by hand and uses CustomHttpObserver, which
 * reads the result field of the reply. No method returns data directly; results arrive only
 * through Result callbacks.
 */
package com.elvazo.captionstranslate.http;

import com.elvazo.captionstranslate.model.BaiduConfig;
import com.elvazo.captionstranslate.model.BaiduToken;
import com.elvazo.captionstranslate.model.BaiduTranslateResult;
import com.elvazo.captionstranslate.model.CashInfo;
import com.elvazo.captionstranslate.model.ObjectStatus;
import com.elvazo.captionstranslate.model.TencentKey;
import com.elvazo.captionstranslate.model.VideoDetails;
import com.elvazo.towsteppayment.TwoStepPaymentUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ps.center.business.http.base.BusinessBaseHttp;
import ps.center.business.http.base.BusinessRequest;
import ps.center.library.http.base.HttpManager;
import ps.center.library.http.base.HttpObserver;
import ps.center.library.http.base.Result;

/**
 * @describe : Http工具
 */
public class Http extends BusinessBaseHttp {

    /**
     * Marked volatile so that a thread which sees a non-null reference also sees a fully built
     * instance under double-checked locking.
     */
    private static volatile Http http;
    private static final Object lock = new Object();

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each creating one.
     */
    public static Http get() {
        if (http == null) {
            synchronized (lock) {
                if (http == null) {
                    http = new Http();
                }
            }
        }
        return http;
    }

    private Apis getApis() {
        // Fetches the Apis interface from HttpManager on every call; nothing is cached in this
        // class.
        return HttpManager.getApi(Apis.class);
    }

    /**
     * Asks for the video list of one category; category is the only param and is passed as given.
     */
    public void getVideoDetails(String category, Result<List<VideoDetails>> result) {
        BusinessRequest.Params params = new BusinessRequest.Params();
        params.add("category", category);
        // Sent as a get with one param; the final constructor argument is passed through
        // unchanged.
        BusinessRequest request = new BusinessRequest("/api/article/getMovieInfo", "get", params, 40);
        // subscribeOn moves the network call to the io pool and observeOn moves the callbacks to
        // the main thread, so Result methods run on the main thread.
        getApis()
                .getVideoDetails(getRequestData(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<List<VideoDetails>>() {

                    @Override
                    protected void success(List<VideoDetails> videoDetails) {
                        // Each callback forwards its value unchanged, so the Result sees exactly
                        // what HttpObserver reports.
                        result.success(videoDetails);
                    }

                    @Override
                    protected void err(int code, String msg) {
                        result.err(code, msg);
                    }

                    @Override
                    protected void end() {
                        result.end();
                    }
                });
    }

    /**
     * Requests the key bundle with empty params; success hands the whole TencentKey, Credentials
     * included, to the Result.
     */
    public void getTencentKey(Result<TencentKey> result) {
        BusinessRequest.Params params = new BusinessRequest.Params();
        BusinessRequest request = new BusinessRequest("/api/common/getStsToken", "get", params, 6);
        getApis()
                .getTencentVoiceToTextKey(getRequestData(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<TencentKey>() {

                    @Override
                    protected void success(TencentKey tencentKey) {
                        result.success(tencentKey);
                    }

                    @Override
                    protected void err(int code, String msg) {
                        result.err(code, msg);
                    }

                    @Override
                    protected void end() {
                        result.end();
                    }
                });
    }

    /**
     * The caller supplies no values; cost and module_id are fixed strings set below, and the reply
     * is passed on as a raw Object.
     */
    public void addCash(Result<Object> result) {
        BusinessRequest.Params params = new BusinessRequest.Params();
        params.add("cost", "0.26");
        params.add("module_id", "611140");
        BusinessRequest request = new BusinessRequest("/api/cost/addMoneyInfo", "get", params, 17);
        getApis()
                .addCash(getRequestData(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Object>() {

                    @Override
                    protected void success(Object o) {
                        result.success(o);
                    }

                    @Override
                    protected void err(int code, String msg) {
                        result.err(code, msg);
                    }

                    @Override
                    protected void end() {
                        result.end();
                    }
                });
    }

    /**
     * Queries with empty params and reads the reply as CashInfo, whose only field is status.
     */
    public void getCash(Result<CashInfo> result) {
        BusinessRequest.Params params = new BusinessRequest.Params();
        BusinessRequest request = new BusinessRequest("/api/cost/getMoneyStatus", "get", params, 17);
        getApis()
                .getCash(getRequestData(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CashInfo>() {

                    @Override
                    protected void success(CashInfo cashInfo) {
                        result.success(cashInfo);
                    }

                    @Override
                    protected void err(int code, String msg) {
                        result.err(code, msg);
                    }

                    @Override
                    protected void end() {
                        result.end();
                    }
                });
    }

    /**
     * Fetches a BaiduConfig holding app_id and key, using empty params.
     */
    public void getBaiduConfig(Result<BaiduConfig> result) {
        BusinessRequest.Params params = new BusinessRequest.Params();
        BusinessRequest request = new BusinessRequest("/api/translate/byVoiceTransConfig", "get", params, 38);
        getApis()
                .getBaiDuConfig(getRequestData(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaiduConfig>() {

                    @Override
                    protected void success(BaiduConfig baiduConfig) {
                        result.success(baiduConfig);
                    }

                    @Override
                    protected void err(int code, String msg) {
                        result.err(code, msg);
                    }

                    @Override
                    protected void end() {
                        result.end();
                    }
                });
    }

    /**
     * Returns the identifier from TwoStepPaymentUtil as it is; this method does no hashing.
     */
    private String getMd5() {
        return TwoStepPaymentUtil.getIdentifier();
    }

    //查询视频时间
    public void queryVideoTime(Result<ObjectStatus> result) {
        BusinessRequest.Params params = new BusinessRequest.Params();
        params.add("identifier", getMd5());
        // Sent as a post, unlike the get requests above.
        BusinessRequest request = new BusinessRequest("/api/translate/bySurplusDurationInfo", "post", params, 38);
        getApis()
                .queryVideoTime(getRequestData(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ObjectStatus>() {

                    @Override
                    protected void success(ObjectStatus objectStatus) {
                        result.success(objectStatus);
                    }

                    @Override
                    protected void err(int code, String msg) {
                        result.err(code, msg);
                    }

                    @Override
                    protected void end() {
                        result.end();
                    }
                });
    }

    //上报使用时长
    public void uploadTime(int time, Result<Object> result) {
        BusinessRequest.Params params = new BusinessRequest.Params();
        params.add("time", time);
        BusinessRequest request = new BusinessRequest("/api/translate/reportDurationInfo", "post", params, 38);
        getApis()
                .uploadTime(getRequestData(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Object>() {

                    @Override
                    protected void success(Object o) {
                        result.success(o);
                    }

                    @Override
                    protected void err(int code, String msg) {
                        result.err(code, msg);
                    }

                    @Override
                    protected void end() {
                        result.end();
                    }
                });
    }

    /**
     * Posts empty params and receives a BaiduToken holding a single token string.
     */
    public void getBaiduToken(Result<BaiduToken> result) {
        BusinessRequest.Params params = new BusinessRequest.Params();
        BusinessRequest request = new BusinessRequest("/api/translate/byTokenInfo", "post", params, 38);
        getApis()
                .getBaiduToken(getRequestData(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaiduToken>() {

                    @Override
                    protected void success(BaiduToken baiduToken) {
                        result.success(baiduToken);
                    }

                    @Override
                    protected void err(int code, String msg) {
                        result.err(code, msg);
                    }

                    @Override
                    protected void end() {
                        result.end();
                    }
                });
    }

    //百度翻译接口
    public void baiduTranslate(String token, String from, String to, String q, Result<BaiduTranslateResult> result) {
        // The host comes from the baidu.http.host system property and falls back to the built-in
        // Baidu host. The four values fill the %s slots in order and are inserted as given. For
        // token t, from en, to zh and q hi, the query reads access_token=t&from=en&to=zh&q=hi.
        String url = String.format(System.getProperty("baidu.http.host", "https://aip.baidubce.com") + "/rpc/2.0/mt/texttrans/v1?access_token=%s&from=%s&to=%s&q=%s", token, from, to, q);
        // CustomHttpObserver reads the reply as BaiduTranslateBase and passes its result field to
        // success. It is built with no host, so isCancel returns false and success is never
        // skipped.
        getApis()
                .baiduTranslate(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomHttpObserver<BaiduTranslateResult>() {

                    @Override
                    protected void success(BaiduTranslateResult baiduTranslateResult) {
                        result.success(baiduTranslateResult);
                    }

                    @Override
                    protected void err(int code, String msg) {
                        result.err(code, msg);
                    }

                    @Override
                    protected void end() {
                        result.end();
                    }
                });
    }
}
