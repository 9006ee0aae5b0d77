package com.cyvotec.saver;

import android.graphics.drawable.Drawable;

/**
 * One menu card: its icon, title, colour and the id that picks the screen it opens.
 */
class subLayoutMap {
    private Drawable icon;
    private String title;
    private int color;
    private int id;

    subLayoutMap(Drawable icon, String title, int color, int id) {
        this.icon=icon;
        this.title=title;
        this.color=color;
        this.id=id;
    }
    public Drawable getIcon(){
        return icon;
    }
    public String getTitle(){
        return title;
    }
    public int getColor(){return color;}
    public int getId(){return id;}
}
