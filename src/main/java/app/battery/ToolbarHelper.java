/*
 * Installs a toolbar as the activity's action bar with the given title and an up arrow that
 * behaves like the back button.
 */
package app.battery;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ToolbarHelper {
    public static void setupToolbar(String title, Toolbar toolbar, final AppCompatActivity activity) {
        toolbar.setTitle(title);
        // This must run before getSupportActionBar, which otherwise has no action bar to return on
        // the following lines.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }
}
