/*
 * Runs select queries on one SQLite database and turns each result row into an entity through
 * EntityLoader. findAll and findFirst tag each run with a fresh call count as the entity cache
 * sequence, while find takes that sequence from its caller.
 */
package app.battery;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.valvora.antivirus.batterysaver.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs select queries on a database and reads the rows as entities.
 */
public class DbManager {
    public final SQLiteDatabase database;

    public DbManager(SQLiteDatabase database) {
        this.database = database;
    }

    public <T> List<T> findAll(SelectQuery query) throws DbException {
        return find(query, EntityLoader.CallTracker.countCall());
    }

    public <T> T findFirst(SelectQuery query) throws DbException {
        // The query is limited to one row, and an empty result gives null.
        List<T> rows = find(query.setLimit(1), EntityLoader.CallTracker.countCall());
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> find(SelectQuery query, long cacheSeq) throws DbException {
        List<T> result = new ArrayList<>();
        String[] args = query.whereClause == null ? null : query.whereClause.getArgs();
        // try-with-resources closes the cursor even when reading a row throws, and an SQLException
        // is rethrown wrapped in a DbException.
        try (Cursor cursor = database.rawQuery(query.toString(), args)) {
            while (cursor.moveToNext()) {
                result.add((T) EntityLoader.readEntity(this, cursor, query.getModelClass(), cacheSeq));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
        return result;
    }
}
