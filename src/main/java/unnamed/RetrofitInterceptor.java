/*
 * OkHttp interceptor that passes each chain to RetrofitClient.interceptWithCacheControl and
 * returns that method's response.
 */
package unnamed;

import kim.nested.recyclerview.api.RetrofitClient;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor untuk Retrofit requests
 */
public final class RetrofitInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) {
        return RetrofitClient.interceptWithCacheControl(chain);
    }
}
