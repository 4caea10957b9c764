/*
 * Keeps an Android Context and a growing list of ContextListener objects for callers to fetch;
 * setLevel takes a percentage but does nothing.
 */
package app.battery;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ContextRegistry {
    public Context context;
    public List<ContextListener> listeners;
    // 기본 구현은 아무 작업도 하지 않습니다.
    public void setLevel(final int percent) {}
    public Context getContext(){return context;}

    public ContextRegistry(Context context) {
        this.context = context;
        // The list starts empty, and addListener appends without checks, so duplicates are kept.
        this.listeners = new ArrayList<ContextListener>();
    }
    public List<ContextListener> getListeners(){return this.listeners;}
    public void addListener(ContextListener listener) {
        this.listeners.add(listener);
    }
}
