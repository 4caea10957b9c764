/*
 * Builds entity objects from database cursor rows and caches them by class and id, so reading a
 * row whose id was already read in the same sequence returns the earlier instance. readEntity
 * first passes its sequence number to LoaderCache.checkKey, which empties the whole cache whenever
 * the number differs from the last one seen. CallTracker.countCall produces such numbers from a
 * static counter. cursorToRow gives a plain column-to-string view of one row.
 */
package app.battery;

import android.database.Cursor;

import java.util.concurrent.ConcurrentHashMap;

public class EntityLoader {

    public static <T> T readEntity(DbManager db, Cursor cursor, Class<T> entityType, long cacheSeq) {
        if (db == null || cursor == null) return null;

        LoaderCache.checkKey(cacheSeq);
        try {
            EntityMeta entityMeta = EntityMeta.forClass(db, entityType);
            // init id property
            ColumnBinding idBinding = entityMeta.idColumn;
            String idColumnName = idBinding.getColumnName();
            int idIndex = idBinding.getColumnIndex();
            // A negative stored index means the binding has no fixed position, so the id column is
            // looked up by name in this cursor.
            if (idIndex < 0) {
                idIndex = cursor.getColumnIndex(idColumnName);
            }

            Object idKey = idBinding.getColumnConverter().getFieldValue(cursor, idIndex);

            // try cache
            Object result = LoaderCache.get(entityType, idKey);

            if (result == null) {
                result = entityType.newInstance();
                idBinding.setValueFromCursor(result, cursor, idIndex);
                // The entity is cached before its other columns are filled, so a lookup for the
                // same key while relations are applied finds this partly filled instance.
                LoaderCache.put(entityType, idKey, result);

                int columnCount = cursor.getColumnCount();
                // Only cursor columns with a matching binding are set. Other columns are skipped,
                // and fields with no column in the cursor keep their default values.
                for (int i = 0; i < columnCount; i++) {
                    String columnName = cursor.getColumnName(i);
                    ColumnBinding column = entityMeta.columnBindings.get(columnName);
                    if (column != null) {
                        column.setValueFromCursor(result, cursor, i);
                    }
                }
                for (RelationInfo finder : entityMeta.relations.values()) {
                    finder.applyTo(result, null, 0);
                }
            }

            return (T) result;
        } catch (Throwable ex) {
            ErrorLogger.log(ex.getMessage(), ex);
            return null;
        }
    }


    public static RowMap cursorToRow(Cursor cursor) {
        RowMap rowMap = null;

        if (cursor != null) {
            rowMap = new RowMap();

            int columnCount = cursor.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                String columnName = cursor.getColumnName(i);
                String columnValue = cursor.getString(i);
                rowMap.put(columnName, columnValue);
            }
        }

        return rowMap;
    }

    public static class CallTracker {

        public static final String loaderClassName = LoaderCaller.class.getName();
        public static final String listenerClassName = KeyQuery.class.getName();

        public static long callCount;

        public static long countCall() {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // Reads the class at a fixed depth of the current stack. If that class is LoaderCaller
            // or KeyQuery, the count is returned unchanged; otherwise it is incremented first, for
            // example from 5 to 6.
            String ownClassName = elements[4].getClassName();
            if (ownClassName.equals(loaderClassName) || ownClassName.equals(listenerClassName)) {
                return callCount;
            }

            return ++callCount;
        }

    }

    // entityClass-name#idKey / Entity
    public static class LoaderCache {

        public static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<String, Object>();

        public static long cacheKey = 0;

        public static <T> void put(Class<T> entityClass, Object idKey, Object entityObj) {
            // The key is the class name, "#", and the id's string form, so a null id gives a key
            // ending in "#null". ConcurrentHashMap rejects a null entity with a
            // NullPointerException.
            cache.put(entityClass.getName() + "#" + idKey, entityObj);
        }

        @SuppressWarnings("unchecked")
        public static <T> T get(Class<T> entityClass, Object idKey) {
            return (T) cache.get(entityClass.getName() + "#" + idKey);
        }

        public static void checkKey(long callCount) {
            // Any sequence number other than the last one clears every entry, not just the entries
            // for one class.
            if (cacheKey != callCount) {
                cache.clear();
                cacheKey = callCount;
            }
        }
    }
}
