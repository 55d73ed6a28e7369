package cn.norvibex.snowonline.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on one bean table: where(column, operator, value) conditions joined by AND, the values
 * bound as parameters.
 */
public class Selector {
    public final Class<?> table;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    private Selector(Class<?> table) {
        this.table = table;
    }

    public static Selector from(Class<?> table) {
        return new Selector(table);
    }

    public Selector where(String column, String op, Object value) {
        where.append(where.length() == 0 ? "" : " AND ").append(column).append(' ').append(op).append(" ?");
        args.add(String.valueOf(value));
        return this;
    }

    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
