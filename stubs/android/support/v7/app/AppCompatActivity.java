// Stand-in for the support library's AppCompatActivity, which no registry serves: the platform Activity's own action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * Returns the platform ActionBar, unlike the support library, which returns its own ActionBar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
