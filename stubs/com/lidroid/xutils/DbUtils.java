// Stand-in for the xUtils library's DbUtils (com.lidroid.xutils, not served by any registry): an
// object store on android.database.sqlite. Each entity class gets a table made from its fields
// (see EntityTable) the first time it is used; queries take their values as SQL parameters.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {

    private static final int DB_VERSION = 1;

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<>();

    private DbUtils(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made per entity class when first used
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DbUtils create(Context context, String dbName) {
        // A new instance is made on every call, whereas xUtils's DbUtils.create hands back one
        // cached instance per database name.
        return new DbUtils(context, dbName);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /**
     * The entities the selector matches, in its order; an empty list when none.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        // Here the entity's table is created on first use, so an unknown entity gives an empty
        // list, whereas xUtils's findAll returns null when the table does not exist yet.
        EntityTable table = tableOf(type);
        WhereBuilder where = selector.getWhereBuilder();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(EntityTable.quote(table.name));
        if (where.toSql().length() > 0) {
            sql.append(" WHERE ").append(where.toSql());
        }
        if (selector.getOrderBy() != null) {
            sql.append(" ORDER BY ").append(selector.getOrderBy());
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database().rawQuery(sql.toString(), where.getArgs().toArray(new String[0]));
            while (cursor.moveToNext()) {
                result.add(table.fromCursor(type, cursor));
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * How many rows the selector's WHERE clause matches.
     */
    public long count(Selector selector) throws DbException {
        EntityTable table = tableOf(selector.getEntityType());
        WhereBuilder where = selector.getWhereBuilder();
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(EntityTable.quote(table.name));
        if (where.toSql().length() > 0) {
            sql.append(" WHERE ").append(where.toSql());
        }
        Cursor cursor = null;
        try {
            cursor = database().rawQuery(sql.toString(), where.getArgs().toArray(new String[0]));
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stores an entity, or each entity of a List, in one transaction: one without its key yet is
     * inserted and gets the key the database gives it; one with a key replaces the row of that
     * key (or is inserted under it).
     */
    public void saveOrUpdate(Object entity) throws DbException {
        List<?> entities = entity instanceof List ? (List<?>) entity : Collections.singletonList(entity);
        if (entities.isEmpty()) {
            return;
        }
        SQLiteDatabase db = database();
        try {
            db.beginTransaction();
            try {
                for (Object item : entities) {
                    EntityTable table = tableOf(item.getClass());
                    if (table.needsGeneratedId(item)) {
                        long rowId = db.insertOrThrow(EntityTable.quote(table.name), null, table.toValues(item, false));
                        table.setGeneratedId(item, rowId);
                    } else {
                        db.replaceOrThrow(EntityTable.quote(table.name), null, table.toValues(item, true));
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        EntityTable table = tableOf(entityType);
        try {
            database().delete(EntityTable.quote(table.name), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private SQLiteDatabase database() throws DbException {
        try {
            return helper.getWritableDatabase();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private EntityTable tableOf(Class<?> type) throws DbException {
        EntityTable table = EntityTable.of(type);
        synchronized (createdTables) {
            if (!createdTables.contains(type)) {
                if (table.columns.isEmpty()) {
                    throw new DbException("no storable fields in " + type.getName());
                }
                try {
                    database().execSQL(table.createSql());
                } catch (Exception e) {
                    throw new DbException(e);
                }
                createdTables.add(type);
            }
        }
        return table;
    }
}
