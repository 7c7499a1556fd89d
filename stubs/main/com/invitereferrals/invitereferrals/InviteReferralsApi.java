package com.invitereferrals.invitereferrals;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

// Stand-in for the referral service: userDetails answers the listener; inline_btn records the campaign.
public class InviteReferralsApi {

    private static final InviteReferralsApi INSTANCE = new InviteReferralsApi();
    private userDetailsCallback listener;
    public JSONObject details;
    public Integer campaignId;

    public static InviteReferralsApi getInstance(Context context) {
        return INSTANCE;
    }

    public void userDetailListener(userDetailsCallback listener) {
        this.listener = listener;
    }

    public void userDetails(String name, String email, String phone, int campaignId, String password, String referralCode) {
        details = new JSONObject(Map.of("name", name, "email", email, "phone", phone, "campaignId", campaignId));
        listener.userDetails(details);
    }

    /**
     * Only records the campaign, whereas the library's call opens the referral campaign screen.
     */
    public void inline_btn(int campaignId) {
        this.campaignId = campaignId;
    }
}
