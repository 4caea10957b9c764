package app.battery;

import android.text.TextUtils;

/**
 * The table of an entity class: its DbTable name, else the class name with '_' for '.'.
 */
public final class ModelTables {
    public static String getTableName(Class<?> modelClass) {
        DbTable table = modelClass.getAnnotation(DbTable.class);
        if (table != null && !TextUtils.isEmpty(table.name())) {
            return table.name();
        }
        return modelClass.getName().replace('.', '_');
    }
}
