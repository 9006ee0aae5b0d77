/*
 * Binds an array of files to grid rows that show a thumbnail chosen by file type, a save button, a
 * share button and a clickable card. Saving hands the file to allinone.moveFile with a folder from
 * mBaseFolderPath, scans the result into the media store and calls back into the host's loadMedia,
 * so the host activity must be a whatsappapi. One interstitial ad is requested when the adapter is
 * built and shown after each save and each open; closing it requests the next one on the same
 * object.
 */
package com.cyvotec.saver;

import Utils.allinone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import config.admob;

import java.io.File;
import java.io.IOException;

class whatsappAdapter extends RecyclerView.Adapter<whatsappAdapter.ViewHolder> {
    /**
     * Reassigned on every mBaseFolderPath call, so it always points at the preference file named
     * by pref_appname.
     */
    SharedPreferences sharedPref;

    private Activity activity;
    Long size = Long.getLong("122");
    private File mData[];
    /**
     * Created in loadFullAd, which the constructor calls, so showFullAd always finds a non-null
     * object.
     */
    private InterstitialAd admobInterstitial;
    /**
     * Holds the file of the row bound most recently; the click handlers ignore it and read
     * mData[position] again.
     */
    private File file;
    /**
     * Replaced with a new dialog on each save click and dismissed at the end of that same handler.
     */
    ProgressDialog prgDialog;

    /**
     * Adapter that shows the status files in the RecyclerView.
     *
     * @param mActivity activity hosting the list.
     * @param data      status files to show.
     */
    whatsappAdapter(Activity mActivity, File[] data) {
        // The array is used as given and must not be null, because getItemCount reads its length
        // and binding indexes it by position.
        this.mData = data;
        activity = mActivity;

        // The request starts at construction so an ad may be ready by the first save or open.
        loadFullAd();

    }

