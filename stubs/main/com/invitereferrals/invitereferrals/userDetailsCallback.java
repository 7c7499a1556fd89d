package com.invitereferrals.invitereferrals;

import org.json.JSONObject;

// Stand-in for the referral service's user-details answer.
public interface userDetailsCallback {
    void userDetails(JSONObject jsonObject);
}
