package com.cyvotec.saver;

/**
 * Instagram's saved pictures, listed like the WhatsApp statuses.
 */
public class instaapi extends whatsappapi {
    {
        mFolder = "/Pictures/Instagram";
        mTitle = R.string.mn_instaapi;
        mColor = R.color.insta;
        mAppPackage = "com.instagram.android";
    }
}
