// Stand-in for AdMob's initialisation status (an ad service, not rebuilt here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
