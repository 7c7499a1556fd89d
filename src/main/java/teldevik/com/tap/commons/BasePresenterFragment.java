/*
 * Base for screens shown by BaseBottomNavigationViewActivity.show(), which inflates getLayout(),
 * passes the binding to bindData and then calls onInit; the default onInit does nothing. The base
 * keeps the activity, a preferences wrapper and an optional progress dialog.
 */
package teldevik.com.tap.commons;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;

public abstract class BasePresenterFragment {

    private final BaseActivity activity;
    public SharedPreferenceUtil sharedPreferenceUtil;
    private ProgressDialog loader;

    public BasePresenterFragment(BaseActivity activity) {
        this.activity = activity;
        sharedPreferenceUtil = activity.getSharedPreferenceUtil();
    }

    public Context getApplicationContext() {
        return activity.getApplicationContext();
    }

    /**
     * Unlike getApplicationContext, this throws CustomException once the activity is finishing or
     * destroyed.
     */
    public BaseActivity getActivity() throws CustomException {
        return BaseActivity.alive(activity);
    }

    /**
     * Hiding dismisses only the most recently shown dialog, and does nothing if none was shown.
     */
    public void showLoader(boolean show) {
        if (show) {
            loader = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
        } else if (loader != null) {
            loader.dismiss();
        }
    }

    public void onInit() throws CustomException {
    }

    public abstract void bindData(ViewDataBinding binding);

    public abstract int getLayout();
}
