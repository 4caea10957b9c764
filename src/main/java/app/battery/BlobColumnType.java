/*
 * Maps byte[] fields to BLOB columns, passing the array through unchanged when writing and when
 * reading from a Cursor.
 */
package app.battery;

import android.database.Cursor;

import com.valvora.antivirus.batterysaver.xutils.db.sqlite.ColumnDbType;

public class BlobColumnType implements ColumnConverter<byte[]> {

	@Override
	public Object fieldValue2ColumnValue(byte[] fieldValue) {
		return fromBytes((byte[]) fieldValue);
	}

	@Override
	public byte[] getFieldValue(Cursor cursor, int index) {
		// A SQL NULL column yields null without calling getBlob.
		return cursor.isNull(index) ? null : cursor.getBlob(index);
	}

	@Override
	public byte[] getFieldValue(String fieldStringValue) {
		return null;
	}

	@Override
	public ColumnDbType getColumnDbType() {
		return ColumnDbType.BLOB;
	}

	public Object fromBytes(byte[] bytes) {
		return bytes;
	}
}
