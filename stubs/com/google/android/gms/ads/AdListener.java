// Stand-in for the mobile ads listener (ads are not rebuilt): nothing calls it.
package com.google.android.gms.ads;

/**
 * AppCompat-free stub: an interface, unlike the real abstract class.
 */
public interface AdListener {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClicked();

    void onAdLeftApplication();

    void onAdClosed();
}
