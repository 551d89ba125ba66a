// Stand-in for AdMob's ad request (an ad service, not rebuilt here): no request is sent, so the
// builder keeps nothing of what it is given.
package com.google.android.gms.ads;

import android.location.Location;

public class AdRequest {

    public static class Builder {

        public Builder setLocation(Location location) {
            return this;
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
