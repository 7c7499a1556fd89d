/*
 * App configuration filled by Gson from JSON and read only through getters. Missing lists and
 * objects stay null and a missing flag stays false. The module list keeps the server's order and
 * every entry, including ids that get no screen.
 */
package teldevik.com.tap.home.models.appconfiguration;

import java.util.List;

public class Configurations {
    private List<Module> modules;
    private List<ContactDetails> contactDetails;
    private DashboardKeys dashboardKeys;
    private boolean tncEnabled;

    public List<Module> getModules() {
        return modules;
    }

    public List<ContactDetails> getContactDetails() {
        return contactDetails;
    }

    public DashboardKeys getDashboardKeys() {
        return dashboardKeys;
    }

    public boolean isTncEnabled() {
        return tncEnabled;
    }

    public static class DashboardKeys {
        private boolean referralEnabled;
        public String referralCampaignId;

        public boolean isReferralEnabled() {
            return referralEnabled;
        }
    }
}
