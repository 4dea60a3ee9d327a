// Replacement for the afinal ORM's FinalDb (not served), over Android's SQLiteOpenHelper: stores the
// annotated model classes, one table per class, one column per field. Only the members the app calls.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {

	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private final SQLiteOpenHelper helper;
	private final Set<String> checkedTables = new HashSet<String>();

	private FinalDb(Context context, String dbName, int version, final DbUpdateListener listener) {
		helper = new SQLiteOpenHelper(context, dbName, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// 表在第一次使用时建立
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// With a null listener an upgrade does nothing in this stub, unlike afinal, whose
				// helper drops all the database's tables in that case.
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				}
			}
		};
	}

	/** debug (SQL logging) is not kept */
	public static FinalDb create(Context context, String dbName, boolean debug, int version,
			DbUpdateListener listener) {
		return new FinalDb(context, dbName, version, listener);
	}

	public void save(Object entity) {
		checkTableExist(entity.getClass());
		helper.getWritableDatabase().insert(tableName(entity.getClass()), null, values(entity, true));
	}

	/** Writes the entity's non-null fields (all but the id) into the rows the where-clause selects. */
	public void update(Object entity, String where, String... whereArgs) {
		checkTableExist(entity.getClass());
		ContentValues values = values(entity, false);
		if (values.size() > 0) {
			helper.getWritableDatabase().update(tableName(entity.getClass()), values, where, whereArgs);
		}
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String where, String... whereArgs) {
		checkTableExist(clazz);
		List<T> list = new ArrayList<T>();
		Cursor cursor = helper.getReadableDatabase().query(tableName(clazz), null, where, whereArgs, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.getDeclaredConstructor().newInstance();
				for (Field field : columnFields(clazz)) {
					int index = cursor.getColumnIndex(columnName(field));
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, read(cursor, index, field.getType()));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/** Creates the class's table if it is missing; returns whether it was already there. */
	public boolean checkTableExist(Class<?> clazz) {
		String table = tableName(clazz);
		if (checkedTables.contains(table)) {
			return true;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { table });
		boolean exists;
		try {
			exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
		if (!exists) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
			List<Field> fields = columnFields(clazz);
			for (int k = 0; k < fields.size(); k++) {
				Field field = fields.get(k);
				sql.append(k > 0 ? ", " : "").append(columnName(field)).append(' ').append(sqlType(field.getType()));
				if (isId(field)) {
					sql.append(isAutoId(field) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
				}
			}
			db.execSQL(sql.append(')').toString());
		}
		checkedTables.add(table);
		return exists;
	}

	private static String tableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		return table != null ? table.name() : clazz.getName().replace('.', '_');
	}

	/** declared, non-static fields of the supported types */
	private static List<Field> columnFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && sqlType(field.getType()) != null) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static boolean isId(Field field) {
		return field.isAnnotationPresent(Id.class)
				|| (field.getName().equals("id") && !hasIdAnnotation(field.getDeclaringClass()));
	}

	private static boolean hasIdAnnotation(Class<?> clazz) {
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Id.class)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isAutoId(Field field) {
		return isId(field) && (field.getType() == int.class || field.getType() == Integer.class);
	}

	private static String columnName(Field field) {
		Id id = field.getAnnotation(Id.class);
		return id != null && id.column().length() > 0 ? id.column() : field.getName();
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "REAL";
		}
		return null;
	}

	/** Column values of the entity. The auto id is left out; so are nulls unless withNulls. */
	private static ContentValues values(Object entity, boolean withNulls) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columnFields(entity.getClass())) {
				if (isAutoId(field)) {
					continue;
				}
				String column = columnName(field);
				Object value = field.get(entity);
				if (value == null) {
					if (withNulls) {
						values.putNull(column);
					}
				} else if (value instanceof Boolean) {
					values.put(column, ((Boolean) value) ? 1 : 0);
				} else if (value instanceof String) {
					values.put(column, (String) value);
				} else if (value instanceof Double || value instanceof Float) {
					values.put(column, ((Number) value).doubleValue());
				} else {
					values.put(column, ((Number) value).longValue());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(index);
		}
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		}
		if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		}
		if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		}
		if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		}
		return cursor.getDouble(index);
	}
}
