/*
 * Generic wrapper whose result field CustomHttpObserver takes out before calling success.
 */
package com.elvazo.captionstranslate.model;

public class BaiduTranslateBase<T> {
    public T result;
}
