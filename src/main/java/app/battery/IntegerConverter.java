/*
 * Maps integer values between cursor columns, text and stored column values for an INTEGER column;
 * a SQL NULL and empty text both come back as null.
 */
package app.battery;

import android.database.Cursor;
import android.text.TextUtils;

import com.valvora.antivirus.batterysaver.xutils.db.sqlite.ColumnDbType;

public class IntegerConverter implements ColumnConverter<Integer> {
	@Override
	public Integer getFieldValue(Cursor cursor, int index) {
		return cursor.isNull(index) ? null: cursor.getInt(index);
	}

	@Override
	public Integer getFieldValue(String fieldStringValue) {
        // "42" gives 42; text that is not an integer throws NumberFormatException from
        // Integer.valueOf.
        return TextUtils.isEmpty(fieldStringValue) ? null : Integer.valueOf(fieldStringValue);
	}

    @Override
    public Object fieldValue2ColumnValue(Integer fieldValue) {
        return fieldValue;
    }

	@Override
	public ColumnDbType getColumnDbType() {
		return ColumnDbType.INTEGER;
	}
}
