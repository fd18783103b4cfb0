/*
 * Observes one RxJava response whose body is wrapped in BaiduTranslateBase, takes out its result
 * field and passes it to the subclass through success, err and end. An optional host object lets
 * onNext skip success once an Activity is finishing or a Dialog is no longer showing. Errors are
 * sorted by exception type into a numeric code and a message before err is called. The upstream
 * Disposable is kept in an AtomicReference, so callers can dispose the observer itself.
 */
package com.elvazo.captionstranslate.http;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonSyntaxException;
import com.elvazo.captionstranslate.model.BaiduTranslateBase;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLHandshakeException;

import ps.center.library.http.base.Result;
import ps.center.utils.LogUtils;

public abstract class CustomHttpObserver<T> implements Observer<BaiduTranslateBase<T>>, Disposable {
    private Object host;
    private Result<T> result;
    private boolean isLoading;

    protected CustomHttpObserver() {
    }

    /**
     * host is read only by isCancel; leaving it null means success is always delivered.
     */
    protected CustomHttpObserver(Object host) {
        this.host = host;
    }

    protected CustomHttpObserver(Result<T> result, boolean isLoading) {
        this.result = result;
        this.isLoading = isLoading;
    }

    /**
     * Holds the upstream Disposable; onSubscribe sets it once and dispose swaps it for the
     * DISPOSED sentinel.
     */
    final AtomicReference<Disposable> subscription = new AtomicReference<Disposable>();

    @Override
    public final void onSubscribe(Disposable value) {
        // setOnce keeps only the first Disposable; a second onSubscribe disposes the new one and
        // reports a protocol violation to RxJavaPlugins.
        EndConsumerHelper.setOnce(this.subscription, value, getClass());
    }

    @Override
    public void onNext(BaiduTranslateBase<T> bean) {
        // Only success depends on the host; a closed page still gets err and end.
        if (!isCancel()) {
            success(bean.result);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Each exception takes the first branch it matches. For example, a JsonSyntaxException
        // gives code 203 with its toString, an UnknownHostException gives 201 with a fixed timeout
        // message, and any unlisted type gives 0.
        if (e instanceof JsonSyntaxException) {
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
        e.printStackTrace();
        LogUtils.e("HttpException: " + e);
    }

    @Override
    public void onComplete() {
        // end runs only on normal completion; Rx never calls onComplete after onError, so a failed
        // request gets err but no end.
        end();
    }

    /* 当接口成功时回调 */
    protected abstract void success(T t);

    /* 当接口不成功时回调 */
    protected abstract void err(int code, String err);

    /* 当接口结束时回调 */
    protected abstract void end();

    @Override
    public final boolean isDisposed() {
        return subscription.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(subscription);
    }

    //宿主页面已关闭或弹窗已消失时不再回调结果
    private boolean isCancel() {
        try {
            if (host != null) {
                if (host instanceof Activity) {
                    return ((Activity) host).isFinishing();
                } else if (host instanceof Fragment) {
                    return false;
                } else if (host instanceof Dialog) {
                    return !((Dialog) host).isShowing();
                } else {
                    return false;
                }

            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtils.e("HttpObserver Exception:" + e);
            // Any failure while checking the host counts as cancelled, so success is skipped.
            return true;
        }
    }
}
