/*
 * List adapter base where every item counts as selectable unless a subclass overrides
 * isItemSelectable.
 */
package app.battery;

import android.widget.BaseAdapter;

public abstract class CheckableAdapter extends BaseAdapter {
    public boolean isItemSelectable(int position) {
        return true;
    }
}
