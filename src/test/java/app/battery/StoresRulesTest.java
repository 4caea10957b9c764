/*
 * Covers two stores. PrefUtil's context-taking and context-free calls must read and write the same
 * preferences. SettingsStore's saved power modes are checked for their id rules and lookup
 * fallbacks.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valvora.antivirus.batterysaver.common.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The preference store every screen and service reads, and the saved power modes. */
@RunWith(RobolectricTestRunner.class)
public class StoresRulesTest {

    @Test
    public void contextAndNoContextFormsShareOneStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Each write uses one form and the matching read uses the other, so any split between the
        // two would fail here; putPrefBoolean overwrites the same "flag" key.
        PrefUtil.putBoolean("flag", true);
        assertTrue(PrefUtil.getBoolean(app, "flag", false));
        PrefUtil.putLong(app, "when", 42L);
        assertEquals(Long.valueOf(42L), PrefUtil.getLong("when", 0L));
        PrefUtil.put("count", 7);
        assertEquals(7, PrefUtil.getInt(app, "count", 0));
        PrefUtil.putValue(app, "name", "x");
        assertEquals("x", PrefUtil.getString(app, "name", null));
        PrefUtil.putPrefBoolean(app, "flag", false);
        assertFalse(PrefUtil.getBoolean("flag", true));
    }

    @Test
    public void savedModesGetNewIdsReplaceAndDelete() {
        SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
        ModeSettings a = new ModeSettings();
        a.setName("A");
        ModeSettings b = new ModeSettings();
        b.setName("B");
        store.save(a);
        store.save(b);
        // Ids start at 1 and rise by one with each new save.
        assertEquals(1, a.getRowId());
        assertEquals(2, b.getRowId());

        ModeSettings renamed = new ModeSettings();
        renamed.setRowId(1);
        renamed.setName("A2");
        // Saving a mode that carries an existing row id replaces that mode instead of adding one,
        // so the count stays at 2.
        store.save(renamed);
        assertEquals(2, store.getStoredModes().size());
        assertEquals("A2", store.getMode(1).getName());

        store.delete(b);
        ArrayList<ModeSettings> left = store.getStoredModes();
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).getRowId());

        ModeSettings c = new ModeSettings();
        store.save(c);
        assertEquals(3, c.getRowId());                  // a deleted id is never given again

        assertEquals(4 + 2, store.getModes().size());   // presets first, then stored ones
        assertEquals(-3, store.getMode(-3).getRowId());
        // A deleted id and -1 both fall back to the single normal-profile object, whose own row id
        // is -5, while -3 finds its preset.
        assertSame(MainApplication.getNormalProfile(), store.getMode(2));
        assertSame(MainApplication.getNormalProfile(), store.getMode(-1));
        assertEquals(-5, store.getMode(-1).getRowId());
    }
}
