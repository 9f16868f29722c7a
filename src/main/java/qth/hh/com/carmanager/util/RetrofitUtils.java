package qth.hh.com.carmanager.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import qth.hh.com.carmanager.Api;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例，主地址 Api.BASE_URL，Gson 解析，返回 RxJava2 Observable
 */
public class RetrofitUtils {
    private static RetrofitUtils instance;
    private final Retrofit retrofit;

    private RetrofitUtils() {
        // Connecting and each read time out after 10 s and surface as errors.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so concurrent first calls build one Retrofit.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (instance == null) instance = new RetrofitUtils();
        return instance;
    }

    public <T> T create(Class<T> service) {
        // Each call builds a new service proxy, so callers can keep and reuse it.
        return retrofit.create(service);
    }
}
