/*
 * Checks how HomeManager caches each kind of home data and what it answers once the backend is
 * shut down. Cached home screens come back as a null success, and cached configurations and order
 * states come back as results. A timeline failure reaches onError and shows retry, and a finishing
 * activity turns a call into an error.
 */
package teldevik.com.tap;

import static org.junit.Assert.*;

import com.google.gson.*;

import org.junit.*;

import java.util.*;
import java.util.concurrent.atomic.*;

import teldevik.com.tap.commons.*;
import teldevik.com.tap.home.managers.*;
import teldevik.com.tap.home.models.*;
import teldevik.com.tap.home.models.appconfiguration.*;
import teldevik.com.tap.orderonline.*;
import teldevik.com.tap.orderonline.models.responsemodel.*;
import teldevik.com.tap.timeline.models.*;

public class HomeManagerTest extends BackendTestCase {

    @Test
    public void homeScreensAreCachedAndTheCacheAnswersANullSuccessWhenTheServerIsDown() throws Exception {
        BaseActivity activity = startBackend();
        Answer<HomeScreenResponseModel> loaded = new Answer<>();
        HomeManager.with(activity).getHomeScreens(loaded, null);
        // Terrace comes first because the result keeps the server's order.
        assertEquals("Terrace", loaded.await().result.homeScreens.get(0).title);
        assertNotNull(activity.getSharedPreferenceUtil().getHomeScreens());

        backend.server.shutdown();
        Answer<HomeScreenResponseModel> cached = new Answer<>();
        HomeManager.with(activity).getHomeScreens(cached, null);
        // With the server down and screens cached, the manager calls onSuccess with null instead
        // of onError.
        assertNull(cached.await().error);
        assertNull(cached.result);

        Answer<HomeScreenResponseModel> gone = new Answer<>();
        HomeManager.with(activity).getHomeScreens(gone, null);
        // Finishing the activity before the answer arrives makes the call end in onError.
        activity.finish();
        assertNotNull(gone.await().error);
    }

    @Test
    public void timelineAsksForThePageAndItemsAndIsCachedAndAFailureShowsRetryWhichCallsTheHandler() throws Exception {
        BaseActivity activity = startBackend();
        Answer<TimelineResponseModel> page = new Answer<>();
        // Page 2 with 2 items per page gives the third and fourth posts, so pages count from 1.
        HomeManager.with(activity).getTimeLine(2, 2, page, null);
        assertEquals(Arrays.asList("c", "d"), page.await().result.posts);
        assertEquals(Arrays.asList("c", "d"), activity.getSharedPreferenceUtil().getTimeline().posts);

        backend.server.shutdown();
        AtomicBoolean retried = new AtomicBoolean();
        Answer<TimelineResponseModel> failed = new Answer<>();
        // Page 2 is cached, yet this request for page 1 still ends in onError.
        HomeManager.with(activity).getTimeLine(1, 2, failed, () -> retried.set(true));
        assertNotNull(failed.await().error);
        // Child 1 of the overlay is the retry button; clicking it runs the handler and removes the
        // overlay.
        retryView(activity).getChildAt(1).performClick();
        assertTrue(retried.get());
        assertNull(retryView(activity));
    }

    @Test
    public void configurationsAreCachedAndTheCacheStandsInWhenTheServerIsDown() throws Exception {
        BaseActivity activity = startBackend();
        Answer<Configurations> loaded = new Answer<>();
        HomeManager.with(activity).getConfigurations(loaded, null);
        // Index 4 is Photos because module -3 stays in the list even though it gets no tab.
        assertEquals("Photos", loaded.await().result.getModules().get(4).getModuleName());

        backend.server.shutdown();
        Answer<Configurations> cached = new Answer<>();
        HomeManager.with(activity).getConfigurations(cached, null);
        assertNotNull(cached.await().result);

        Answer<Configurations> gone = new Answer<>();
        HomeManager.with(activity).getConfigurations(gone, null);
        activity.finish();
        assertNotNull(gone.await().error);
    }

    @Test
    public void orderStatesAreCachedAndTheCachedOnesAreLoadedIntoOrderStatesWhenTheServerIsDown() throws Exception {
        BaseActivity activity = startBackend();
        Answer<OrderStatesResponseModel> loaded = new Answer<>();
        HomeManager.with(activity).getOrderStates(loaded, null);
        assertEquals("Cooking", loaded.await().result.orderStates.get(0).name);
        assertNotNull(activity.getSharedPreferenceUtil().getOrderStates());

        backend.server.shutdown();
        // The cache is overwritten with a state the backend never sends, so the next answer can
        // only come from the cache.
        activity.getSharedPreferenceUtil().saveOrderStates(new Gson().fromJson("{'orderStates': [{'id': 9, 'name': 'Cached'}]}", OrderStatesResponseModel.class));
        Answer<OrderStatesResponseModel> cached = new Answer<>();
        HomeManager.with(activity).getOrderStates(cached, null);
        assertEquals("Cached", cached.await().result.orderStates.get(0).name);
        // On this failure the cached states are also loaded into the shared OrderStates map.
        assertEquals("Cached", OrderStates.getInstance(activity).getName(9));
    }
}
