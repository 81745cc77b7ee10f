/*
 * Builds the app's one OkHttpClient lazily, with a 10 MiB disk cache in the app cache directory
 * and a network interceptor. interceptWithCacheControl forwards a request down the interceptor
 * chain, then rewrites the reply's headers so the cache may keep it for sixty seconds.
 */
package kim.nested.recyclerview.api;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import unnamed.RetrofitInterceptor;

/**
 * Holds the app's HTTP client: a disk cache, and RetrofitInterceptor, which lets replies be cached
 * for a short time.
 */
public final class RetrofitClient {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of disk space for cached replies.
     */
    private static final long CACHE_SIZE = 10L * 1024 * 1024;
    /**
     * A cached reply may be reused for up to 60 seconds before the server is asked again.
     */
    private static final int CACHE_MAX_AGE_SECONDS = 60;
    private static OkHttpClient client;

    private RetrofitClient() {
    }

    public static synchronized OkHttpClient getClient(Context context) {
        // Only the first caller's context decides the cache directory; later contexts are ignored.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cache(new Cache(new File(context.getCacheDir(), "http_cache"), CACHE_SIZE))
                    .addNetworkInterceptor(new RetrofitInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * Sends the request on and marks the reply cacheable. Declares no checked exception (the
     * interceptor's intercept has none), so an IOException is rethrown unchecked, as OkHttp expects it.
     */
    public static Response interceptWithCacheControl(Interceptor.Chain chain) {
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            // The type argument RuntimeException lets this compile without a throws clause. Since
            // the cast is erased at run time, the original IOException is thrown unchanged.
            throw RetrofitClient.<RuntimeException>sneakyThrow(e);
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + CACHE_MAX_AGE_SECONDS)
                .build();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Always throws. The RuntimeException return type exists only so that callers can write
        // "throw sneakyThrow(e)".
        throw (T) t;
    }
}
