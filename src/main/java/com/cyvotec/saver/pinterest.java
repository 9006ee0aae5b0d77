package com.cyvotec.saver;

/**
 * Pinterest's saved pictures, listed like the WhatsApp statuses.
 */
public class pinterest extends whatsappapi {
    {
        mFolder = "/Pictures/Pinterest";
        mTitle = R.string.mn_pinterest;
        mColor = R.color.pinterest;
        mAppPackage = "com.pinterest";
    }
}
