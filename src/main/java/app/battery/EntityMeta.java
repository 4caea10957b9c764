/*
 * Describes one entity class for the database layer; forClass builds it once per class and caches
 * it in metas. The constructor walks the class and then its superclasses, skipping static and
 * transient fields. KeyQuery fields become relations, fields whose type has a column converter
 * become bindings keyed by column name, and the primary key field also becomes idColumn.
 */
package app.battery;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The columns, id and relations of one entity class, read once from its fields: a KeyQuery field
 * is a relation, a field with a column converter is a column, the ColumnMapping field the id.
 */
public class EntityMeta {
    public static final HashMap<Class<?>, EntityMeta> metas = new HashMap<>();

    public final DbManager database;
    public ColumnBinding idColumn;
    public final LinkedHashMap<String, ColumnBinding> columnBindings = new LinkedHashMap<>();
    public final LinkedHashMap<String, RelationInfo> relations = new LinkedHashMap<>();

    /**
     * synchronized so that two threads cannot each build and store a meta for one class; the
     * DbManager of the first call stays with the cached meta.
     */
    public static synchronized EntityMeta forClass(DbManager db, Class<?> entityType) {
        EntityMeta meta = metas.get(entityType);
        if (meta == null) {
            meta = new EntityMeta(db, entityType);
            metas.put(entityType, meta);
        }
        return meta;
    }

    public EntityMeta(DbManager db, Class<?> entityType) {
        this.database = db;
        for (Class<?> type = entityType; type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || DbFieldHelper.isTransient(field)) {
                    continue;
                }
                if (field.getType() == KeyQuery.class) {
                    relations.put(field.getName(), new RelationInfo(this, field));
                } else if (ColumnConverterFactory.getConverter(field.getType()) != null) {
                    ColumnBinding binding = DbFieldHelper.isPrimaryKey(field)
                            ? new NumericColumn(entityType, field) : new ColumnBinding(entityType, field);
                    if (DbFieldHelper.isPrimaryKey(field)) {
                        idColumn = binding;
                    }
                    // Superclasses are read after subclasses, so a superclass field with the same
                    // column name replaces the subclass binding.
                    columnBindings.put(binding.getColumnName(), binding);
                }
            }
        }
    }
}
