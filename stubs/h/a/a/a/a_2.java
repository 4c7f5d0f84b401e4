// Stand-in for SplashActivity's library base class: a plain Activity.
package h.a.a.a;

import android.app.Activity;

public class a_2 extends Activity {
}
