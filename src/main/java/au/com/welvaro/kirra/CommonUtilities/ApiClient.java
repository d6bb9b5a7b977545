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

    /**
     * Builds only while apiClient is null and writes the same retrofit field that
     * getInterceptorClient reads. Running this first means getInterceptorClient later returns this
     * RxJava-enabled client, and running it after getInterceptorClient replaces that client.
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
        // Builds only when retrofit is still null, so after getClient has run, this returns
        // getClient's instance instead.
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addNetworkInterceptor(new AuthenticationRequestInterceptor());
            // The later client(...) call replaces the timeout client, so requests go through the
            // interceptor builder, which sets no timeouts of its own. No RxJava call adapter is
            // added here.
            retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(BaseURL)
                    .client(setOkHttpTimeout())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();

        }
        return retrofit;
    }


    /**
     * The unit is seconds, so 80000 s (about 22 hours) applies to both connect and read.
     */
    protected static OkHttpClient setOkHttpTimeout() {
        return new OkHttpClient.Builder()
                .connectTimeout(80000, TimeUnit.SECONDS)
                .readTimeout(80000, TimeUnit.SECONDS)
                .build();
    }


}
