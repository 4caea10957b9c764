package com.valvora.antivirus.batterysaver.xutils.db.sqlite;

/**
 * The SQLite storage type of a column.
 */
public enum ColumnDbType {
    INTEGER, BLOB
}
