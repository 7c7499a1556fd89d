/*
 * Opens one module's screen on its own, titled with the module name. startMoreActivity packs the
 * id and name as extras. onCreate shows getFragment(id) straight into the content view, which
 * show() clears, so no setContentView is needed. getFragment gives a screen only for positive ids
 * and -15.
 */
package teldevik.com.tap.more.activity;

import android.content.Intent;
import android.os.Bundle;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseBottomNavigationViewActivity;

public class MoreContainerActivity extends BaseActivity {

    public static final String MODULE_ID = "moduleId";
    public static final String MODULE_NAME = "moduleName";

    public static void startMoreActivity(int moduleId, String name, BaseActivity activity) {
        activity.startActivity(new Intent(activity, MoreContainerActivity.class)
                .putExtra(MODULE_ID, moduleId).putExtra(MODULE_NAME, name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(MODULE_NAME));
        BaseBottomNavigationViewActivity.show(BaseBottomNavigationViewActivity.getFragment(getIntent().getIntExtra(MODULE_ID, 0)),
                this, findViewById(android.R.id.content));
    }
}
