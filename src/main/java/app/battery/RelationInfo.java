package app.battery;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * A KeyQuery field of an entity: the rows of its element type whose foreign column holds the
 * entity's id.
 */
public class RelationInfo {
    public final EntityMeta meta;
    public final Field field;

    public RelationInfo(EntityMeta meta, Field field) {
        this.meta = meta;
        this.field = field;
    }

    public Field getField() {
        return field;
    }

    public EntityMeta getMeta() {
        return meta;
    }

    public Class<?> getEntityClass() {
        return DbFieldHelper.getElementType(this);
    }

    public String getColumnName() {
        return DbFieldHelper.getForeignName(field);
    }

    /**
     * Sets the field to a query for the related rows; nothing is read until it runs.
     */
    public void applyTo(Object entity, Cursor cursor, int index) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(entity, new KeyQuery<Object>(this, meta.idColumn.getFieldValue(entity)));
    }
}
