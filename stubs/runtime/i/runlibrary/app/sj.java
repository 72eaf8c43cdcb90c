package i.runlibrary.app;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the outside runtime library: conversions, screen extras, md5 and the database. */
public class sj {
    private static final Map<String, SQLiteDatabase> OPEN = new HashMap<>();
    private final AppInfo info;

    public sj(AppInfo info) {
        this.info = info;
    }

    public zh zh(Object value) {
        return new zh(value, info.activity.getResources().getDisplayMetrics().density);
    }

    /** This screen's string extra. */
    public String hqtz(String key) {
        return info.activity.getIntent().getStringExtra(key);
    }

    public String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's database of that name, one connection per file. */
    public sjk sjk(String name) {
        String path = info.activity.getDatabasePath(name).getPath();
        synchronized (OPEN) {
            SQLiteDatabase db = OPEN.get(path);
            if (db == null || !db.isOpen()) {
                db = info.activity.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
                OPEN.put(path, db);
            }
            return new sjk(db);
        }
    }

    /** Converts a value; a bad number gives 0. */
    public static class zh {
        private final Object value;
        private final float density;

        zh(Object value, float density) {
            this.value = value;
            this.density = density;
        }

        public double zdouble() {
            try {
                return Double.parseDouble(String.valueOf(value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public int zint() {
            return (int) zdouble();
        }

        public float zfloat() {
            return (float) zdouble();
        }

        public String zstring() {
            return String.valueOf(value);
        }

        /** The value in dp as pixels. */
        public int dpzpx() {
            return Math.round(zfloat() * density);
        }
    }

    /** A database: the SQL fragments come from the app; each change says whether it was done. */
    public static class sjk {
        private final SQLiteDatabase db;

        sjk(SQLiteDatabase db) {
            this.db = db;
        }

        public boolean czsjb(String table) {
            try (Cursor found = db.rawQuery("select name from sqlite_master where type='table' and name=?",
                    new String[]{table})) {
                return found.getCount() > 0;
            }
        }

        public boolean cjsjb(String table, String columns) {
            return run("create table " + table + " (" + columns + ")");
        }

        public boolean cjsj(String table, String columns, String values) {
            return run("insert into " + table + " (" + columns + ") values (" + values + ")");
        }

        public boolean gxsj(String table, String set, String where) {
            return run("update " + table + " set " + set + " where " + where);
        }

        public boolean scsj(String table, String where) {
            return run("delete from " + table + " where " + where);
        }

        public cxsj cxsj(String sql) {
            return new cxsj(db.rawQuery(sql, null));
        }

        public cxsj cxsj(String table, String columns, String where) {
            return new cxsj(db.query(table, new String[]{columns}, where, null, null, null, null));
        }

        private boolean run(String sql) {
            try {
                db.execSQL(sql);
                return true;
            } catch (SQLException e) {
                return false;
            }
        }
    }

    /** A query's rows. */
    public static class cxsj {
        private final Cursor cursor;

        cxsj(Cursor cursor) {
            this.cursor = cursor;
        }

        /** Next row; the rows are closed after the last. */
        public boolean xyh() {
            if (cursor.moveToNext()) {
                return true;
            }
            cursor.close();
            return false;
        }

        public boolean dyh() {
            return cursor.moveToFirst();
        }

        public String sj(int column) {
            return cursor.getString(column);
        }

        public int cxhs() {
            return cursor.getCount();
        }
    }
}
