package app.battery;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvora.antivirus.batterysaver.common.MainApplication;

import java.util.ArrayList;

/**
 * The power modes: the built-in presets of MainApplication (negative row ids) followed by the
 * custom modes the user saved, which are kept as JSON in shared preferences. Saved modes get row
 * ids 1, 2, 3, ... from a counter that only grows.
 */
public class SettingsStore {
    public static SettingsStore instance;
    public final SharedPreferences prefs;
    public final Gson gson = new Gson();

    public SettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("power_modes", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    /** Number of custom modes saved so far, deleted ones included. */
    public long getCounter() {
        return prefs.getLong("counter", 0);
    }

    public ArrayList<ModeSettings> getStoredModes() {
        ArrayList<ModeSettings> modes = gson.fromJson(prefs.getString("modes", "[]"),
                new TypeToken<ArrayList<ModeSettings>>() {}.getType());
        return modes;
    }

    public void putStoredModes(ArrayList<ModeSettings> modes) {
        prefs.edit().putString("modes", gson.toJson(modes)).apply();
    }

    public ArrayList<ModeSettings> getModes() {
        ArrayList<ModeSettings> modes = new ArrayList<>();
        modes.add(MainApplication.getNormalProfile());
        modes.add(MainApplication.getPerformanceProfile());
        modes.add(MainApplication.getPowerSaveProfile());
        modes.add(MainApplication.getUltraSaveProfile());
        modes.addAll(getStoredModes());
        return modes;
    }

    public ArrayList<ModeSettings> getModeList() {
        return getModes();
    }

    /** The mode with this row id; an unknown id (such as -1, no mode chosen) gives the normal one. */
    public ModeSettings getMode(int rowId) {
        for (ModeSettings mode : getModes()) {
            if (mode.getRowId() == rowId) {
                return mode;
            }
        }
        return MainApplication.getNormalProfile();
    }

    public ModeSettings getProfile(int rowId) {
        return getMode(rowId);
    }

    /** A mode with a row id above 0 replaces the stored one with that id; any other is added. */
    public void save(ModeSettings mode) {
        ArrayList<ModeSettings> modes = getStoredModes();
        if (mode.getRowId() <= 0) {
            long counter = getCounter() + 1;
            prefs.edit().putLong("counter", counter).apply();
            mode.setRowId((int) counter);
        } else {
            removeById(modes, mode.getRowId());
        }
        modes.add(mode);
        putStoredModes(modes);
    }

    public void delete(ModeSettings mode) {
        ArrayList<ModeSettings> modes = getStoredModes();
        removeById(modes, mode.getRowId());
        putStoredModes(modes);
    }

    public static void removeById(ArrayList<ModeSettings> modes, int rowId) {
        for (int i = modes.size() - 1; i >= 0; i--) {
            if (modes.get(i).getRowId() == rowId) {
                modes.remove(i);
            }
        }
    }
}
