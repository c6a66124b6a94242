/*
 * Builds the RxJava transformers that RequestManager applies to API calls. Both end the call when
 * the lifecycle subject emits the matching ActivityState, run the request on an io thread and
 * deliver results on the Android main thread. transformHttpResult also unwraps HttpResult: it
 * passes on the content when the result code is "000" and fails with BusinessException otherwise.
 */
package com.dorrefen.investment.net;

import com.google.gson.Gson;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;

public class ResponseTransformers {

    public static <T> rx.Observable.Transformer<HttpResult<T>, T> transformHttpResult(final ActivityState activity, final rx.subjects.BehaviorSubject<ActivityState> lifecycle) {
        return new rx.Observable.Transformer<HttpResult<T>, T>() {
            @Override
            public rx.Observable<T> call(rx.Observable<HttpResult<T>> upstream) {
                // A BehaviorSubject replays its latest value, so if the lifecycle is already in
                // the watched state when the call subscribes, takeUntil ends the call at once with
                // no item.
                rx.Observable<ActivityState> lifecycleObservable = lifecycle.filter(new rx.functions.Func1<ActivityState, Boolean>() {
                    @Override
                    public Boolean call(ActivityState event) {
                        return event.equals(activity);
                    }
                });
                // When the lifecycle event arrives, takeUntil unsubscribes from the request and
                // completes downstream, so the subscriber sees onCompleted rather than an error.
                return upstream.flatMap(new rx.functions.Func1<HttpResult<T>, rx.Observable<T>>() {
                    @Override
                    public rx.Observable<T> call(HttpResult<T> result) {
                        rx.Observable<T> apiCall;
                        //根据响应码判断成功或失败
                        if ("000".equals(result.getResultCode())) {
                            com.orhanobut.logger.Logger.d("Successful Response = " + new Gson().toJson(result, HttpResult.class));
                            // A null content is emitted as null; only CacheHelper's cache path
                            // filters it out.
                            apiCall = toObservable(result.getContent());
                        } else {
                            // Any other code, including a null one, fails the stream, and the code
                            // becomes the exception message.
                            apiCall = rx.Observable.error(new BusinessException(result.getResultCode()));
                        }
                        return apiCall;
                    }
                })
                        .takeUntil(lifecycleObservable)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .unsubscribeOn(rx.schedulers.Schedulers.io())
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> rx.Observable.Transformer<T, T> transformPlain(final ActivityState activity, final rx.subjects.BehaviorSubject<ActivityState> lifecycle) {
        return new rx.Observable.Transformer<T, T>() {
            @Override
            public rx.Observable<T> call(rx.Observable<T> upstream) {
                rx.Observable<ActivityState> lifecycleObservable = lifecycle.filter(new rx.functions.Func1<ActivityState, Boolean>() {
                    @Override
                    public Boolean call(ActivityState event) {
                        return event.equals(activity);
                    }
                });
                // Of two subscribeOn calls, the one nearer the source decides the thread, so the
                // request itself runs on io.
                return upstream.takeUntil(lifecycleObservable)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .unsubscribeOn(rx.schedulers.Schedulers.io())
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    private static <T> rx.Observable<T> toObservable(final T content) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<T>() {
            @Override
            public void call(rx.Subscriber<? super T> subscriber) {
                try {
                    // If a downstream onNext throws, the exception goes to onError instead of
                    // escaping create.
                    subscriber.onNext(content);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
