// Stand-in for Volley's RequestQueue under the name the app calls: a(request) adds, with the cache
// flag and retry policy the app set on the request. Hands on to Volley.
package e.c.b;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class o {

    private final RequestQueue queue;

    public o(RequestQueue queue) {
        this.queue = queue;
    }

    public void a(n request) {
        Request<?> volleyRequest = request.b();
        volleyRequest.setShouldCache(request.j);
        if (request.n_2 != null) {
            volleyRequest.setRetryPolicy(request.n_2);
        }
        queue.add(volleyRequest);
    }
}
