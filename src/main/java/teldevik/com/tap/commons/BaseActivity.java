/*
 * Base activity for the app's screens, with a liveness check for async callbacks plus shortcuts to
 * the preferences and to starting another activity.
 */
package teldevik.com.tap.commons;

import android.app.Activity;
import android.content.Intent;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;

public class BaseActivity extends Activity {

    /**
     * Returns the same activity, or throws when it is null, finishing or destroyed, so async
     * callers stop instead of using a dead window.
     */
    public static BaseActivity alive(BaseActivity activity) throws CustomException {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            throw new CustomException("The activity is gone");
        }
        return activity;
    }

    public SharedPreferenceUtil getSharedPreferenceUtil() {
        return SharedPreferenceUtil.getInstance(this);
    }

    public void startMyActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }
}
