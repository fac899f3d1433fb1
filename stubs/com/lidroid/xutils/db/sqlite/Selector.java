// Stand-in for the xUtils library's DbUtils (com.lidroid.xutils, not served by any registry): what
// to select from an entity's table: a WHERE clause and an ORDER BY.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private final WhereBuilder where = new WhereBuilder();
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Each call ANDs one more term onto the clause, whereas in xUtils where(...) replaces any
     * earlier clause and only and(...) adds to it.
     */
    public Selector where(String column, String op, Object value) {
        where.append("AND", WhereBuilder.b(column, op, value));
        return this;
    }

    public Selector where(WhereBuilder whereBuilder) {
        where.append("AND", whereBuilder);
        return this;
    }

    public Selector and(WhereBuilder whereBuilder) {
        where.append("AND", whereBuilder);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy = WhereBuilder.quote(column) + (desc ? " DESC" : " ASC");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * The WHERE clause, empty when there is none.
     */
    public WhereBuilder getWhereBuilder() {
        return where;
    }

    /**
     * The ORDER BY clause without the keywords, or null.
     */
    public String getOrderBy() {
        return orderBy;
    }
}
