// Stand-in for Volley's DefaultRetryPolicy under the name the app calls.
package e.c.b;

import com.android.volley.DefaultRetryPolicy;

public class e_2 extends DefaultRetryPolicy {

    public e_2(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
