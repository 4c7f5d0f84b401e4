// Stand-in for AppCompat's activity (not served here): hands on to the framework's Activity and its
// action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // This is never null here, unlike AppCompat's.
        return new ActionBar(getActionBar());
    }
}
