package com.cyvotec.saver;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import config.admob;

import java.util.ArrayList;

/**
 * Adapter for the menu cards; each card's id picks the screen to open, and the opening is followed
 * by an interstitial ad.
 */
class subLayoutClass extends RecyclerView.Adapter<subLayoutClass.ViewHolder> {
    private Activity activity;
    /**
     * SubLayout adapter class with views related with activity and contains the data of view with using @data in @subLayMap class.
     */
    InterstitialAd mInterstitialAd;

    private ArrayList<subLayoutMap> mData;

    /**
     * Initializes the activity and the list of items.
     *
     * @param mActivity activity of class.
     * @param data      data of list with icon, title, color and id.
     */
    subLayoutClass(Activity mActivity, ArrayList<subLayoutMap> data) {
        mData = data;
        activity = mActivity;

        // Loading starts as soon as the adapter is built, so an ad has time to be ready before the
        // first card is clicked.
        loadFullAd();
    }

    /**
     * Inflates the item view from the sublayout xml.
     *
     * @param parent   parent layout
     * @param viewType type of the item view
     * @return view
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sublayout, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        subLayoutMap passItem = mData.get(position);

        holder.title.setText(passItem.getTitle());
        // Icon, title and card colour all come from the same subLayoutMap entry at this position.
        holder.imagevi.setImageDrawable(passItem.getIcon());
        holder.cardView.setCardBackgroundColor(passItem.getColor());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the views of an item and opens the matching screen when its card is clicked.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imagevi;

        private TextView title;
        private CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            imagevi = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.title);
            cardView = itemView.findViewById(R.id.card_view);
            // Only the card registers this listener, so the id test in onClick always matches for
            // views built here.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            subLayoutMap pi = mData.get(getAdapterPosition());
            if (R.id.card_view == v.getId()) {
                // Ids 1 to 6 each open one screen; any other id opens nothing and shows no ad.
                switch (pi.getId()) {
                    case 1:
                        activity.startActivity(new Intent(activity, whatsappapi.class));
                        // The ad is shown after the new screen is started.
                        showFullAd();
                        break;
                    case 2:
                        activity.startActivity(new Intent(activity, faceapi.class));
                        showFullAd();
                        break;
                    case 3:
                        activity.startActivity(new Intent(activity, instaapi.class));
                        showFullAd();

                        break;
                    case 4:
                        activity.startActivity(new Intent(activity, pinterest.class));
                        showFullAd();
                        break;
                    case 5:
                        activity.startActivity(new Intent(activity, tweetapi.class));
                        showFullAd();
                        break;
                    case 6:
                        activity.startActivity(new Intent(activity, businesswhatsappapi.class));
                        showFullAd();
                        break;
                }
            }
        }
    }

    public void loadFullAd() {
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(admob.interstitial);
        // Create ad request.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // ads for mid of screen
    public void showFullAd() {

        // The listener is attached right after show(); closing this ad triggers onAdClosed, which
        // loads the next one so a later click has an ad to show.
        mInterstitialAd.show();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Logs the ad error code under the tag "abc".
                Log.e("abc", "========error=========" + i);
                super.onAdFailedToLoad(i);

            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                super.onAdClosed();

            }
        });


    }
}
