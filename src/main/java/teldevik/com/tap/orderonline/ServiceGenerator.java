/*
 * Builds Retrofit service proxies for the ordering backend, adding device and app headers to each
 * request through a RequestInterceptor. Both factory methods share one static executor that runs
 * requests off the main thread, deliver callbacks through MainThreadExecutor, and send errors to a
 * CustomRestApiHandler bound to the calling activity. The OkHttp client is created on first use
 * and then reused by every adapter, so the timeouts read on that first call apply to all later
 * services. The config variant also signs a payload with an HMAC and sends the signature as a
 * header.
 */
package teldevik.com.tap.orderonline;

import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.CustomRestApiHandler;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.commons.util.Utils;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.android.MainThreadExecutor;
import retrofit.client.Client;
import retrofit.client.OkClient;

public class ServiceGenerator {

    /**
     * Endpoint used by createConfigService; createService takes a parameter of the same name that
     * shadows this field, so it ignores this value.
     */
    public static String BASE_URL = "https://backend-service.example/app";

    public static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();

    /**
     * Twice the processor count, for example 8 on a four-core device.
     */
    public static final int POOL_SIZE = NUMBER_OF_CORES * 2;

    /**
     * Read when each adapter is built, so changing it affects only services created afterwards.
     */
    public static RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

    /**
     * A cached pool creates threads as needed and reuses idle ones, so its size is not capped by
     * POOL_SIZE.
     */
    public static Executor executor = Executors.newCachedThreadPool();

    /**
     * Every value except the X-Authorization header is captured once here, so the returned proxy
     * keeps sending these values for its whole life.
     */
    public static <S> S createService(Class<S> serviceClass, BaseActivity activity, String BASE_URL) {

        final SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(activity);

        final String versionCode = String.valueOf(109);
        final String versionName = "3.3.1";
        final String device = Build.MANUFACTURER + " " + Build.MODEL;
        final String deviceVersion = Build.VERSION.RELEASE;
        final String device_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Fetched once when the service is created, so a token that changes later is not seen by
        // this proxy.
        final String device_token = FirebaseInstanceId.getInstance().getToken();
        final String platform = String.valueOf(1);

        final RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("versionCode", versionCode);
                request.addHeader("versionName", versionName);
                request.addHeader("device_id", device_id);
                request.addHeader("platform", platform);
                request.addHeader("device_token", device_token);
                request.addHeader("channelId", String.valueOf(2));
                request.addHeader("Content-Type", "application/json");
                // Read from preferences on every request, unlike the captured values above, so an
                // updated config takes effect without rebuilding the service.
                request.addHeader("X-Authorization", sharedPreferenceUtil.getConfig());
            }
        };

        // Requests run on the shared executor, and callbacks are posted back to the main thread.
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(BASE_URL)
                .setExecutors(getExecutor(), new MainThreadExecutor())
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(logLevel)
                .setErrorHandler(new CustomRestApiHandler(activity))
                .setLog(new AndroidLog("Online Orders"))
                .setClient(createOkHttpClient(activity));

        RestAdapter adapter = builder.build();
        return adapter.create(serviceClass);
    }

    public static Executor getExecutor() {
        return executor;
    }

    /**
     * Unlike createService, it always targets the static BASE_URL and sends a signed device
     * identity instead of the platform and channel headers.
     */
    public static <S> S createConfigService(Class<S> serviceClass, final BaseActivity activity) {

        final SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(activity);

        final String deviceToken = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String versionCode = String.valueOf(109);
        final String versionName = "3.3.1";
        final String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        final String deviceVersion = Build.VERSION.RELEASE;

        // Payload signed with the shared key: device id, channel id and restaurant id, each quoted
        final String payload = "'" + deviceToken + "'" + "'" + 2 + "'" + "'" + activity.getResources().getInteger(R.integer.restaurant_id) + "'";
        MyLogger.debug("payload is " + payload);
        // The payload concatenates single-quoted fields with no separator, so device id abc and
        // restaurant 7 give 'abc''2''7'. Any change to the field order or the quoting changes the
        // signature.
        final String signature = Utils.createHmacSignature("<SIGNATURE_KEY>", payload);
        MyLogger.debug("signature is " + signature);

        final RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("X-Authorization", sharedPreferenceUtil.getConfig());
                request.addHeader("deviceToken", deviceToken);
                request.addHeader("versionCode", versionCode);
                request.addHeader("versionName", versionName);
                request.addHeader("deviceName", deviceName);
                request.addHeader("deviceVersion", deviceVersion);
                request.addHeader("signature", signature);
            }
        };

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(ServiceGenerator.BASE_URL)
                .setExecutors(getExecutor(), new MainThreadExecutor())
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(logLevel)
                .setErrorHandler(new CustomRestApiHandler(activity))
                .setClient(createOkHttpClient(activity));
        RestAdapter adapter = builder.build();
        return adapter.create(serviceClass);
    }

    /**
     * One OkHttpClient for the whole process; createOkHttpClient configures it only once.
     */
    public static OkHttpClient client = new OkHttpClient();
    /**
     * Null until the first createOkHttpClient call; a non-null value marks the shared client as
     * configured.
     */
    public static OkClient okClient = null;

    /**
     * Shows a long Snackbar with a red Retry action on the activity's root content view; the chain
     * argument is not read here.
     */
    public static void showSnackBar(BaseActivity activity , final Interceptor.Chain chain) {
        Snackbar snackbar = Snackbar
                .make(activity.findViewById(android.R.id.content), "Had a snack at Snackbar", Snackbar.LENGTH_LONG)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    private static Client createOkHttpClient(final BaseActivity activity) {
        // Only the first caller's activity supplies the timeouts; later calls return the cached
        // client whatever activity they pass.
        if (okClient == null) {

            // Both resource integers are treated as seconds by the setters below.
            int connection_timeout = activity.getResources().getInteger(R.integer.http_client_connection_timeout);
            int read_timeout = activity.getResources().getInteger(R.integer.http_client_read_timeout);

            client.setConnectTimeout(connection_timeout, TimeUnit.SECONDS);
            client.setReadTimeout(read_timeout, TimeUnit.SECONDS);
            client.getDispatcher().setMaxRequests(5);
            client.getDispatcher().setMaxRequestsPerHost(5);
            okClient = new OkClient(client);
        }
        return okClient;
    }

}
