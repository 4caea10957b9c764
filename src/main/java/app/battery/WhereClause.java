/*
 * Holds one SQL condition whose text has a "?" placeholder in place of the value. getArgs supplies
 * the single matching argument, which is why size is one.
 */
package app.battery;

/**
 * One condition "column operator ?", its value bound as a parameter.
 */
public class WhereClause {
    public final String column;
    public final String operator;
    public final Object value;

    public WhereClause(String column, String operator, Object value) {
        this.column = column;
        this.operator = operator;
        this.value = value;
    }

    public static WhereClause of(String column, String operator, Object value) {
        return new WhereClause(column, operator, value);
    }

    public int size() {
        return 1;
    }

    /**
     * Example: of("age", ">", 5) gives args ["5"] and the text "age" > ?. The column is
     * double-quoted as an identifier, so names that clash with keywords still work.
     */
    public String[] getArgs() {
        return new String[]{String.valueOf(value)};
    }

    @Override
    public String toString() {
        return "\"" + column + "\" " + operator + " ?";
    }
}
