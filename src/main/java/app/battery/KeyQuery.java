/*
 * Looks up rows of an entity table whose configured column equals one value, converting that value
 * to its stored form once at construction.
 */
package app.battery;

import com.valvora.antivirus.batterysaver.xutils.exception.DbException;

import java.util.List;

public class KeyQuery<T> {

    public final RelationInfo table;
    public final Object value;

    public KeyQuery(RelationInfo table, Object value) {
        this.table = table;
        this.value = DbFieldHelper.convertForStorage(value);
    }

    public List<T> findAll() throws DbException {
        List<T> result = null;
        EntityMeta meta = this.table.getMeta();
        // Without table metadata no query runs: findAll then returns null rather than an empty
        // list, and findFirst returns null.
        if (meta != null) {
            DbManager database = meta.database;
            SelectQuery query = SelectQuery.of((Class<T>) this.table.getEntityClass());
            // Matches the relation's column by equality against the converted value.
            query.where(this.table.getColumnName(), "=", value);
            result = database.findAll(query);
        }
        return result;
    }

    public T findFirst() throws DbException {
        T result = null;
        EntityMeta meta = this.table.getMeta();
        if (meta != null) {
            DbManager database = meta.database;
            SelectQuery query = SelectQuery.of((Class<T>) this.table.getEntityClass());
            query.where(this.table.getColumnName(), "=", value);
            result = database.findFirst(query);
        }
        return result;
    }
}
