package app.battery;

import android.database.Cursor;

import com.valvora.antivirus.batterysaver.xutils.db.sqlite.ColumnDbType;

/**
 * Converts a field value of type T to and from its database column.
 */
public interface ColumnConverter<T> {
    T getFieldValue(Cursor cursor, int index);

    T getFieldValue(String fieldStringValue);

    Object fieldValue2ColumnValue(T fieldValue);

    ColumnDbType getColumnDbType();
}
