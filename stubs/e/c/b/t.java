// Stand-in for Volley's VolleyError under the name the app calls.
package e.c.b;

import com.android.volley.VolleyError;

public class t extends VolleyError {

    public t(Throwable cause) {
        super(cause);
    }
}
