/*
 * Wraps a request so that the last stored result for a product list type is emitted from Hawk
 * before the network result, and optionally stores each network result under the same key.
 */
package com.dorrefen.investment.net;

import com.dorrefen.investment.enums.ProductListType;

/**
 * 缓存辅助类
 */

public class CacheHelper {

    @SuppressWarnings("unchecked")
    public static <T> rx.Observable<T> withCache(final ProductListType type, rx.Observable<T> origin, boolean saveToCache, boolean skipCache) {
        rx.Observable<T> cacheObservable = rx.Observable.create(new rx.Observable.OnSubscribe<T>() {
            @Override
            public void call(rx.Subscriber<? super T> subscriber) {
                // The stored object is cast to T without a check, so a key must always be written
                // with the same result type.
                Object obj = com.orhanobut.hawk.Hawk.get(type.getValue());
                if (null != obj) {
                    subscriber.onNext((T) obj);
                    subscriber.onCompleted();
                } else {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        rx.Observable<T> originObservable = saveToCache
                ? origin.map(new rx.functions.Func1<T, T>() {
            @Override
            public T call(T result) {
                com.orhanobut.hawk.Hawk.put(type.getValue(), result);
                return result;
            }
        })
                : origin;

        // DEFAULT types and skipCache calls never read the cache, though saveToCache still writes
        // it. concat subscribes to the request only after the cache read completes, and the filter
        // drops null items from either source.
        return (skipCache || type == ProductListType.DEFAULT)
                ? originObservable
                : rx.Observable.concat(cacheObservable, originObservable)
                .filter(new rx.functions.Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T data) {
                        return null != data;
                    }
                });
    }
}
