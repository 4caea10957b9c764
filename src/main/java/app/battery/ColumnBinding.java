/*
 * Binds one entity field to one database column: the constructor finds a converter for the field's
 * type, the column name, a converted default value and a getter and setter if present.
 * setValueFromCursor moves a cursor value into an entity, and getConvertedValue reads an entity
 * value in column form. Both go through the getter or setter when one was found and through direct
 * field access otherwise. Reflection errors in those get and set steps are logged rather than
 * thrown.
 */
package app.battery;

import android.database.Cursor;

import com.valvora.antivirus.batterysaver.xutils.db.sqlite.ColumnDbType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ColumnBinding {

    public final Field field;
    public final ColumnConverter columnConverter;
    public final Method getterMethod;
    public final Method setterMethod;
    public final String columnName;
    public final Object defaultValue;
    /**
     * Stays -1 until setValueFromCursor records the cursor index it last read from.
     */
    public int columnIndex = -1;
    /**
     * Set from outside through setRelation; nothing in this class reads it.
     */
    public EntityMeta relation;

    public ColumnBinding(Class<?> entityClass, Field field) {
        this.field = field;
        this.columnConverter = ColumnConverterFactory.getConverter(field.getType());
        this.columnName = DbFieldHelper.getColumnName(field);
        // With no converter for the field's type, the default is null.
        if (columnConverter != null) {
            // The field's declared default is stored after the converter's field-to-column
            // conversion.
            this.defaultValue = columnConverter.fieldValue2ColumnValue(DbFieldHelper.getDefaultValue(field));
        } else {
            this.defaultValue = null;
        }
        this.getterMethod = DbFieldHelper.findGetter(entityClass, field);
        this.setterMethod = DbFieldHelper.findSetter(entityClass, field);
    }

    public void setValueFromCursor(Object entity, Cursor cursor, int index) {
        this.columnIndex = index;
        Object fieldValue = columnConverter.getFieldValue(cursor, index);
        // When the cursor holds null and there is no default, the entity field is left as it was
        // instead of being set to null.
        if (fieldValue == null && defaultValue == null) {
            return;
        }

        if(setterMethod != null) {
            try {
                // A null cursor value is replaced by defaultValue before the setter is called.
                setterMethod.invoke(entity, fieldValue == null ? defaultValue : fieldValue);
            } catch (Throwable ex) {
                ErrorLogger.log(ex.getMessage(),ex);
            }
        } else {
            try {
                // Without a setter the field is written directly, and setAccessible lets private
                // fields be written as well.
                field.setAccessible(true);
                field.set(entity, fieldValue == null ? defaultValue : fieldValue);
            } catch (Throwable ex) {
                ErrorLogger.log(ex.getMessage(),ex);
            }
        }
    }

    /**
     * Returns null for a null entity and also when the getter or field read fails, so a null
     * result does not tell a stored null apart from an error.
     */
    public Object getFieldValue(Object entity) {
        if (entity != null) {
            if (getterMethod != null) {
                try {
                    return getterMethod.invoke(entity);
                } catch (Throwable ex) {
                    ErrorLogger.log(ex.getMessage(),ex);
                }
            } else {
                try {
                    field.setAccessible(true);
                    return field.get(entity);
                } catch (Throwable ex) {
                    ErrorLogger.log(ex.getMessage(),ex);
                }
            }
        }

        return null;
    }

    /**
     * Combines getFieldValue with the converter, giving the value in the form that is written to
     * the column.
     */
    public Object getConvertedValue(Object entity) {
        Object fieldValue = this.getFieldValue(entity);
        return columnConverter.fieldValue2ColumnValue(fieldValue);
    }

    public Field getField() {
        return field;
    }

    public ColumnConverter getColumnConverter() {
        return columnConverter;
    }

    public EntityMeta getRelation() {
        return relation;
    }

    public void setRelation(EntityMeta relation) {
        this.relation = relation;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public String getColumnName() {
        return columnName;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public ColumnDbType getColumnDbType() {
        return columnConverter.getColumnDbType();
    }

}
