package app.battery;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Hands an Activity that is not an AppCompatActivity the AppCompat window, action bar and views,
 * through AppCompatDelegate.
 */
public class CompatDelegate {
    public final AppCompatDelegate delegate;

    public CompatDelegate(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    public static CompatDelegate create(Activity activity, AppCompatCallback callback) {
        return new CompatDelegate(AppCompatDelegate.create(activity, callback));
    }

    /** Installs the factory that inflates AppCompat views; must run before onCreate. */
    public void onCreateSetup() {
        delegate.installViewFactory();
    }

    public void onCreate(Bundle savedInstanceState) {
        delegate.onCreate(savedInstanceState);
    }

    public void onPostCreate(Bundle savedInstanceState) {
        delegate.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        delegate.onPostResume();
    }

    public void onStop() {
        delegate.onStop();
    }

    public void onDestroy() {
        delegate.onDestroy();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        delegate.onConfigurationChanged(newConfig);
    }

    public ActionBar getSupportActionBar() {
        return delegate.getSupportActionBar();
    }

    public MenuInflater getMenuInflater() {
        return delegate.getMenuInflater();
    }

    public void setTitle(CharSequence title) {
        delegate.setTitle(title);
    }

    public void setContentView(int layoutResId) {
        delegate.setContentView(layoutResId);
    }

    public void setContentView(View view) {
        delegate.setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        delegate.setContentView(view, params);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        delegate.addContentView(view, params);
    }
}
