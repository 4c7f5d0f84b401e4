// Stand-in for the mobile ads initializer (ads are not rebuilt): a(context, listener) does nothing.
package e.g.o.p0.d;

import android.content.Context;

import e.i.b.a.a.t.c_2;

public class d_2 {

    public static void a(Context context, c_2 listener) {
    }
}
