/*
 * Base for API managers. It holds the Retrofit service type and a weak link to the activity,
 * builds services only while that activity is alive, and shows the retry view on it.
 * setServiceClass and setReference must run before get() or getActivity().
 */
package teldevik.com.tap.commons;

import java.lang.ref.WeakReference;

import retrofit.RetrofitError;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.orderonline.ServiceGenerator;

public class BaseManager<T> {

    private Class<T> serviceClass;
    /**
     * Weak, so a pending manager does not keep a closed activity in memory; once cleared,
     * getActivity throws CustomException.
     */
    private WeakReference<BaseActivity> reference;

    public void setServiceClass(Class<T> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void setReference(BaseActivity activity) {
        reference = new WeakReference<>(activity);
    }

    public T get() throws CustomException {
        return ServiceGenerator.createService(serviceClass, getActivity(), ServiceGenerator.BASE_URL);
    }

    public BaseActivity getActivity() throws CustomException {
        return BaseActivity.alive(reference.get());
    }

    /**
     * If the activity is gone, the exception is printed and no retry view appears.
     */
    public void showRetry(RetrofitError error, RetryView.RetryInterfaceHandler handler) {
        try {
            new RetryView(getActivity(), error, handler);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }
}
