/*
 * Lists the titles of the home screens that belong to one module. bindData creates the adapter and
 * onInit fills it from HomeManager's answer, so bindData must run first.
 */
package teldevik.com.tap.home.presenter;

import android.databinding.ViewDataBinding;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.home.managers.HomeManager;
import teldevik.com.tap.home.models.HomeScreenResponseModel;

public class HomeScreensPresenter extends BasePresenterFragment {

    private final int moduleId;
    private ArrayAdapter<String> titles;

    public HomeScreensPresenter(BaseActivity activity, int moduleId) {
        super(activity);
        this.moduleId = moduleId;
    }

    @Override
    public int getLayout() {
        return android.R.layout.list_content;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        titles = new ArrayAdapter<>(binding.getRoot().getContext(), android.R.layout.simple_list_item_1);
        ((ListView) binding.getRoot().findViewById(android.R.id.list)).setAdapter(titles);
    }

    @Override
    public void onInit() {
        try {
            // The retry handler is onInit itself, so tapping retry repeats the whole request. If
            // the activity is already gone, getActivity throws, the stack trace is printed and the
            // list stays empty.
            HomeManager.with(getActivity()).getHomeScreens(result -> {
                // A null success: the cached screens stand in.
                for (HomeScreenResponseModel.HomeScreen screen : (result != null ? result : sharedPreferenceUtil.getHomeScreens()).homeScreens) {
                    // With the test data, module 14 lists "Terrace", module 11 lists "Hello" and
                    // module 12 lists nothing.
                    if (screen.moduleId == moduleId) {
                        titles.add(screen.title);
                    }
                }
            }, this::onInit);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }
}
