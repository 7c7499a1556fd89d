/*
 * Drives the "More" screen fragment: the constructor fills a list of ModuleViewItems from cached
 * configuration modules, then appends fixed entries with negative IDs and optional referral and
 * terms entries. bindData stores the generated MoreView binding, which onInit then uses to show
 * social icons matching the configured contact details, so bindData has to run before onInit.
 * Clicks on list items are dispatched by module ID in onItemClick; clicks on social icons read
 * back the ContactDetails tag set in onInit. The referral flow can start in onItemClick and finish
 * in the userDetails callback from InviteReferralsApi.
 */
package teldevik.com.tap.more.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.view.View;

import com.invitereferrals.invitereferrals.InviteReferralsApi;
import com.invitereferrals.invitereferrals.userDetailsCallback;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseBottomNavigationViewActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.home.models.appconfiguration.Configurations;
import teldevik.com.tap.home.models.appconfiguration.ContactDetails;
import teldevik.com.tap.home.models.appconfiguration.Module;
import teldevik.com.tap.more.activity.MoreContainerActivity;
import teldevik.com.tap.more.activity.OpenLinkInBrowserActivity;
import teldevik.com.tap.more.viewmodels.list.MoreListViewModel;
import teldevik.com.tap.mydatabinding.MoreView;
import teldevik.com.tap.orderonline.viewmodels.item.ModuleViewItem;
import teldevik.com.tap.profile.activity.ProfileActivity;

import org.json.JSONObject;

public class MorePresenter extends BasePresenterFragment implements userDetailsCallback, ListViewModel.OnItemClickListener<ModuleViewItem> {

    /**
     * Never null after construction: an empty list is used when configurations or their modules
     * are missing.
     */
    public List<Module> moduleList;
    /**
     * Field initialisers run after super(baseActivity) returns and before the constructor body, so
     * the list model exists when the constructor fills it.
     */
    public MoreListViewModel listViewModel = new MoreListViewModel(this, getApplicationContext());
    /**
     * Assigned in bindData; onInit dereferences it without a null check.
     */
    MoreView moreView;

