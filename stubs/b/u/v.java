// Stand-in for Volley's newRequestQueue under the name the app calls; hands on to Volley. The JVM
// system property rooms.server (for example http://127.0.0.1:8080), when set, takes the place of
// https://rooms.example in request URLs.
package b.u;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import e.c.b.o;

public class v {

    public static o d(Context context) {
        String server = System.getProperty("rooms.server");
        return new o(Volley.newRequestQueue(context, new HurlStack(
                url -> server == null ? url : url.replace("https://rooms.example", server))));
    }
}
