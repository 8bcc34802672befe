/*
 * Stands in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x, "com.github.chrisbanes:PhotoView"),
 * which no registry serves. The served PhotoView 1.2.4 ("com.github.chrisbanes.photoview:library",
 * package uk.co.senab.photoview) does the work: its ImageView keeps a PhotoViewAttacher that
 * handles pinch zoom, double-tap zoom, pan and fling over the image. The app uses it only as an
 * ImageView in layouts that Picasso fills.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
