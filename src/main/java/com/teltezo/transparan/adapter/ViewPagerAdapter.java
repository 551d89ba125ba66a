/*
 * Gives a ViewPager one page per image URL, in array order: instantiateItem builds an ImageView,
 * starts Picasso loading the URL into it, attaches it and returns it as the page's key, and
 * destroyItem detaches it again. Loading is asynchronous, so a page may stay blank until its image
 * arrives.
 */
package com.teltezo.transparan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

/**
 * One page for each image URL, in the array's order: an ImageView into which Picasso loads it.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final String[] imageUrls;

    public ViewPagerAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the key, so identity is the whole match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Fills the page and crops whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // position runs from 0 to getCount() - 1.
        Picasso.get().load(imageUrls[position]).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
