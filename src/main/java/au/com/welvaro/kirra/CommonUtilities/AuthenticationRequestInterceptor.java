package au.com.welvaro.kirra.CommonUtilities;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor of ApiClient's client: every request asks for JSON and names the company the
 * app is built for (header "CompanyId", the value Utility.getcompanyid gives).
 */
public class AuthenticationRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("CompanyId", Utility.getcompanyid(null))
                .build();
        return chain.proceed(request);
    }
}
