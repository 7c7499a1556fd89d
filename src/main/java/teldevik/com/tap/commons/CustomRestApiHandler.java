/*
 * Retrofit error handler that passes each RetrofitError on unchanged; the constructor ignores its
 * activity argument.
 */
package teldevik.com.tap.commons;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class CustomRestApiHandler implements ErrorHandler {

    public CustomRestApiHandler(BaseActivity activity) {
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        return cause;
    }
}
