// Stand-in for Volley's Request under the name the app calls: j = should cache, n_2 = retry policy,
// c() = headers. b() gives the Volley request that the queue (o) adds.
package e.c.b;

import com.android.volley.Request;

import java.util.Collections;
import java.util.Map;

public abstract class n {

    public boolean j = true;
    public e_2 n_2;

    public Map<String, String> c() {
        return Collections.emptyMap();
    }

    protected abstract Request<?> b();
}
