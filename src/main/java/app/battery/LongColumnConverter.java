/*
 * Maps Long fields to INTEGER columns: values are written unchanged and read back either from a
 * Cursor or from a string.
 */
package app.battery;

import android.database.Cursor;
import android.text.TextUtils;

import com.valvora.antivirus.batterysaver.xutils.db.sqlite.ColumnDbType;

public class LongColumnConverter implements ColumnConverter {
    @Override
    public Object fieldValue2ColumnValue(Object object) {
        return asValue((Long) object);
    }

    @Override
    public Long getFieldValue(Cursor cursor, int index) {
        // SQL NULL reads as null rather than 0.
        return cursor.isNull(index) ? null : Long.valueOf(cursor.getLong(index));
    }

    @Override
    public Long getFieldValue(String fieldStringValue) {
        // A null or empty string gives null; any other non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        return TextUtils.isEmpty(fieldStringValue) ? null : Long.valueOf(fieldStringValue);
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }

    public Object asValue(Long longValue) {
        return longValue;
    }


}
