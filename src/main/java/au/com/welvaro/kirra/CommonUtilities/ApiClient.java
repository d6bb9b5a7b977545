package au.com.welvaro.kirra.CommonUtilities;

import android.app.ProgressDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String BaseURL = System.getProperty("kirra.api.url", "https://app-api.example/api/");
    private static ProgressDialog dialog;
    protected static ApiClient apiClient;

    private static Retrofit retrofit;
    private static Retrofit interceptorRetrofit;

    /**
     * Builds only while apiClient is null and writes the retrofit field, which
     * getInterceptorClient does not use, so the order of the two calls does not matter.
     */
    protected static Retrofit getClient() {
        if (apiClient == null) {
            apiClient = new ApiClient();
            retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(BaseURL)
                    .client(setOkHttpTimeout())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

        }
        return retrofit;
    }

    // Client whose requests pass through the authentication interceptor
    public static Retrofit getInterceptorClient() {
        // Builds once into its own field, kept apart from getClient's instance.
        if (interceptorRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addNetworkInterceptor(new AuthenticationRequestInterceptor());
            // The later client(...) call replaces the timeout client, so requests go through the
            // interceptor builder, which sets no timeouts of its own. No RxJava call adapter is
            // added here.
            interceptorRetrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(BaseURL)
                    .client(setOkHttpTimeout())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();

        }
        return interceptorRetrofit;
    }


    /**
     * The unit is milliseconds, so 80000 ms (80 seconds) applies to both connect and read.
     */
    protected static OkHttpClient setOkHttpTimeout() {
        return new OkHttpClient.Builder()
                .connectTimeout(80000, TimeUnit.MILLISECONDS)
                .readTimeout(80000, TimeUnit.MILLISECONDS)
                .build();
    }


}
