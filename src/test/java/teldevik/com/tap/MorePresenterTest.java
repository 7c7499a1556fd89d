package teldevik.com.tap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.google.gson.*;
import com.invitereferrals.invitereferrals.*;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import teldevik.com.tap.commons.*;
import teldevik.com.tap.home.models.appconfiguration.*;
import teldevik.com.tap.more.activity.*;
import teldevik.com.tap.more.presenter.*;
import teldevik.com.tap.profile.activity.*;

public class MorePresenterTest extends BackendTestCase {

    private BaseActivity activity;
    private ListView list;

    @Before
    public void showMore() throws Exception {
        activity = startBackend();
        showMore(CONFIGURATIONS);
    }

    /**
     * Tests call this again to swap the configuration, and the list is looked up after every show
     * so that assertions read the newest one.
     */
    private void showMore(String configurations) {
        activity.getSharedPreferenceUtil().setConfigurations(new Gson().fromJson(configurations, Configurations.class));
        BaseBottomNavigationViewActivity.show(MorePresenter::new, activity, activity.findViewById(android.R.id.content));
        list = activity.findViewById(R.id.list);
    }

    /**
     * Labels are each item's toString, so an item with empty text appears as "" in the expected
     * lists.
     */
    private List<String> entries() {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            entries.add(list.getItemAtPosition(i).toString());
        }
        return entries;
    }

    /**
     * A label that is not in the list gives index -1, and the returned intent is null when the
     * click started nothing.
     */
    private Intent click(String entry) {
        list.performItemClick(null, entries().indexOf(entry), 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs ProfileActivity through its whole lifecycle and saves a fixed name and email with the
     * given phone, so the refer test can compare an empty phone with a filled one.
     */
    private void saveProfile(String phone) {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.name)).setText("Ann");
        ((EditText) profile.findViewById(R.id.email)).setText("ann@tap.test");
        ((EditText) profile.findViewById(R.id.phone)).setText(phone);
        profile.findViewById(R.id.save).performClick();
    }

    @Test
    public void theListShowsModulesBeyondTheFirstThreeWithAScreenTheBuiltInEntriesAndThePresentIcons() throws Exception {
        assertEquals(Arrays.asList("Photos", "", "Profile", "Rate us", "Share", "Refer & Earn", "Terms & Conditions"), entries());
        assertEquals("3.3.1 (109)", ((TextView) activity.findViewById(R.id.versionName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.facebook).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.twitter).getVisibility());
    }

    @Test
    public void withoutReferralTermsOrContactsOnlyTheFixedEntriesShowAndNoIconRow() throws Exception {
        showMore("{'modules': [{'moduleId': 1}], 'contactDetails': [], 'dashboardKeys': {}}");
        assertEquals(Arrays.asList("Profile", "Rate us", "Share"), entries());
        assertEquals(View.GONE, activity.findViewById(R.id.socialIconsContainer).getVisibility());

        // Gson gives null for a null string, so this shows the screen with no stored
        // configurations, and the fixed entries must stay the same.
        showMore(null);
        assertEquals(Arrays.asList("Profile", "Rate us", "Share"), entries());
    }

    @Test
    public void rateUsOpensTheMarketElseTheWebPage() throws Exception {
        assertEquals("market://details?id=teldevik.com.tap", click("Rate us").getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=teldevik.com.tap"));
        // Once Robolectric checks activities, only the web intent resolves, so starting the market
        // intent fails and the presenter falls back to the store page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web.getData(), click("Rate us").getData());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLinkAndLogsItsEvent() throws Exception {
        Intent chooser = click("Share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Hey, look what I found. https://play.google.com/store/apps/details?id=teldevik.com.tap",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(logged("LT Click Share"));
    }

    @Test
    public void profileOpensProfileActivity() throws Exception {
        assertEquals(ProfileActivity.class.getName(), click("Profile").getComponent().getClassName());
    }

    @Test
    public void referAsksForTheProfileThenOpensTheCampaignSendingTheUsersDetailsWhenAllAreKnown() throws Exception {
        assertEquals(ProfileActivity.class.getName(), click("Refer & Earn").getComponent().getClassName());

        InviteReferralsApi referrals = InviteReferralsApi.getInstance(activity);
        // The referral stub is one instance for the whole run, so its recorded details and
        // campaign are cleared before each check.
        referrals.details = null;
        saveProfile("");
        // With an empty phone the campaign opens, but no user details are sent.
        click("Refer & Earn");
        assertEquals(Integer.valueOf(77), referrals.campaignId);
        assertNull(referrals.details);

        referrals.campaignId = null;
        saveProfile("555 0100");
        click("Refer & Earn");
        assertEquals("555 0100", referrals.details.getString("phone"));
        assertEquals(Integer.valueOf(77), referrals.campaignId);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aModuleOrTermsOpensItsScreenInTheContainerUnderItsName() throws Exception {
        // The container is built from the intent the Photos click started, and its screen list
        // fills after start-up, hence the wait.
        MoreContainerActivity container = Robolectric.buildActivity(MoreContainerActivity.class, click("Photos")).setup().get();
        assertEquals("Photos", container.getTitle().toString());
        ListView screens = container.findViewById(android.R.id.list);
        await(() -> screens.getCount() == 1);
        assertEquals("Terrace", screens.getItemAtPosition(0));

        Intent terms = click("Terms & Conditions");
        assertEquals(-15, terms.getIntExtra(MoreContainerActivity.MODULE_ID, 0));
        assertEquals("Terms & Conditions", terms.getStringExtra(MoreContainerActivity.MODULE_NAME));
    }

    @Test
    public void aSocialIconLogsItsEventAndOpensItsLinkInTheInAppBrowser() throws Exception {
        activity.findViewById(R.id.facebook).performClick();
        assertTrue(logged("LT Click Facebook"));
        OpenLinkInBrowserActivity browser = Robolectric.buildActivity(OpenLinkInBrowserActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The browser's WebView is read as the first child of its content view.
        WebView webView = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://fb.test/tap", shadowOf(webView).getLastLoadedUrl());
    }
}
