// Stand-in for the xUtils library's DbUtils (com.lidroid.xutils, not served by any registry): how
// an entity class maps to a table, read from its fields by reflection. Every non-static,
// non-transient field of a storable type (numbers, boolean, char, String, Date, byte[]) is a
// column named like the field, superclass fields included. The field "_id" (else "id") is the
// primary key; an integer key is given by the database when the entity has none (0 or null).
package com.lidroid.xutils;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class EntityTable {

    private static final Map<Class<?>, EntityTable> TABLES = new HashMap<>();

    final String name;
    final List<Field> columns;
    final Field id;
    final boolean autoIncrement;

    private EntityTable(Class<?> type) {
        // xUtils's @Table, @Column and @Transient annotations are never read in this stub, so
        // table and column names always come from the class and field names.
        name = type.getName().replace('.', '_').replace('$', '_');
        List<Field> fields = new ArrayList<>();
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(c);
        }
        Collections.reverse(hierarchy);
        Field idField = null;
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
                // Only a field named _id or id becomes the key here, and xUtils's @Id annotation
                // is ignored.
                if ("_id".equals(field.getName()) || ("id".equals(field.getName()) && (idField == null || !"_id".equals(idField.getName())))) {
                    idField = field;
                }
            }
        }
        columns = Collections.unmodifiableList(fields);
        id = idField;
        Class<?> idType = idField == null ? null : idField.getType();
        autoIncrement = idType == int.class || idType == long.class || idType == Integer.class || idType == Long.class;
    }

    static synchronized EntityTable of(Class<?> type) {
        EntityTable table = TABLES.get(type);
        if (table == null) {
            table = new EntityTable(type);
            TABLES.put(type, table);
        }
        return table;
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            if (field == id) {
                sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        return sql.append(')').toString();
    }

    /**
     * True when the entity has a key the database has yet to give it.
     */
    boolean needsGeneratedId(Object entity) throws IllegalAccessException {
        if (id == null || !autoIncrement) {
            return false;
        }
        Object value = id.get(entity);
        return value == null || ((Number) value).longValue() == 0;
    }

    void setGeneratedId(Object entity, long rowId) throws IllegalAccessException {
        Class<?> type = id.getType();
        if (type == int.class || type == Integer.class) {
            id.set(entity, (int) rowId);
        } else {
            id.set(entity, rowId);
        }
    }

    ContentValues toValues(Object entity, boolean withId) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns) {
            if (field == id && !withId) {
                continue;
            }
            String column = quote(field.getName());
            Object value = field.get(entity);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Character) {
                values.put(column, value.toString());
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    <T> T fromCursor(Class<T> type, Cursor cursor) throws Exception {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        T entity = constructor.newInstance();
        for (Field field : columns) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> t = field.getType();
            Object value;
            if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(index);
            } else if (t == byte.class || t == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(index);
                value = s.isEmpty() ? null : s.charAt(0);
            } else if (t == Date.class) {
                value = new Date(cursor.getLong(index));
            } else if (t == java.sql.Date.class) {
                value = new java.sql.Date(cursor.getLong(index));
            } else if (t == byte[].class) {
                value = cursor.getBlob(index);
            } else {
                value = cursor.getString(index);
            }
            if (value != null) {
                field.set(entity, value);
            }
        }
        return entity;
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class
                || t == Date.class || t == java.sql.Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }
}
