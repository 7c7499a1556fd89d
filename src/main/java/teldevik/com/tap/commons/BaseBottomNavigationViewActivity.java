/*
 * Startup activity with a bottom tab bar. It fetches the access config first. load() then gets
 * configurations, and after them order states, through HomeManager. Once both arrive, showBar()
 * builds tabs from the saved modules plus a More tab. A tab click runs the static show(), which
 * clears the container, creates a fresh presenter, inflates its layout, binds it and calls onInit;
 * MoreContainerActivity reuses show() and getFragment().
 */
package teldevik.com.tap.commons;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.home.api.HomeApi;
import teldevik.com.tap.home.managers.HomeManager;
import teldevik.com.tap.home.models.appconfiguration.Module;
import teldevik.com.tap.home.presenter.HomeScreensPresenter;
import teldevik.com.tap.more.presenter.MorePresenter;
import teldevik.com.tap.mydatabinding.MoreView;
import teldevik.com.tap.orderonline.OrderStates;
import teldevik.com.tap.orderonline.ServiceGenerator;
import teldevik.com.tap.orderonline.models.responsemodel.BaseObjectResponseModel;

public class BaseBottomNavigationViewActivity extends BaseActivity {

    public interface Screen {
        BasePresenterFragment create(BaseActivity activity);
    }

    /**
     * Only positive module ids and -15 get a screen; any other id returns null and so gets no tab.
     * For example, 11 yields a HomeScreensPresenter for module 11, while -3 yields null.
     */
    public static Screen getFragment(int moduleId) {
        return moduleId > 0 || moduleId == -15 ? activity -> new HomeScreensPresenter(activity, moduleId) : null;
    }

    public static void show(Screen screen, BaseActivity activity, ViewGroup parent) {
        parent.removeAllViews();
        BasePresenterFragment presenter = screen.create(activity);
        View root = activity.getLayoutInflater().inflate(presenter.getLayout(), parent, false);
        parent.addView(root);
        // Binding must come before onInit, because HomeScreensPresenter creates its list adapter
        // in bindData and fills it from onInit's callback. The More layout gets a MoreView
        // binding, and every other layout gets a plain ViewDataBinding over the root.
        presenter.bindData(presenter.getLayout() == R.layout.fragment_more ? new MoreView(root) : new ViewDataBinding(root));
        try {
            presenter.onInit();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        start();
    }

    // On failure the stored config is kept; the later calls show retry when nothing is cached.
    private void start() {
        ServiceGenerator.createConfigService(HomeApi.class, this).getAccessConfig(new Callback<BaseObjectResponseModel<String>>() {
            @Override
            public void success(BaseObjectResponseModel<String> config, Response response) {
                getSharedPreferenceUtil().setConfig(config.result);
                load();
            }

            @Override
            public void failure(RetrofitError error) {
                load();
            }
        });
    }

    private void load() {
        try {
            // Order states are requested only after configurations succeed. The retry handler of
            // either step is start(), so a retry begins again from the access config.
            HomeManager.with(this).getConfigurations(configurations -> {
                try {
                    HomeManager.with(this).getOrderStates(states -> {
                        OrderStates.getInstance(this).init(states);
                        showBar();
                    }, this::start);
                } catch (CustomException e) {
                    e.printStackTrace();
                }
            }, this::start);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    private void showBar() {
        LinearLayout bar = findViewById(R.id.bottomBar);
        // Reads the modules back from preferences rather than from the callback's value, and adds
        // at most three module tabs. With the test modules 11, 12, -3, 13, 14 the bar gets 11, 12
        // and 13: -3 has no screen, and 14 finds three tabs already. More then comes fourth.
        for (Module module : getSharedPreferenceUtil().getConfigurations().getModules()) {
            Screen screen = getFragment(module.getModuleId());
            if (screen != null && bar.getChildCount() < 3) {
                addTab(bar, module.getModuleName(), screen);
            }
        }
        addTab(bar, getString(R.string.more), MorePresenter::new);
        // The bar always has a child here because More was just added, so the first tab's screen
        // is shown at once.
        bar.getChildAt(0).performClick();
    }

    private void addTab(LinearLayout bar, String name, Screen screen) {
        Button tab = new Button(this);
        tab.setText(name);
        tab.setOnClickListener(view -> show(screen, this, findViewById(R.id.container)));
        bar.addView(tab);
    }
}
