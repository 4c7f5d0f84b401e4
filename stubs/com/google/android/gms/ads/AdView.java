// Stand-in for the mobile ads banner (ads are not rebuilt): a plain view that the layout colours as
// the ad slot; it loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import e.i.b.a.a.b_2;
import e.i.b.a.a.d_2;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d_2 request) {
    }

    public void setAdListener(b_2 listener) {
    }
}
