package com.valvora.antivirus.batterysaver.common;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's screens. It overrides no lifecycle method, so subclasses may override them
 * with any access.
 */
public class BaseActivity extends AppCompatActivity {

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar getActionBarHelper() {
        return getSupportActionBar();
    }
}
