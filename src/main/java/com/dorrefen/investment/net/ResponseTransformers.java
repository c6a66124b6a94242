package com.dorrefen.investment.net;

import com.google.gson.Gson;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;

public class ResponseTransformers {

    public static <T> c.d_2.c_2<HttpResult<T>, T> transformHttpResult(final ActivityState activity, final c.h.a_2<ActivityState> lifecycle) {
        return new c.d_2.c_2<HttpResult<T>, T>() {
            @Override
            public c.d_2<T> call(c.d_2<HttpResult<T>> upstream) {
                // Only lifecycle events equal to activity pass this filter; the request chain
                // below is tied to the filtered stream.
                c.d_2<ActivityState> lifecycleObservable = lifecycle.f(new c.c.d<ActivityState, Boolean>() {
                    @Override
                    public Boolean call(ActivityState event) {
                        return event.equals(activity);
                    }
                });
                return upstream.c(new c.c.d<HttpResult<T>, c.d_2<T>>() {
                    @Override
                    public c.d_2<T> call(HttpResult<T> result) {
                        c.d_2<T> apiCall;
                        //根据响应码判断成功或失败
                        if ("000".equals(result.getResultCode())) {
                            // Logs the whole envelope as JSON on every success.
                            com.b.b.f.A("Successful Response = " + new Gson().toJson(result, HttpResult.class));
                            // Content is passed on as is, even when null. CacheHelper drops nulls
                            // only when the cache is used.
                            apiCall = toObservable(result.getContent());
                        } else {
                            apiCall = c.d_2.p(new BusinessException(result.getResultCode()));
                        }
                        return apiCall;
                    }
                })
                        .d(lifecycleObservable)
                        .b(c.g.a_2.FH())
                        .c(c.g.a_2.FH())
                        .b(c.a.b.a_2.EF())
                        .a(c.a.b.a_2.EF());
            }
        };
    }

    /**
     * Same lifecycle and scheduler calls as transformHttpResult, but for responses not wrapped in
     * HttpResult, with no code check.
     */
    public static <T> c.d_2.c_2<T, T> transformPlain(final ActivityState activity, final c.h.a_2<ActivityState> lifecycle) {
        return new c.d_2.c_2<T, T>() {
            @Override
            public c.d_2<T> call(c.d_2<T> upstream) {
                c.d_2<ActivityState> lifecycleObservable = lifecycle.f(new c.c.d<ActivityState, Boolean>() {
                    @Override
                    public Boolean call(ActivityState event) {
                        return event.equals(activity);
                    }
                });
                return upstream.d(lifecycleObservable)
                        .b(c.g.a_2.FH())
                        .c(c.g.a_2.FH())
                        .b(c.a.b.a_2.EF())
                        .a(c.a.b.a_2.EF());
            }
        };
    }

    /**
     * Delivers content once and then completes. An exception thrown while delivering goes to
     * onError instead.
     */
    private static <T> c.d_2<T> toObservable(final T content) {
        return c.d_2.a(new c.d_2.a_2<T>() {
            @Override
            public void call(c.j<? super T> subscriber) {
                try {
                    subscriber.I(content);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
