package app.battery;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The toolbar's drawer toggle (hamburger icon that opens and closes the drawer).
 */
public class DrawerToggle extends ActionBarDrawerToggle {

    public DrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawer, toolbar, openRes, closeRes);
    }
}
