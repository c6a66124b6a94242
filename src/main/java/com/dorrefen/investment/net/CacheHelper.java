package com.dorrefen.investment.net;

import com.dorrefen.investment.enums.ProductListType;

/**
 * 缓存辅助类
 */

public class CacheHelper {

    @SuppressWarnings("unchecked")
    public static <T> c.d_2<T> withCache(final ProductListType type, c.d_2<T> origin, boolean saveToCache, boolean skipCache) {
        c.d_2<T> cacheObservable = c.d_2.a(new c.d_2.a_2<T>() {
            @Override
            public void call(c.j<? super T> subscriber) {
                Object obj = com.b.a.g.get(type.getValue());
                if (null != obj) {
                    subscriber.I((T) obj);
                } else {
                    subscriber.onCompleted();
                }
            }
        }).b(c.g.a_2.FH()).a(c.a.b.a_2.EF());

        c.d_2<T> originObservable = saveToCache
                ? origin.d(new c.c.d<T, T>() {
            @Override
            public T call(T result) {
                // Written under the same key the cache stream reads, so the next call can show it
                // first.
                com.b.a.g.c(type.getValue(), result);
                return result;
            }
        })
                : origin;

        // DEFAULT and skipCache never read the cache. The network result is still saved when
        // saveToCache is true.
        return (skipCache || type == ProductListType.DEFAULT)
                ? originObservable
                : c.d_2.b(cacheObservable, originObservable)
                .f(new c.c.d<T, Boolean>() {
                    @Override
                    public Boolean call(T data) {
                        return null != data;
                    }
                });
    }
}
