/*
 * Single entry point that wires an API observable to an ApiSubscriber. It picks a response
 * transformer, shows loading on subscribe, adds caching and then subscribes.
 */
package com.dorrefen.investment.net;

import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;

public class RequestManager {

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which the JVM does once, on the first
         * getInstance call.
         */
        private final static RequestManager INSTANCE = new RequestManager();
    }

    @SuppressWarnings("unchecked")
    public void execute(rx.Observable apiCall, ApiSubscriber subscriber, boolean loading, ProductListType type, ActivityState activityState, rx.subjects.BehaviorSubject<ActivityState> lifecycle, boolean enableCache, boolean skipCache, TransactionMode transactionMode) {
        // TRANDITIONAL calls return HttpResult wrappers that are unwrapped and checked; any other
        // mode passes items through unchanged. enableCache is forwarded as the saveToCache flag.
        rx.Observable apiCallWithCache = CacheHelper.withCache(type, transactionMode == TransactionMode.TRANDITIONAL
                ? apiCall.compose(ResponseTransformers.transformHttpResult(activityState, lifecycle))
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // On a cache hit this runs only after the cached item has dismissed and
                        // nulled the dialog, so no loading dialog appears.
                        subscriber.showLoading(loading);
                    }
                })
                : apiCall.compose(ResponseTransformers.transformPlain(activityState, lifecycle))
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        subscriber.showLoading(loading);
                    }
                }), enableCache, skipCache);
        apiCallWithCache.subscribe(subscriber);
    }
}
