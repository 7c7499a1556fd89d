/*
 * Checked exception for an activity that is gone or for a failed Retrofit call; the Retrofit form
 * keeps the original error as its cause.
 */
package teldevik.com.tap;

import retrofit.RetrofitError;

public class CustomException extends Exception {

    public CustomException(String message) {
        super(message);
    }

    public CustomException(RetrofitError error) {
        super(error.getMessage(), error);
    }
}
