package com.invitereferrals.invitereferrals;

import org.json.JSONObject;

// Stand-in for the referral service's answer to registered user details.
public interface userDetailsCallback {
    void userDetails(JSONObject jsonObject);
}
