package com.cyvotec.saver;

/**
 * The WhatsApp Business statuses, listed like the WhatsApp statuses.
 */
public class businesswhatsappapi extends whatsappapi {
    {
        mFolder = "/WhatsApp Business/Media/.Statuses";
        mTitle = R.string.mn_businesswhatsappapi;
        mColor = R.color.businesswhatsapp;
        mAppPackage = "com.whatsapp.w4b";
    }
}
