// Stand-in for the mobile ads initialization status (ads are not rebuilt): plain.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
