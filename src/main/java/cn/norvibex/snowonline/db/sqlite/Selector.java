package cn.norvibex.snowonline.db.sqlite;

/**
 * A query on one bean table with one where(column, operator, value) condition, the value bound as
 * a parameter.
 */
public class Selector {
    public final Class<?> table;
    private String where;
    private String[] args;

    private Selector(Class<?> table) {
        this.table = table;
    }

    public static Selector from(Class<?> table) {
        return new Selector(table);
    }

    public Selector where(String column, String op, Object value) {
        where = column + " " + op + " ?";
        args = new String[]{String.valueOf(value)};
        return this;
    }

    public String getWhere() {
        return where;
    }

    public String[] getArgs() {
        return args;
    }
}