    public void loadFullAd() {
        // Create the InterstitialAd and set the adUnitId.
        admobInterstitial = new InterstitialAd(activity);
        // The ad unit id comes from the config class admob.
        admobInterstitial.setAdUnitId(admob.interstitial);
        // Create ad request.
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    // ads for mid of screen
    public void showFullAd() {

        // The listener is attached after show on every call and replaces the previous one; of its
        // handlers, only the one for closing does any work.
        admobInterstitial.show();
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Only logs the error code; a new request is made only when an ad closes or when a
                // new adapter is built.
                Log.e("abc", "========error=========" + i);
                super.onAdFailedToLoad(i);

            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                super.onAdClosed();

            }
        });


    }

    @Override
    public whatsappAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.whatsapp_recylcer_children, parent, false);


        // The holder looks up its child views once, so binding only updates them.
        return new whatsappAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final whatsappAdapter.ViewHolder holder, final int position) {
        // The row's file is read from the array by position; a null entry would fail on the next
        // calls.
        file = mData[position];
        // A recycled row is cleared of the previous file's badges and thumbnail.
        holder.imagePlayer.setVisibility(View.GONE);
        holder.imagePlayerGif.setVisibility(View.GONE);
        // Clearing first matters for recycled rows, so a file of no known type shows no stale
        // image.
        holder.imagevi.setImageDrawable(null);


        // Directories get no thumbnail or badge, but their save, open and share handlers are still
        // set below.
        if (file.isDirectory()) {
        } else {
            // Checks run in order video, audio, image, PDF and the first match wins; files of none
            // of these types are left with the cleared thumbnail.
            if (allinone.isVideo(file.getAbsolutePath())) {
                // A play badge is laid over the thumbnail for videos.
                holder.imagePlayer.setVisibility(View.VISIBLE);
                try {
                    // Glide draws a frame of the video file, with the thunbails drawable shown
                    // while it loads.
                    Glide.with(activity)
                            .load(file)
                            .placeholder(R.drawable.thunbails)
                            .into(holder.imagevi);
                } catch (Exception e) {
                    e.getStackTrace();
                }


            } else if (allinone.isAudio(file.getAbsolutePath())) {
                // Audio files have no picture of their own, so a fixed music icon is shown.
                holder.imagevi.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.music));

            } else if (allinone.isImage(file.getAbsolutePath())) {
                // The check ignores case, so "clip.GIF" lowercases to "clip.gif" and also gets the
                // GIF badge.
                if (file.getAbsolutePath().toLowerCase().endsWith(".gif")) {
                    holder.imagePlayerGif.setVisibility(View.VISIBLE);
                }
                // Picasso decodes the image file straight into the thumbnail view.
                Picasso.with(activity)
                        .load(file)
                        .into(holder.imagevi);

            } else if (allinone.isPDF(file.getAbsolutePath())) {

                // PDF files show a fixed icon instead of a preview.
                holder.imagevi.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pdf));

            }
        }

        // The listeners are set again on every bind and capture this position, replacing those of
        // any file the recycled view showed before.
        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is read again by the captured position, not from the shared file field,
                // which may point to another row by now.
                File file = mData[position];
                final File src = new File(file.getAbsolutePath());
                // mBaseFolderPath creates the folder if it is missing and stores its path in
                // preferences.
                File desFolder = new File(mBaseFolderPath());
                final File finalFile;
                // The dialog cannot be cancelled, and it is shown and dismissed inside this same
                // handler.
                prgDialog = new ProgressDialog(activity);
                prgDialog.setCancelable(false);
                prgDialog.show();
                try {
                    // If moveFile throws an IOException, the success toast, the scan and the
                    // reload are skipped and the failure toast is shown instead.
                    finalFile = allinone.moveFile(src, desFolder, false);
                    Log.e("abc", "===src=====" + src);
                    Toast.makeText(activity, "Saved Successful.", Toast.LENGTH_SHORT).show();
                    // The scan makes the saved file known to the media store; the callback only
                    // logs the path and uri.
                    MediaScannerConnection.scanFile(activity, new String[]{finalFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("abc", "=Media path=" + path);
                            Log.e("abc", "=Media uri=" + uri);
                            Log.e("abc", "=Media dest string=" + finalFile.toString());
                        }
                    });

                    ((whatsappapi) activity).loadMedia();
                } catch (IOException e) {
                    Toast.makeText(activity, "Sorry we can't save file. try again!", Toast.LENGTH_LONG).show();
                }
                // This step comes after the try/catch, so the dialog is closed whether the save
                // worked or threw an IOException.
                if (prgDialog != null && prgDialog.isShowing()) {
                    prgDialog.dismiss();
                }
                // An ad is shown after every save attempt, successful or not.
                showFullAd();

            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = mData[position];
                // Lower-cased like the badge test in onBindViewHolder: paths ending in ".gif" or
                // ".GIF" open in gifanimate with the path as the "gif" extra, and every other path
                // goes to allinone.mPlayer.
                if (file.getAbsolutePath().toLowerCase().endsWith(".gif")) {
                    Intent dgif = new Intent(activity, gifanimate.class);
                    dgif.putExtra("gif", file.getAbsolutePath());
                    activity.startActivity(dgif);
                } else {
                    allinone.mPlayer(file.getAbsolutePath(), activity);
                }
                // An ad is also shown after every open, whichever of the two viewers was used.
                showFullAd();
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share passes only the absolute path and the activity to allinone.mediaShare.
                allinone.mediaShare(mData[position].getAbsolutePath(), activity);
            }
        });


    }

    /**
     * Returns the folder that saves go to. If pref_dir holds anything other than "DEFAULT", that
     * stored path is used. Otherwise the path is built from external storage and the foldername
     * string and then stored, so every later call takes the first branch and returns the same
     * path.
     */
    String mBaseFolderPath() {
        String appnameFolder = null;
        sharedPref = activity.getSharedPreferences(activity.getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
        if (!sharedPref.getString(activity.getResources().getString(R.string.pref_dir), "DEFAULT").equals("DEFAULT")) {
            appnameFolder = sharedPref.getString(activity.getResources().getString(R.string.pref_dir), "DEFAULT");
            // mkdir creates only the last path segment, so the parent must already exist; its
            // result is not checked.
            if (!new File(appnameFolder).exists()) {
                new File(appnameFolder).mkdir();
            }
        } else {
            appnameFolder = Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.foldername);
            if (!new File(appnameFolder).exists()) {
                new File(appnameFolder).mkdir();
            }
            // apply writes the preference in the background, but later reads in this process
            // already see the new value.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(activity.getResources().getString(R.string.pref_dir), appnameFolder);
            editor.apply();
        }
        return appnameFolder;
    }

    @Override
    public int getItemCount() {
        // One row per array entry, directories included.
        return mData.length;
    }

    /**
     * Holds the views of an item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The two badge views start hidden on every bind and are shown only for videos and GIFs.
         */
        private ImageView imagevi, imagePlayer, imagePlayerGif;
        private Button save;
        private ImageButton share;
        private CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            imagevi = itemView.findViewById(R.id.thumbnail);
            imagePlayer = itemView.findViewById(R.id.iconplayer);
            imagePlayerGif = itemView.findViewById(R.id.iconplayergif);
            save = itemView.findViewById(R.id.save);
            // The share button is the view with id "view".
            share = itemView.findViewById(R.id.view);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }


}
