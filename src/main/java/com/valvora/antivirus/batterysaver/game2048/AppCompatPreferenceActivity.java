/*
 * Forwards content views, the menu inflater, the title and lifecycle events to a single
 * AppCompatDelegate, created lazily by getDelegate, so subclasses get AppCompat behaviour on top
 * of PreferenceActivity. The order of calls follows AppCompat's rules: the delegate is set up
 * before super.onCreate and is notified after the other super calls.
 */
package com.valvora.antivirus.batterysaver.game2048;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * PreferenceActivity that routes content views, menus, title and lifecycle calls through
 * AppCompatDelegate. This is what makes getSupportActionBar work.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {
    /**
     * Stays null until the first getDelegate call; every override reaches it through that method.
     */
    public AppCompatDelegate delegate;
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view factory must be installed before super.onCreate inflates anything, or widgets
        // would not get their AppCompat versions.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delegate is torn down only after the framework's own teardown has run.
        getDelegate().onDestroy();

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }



    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Only the title text reaches the delegate; the color argument is not passed on.
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Bypasses PreferenceActivity's own setContentView so the delegate can wrap the layout
        // with its action bar decor.
        getDelegate().setContentView(layoutResID);
    }

    public final AppCompatDelegate getDelegate() {
        if (delegate == null) {
            // Created with a null callback, so no AppCompatCallback receives action mode events.
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

}
