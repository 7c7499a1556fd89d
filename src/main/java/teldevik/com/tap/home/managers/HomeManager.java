/*
 * Fetches home screens, the timeline, app configuration and order states through HomeApi Retrofit
 * callbacks and hands the results to an ApiOnUiCallback. A manager is built with with(activity),
 * and that activity supplies the SharedPreferenceUtil used as a cache. Every success path first
 * writes the result to that cache and then calls onSuccess, so a failed cache write is only
 * printed and never blocks the caller. On network failure, home screens, configuration and order
 * states fall back to what is cached, while the timeline always shows the retry view and reports
 * the error.
 */
package teldevik.com.tap.home.managers;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ApiOnUiCallback;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseManager;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.home.api.HomeApi;
import teldevik.com.tap.home.models.HomeScreenResponseModel;
import teldevik.com.tap.home.models.appconfiguration.Configurations;
import teldevik.com.tap.orderonline.OrderStates;
import teldevik.com.tap.orderonline.models.responsemodel.BaseObjectResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.OrderStatesResponseModel;
import teldevik.com.tap.timeline.models.TimelineResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeManager extends BaseManager<HomeApi> {

    /**
     * Each call creates a new manager; it sets the HomeApi service class and the activity
     * reference that the callbacks below read through getActivity().
     */
    public static HomeManager with(BaseActivity activity) {
        HomeManager manager = new HomeManager();
        manager.setServiceClass(HomeApi.class);
        manager.setReference(activity);
        return manager;
    }

    public void getHomeScreens(final ApiOnUiCallback<HomeScreenResponseModel,
            CustomException> apiCallBack, final RetryView.RetryInterfaceHandler handler) throws CustomException {
        get().getHomeScreens(new Callback<BaseObjectResponseModel<HomeScreenResponseModel>>() {
            @Override
            public void success(BaseObjectResponseModel<HomeScreenResponseModel> homeScreenResponseModelBaseObjectResponseModel, Response response) {
                try {
                    // The result is cached before onSuccess runs, so by the time the caller is
                    // notified the preferences already hold the fresh home screens.
                    getActivity().getSharedPreferenceUtil().saveHomeScreenData(homeScreenResponseModelBaseObjectResponseModel.result);
                } catch (CustomException e) {
                    e.printStackTrace();
                }
                apiCallBack.onSuccess(homeScreenResponseModelBaseObjectResponseModel.result);

            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    HomeScreenResponseModel homeScreens = getActivity().getSharedPreferenceUtil().getHomeScreens();
                    // No cached home screens exist, so the retry view is shown and the caller gets
                    // the network error.
                    if (homeScreens == null) {
                        showRetry(error, handler);
                        apiCallBack.onError(new CustomException(error));
                    } else {
                        // With a cached copy present, onSuccess receives null instead of that
                        // copy, so a null result here means the request failed but stored screens
                        // can still be read from preferences.
                        apiCallBack.onSuccess(null);
                    }
                } catch (CustomException e) {
                    // If reading the cache itself throws, the error is reported without showing
                    // the retry view.
                    e.printStackTrace();
                    apiCallBack.onError(new CustomException(error));
                }

            }
        });
    }

    public void getTimeLine(int page, int items, final ApiOnUiCallback<TimelineResponseModel, CustomException> apiCallBack, final RetryView.RetryInterfaceHandler handler) throws CustomException {
        get().getTimeLineData(page, items, new Callback<BaseObjectResponseModel<TimelineResponseModel>>() {
            @Override
            public void success(BaseObjectResponseModel<TimelineResponseModel> timelineResponseModelBaseObjectResponseModel, Response response) {
                try {
                    getActivity().getSharedPreferenceUtil().setTimeline(timelineResponseModelBaseObjectResponseModel.result);
                } catch (CustomException e) {
                    e.printStackTrace();
                }
                apiCallBack.onSuccess(timelineResponseModelBaseObjectResponseModel.result);
            }

            @Override
            public void failure(RetrofitError error) {
                // Although success caches the timeline through setTimeline, failure never reads it
                // back: every failure shows retry and reports the error.
                showRetry(error, handler);
                apiCallBack.onError(new CustomException(error));
            }
        });
    }

    public void getConfigurations(final ApiOnUiCallback<Configurations,
            CustomException> apiCallBack, final RetryView.RetryInterfaceHandler handler) throws CustomException {


        get().getAppConfig("3.3.1", 109, new Callback<BaseObjectResponseModel<Configurations>>() {
            @Override
            public void success(BaseObjectResponseModel<Configurations> configurationsModel, Response response) {
                try {
                    getActivity().getSharedPreferenceUtil().setConfigurations(configurationsModel.result);
                } catch (CustomException e) {
                    e.printStackTrace();
                }
                apiCallBack.onSuccess(configurationsModel.result);
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    Configurations configurations = getActivity().getSharedPreferenceUtil().getConfigurations();
                    if (configurations == null) {
                        showRetry(error, handler);
                        apiCallBack.onError(new CustomException(error));
                    } else {
                        // Cached configurations exist, so onSuccess gets a new empty
                        // Configurations object rather than the cached one; the stored copy stays
                        // in preferences for later reads.
                        apiCallBack.onSuccess(new Configurations());
                    }
                } catch (CustomException e) {
                    e.printStackTrace();
                    apiCallBack.onError(new CustomException(error));
                }
            }
        });
    }

    public void getOrderStates(final ApiOnUiCallback<OrderStatesResponseModel,
            CustomException> apiCallBack, final RetryView.RetryInterfaceHandler handler) throws CustomException {

        get().getOrderStates(new Callback<BaseObjectResponseModel<OrderStatesResponseModel>>() {
            @Override
            public void success(BaseObjectResponseModel<OrderStatesResponseModel> orderStatesResponseModels, Response response) {
                try {
                    getActivity().getSharedPreferenceUtil().saveOrderStates(orderStatesResponseModels.result);
                } catch (CustomException e) {
                    e.printStackTrace();
                }
                apiCallBack.onSuccess(orderStatesResponseModels.result);
            }

            @Override
            public void failure(RetrofitError error) {


                try {
                    OrderStatesResponseModel orderStatesResponseModels = getActivity().getSharedPreferenceUtil().getOrderStates();
                    // Unlike the other fallbacks, the cached model itself is passed to onSuccess,
                    // and OrderStates is then initialised from it; the success path above does not
                    // call OrderStates.init.
                    if (orderStatesResponseModels != null) {
                        apiCallBack.onSuccess(orderStatesResponseModels);
                        OrderStates.getInstance(getActivity()).init(orderStatesResponseModels);
                    } else {
                        showRetry(error, handler);
                        apiCallBack.onError(new CustomException(error));
                    }
                } catch (CustomException e) {
                    // Here a failed cache read also shows the retry view, unlike in getHomeScreens
                    // and getConfigurations.
                    e.printStackTrace();
                    showRetry(error, handler);
                    apiCallBack.onError(new CustomException(error));
                }

            }
        });
    }
}
