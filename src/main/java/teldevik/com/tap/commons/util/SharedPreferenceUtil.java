/*
 * Typed access to the app's private "tap" preference file. Model objects are stored as Gson JSON
 * under the keys homeScreens, timeline, configurations and orderStates, while the access config
 * and user fields are plain values. Every write uses apply(), so the in-memory values change at
 * once and the disk write is queued.
 */
package teldevik.com.tap.commons.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import teldevik.com.tap.home.models.HomeScreenResponseModel;
import teldevik.com.tap.home.models.appconfiguration.Configurations;
import teldevik.com.tap.orderonline.models.responsemodel.OrderStatesResponseModel;
import teldevik.com.tap.timeline.models.TimelineResponseModel;

public class SharedPreferenceUtil {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    /**
     * Returns a new wrapper on each call; all wrappers open the same file through the application
     * context, so they see the same values.
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        return new SharedPreferenceUtil(context);
    }

    private SharedPreferenceUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("tap", Context.MODE_PRIVATE);
    }

    private void save(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * A missing key gives a null string, which Gson turns into null, so each model getter returns
     * null until its setter has run.
     */
    private <T> T read(String key, Class<T> type) {
        return gson.fromJson(preferences.getString(key, null), type);
    }

    /**
     * Stored as a raw string, not JSON, unlike the model entries.
     */
    public String getConfig() {
        return preferences.getString("config", null);
    }

    public void setConfig(String config) {
        preferences.edit().putString("config", config).apply();
    }

    public void saveHomeScreenData(HomeScreenResponseModel homeScreens) {
        save("homeScreens", homeScreens);
    }

    public HomeScreenResponseModel getHomeScreens() {
        return read("homeScreens", HomeScreenResponseModel.class);
    }

    public void setTimeline(TimelineResponseModel timeline) {
        save("timeline", timeline);
    }

    public TimelineResponseModel getTimeline() {
        return read("timeline", TimelineResponseModel.class);
    }

    public void setConfigurations(Configurations configurations) {
        save("configurations", configurations);
    }

    public Configurations getConfigurations() {
        return read("configurations", Configurations.class);
    }

    public void saveOrderStates(OrderStatesResponseModel orderStates) {
        save("orderStates", orderStates);
    }

    public OrderStatesResponseModel getOrderStates() {
        return read("orderStates", OrderStatesResponseModel.class);
    }

    // Saving the user's details logs them in.
    public void saveUser(String fullName, String email, String phoneNo) {
        // The fields and the logged-in flag go in one edit and are applied together. A null value
        // removes that field, so its getter then returns null.
        preferences.edit().putString("userFullName", fullName).putString("userEmail", email)
                .putString("userPhoneNo", phoneNo).putBoolean("userLoggedIn", true).apply();
    }

    public boolean isUserLoggedIn() {
        return preferences.getBoolean("userLoggedIn", false);
    }

    public String getUserFullName() {
        return preferences.getString("userFullName", null);
    }

    public String getUserEmail() {
        return preferences.getString("userEmail", null);
    }

    public String getUserPhoneNo() {
        return preferences.getString("userPhoneNo", null);
    }
}
