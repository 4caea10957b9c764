package app.battery;

import java.util.List;

/**
 * Representation of a SELECT statement;
 *
 */


public class SelectQuery{
    // * Only SELECT * is supported.
// * Only ORDER BY and LIMIT/OFFET are allowed to be declared after WHERE

    /**
     * Represents one item in the order by clause
     */
    public class OrderClause {
        public String column;
        public boolean descending;

        @Override
        public String toString() {
            // Renders one ORDER BY item; for example, column "level" with descending set gives
            // "level DESC".
            return column + (descending ? " DESC" : " ASC");
        }
    }

    public Class<?> modelClass;

    public String tableName;
    public List<OrderClause> orderClauses;
    public WhereClause whereClause;
    /**
     * A limit of 0 means no LIMIT clause; the offset is written only together with a positive
     * limit.
     */
    public int limit = 0;
    public int offset = 0;
    private static final String ALL_COLUMNS = "*";

    public SelectQuery(Class<?> modelClass) {
        this.modelClass = modelClass;
        // The table name is resolved once from the model class when the query is built.
        this.tableName = ModelTables.getTableName(modelClass);
    }

    public static SelectQuery of(Class<?> modelClass) {
        return new SelectQuery(modelClass);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Example: table "logs", a non-empty where clause, order items (time DESC, id ASC) and
        // limit 10 give "SELECT * FROM logs WHERE <clause> ORDER BY time DESC, id ASC LIMIT 10
        // OFFSET 0". A where clause of size 0 is left out.
        sb.append("SELECT ").append(ALL_COLUMNS).append(" FROM ").append(tableName);
        if (whereClause!= null && whereClause.size() > 0) {
            sb.append(" WHERE ").append(whereClause.toString());
        }

        if (orderClauses != null) {
            for (int i=0; i<orderClauses.size(); i++) {
                sb.append(i == 0 ? " ORDER BY " : ", ").append(orderClauses.get(i).toString());
            }
        }

        if (limit > 0) {
            sb.append(" LIMIT ").append(limit)
                    .append(" OFFSET ").append(offset);
        }
        return sb.toString();
    }

    public SelectQuery where(String column, String operator, Object value) {
        // Replaces any earlier where clause instead of combining with it.
        whereClause = WhereClause.of(column, operator, value);
        return this;
    }

    public JoinQuery join(String... fields) {
        // The join keeps a reference to this query and the given field names.
        return new JoinQuery(this, fields);
    }

    public SelectQuery setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getModelClass() {
        return modelClass;
    }
}
