// Stand-in for the maker's framework class ps.center.business.http.base.BusHttp: the framework's
// own business calls (app config, ability config, pay page), each a POST center/request whose
// envelope data is read into the wanted class.
package ps.center.business.http.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import ps.center.business.bean.config.AppConfig;
import ps.center.centerinterface.bean.PayPage;
import ps.center.library.http.base.BaseResponse;
import ps.center.library.http.base.HttpManager;
import ps.center.library.http.base.HttpObserver;
import ps.center.library.http.base.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class BusHttp extends BusinessBaseHttp {
    interface CenterApi {
        @POST("center/request")
        Observable<BaseResponse<JsonElement>> request(@Body RequestBody body);
    }

    private static final BusHttp CONFIG = new BusHttp();
    private final Gson gson = new Gson();

    public static BusHttp config() {
        return CONFIG;
    }

    public void getAppConfig(Result<AppConfig> result) {
        request("/api/center/getAppConfig", AppConfig.class, result);
    }

    public <T> void getAbilityConfig(Class<T> cls, Result<T> result) {
        request("/api/center/getAbilityConfig", cls, result);
    }

    public void getPayPage(Result<PayPage> result) {
        request("/api/center/getPayPage", PayPage.class, result);
    }

    private <T> void request(String path, Class<T> cls, Result<T> result) {
        BusinessRequest request = new BusinessRequest(path, "get", new BusinessRequest.Params(), 0);
        HttpManager.getApi(CenterApi.class)
                .request(getRequestData(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    private boolean parsed = true;

                    @Override
                    protected void success(JsonElement data) {
                        T bean;
                        try {
                            bean = gson.fromJson(data, cls);
                        } catch (JsonParseException e) {
                            parsed = false;
                            result.err(203, e.toString());
                            return;
                        }
                        result.success(bean);
                    }

                    @Override
                    protected void err(int code, String msg) {
                        result.err(code, msg);
                    }

                    @Override
                    protected void end() {
                        if (parsed) {
                            result.end();
                        }
                    }
                });
    }
}
