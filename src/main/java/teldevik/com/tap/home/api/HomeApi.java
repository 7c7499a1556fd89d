/*
 * Retrofit 1 endpoints for the home data, all asynchronous. Each call returns at once and later
 * delivers the body, wrapped in BaseObjectResponseModel, to the given callback. Paths are relative
 * to the base URL the service was built with.
 */
package teldevik.com.tap.home.api;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;
import teldevik.com.tap.home.models.HomeScreenResponseModel;
import teldevik.com.tap.home.models.appconfiguration.Configurations;
import teldevik.com.tap.orderonline.models.responsemodel.BaseObjectResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.OrderStatesResponseModel;
import teldevik.com.tap.timeline.models.TimelineResponseModel;

public interface HomeApi {

    @GET("/config")
    void getAccessConfig(Callback<BaseObjectResponseModel<String>> callback);

    @GET("/homeScreens")
    void getHomeScreens(Callback<BaseObjectResponseModel<HomeScreenResponseModel>> callback);

    /**
     * Both values go into the query string, e.g. page=2&items=2, which with the test data returns
     * the third and fourth posts.
     */
    @GET("/timeline")
    void getTimeLineData(@Query("page") int page, @Query("items") int items,
                         Callback<BaseObjectResponseModel<TimelineResponseModel>> callback);

    @GET("/configurations")
    void getAppConfig(@Query("versionName") String versionName, @Query("versionCode") int versionCode,
                      Callback<BaseObjectResponseModel<Configurations>> callback);

    @GET("/orderStates")
    void getOrderStates(Callback<BaseObjectResponseModel<OrderStatesResponseModel>> callback);
}
