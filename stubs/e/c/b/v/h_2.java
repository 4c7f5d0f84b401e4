// Stand-in for Volley's JsonObjectRequest under the name the app calls; hands on to it, with the
// headers that c() gives.
package e.c.b.v;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import e.c.b.n;
import e.c.b.p;
import e.c.b.t;

import java.util.Map;

import org.json.JSONObject;

public class h_2 extends n {

    private final JsonObjectRequest request;

    public h_2(int method, String url, JSONObject body, p.b_2 listener, p.a_2 errorListener) {
        request = new JsonObjectRequest(method, url, body, listener::a,
                error -> errorListener.a(new t(error))) {
            @Override
            public Map<String, String> getHeaders() {
                return c();
            }
        };
    }

    @Override
    protected Request<?> b() {
        return request;
    }
}
