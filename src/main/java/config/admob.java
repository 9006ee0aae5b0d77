package config;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Ad unit ids (Google's published test units) and the banner shown at the foot of each screen.
 */
public class admob {
    public static String interstitial = "ca-app-pub-3940256099942544/1033173712";
    static String banner = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Adds a banner to the layout and loads it.
     *
     * @param activity activity that shows the banner.
     * @param layout   layout that holds it.
     */
    public static void admobBannerCall(Activity activity, LinearLayout layout) {
        AdView mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner);
        layout.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
