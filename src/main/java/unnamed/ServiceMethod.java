/*
 * Abstract base holding a converter factory, an OkHttp call factory and a call adapter; subclasses
 * implement adapt to turn a ServiceCall and an argument array into a result.
 */
package unnamed;

import okhttp3.Call;

public abstract class ServiceMethod extends ServiceMethodBase {
    public final ConverterFactory converterFactory;
    public final Call.Factory callFactory;
    public final CallAdapter callAdapter;

    public ServiceMethod(ConverterFactory converterFactory, Call.Factory factory, CallAdapter callAdapter) {
        this.converterFactory = converterFactory;
        this.callFactory = factory;
        this.callAdapter = callAdapter;
    }

    public abstract Object adapt(ServiceCall serviceCall, Object[] args);
}
