// Stand-in for the xUtils library's DbUtils (com.lidroid.xutils, not served by any registry): a
// WHERE clause built from (column, operator, value) terms. Values become SQL parameters; a null
// value with "=" or "!=" becomes IS NULL / IS NOT NULL.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WhereBuilder {

    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    WhereBuilder() {
    }

    /**
     * A clause of one term.
     */
    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().append(null, column, op, value);
    }

    public WhereBuilder or(String column, String op, Object value) {
        return append("OR", column, op, value);
    }

    /**
     * The clause without "WHERE", with ? for each value.
     */
    public String toSql() {
        return sql.toString();
    }

    /**
     * The values, in order, as the strings SQLite binds (booleans as 1/0, dates as milliseconds).
     */
    public List<String> getArgs() {
        return Collections.unmodifiableList(args);
    }

    boolean isEmpty() {
        return sql.length() == 0;
    }

    /**
     * Adds another clause as one bracketed term.
     */
    WhereBuilder append(String joiner, WhereBuilder group) {
        if (group.isEmpty()) {
            return this;
        }
        if (sql.length() > 0) {
            sql.append(' ').append(joiner).append(' ');
        }
        sql.append('(').append(group.sql).append(')');
        args.addAll(group.args);
        return this;
    }

    WhereBuilder append(String joiner, String column, String op, Object value) {
        String operator = op.trim().toUpperCase(Locale.US);
        // IN, NOT IN, BETWEEN and NOT BETWEEN are rejected here with an IllegalArgumentException,
        // although xUtils's WhereBuilder accepts them.
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (value == null && !"=".equals(operator) && !"!=".equals(operator) && !"<>".equals(operator)) {
            throw new IllegalArgumentException("null needs = or !=: " + column + " " + op);
        }
        if (sql.length() > 0 && joiner != null) {
            sql.append(' ').append(joiner).append(' ');
        }
        sql.append(quote(column)).append(' ');
        if (value == null) {
            sql.append("=".equals(operator) ? "IS NULL" : "IS NOT NULL");
        } else {
            sql.append(operator).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    static String quote(String column) {
        return "\"" + column.replace("\"", "\"\"") + "\"";
    }

    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return value.toString();
    }
}
