/*
 * Shows an animated GIF in the layout's image view, loaded by Glide from the file path that the
 * caller puts in the "gif" extra.
 */
package com.cyvotec.saver;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Plays the GIF at the path given in the "gif" extra.
 */
public class gifanimate extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gifanimate);
        ImageView gif = findViewById(R.id.gif);
        // Without the extra, new File gets null and throws, so callers must always set it.
        Glide.with(this).load(new File(getIntent().getStringExtra("gif"))).asGif().into(gif);
    }
}
