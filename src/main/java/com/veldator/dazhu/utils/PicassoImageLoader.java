/*
 * Lets the banner widget load images through Picasso, casting each path to String before loading
 * it into the ImageView.
 */
package com.veldator.dazhu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class PicassoImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Picasso.with(context).load((String)path).into(imageView);
    }
}
