package com.cyvotec.saver;

/**
 * Facebook's saved pictures, listed like the WhatsApp statuses.
 */
public class faceapi extends whatsappapi {
    {
        mFolder = "/Pictures/Facebook";
        mTitle = R.string.mn_faceapi;
        mColor = R.color.face;
        mAppPackage = "com.facebook.katana";
    }
}
