/*
 * Shows the game settings screen built from the settings XML, fills the grid size list and the
 * checkbox from GameSettings, and handles their edits in onPreferenceChange. A grid size edit is
 * saved, shown as the list summary, and announced through GridSizeNotifier. A checkbox edit is
 * saved and copied into MainView.checkBoxEnabled. The home arrow closes the screen.
 */
package com.valvora.antivirus.batterysaver.game2048.settings;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.MenuItem;
import android.view.View;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.game2048.AppCompatPreferenceActivity;
import com.valvora.antivirus.batterysaver.game2048.MainView;

import app.battery.GridSizeNotifier;
import app.battery.GameSettings;

public class SettingsActivity extends AppCompatPreferenceActivity implements Preference.OnPreferenceChangeListener {

    public ListPreference listPreference;
    public CheckBoxPreference checkBoxPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addPreferencesFromResource(R.xml.settings);

        // The casts expect these keys to name a list and a checkbox preference in R.xml.settings.
        // Both preferences then report to this activity, and onPreferenceChange tells them apart
        // by identity.
        this.listPreference = (ListPreference) findPreference(GameSettings.KEY_GRID_SIZE);
        this.checkBoxPreference = (CheckBoxPreference)findPreference(GameSettings.KEY_CHECKBOX);

        this.listPreference.setOnPreferenceChangeListener(this);
        this.checkBoxPreference.setOnPreferenceChangeListener(this);

        // Update the summary to reflect the current size
        int currentSize = GameSettings.getInt(GameSettings.KEY_GRID_SIZE, 0);
        // The stored size is used as a position both in the list's entries and in grid_sizes. For
        // example, a stored 1 selects the second entry and sets the summary to displaySizes[1].
        this.listPreference.setValueIndex(currentSize);

        String[]              displaySizes     = getResources().getStringArray(R.array.grid_sizes);
        GameSettings.getInt(GameSettings.KEY_START_TYPE, 0);
        String[] startingTypes     = getResources().getStringArray(R.array.types);

        this.listPreference.setSummary(displaySizes[currentSize]);

        boolean checked = GameSettings.getBoolean(GameSettings.KEY_CHECKBOX,false);
        this.checkBoxPreference.setChecked(checked);
        View rlContent = findViewById(android.R.id.list);
        if (rlContent != null)
            rlContent.setBackgroundResource(R.color.abc_background);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The up arrow, enabled in onCreate, simply finishes this activity.
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if(preference == listPreference) {
            // The chosen entry value is parsed as an integer and reused as the summary index, so
            // the value "2" shows grid_sizes[2] and stores 2.
            int size = Integer.valueOf((String) newValue);
            String[] sizes = getResources().getStringArray(R.array.grid_sizes);
            listPreference.setSummary(sizes[size]);
            GameSettings.putInt(GameSettings.KEY_GRID_SIZE, size);
            // The size is saved first, so anything that reads KEY_GRID_SIZE during this
            // notification sees the new value.
            GridSizeNotifier.notifyChanged();
            return true;
        }else if(preference == checkBoxPreference){

            boolean checked = (boolean)newValue;
            GameSettings.putBoolean(GameSettings.KEY_CHECKBOX,checked);
            // Besides being saved, the value is written straight into the static MainView field,
            // so the game reads it without going back to the preferences.
            MainView.checkBoxEnabled = checked;
            return true;
        }
        // Returning false for any other preference tells the framework not to store the change.
        return false;
    }


}
