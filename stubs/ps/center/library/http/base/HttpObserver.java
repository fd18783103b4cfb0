// Stand-in for the maker's framework class ps.center.library.http.base.HttpObserver: an RxJava2
// observer of the business envelope; code 200 gives success(data) then end(), another code
// err(code, msg); transport errors become 203 (parse), 201 (timeout/host/socket), 202 (TLS), 0 (other).
package ps.center.library.http.base;

import com.google.gson.JsonParseException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import ps.center.utils.LogUtils;

public abstract class HttpObserver<T> implements Observer<BaseResponse<T>> {
    public static final int SUCCESS = 200;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.code == SUCCESS) {
            success(response.data);
            end();
        } else {
            err(response.code, response.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("HttpObserver: %s", e);
        if (e instanceof JsonParseException) {
            err(203, e.toString());
        } else if (e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof SocketException) {
            err(201, "网络请求超时!");
        } else if (e instanceof SSLHandshakeException) {
            err(202, "证书验证失败！");
        } else {
            err(0, e.toString());
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void success(T t);

    protected abstract void err(int code, String msg);

    protected abstract void end();
}
