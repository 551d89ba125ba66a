// Stand-in for the StartApp banner view (an ad service, not rebuilt here): it makes no network
// call and shows no ad.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }

    /** Takes the room of a standard 320 x 50 dp banner. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(320 * density), Math.round(50 * density));
    }
}
