package com.app.helpers.models;

/**
 * referralLink holds "<video>_<link>"; rewardsJson the referral bonus array as JSON text.
 */
public class BonusSettings {
    public String referralLink;
    public String rewardsJson;

    public BonusSettings(String referralLink, String rewardsJson) {
        this.referralLink = referralLink;
        this.rewardsJson = rewardsJson;
    }
}
