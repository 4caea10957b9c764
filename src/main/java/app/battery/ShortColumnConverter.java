/*
 * Converts between Short fields and INTEGER database columns. A null cursor cell or empty text
 * maps to null. Text outside the short range, such as "40000", or non-numeric text makes
 * Short.valueOf throw NumberFormatException.
 */
package app.battery;

import android.database.Cursor;
import android.text.TextUtils;

import com.valvora.antivirus.batterysaver.xutils.db.sqlite.ColumnDbType;

public class ShortColumnConverter implements ColumnConverter {

    @Override
    public Short getFieldValue(android.database.Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getShort(index);
    }

    @Override
    public Object fieldValue2ColumnValue(Object value) {
        // The cast requires a Short or null; any other type throws ClassCastException.
        Short result = (Short) value;
        return result == null ? null : boxShort(result);
    }

    @Override
    public Short getFieldValue(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return Short.valueOf(text);
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }

    public Object boxShort(Short value) {
        return value;
    }
}
