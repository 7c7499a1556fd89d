package teldevik.com.tap.commons;

/**
 * T is the success result and E the error type passed to onError.
 */
public interface ApiOnUiCallback<T, E> {

    void onSuccess(T result);

    // The managers show retry themselves.
    default void onError(E error) {
    }
}