    public MorePresenter(BaseActivity baseActivity) {
        super(baseActivity);

        if (baseActivity.getSharedPreferenceUtil().getConfigurations() != null && baseActivity.getSharedPreferenceUtil().getConfigurations().getModules() != null) {
            moduleList = baseActivity.getSharedPreferenceUtil().getConfigurations().getModules();
        } else {
            moduleList = new ArrayList<>();
        }
        List<Module> moreModules = new ArrayList<>();

        // Modules beyond the first three bottom-navigation ones are listed here
        if (moduleList.size() > 3) {
            // index counts only modules that have a bottom-navigation fragment, so modules without
            // one are skipped and use no slot. Example: A, B, C, D, E with no fragment for C gives
            // A=0, B=1, D=2, E=3, so only E is added. The size check above counts all modules,
            // including those without a fragment.
            int index = 0;
            for (Module module : moduleList) {
                if (BaseBottomNavigationViewActivity.getFragment(module.getModuleId()) != null) {
                    if (index > 2)
                        moreModules.add(module);
                    index++;
                }
            }
        }


        listViewModel.addList(moreModules);

        // A null-data item is inserted only when configured modules were added, separating them
        // from the fixed entries that follow.
        if (!listViewModel.items.isEmpty())
            listViewModel.addItem(new ModuleViewItem(null, getApplicationContext()));
        // These fixed entries are added in every case; onItemClick recognises -7 (profile), -10
        // (rate) and -9 (share) by these IDs.
        listViewModel.addItem(ModuleViewItem.getInstance(-7, getApplicationContext(), true));
        listViewModel.addItem(ModuleViewItem.getInstance(-10, getApplicationContext(), true));
        listViewModel.addItem(ModuleViewItem.getInstance(-9, getApplicationContext(), true, true));
        // An exception here, such as from null configurations or dashboard keys, skips every
        // remaining optional entry; because referral is checked first, a failure there also drops
        // the terms entry.
        try {

            if (getActivity().getSharedPreferenceUtil().getConfigurations().getDashboardKeys().isReferralEnabled()) {
                listViewModel.addItem(ModuleViewItem.getInstance(-16, getApplicationContext(), true, false));
            }
            if (getActivity().getSharedPreferenceUtil().getConfigurations().isTncEnabled()) {
                listViewModel.addItem(ModuleViewItem.getInstance(-15, getApplicationContext(), true, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInit() throws CustomException {
        super.onInit();
        // Hiding all four icons first means that only types present in the configuration become
        // visible.
        moreView.facebook.setVisibility(View.GONE);
        moreView.instagram.setVisibility(View.GONE);
        moreView.twitter.setVisibility(View.GONE);
        moreView.googleplus.setVisibility(View.GONE);
        moreView.versionName.setText("3.3.1 (109)");

        boolean isAddSocialIcons = false;
        Configurations configurations = getActivity().getSharedPreferenceUtil().getConfigurations();
        if (configurations != null && configurations.getContactDetails() != null) {
            for (ContactDetails item : configurations.getContactDetails()) {
                // Types match ignoring case, and the matching ContactDetails is stored as the view
                // tag for onSocialIconsClick; a later entry of the same type replaces the earlier
                // tag.
                if (item.getContactDetailType().equalsIgnoreCase("facebook")) {
                    moreView.facebook.setVisibility(View.VISIBLE);
                    moreView.facebook.setTag(item);
                    isAddSocialIcons = true;
                }
                if (item.getContactDetailType().equalsIgnoreCase("instagram")) {
                    moreView.instagram.setVisibility(View.VISIBLE);
                    moreView.instagram.setTag(item);
                    isAddSocialIcons = true;
                }
                if (item.getContactDetailType().equalsIgnoreCase("twitter")) {
                    moreView.twitter.setVisibility(View.VISIBLE);
                    moreView.twitter.setTag(item);
                    isAddSocialIcons = true;
                }
                if (item.getContactDetailType().equalsIgnoreCase("googleplus")) {
                    moreView.googleplus.setVisibility(View.VISIBLE);
                    moreView.googleplus.setTag(item);
                    isAddSocialIcons = true;
                }
            }
        }
        // The whole container is hidden when nothing matched, which also covers null
        // configurations or contact details.
        if (!isAddSocialIcons) {
            moreView.socialIconsContainer.setVisibility(View.GONE);
        }


    }

    @Override
    public void bindData(ViewDataBinding binding) {
        // The cast relies on the fragment_more layout from getLayout producing a MoreView binding.
        moreView = (MoreView) binding;
        binding.setVariable(148, getApplicationContext());
        binding.setVariable(117, this);
        binding.setVariable(167, this);

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_more;
    }


    @Override
    public void onItemClick(ModuleViewItem item) {
        // Each special ID returns early; any other ID, including -15 and configured modules, falls
        // through to MoreContainerActivity at the end.
        if (item.getData().getModuleId() == -10) {
            // The analytics call has its own catch so that a failure there does not stop the store
            // from opening.
            try {
                LogEvent.with(getApplicationContext()).name("LT Click Rate Us").data("name", "rate us").submit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The market URI targets the Play Store app; if no activity handles it,
                // ActivityNotFoundException triggers the http fallback to the store web page.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // These flags keep the store out of this app's back stack and open it as a
                // separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    getActivity().startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    try {
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    } catch (CustomException e1) {
                        e1.printStackTrace();
                    }
                } catch (CustomException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (item.getData().getModuleId() == -9) {
            try {
                // The shared text links to this app's store page, built from the package name at
                // runtime.
                Utils.shareIntent(getActivity(), "Share On", "Hey, look what I found. https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
            } catch (CustomException e) {
                e.printStackTrace();
            }
            try {
                LogEvent.with(getApplicationContext()).name("LT Click Share").data("name", "share").submit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        // -8 does nothing on click.
        if (item.getData().getModuleId() == -8) {
            return;
        }
        if (item.getData().getModuleId() == -7) {
            try {
                getActivity().startMyActivity(ProfileActivity.class);
            } catch (CustomException e) {
                e.printStackTrace();
            }
            return;
        }


        if (item.getData().getModuleId() == -16) {

            try {
                // Logged-out users are sent to ProfileActivity. Logged-in users with phone, email
                // and name stored and referral enabled have their details sent to
                // InviteReferralsApi first; otherwise inline_btn opens at once.
                SharedPreferenceUtil sharedPreferenceUtil = getActivity().getSharedPreferenceUtil();
                if (sharedPreferenceUtil.isUserLoggedIn()) {
                    if (sharedPreferenceUtil.isUserLoggedIn() && sharedPreferenceUtil.getUserPhoneNo() != null && sharedPreferenceUtil.getUserEmail() != null && sharedPreferenceUtil.getUserFullName() != null && sharedPreferenceUtil.getConfigurations().getDashboardKeys().isReferralEnabled()) {
                        // The listener is registered before userDetails is called so the reply
                        // reaches userDetails below, which hides this loader.
                        showLoader(true);
                        InviteReferralsApi.getInstance(getApplicationContext()).userDetailListener(this);
                        InviteReferralsApi.getInstance(getApplicationContext()).userDetails(sharedPreferenceUtil.getUserFullName(), sharedPreferenceUtil.getUserEmail(), sharedPreferenceUtil.getUserPhoneNo(), Integer.valueOf(sharedPreferenceUtil.getConfigurations().getDashboardKeys().referralCampaignId), null, null);
                    } else {
                        InviteReferralsApi.getInstance(getApplicationContext()).inline_btn(Integer.valueOf(sharedPreferenceUtil.getConfigurations().getDashboardKeys().referralCampaignId));
                    }
                } else {
                    getActivity().startMyActivity(ProfileActivity.class);
                }
            } catch (CustomException e) {
                e.printStackTrace();
            }

            return;
        }

        try {


            // Configured modules open in MoreContainerActivity, keyed by their module ID and name.
            MoreContainerActivity.startMoreActivity(item.getData().getModuleId(), item.data.getModuleName(), getActivity());
        } catch (CustomException e) {
            e.printStackTrace();
        }


    }

    /**
     * Icons without a tag do nothing; the outer catch also covers a tag that is not a
     * ContactDetails.
     */
    public void onSocialIconsClick(View view) {

        try {
            Object tag = view.getTag();
            if (tag != null) {
                ContactDetails details = (ContactDetails) tag;
                if (details != null && details.getContactDetailValue() != null) {
                    // Only the analytics event name depends on the type; the contact value is
                    // opened afterwards whatever the type.
                    if (details.getContactDetailType().equalsIgnoreCase("facebook")) {
                        try {
                            LogEvent.with(getApplicationContext()).name("LT Click Facebook").submit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (details.getContactDetailType().equalsIgnoreCase("instagram")) {
                        try {
                            LogEvent.with(getApplicationContext()).name("LT Click Instagram").submit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (details.getContactDetailType().equalsIgnoreCase("twitter")) {
                        try {
                            LogEvent.with(getApplicationContext()).name("LT Click Twitter").submit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (details.getContactDetailType().equalsIgnoreCase("googleplus")) {
                        try {
                            LogEvent.with(getApplicationContext()).name("LT Click Google Plus").submit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        OpenLinkInBrowserActivity.openInBrowser(getActivity(), details.getContactDetailValue());
                    } catch (CustomException e) {
                        e.printStackTrace();
                    }

                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void userDetails(JSONObject jsonObject) {
        // Completes the referral flow started in onItemClick: it hides the loader shown there and
        // opens the inline button. sharedPreferenceUtil here is a field from the base class, not
        // the local variable in onItemClick.
        showLoader(false);
        InviteReferralsApi.getInstance(getApplicationContext()).inline_btn(Integer.valueOf(sharedPreferenceUtil.getConfigurations().getDashboardKeys().referralCampaignId));

    }
}
