// Stand-in for the mobile ads request and its builder (ads are not rebuilt): plain.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
