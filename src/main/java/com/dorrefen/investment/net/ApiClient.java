/*
 * Lazily builds one shared Retrofit service and hands it out through getApiService. Every request
 * passes through an OkHttp interceptor that adds JSON headers plus an auth token and device id
 * read from Hawk storage at request time, so a newly stored token applies to the next call without
 * rebuilding the client. Responses are decoded by a chain of HAL converters for specific resource
 * types, with Gson behind them, and calls are exposed as RxJava observables.
 */
package com.dorrefen.investment.net;

import com.dorrefen.investment.bean.bank_card.BankCardResource;
import com.dorrefen.investment.bean.bank_card.BankCardsResource;
import com.dorrefen.investment.bean.crs.FiscalResidentCompanyResource;
import com.dorrefen.investment.bean.crs.FiscalResidentIndividualResource;
import com.dorrefen.investment.bean.init.PopWindow;
import com.dorrefen.investment.bean.planner.PlannerInfo;
import com.dorrefen.investment.bean.product.ProductResource;
import com.dorrefen.investment.bean.questionnaire.Questionnaire;
import com.dorrefen.investment.bean.transaction.TransactionResource;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.converter.HalConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Created on the first getApiService call and reused after that, so the api.base.url property
     * is read only once.
     */
    private static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            // Hawk.get returns the given default when a key is absent, so a missing token or
            // device id is still sent, as an empty header value.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response = chain.proceed(request.newBuilder()
                            .header("Content-Type", "application/json")
                            .addHeader("Accept", "application/json")
                            .addHeader("x-auth-token", com.orhanobut.hawk.Hawk.get("x-auth-token", ""))
                            .addHeader("X-DEVICE-ID", com.orhanobut.hawk.Hawk.get("X-DEVICE-ID", ""))
                            .method(request.method(), request.body())
                            .build());
                    return response;
                }
            });
            // Retrofit asks converter factories in the order they were added, so each HAL factory
            // is tried before Gson; Gson accepts any type and has to stay last or it would take
            // every response.
            apiService = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(HalConverterFactory.create(FiscalResidentCompanyResource.class))
                    .addConverterFactory(HalConverterFactory.create(FiscalResidentIndividualResource.class))
                    .addConverterFactory(HalConverterFactory.create(ProductResource.class))
                    .addConverterFactory(HalConverterFactory.create(User.class))
                    .addConverterFactory(HalConverterFactory.create(Questionnaire.class))
                    .addConverterFactory(HalConverterFactory.create(PlannerInfo.class))
                    .addConverterFactory(HalConverterFactory.create(BankCardsResource.class))
                    .addConverterFactory(HalConverterFactory.create(BankCardResource.class))
                    .addConverterFactory(HalConverterFactory.create(TransactionResource.class))
                    .addConverterFactory(HalConverterFactory.create(PopWindow.class))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(System.getProperty("api.base.url", "https://server.example/"))
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
