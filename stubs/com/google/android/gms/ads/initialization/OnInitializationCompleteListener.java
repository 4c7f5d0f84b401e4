// Stand-in for the mobile ads initialization listener (ads are not rebuilt).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
