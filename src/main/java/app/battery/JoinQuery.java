package app.battery;

/**
 * A select of the given fields on the rows of a SelectQuery.
 */
public class JoinQuery {
    public final SelectQuery query;
    public final String[] fields;

    public JoinQuery(SelectQuery query, String... fields) {
        this.query = query;
        this.fields = fields;
    }
}
