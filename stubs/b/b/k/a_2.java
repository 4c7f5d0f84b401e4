// Stand-in for AppCompat's action bar under the name the app calls: c = home as up, d = show home,
// a = title. Hands on to the framework's ActionBar.
package b.b.k;

import android.app.ActionBar;

public class a_2 {

    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void c(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void d(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
