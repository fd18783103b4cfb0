/*
 * Declares the Retrofit calls used by the app's HTTP layer. Each method returns an RxJava
 * Observable, and no request is sent until the Observable is subscribed. Most methods post a
 * RequestBody to the same relative path and differ only in the type the JSON reply is parsed into.
 * A single GET method targets a full URL instead.
 */
package com.elvazo.captionstranslate.http;

import com.elvazo.captionstranslate.model.BaiduConfig;
import com.elvazo.captionstranslate.model.BaiduToken;
import com.elvazo.captionstranslate.model.BaiduTranslateBase;
import com.elvazo.captionstranslate.model.BaiduTranslateResult;
import com.elvazo.captionstranslate.model.CashInfo;
import com.elvazo.captionstranslate.model.ObjectStatus;
import com.elvazo.captionstranslate.model.TencentKey;
import com.elvazo.captionstranslate.model.VideoDetails;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import ps.center.library.http.base.BaseResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Business calls all post their BusinessRequest JSON to one endpoint; baiduTranslate takes a full URL.
 */
public interface Apis {

    /**
     * The path is resolved against the Retrofit base URL; because every POST shares it, the
     * request body alone selects the operation.
     */
    @POST("center/request")
    Observable<BaseResponse<List<VideoDetails>>> getVideoDetails(@Body RequestBody body);

    @POST("center/request")
    Observable<BaseResponse<TencentKey>> getTencentVoiceToTextKey(@Body RequestBody body);

    /**
     * The reply payload is parsed as a plain Object because nothing typed is read from it.
     */
    @POST("center/request")
    Observable<BaseResponse<Object>> addCash(@Body RequestBody body);

    @POST("center/request")
    Observable<BaseResponse<CashInfo>> getCash(@Body RequestBody body);

    @POST("center/request")
    Observable<BaseResponse<BaiduConfig>> getBaiDuConfig(@Body RequestBody body);

    @POST("center/request")
    Observable<BaseResponse<ObjectStatus>> queryVideoTime(@Body RequestBody body);

    @POST("center/request")
    Observable<BaseResponse<Object>> uploadTime(@Body RequestBody body);

    @POST("center/request")
    Observable<BaseResponse<BaiduToken>> getBaiduToken(@Body RequestBody body);

    @GET
    Observable<BaiduTranslateBase<BaiduTranslateResult>> baiduTranslate(@Url String url);
}
