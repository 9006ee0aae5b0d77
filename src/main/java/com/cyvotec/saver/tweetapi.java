package com.cyvotec.saver;

/**
 * Twitter's saved pictures, listed like the WhatsApp statuses.
 */
public class tweetapi extends whatsappapi {
    {
        mFolder = "/Pictures/Twitter";
        mTitle = R.string.mn_tweetapi;
        mColor = R.color.tweet;
        mAppPackage = "com.twitter.android";
    }
}
