/*
 * Maps plain bean classes to SQLite tables by reflection. create opens the shared snowonline.db,
 * createTableIfNotExist builds a table from the bean's fields, save inserts a bean, and findAll,
 * findFirst, delete and deleteAll read or remove rows. columns decides which fields count, and
 * table building, saving and reading all go through it, so a field it skips is neither stored nor
 * loaded. Values are written as text and turned back into the field's type on reading. Failures in
 * the table, save, query and delete methods come out as DbException.
 */
package cn.norvibex.snowonline.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.norvibex.snowonline.db.sqlite.Selector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A small bean store over SQLite: one table per bean class named after it, one column per field;
 * a field named "id" is the row key (0 means "let SQLite number it").
 */
public class DbUtils {
    /**
     * The open helper and the path it was built for are shared by every DbUtils in the process,
     * and create guards both with the class lock.
     */
    private static SQLiteOpenHelper helper;
    private static String helperPath;
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized DbUtils create(Context context) {
        String path = context.getDatabasePath("snowonline.db").getPath();
        // Rebuilds the helper only when none exists or the context resolves snowonline.db to
        // another path; otherwise every DbUtils shares one helper.
        if (helper == null || !path.equals(helperPath)) {
            helperPath = path;
            // Version 1 with empty create and upgrade hooks, so tables appear only through
            // createTableIfNotExist.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "snowonline.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return new DbUtils(helper.getWritableDatabase());
    }

    /**
     * Stored fields are the instance, non-transient, primitive or String fields that the class
     * itself declares; getDeclaredFields leaves out inherited fields.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())
                    && (f.getType().isPrimitive() || f.getType() == String.class)) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    public void createTableIfNotExist(Class<?> type) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (");
        boolean hasId = false;
        for (Field f : columns(type)) {
            hasId |= f.getName().equals("id");
            // Example: fields id and title give "CREATE TABLE IF NOT EXISTS Note (id INTEGER
            // PRIMARY KEY AUTOINCREMENT, title)" for a class named Note.
            sql.append(f.getName()).append(f.getName().equals("id") ? " INTEGER PRIMARY KEY AUTOINCREMENT, " : ", ");
        }
        // A bean without an id field still gets an id key column.
        if (!hasId) {
            sql.append("id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        }
        // Drops the last ", " before closing the parenthesis.
        sql.setLength(sql.length() - 2);
        exec(sql.append(")").toString());
    }

    public void save(Object bean) throws DbException {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : columns(bean.getClass())) {
                Object value = f.get(bean);
                if (f.getName().equals("id")) {
                    idField = f;
                    // An id of 0 is left out so SQLite assigns the next key. The id field must be
                    // a number type, or the cast fails and surfaces as DbException.
                    if (((Number) value).longValue() == 0) {
                        continue;
                    }
                }
                // Every value goes in as its toString text; true becomes "true", which query reads
                // back with parseBoolean.
                values.put(f.getName(), value == null ? null : value.toString());
            }
            // insertOrThrow turns SQLite errors, such as a missing table or a duplicate id, into
            // an exception instead of returning -1.
            long rowId = db.insertOrThrow(bean.getClass().getSimpleName(), "id", values);
            if (idField != null && ((Number) idField.get(bean)).longValue() == 0) {
                // Writes the new key back so the bean can be deleted later; for example, rowId 7
                // sets id to 7, cast to int for an int field.
                idField.set(bean, idField.getType() == int.class ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        return query(type, null, null, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        // Limit "1" fetches one row. With no where set, getWhere is null and the first row of the
        // whole table is returned.
        List<T> found = (List<T>) query(selector.table, selector.getWhere(), selector.getArgs(), "1");
        // No match returns null rather than throwing.
        return found.isEmpty() ? null : found.get(0);
    }

    public void delete(Object bean) throws DbException {
        try {
            // Needs a declared id field; without one, NoSuchFieldException surfaces as
            // DbException. Deleting an absent row changes nothing.
            Field id = bean.getClass().getDeclaredField("id");
            id.setAccessible(true);
            db.delete(bean.getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(id.get(bean))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> type) throws DbException {
        // Keeps the table itself, and AUTOINCREMENT still does not reuse the removed keys.
        exec("DELETE FROM " + type.getSimpleName());
    }

    private void exec(String sql) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Class<T> type, String where, String[] args, String limit) {
        List<T> list = new ArrayList<>();
        // try-with-resources closes the cursor even when building a bean fails.
        try (Cursor c = db.query(type.getSimpleName(), null, where, args, null, null, null, limit)) {
            while (c.moveToNext()) {
                // Each bean class needs a no-argument constructor.
                T bean = type.getDeclaredConstructor().newInstance();
                for (Field f : columns(type)) {
                    int i = c.getColumnIndex(f.getName());
                    // A column missing from the table or a NULL cell leaves the field at its
                    // constructor value. A column can be missing when a field is added after the
                    // table exists, because CREATE IF NOT EXISTS never alters it.
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    f.set(bean, t == String.class ? c.getString(i) : t == int.class ? c.getInt(i) : t == long.class ? c.getLong(i)
                            : t == boolean.class ? (Object) Boolean.parseBoolean(c.getString(i)) : t == double.class ? c.getDouble(i)
                            : t == float.class ? (Object) c.getFloat(i) : null);
                }
                list.add(bean);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return list;
    }
}
