// Stand-in for the Audience Network banner view (an ad service, not rebuilt here): as tall as its
// ad size, it makes no network call and shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    /** As wide as its container allows, and as tall as its ad size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    /** The stand-in asks no server, so no ad arrives. */
    public void loadAd() {
    }
}
