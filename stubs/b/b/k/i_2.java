// Stand-in for AppCompat's activity under the name the app calls: a(Toolbar) sets the action bar,
// c() gives it. Hands on to the framework's Activity.
package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class i_2 extends Activity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a_2 c() {
        return new a_2(getActionBar());
    }
}
