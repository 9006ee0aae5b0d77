/*
 * Lists the files of a fixed folder under external storage in a two-column grid, newest first,
 * through whatsappAdapter. onCreate and onResume both hand Permission a runnable that calls
 * loadMedia, together with the storage permission and request code 123. When the request is
 * granted, the activity finishes and restarts itself after 500 ms; when it is denied,
 * Permission.notgrantedPermission is called. The adapter calls loadMedia again after each save,
 * and the toolbar either closes the screen or launches the app named by mAppPackage.
 */
package com.cyvotec.saver;

import Utils.Permission;
import Utils.allinone;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import config.admob;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class whatsappapi extends AppCompatActivity {


    /**
     * Set up once in onCreate; its adapter is replaced each time loadMedia finds files.
     */
    private RecyclerView mRecyclerView;
    String whatsappStatus;
    File whatsappStatusFile;
    /**
     * Assigned only when storage is mounted and the folder is a directory; the sort block checks
     * both again, so an array left from an earlier call is never shown.
     */
    File[] whatsappStatusFiles;
    Uri whatsappStatusUri;
    File file;
    Permission mPermission;
    /**
     * Ties the request started by Permission to the case handled in onRequestPermissionsResult.
     */
    final int CODE_REQUEST_PERMISSION_STORAGE = 123;
    // What the other screens change: the folder under external storage, the title, the bar colour
    // and the app that menu item go opens.
    String mFolder = "/WhatsApp/Media/.Statuses";
    int mTitle = R.string.mn_whatsappapi;
    int mColor = R.color.whatsapp;
    String mAppPackage = "com.whatsapp";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsappapi);
        // The banner goes into the layout with id admob.
        LinearLayout mAdmobViewLayout = findViewById(R.id.admob);
        admob.admobBannerCall(this, mAdmobViewLayout);
        // The action bar is null when the theme has none, so the title, colour and up button are
        // set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(mTitle));
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, mColor)));
        }

        //setting recyclerview
        mRecyclerView = findViewById(R.id.my_recycler_view);
        // Every item uses the same layout, so the list can keep a fixed size.
        mRecyclerView.setHasFixedSize(true);
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Deferred so that loading happens only through Permission, once it has the storage
        // permission.
        Runnable mRun = new Runnable() {
            @Override
            public void run() {
                loadMedia();
            }
        };

        mPermission = new Permission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, mRun, CODE_REQUEST_PERMISSION_STORAGE);
        mPermission.check(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //creating tool bar menu in activity
        getMenuInflater().inflate(R.menu.whatsapp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hides the soft keyboard for whichever view has focus before the screen closes.
                View view = this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }
                finish();
                return true;
            case R.id.go:
                // Launches the app named by mAppPackage, using the application context.
                allinone.runApp(mAppPackage, getApplicationContext());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*list the status files, newest first, and update the recyclerview*/

    void loadMedia() {
        // mFolder starts with a separator, so plain concatenation gives "<external
        // storage>/WhatsApp/Media/.Statuses".
        whatsappStatus = Environment.getExternalStorageDirectory().getAbsolutePath() + mFolder;
        whatsappStatusFile = new File(whatsappStatus);
        whatsappStatusUri = Uri.fromFile(whatsappStatusFile);
        String state = Environment.getExternalStorageState();
        ArrayList<String> itemValue = new ArrayList<String>();
        if (Environment.MEDIA_MOUNTED.equals(state) && whatsappStatusFile.isDirectory()) {
            // listFiles returns null if the folder cannot be read, and the next check covers that
            // case.
            whatsappStatusFiles = whatsappStatusFile.listFiles();

            if (whatsappStatusFiles != null) {
                for (int i = 0, size = whatsappStatusFiles.length; i < size; i++) {
                    file = whatsappStatusFiles[i];
                    itemValue.add(file.getName());
                }
            }
        }

        if (whatsappStatusFiles != null && Environment.MEDIA_MOUNTED.equals(state) && whatsappStatusFile.isDirectory()) {

            // Sorts by last-modified time in descending order: a file stamped 2000 comes before
            // one stamped 1000. Arrays.sort is stable for objects, so files with equal times keep
            // the order that listFiles returned.
            Arrays.sort(whatsappStatusFiles, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    if (file1.lastModified() > file2.lastModified()) {
                        return -1;
                    } else if (file1.lastModified() < file2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            // For an empty folder only a toast is shown, and the grid keeps whatever adapter it
            // had before.
            if (whatsappStatusFiles.length > 0) {
                // A new adapter is built on each load, and its constructor requests a new
                // interstitial ad.
                RecyclerView.Adapter mAdapter = new whatsappAdapter(this, whatsappStatusFiles);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "No items to display", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Running the check again on resume refreshes the list when the user comes back from the
        // viewer or another app; on first start it runs right after the check in onCreate.
        Runnable mRun = new Runnable() {
            @Override
            public void run() {
                loadMedia();
            }
        };

        mPermission = new Permission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, mRun, CODE_REQUEST_PERMISSION_STORAGE);
        mPermission.check(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CODE_REQUEST_PERMISSION_STORAGE:
                // The length check covers an empty result array, which counts as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After 500 ms the activity finishes and starts again with the same intent, so
                    // onCreate runs with the permission in place.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            whatsappapi.this.finish();
                            whatsappapi.this.startActivity(getIntent());
                        }
                    }, 500L);


                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // On denial, handling is left to Permission after the same 500 ms
                            // delay.
                            mPermission.notgrantedPermission(whatsappapi.this);
                        }
                    }, 500L);

                }
                break;
        }
    }
}
