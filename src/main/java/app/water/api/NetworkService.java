package app.water.api;

import android.text.TextUtils;

import app.water.config.AppConfig;
import app.water.config.AppRecord;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit ApiService. The base URL is AppConfig.SERVER_URL, or the system property
 * "water.server.url" when it is set; a changed property builds a new service on the next
 * getInstance. While a token is stored, every request carries it as "Authorization: Bearer".
 */
public class NetworkService {

    private static NetworkService instance;

    private final String baseUrl;
    private final ApiService api;

    private NetworkService(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read on every request, so a login or logout applies to the next call.
                    String token = AppRecord.get(AppRecord.TOKEN, "");
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized NetworkService getInstance() {
        String url = System.getProperty("water.server.url", AppConfig.SERVER_URL);
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new NetworkService(url);
        }
        return instance;
    }

    public ApiService getAPI() {
        return api;
    }
}
