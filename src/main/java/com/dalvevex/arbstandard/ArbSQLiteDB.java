/*
 * Wraps one Android SQLite database file, named at construction, so callers can read single
 * values, run SQL scripts and copy the file to and from external storage. open() must run before
 * any query or execute, because all of them go through the shared con handle. Most methods catch
 * their own errors and append a tagged line to the public message string instead of throwing. The
 * typed getters build a one-column select, read it as text through getValueSQL, then parse it and
 * fall back to a default. Scripts stored as raw resources are split on "GO" lines and each piece
 * is passed to execute.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbSQLiteDB {

    /**
     * Default returned by getValueGuid when no row or value is found.
     */
    public static String GuidNull = "00000000-0000-0000-0000-000000000000";

    /**
     * Error log. open and close reset it to empty; every other method only appends, so it grows
     * until the next open or close.
     */
    public String message = "";
    private Context activity;
    /**
     * Database name used by open and, in the backup and restore methods, as the file name inside
     * the app's databases directory.
     */
    private String DataBase = "";

    private final String Error001 = "ErrorSQL 001";
    private final String Error002 = "ErrorSQL 002";
    private final String Error003 = "ErrorSQL 003";
    private final String Error004 = "ErrorSQL 004";
    private final String Error005 = "ErrorSQL 005";
    private final String Error006 = "ErrorSQL 006";
    private final String Error007 = "ErrorSQL 007";
    private final String Error008 = "ErrorSQL 008";
    private final String Error009 = "ErrorSQL 009";
    private final String Error010 = "ErrorSQL 010";
    private final String Error011 = "ErrorSQL 011";
    private final String Error012 = "ErrorSQL 012";
    private final String Error013 = "ErrorSQL 013";
    private final String Error014 = "ErrorSQL 014";
    private final String Error015 = "ErrorSQL 015";
    private final String Error016 = "ErrorSQL 016";
    private final String Error017 = "ErrorSQL 017";

    /**
     * Null until open succeeds. rawQuery and compileStatement use it without a catch, so calling
     * them before open throws a NullPointerException to the caller.
     */
    public SQLiteDatabase con = null;

    public ArbSQLiteDB(Context _activity, String _nameDB) {
        activity = _activity;
        DataBase = _nameDB;
    }

    /**
     * Each entry ends with a newline, so the log reads one error per line.
     */
    public void addMessage(String mes) {
        message = message + mes + "\n";
    }

    public boolean open() {
        boolean result = false;
        try {
            message = "";
            // CREATE_IF_NECESSARY makes a missing database file instead of failing; failures leave
            // con unchanged and return false.
            con = activity.openOrCreateDatabase(DataBase, SQLiteDatabase.CREATE_IF_NECESSARY, null);
            result = true;
        } catch (Exception error) {
            addMessage(Error001 + ": " + error.getMessage());
        }
        return result;
    }

    public boolean close() {
        boolean result = false;
        try {
            message = "";
            // If open was never called, con is null and the resulting exception is logged as
            // Error002 with a false result.
            con.close();
            result = true;
        } catch (Exception error) {
            addMessage(Error002 + ": " + error.getMessage());
        }
        return result;
    }

    /**
     * The where text is appended verbatim after " where ", and an empty string means no filter.
     * Any failure, including a null where or a bad table name, logs Error003 and returns 0, which
     * looks the same as an empty table.
     */
    public int getCount(String tableName, String where) {
        try {
            String sql = " select Count(*) as Num from " + tableName;
            if (!where.equals("")) {
                sql += " where " + where;
            }
            Cursor rc = null;
            try {
                rc = con.rawQuery(sql, null);
                rc.moveToFirst();
                if (rc.isAfterLast()) {
                    return 0;
                }
                // The count is read as text and parsed, so the Num alias must match the name used
                // in the select.
                int count = Integer.parseInt(rc.getString(rc.getColumnIndex("Num")));
                return count;
            } finally {
                if (rc != null) rc.close();
            }
        } catch (Exception error) {
            addMessage(Error003 + ": " + error.getMessage());
            return 0;
        }
    }

    /**
     * Returns def when the result set is empty, the field is SQL NULL or the query fails. Only the
     * first row is read.
     */
    public String getValueSQL(String sql, String field, String def) {
        String result = def;
        Cursor rc = null;
        try {
            rc = con.rawQuery(sql, null);
            rc.moveToFirst();
            if (!rc.isAfterLast() && !rc.isNull(rc.getColumnIndex(field))) {
                result = rc.getString(rc.getColumnIndex(field));
            }
        } catch (Exception error) {
            addMessage(Error004 + ": " + error.getMessage());
        } finally {
            if (rc != null) rc.close();
        }
        return result;
    }

    /**
     * Reads only the first row and returns def when there are no rows or the query fails. Unlike
     * getValueSQL it has no SQL NULL check, so a NULL field is returned as whatever getInt gives
     * for it.
     */
    public int getIntSQL(String sql, String field, int def) {
        int result = def;
        Cursor rc = null;
        try {
            rc = con.rawQuery(sql, null);
            rc.moveToFirst();
            if (!rc.isAfterLast()) {
                result = rc.getInt(rc.getColumnIndex(field));
            }
        } catch (Exception error) {
            addMessage(Error005 + ": " + error.getMessage());
        } finally {
            if (rc != null) rc.close();
        }
        return result;
    }

    /**
     * Same flow as getIntSQL but reads a double, and it logs failures with the same Error005 tag.
     */
    public double getDoubleSQL(String sql, String field, double def) {
        double result = def;
        Cursor rc = null;
        try {
            rc = con.rawQuery(sql, null);
            rc.moveToFirst();
            if (!rc.isAfterLast()) {
                result = rc.getDouble(rc.getColumnIndex(field));
            }
        } catch (Exception error) {
            addMessage(Error005 + ": " + error.getMessage());
        } finally {
            if (rc != null) rc.close();
        }
        return result;
    }

    /**
     * Wraps the field in square brackets, which SQLite accepts as identifier quoting, so names
     * with spaces work. For example, ("Items", "Price", "ID=3", "0") builds " select [Price] from
     * Items where ID=3", and the bare name Price is used to find the column.
     */
    public String getValue(String tableName, String field, String where, String def) {
        String result = def;
        try {
            String sql = " select [" + field + "] from " + tableName;
            if (!where.equals("")) {
                sql += " where " + where;
            }
            result = getValueSQL(sql, field, def);
        } catch (Exception error) {
            addMessage(Error006 + ": " + error.getMessage());
        }
        return result;
    }

    public String getValueStr(String tableName, String field, String where, String def) {
        return getValue(tableName, field, where, def);
    }

    public String getValueGuid(String tableName, String field, String where) {
        return getValue(tableName, field, where, GuidNull);
    }

    /**
     * Asks getValue for an empty default so a missing row or NULL can be detected and def kept.
     * Text that is not a whole number, such as "3.5", logs Error007 and also keeps def.
     */
    public int getValueInt(String tableName, String field, String where, int def) {
        int result = def;
        String vstr = getValue(tableName, field, where, "");
        if (!vstr.equals("")) {
            try {
                result = Integer.parseInt(vstr);
            } catch (Exception error) {
                addMessage(Error007 + ": " + error.getMessage());
            }
        }
        return result;

    }

    /**
     * Same flow as getValueInt, parsing with Float.parseFloat and logging Error008 on bad text.
     */
    public float getValueFloat(String tableName, String field, String where, float def) {
        float result = def;
        String vstr = getValue(tableName, field, where, "");
        if (!vstr.equals("")) {
            try {
                result = Float.parseFloat(vstr);
            } catch (Exception error) {
                addMessage(Error008 + ": " + error.getMessage());
            }
        }
        return result;
    }

    /**
     * MAX gives NULL on an empty table, which reads as the "0" default; the string is passed
     * through ArbConvert.StrToInt.
     */
    public int getValueMax(String tableName, String field, String where) {
        // On an empty table or when no rows match the where, MAX returns NULL, so getValueSQL
        // gives back "0" and the method returns whatever StrToInt makes of "0".
        String sql = " select Max([" + field + "]) as Num from " + tableName;
        if (!where.equals("")) {
            sql += " where " + where;
        }
        String vstr = getValueSQL(sql, "Num", "0");
        int result = ArbConvert.StrToInt(vstr);
        return result;
    }

    /**
     * "1" and "0" handle integer-stored flags. Any other non-empty text goes to
     * Boolean.parseBoolean, which is true only for "true" in any case, so "yes" or "2" returns
     * false rather than def.
     */
    public boolean getValueBool(String tableName, String field, String where, boolean def) {
        boolean result = def;
        String vstr = getValue(tableName, field, where, "");
        try {
            if (!vstr.equals("")) {
                if (vstr.equals("1")) {
                    result = true;
                } else if (vstr.equals("0")) {
                    result = false;
                } else {
                    result = Boolean.parseBoolean(vstr);
                }
            }
        } catch (Exception error) {
            addMessage(Error009 + ": " + error.getMessage());
        }
        return result;
    }

    /**
     * Same flow as getValueInt, parsing with Double.parseDouble and logging Error010 on bad text.
     */
    public double getValueDouble(String tableName, String field, String where, double def) {
        double result = def;
        String vstr = getValue(tableName, field, where, "");
        if (!vstr.equals("")) {
            try {
                result = Double.parseDouble(vstr);
            } catch (Exception error) {
                addMessage(Error010 + ": " + error.getMessage());
            }
        }
        return result;
    }

    /**
     * On failure, the log gets the error, the failing SQL and a separator line, which makes a bad
     * statement in a script easy to find.
     */
    public boolean execute(String sql) {
        boolean result = false;
        try {
            con.execSQL(sql);
            result = true;
        } catch (Exception error) {
            addMessage(Error011 + ": " + error.getMessage());
            addMessage(sql);
            addMessage("-------------------------------------");
            result = false;
        }
        return result;
    }

    /**
     * A failing statement is logged by execute but does not stop the loop or change the result.
     * The result is true once the whole resource has been read, and only an IOException sets it to
     * false. A missing resource id throws Resources.NotFoundException, which is not caught here.
     */
    public boolean executeFile(int idFile) {
        boolean result = false;
        try {
            String buffer = "";
            String sql = "";
            InputStream mInputStream = activity.getResources().openRawResource(idFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(mInputStream));
            // Each statement ends at a line that is exactly "GO", with no trimming. Lines are
            // joined with a space before each, and text after the last GO is never executed.
            while ((buffer = reader.readLine()) != null) {
                // The test is exact, so "GO " or "go" is not a separator and is appended to the
                // SQL instead.
                if (buffer.equals("GO")) {
                    execute(sql);
                    sql = "";
                } else {
                    sql += " " + buffer;
                }
            }
            mInputStream.close();
            reader.close();
            result = true;

        } catch (IOException error) {
            addMessage(Error012 + ": " + error.getMessage());
            error.printStackTrace();
        }
        return result;
    }

    /**
     * Lines are trimmed and blank lines skipped. Every executed statement is also copied to
     * message. As in executeFile, the result does not reflect whether the statements themselves
     * succeeded.
     */
    public boolean updateFile(int idFile, int versionDB) {
        boolean result = false;
        try {
            String buffer = "";
            String sql = "";
            boolean enable = false;
            int v = 0;
            addMessage("updateFile: " + Integer.toString(versionDB));
            InputStream mInputStream = activity.getResources().openRawResource(idFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(mInputStream));
            // updateFile runs only the script blocks whose version marker is greater than
            // versionDB. A line starting with "//" starts a version section, and everything after
            // its first two characters is parsed as the number. For example, "//7" with versionDB 5
            // enables execution. Once enabled, later markers are not re-checked, so the blocks
            // after them run as well.
            while ((buffer = reader.readLine()) != null) {
                buffer = buffer.trim();
                if (buffer.equals("GO")) {
                    // Before execution is enabled, a GO line does nothing; the text gathered so
                    // far is dropped at the next marker.
                    if (enable) {
                        execute(sql);
                        addMessage(sql);
                        sql = "";
                    }
                } else if (!buffer.equals("")) {
                    if (buffer.startsWith("//")) {
                        if (!enable) {
                            v = ArbConvert.StrToInt(buffer.substring(2, buffer.length()));
                            addMessage("v: " + Integer.toString(v));
                            enable = v > versionDB;
                            if (enable) addMessage("start v: " + Integer.toString(v));
                        }
                        // Each marker clears the buffer, even after execution is enabled, so text
                        // between the previous GO and a marker is never run.
                        sql = "";
                    } else {
                        sql += " " + buffer;
                    }
                }
            }
            mInputStream.close();
            reader.close();
            result = true;
        } catch (IOException error) {
            addMessage(Error013 + ": " + error.getMessage());
        }
        return result;
    }

    /**
     * Uses the database name as the backup file name.
     */
    public String backupDB(String pro) {
        return backupDB(pro, DataBase);
    }

    public String backupDB(String pro, String fileName) {
        return backupDB(pro, fileName, "Backup successfully process");
    }

    /**
     * Copies the live file to external storage at pro + "Backup//" + fileName + ".bak". For
     * example, pro "Shop/" and fileName "main" give "Shop/Backup//main.bak"; the doubled slashes
     * are normalised by File. Returns that relative path whenever storage is writable, even if the
     * copy reports failure. Returns "" when storage is not writable or an exception is thrown.
     */
    public String backupDB(String pro, String fileName, String mess) {
        String result = "";
        String direc = pro + "Backup//";
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                ArbDirctory.createDir(direc);
                // The source is always the DataBase field; fileName names only the backup copy.
                String currentDBPath = "//data//" + activity.getPackageName() + "//databases//" + DataBase;
                String backupDBPath = direc + fileName + ".bak";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);
                if (ArbFile.copyFile(currentDB, backupDB, activity)) {
                    Toast.makeText(activity, mess, Toast.LENGTH_SHORT).show();
                }
                result = backupDBPath;
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Error occurred in copy", Toast.LENGTH_SHORT).show();
            addMessage(Error014 + ": " + e.getMessage());
        }
        return result;
    }

    public boolean restoreDB(String pro) {
        return restoreDB(pro, DataBase);
    }

    /**
     * Copies fileName + ".bak" from pro + "Backup//" on external storage over the live database
     * file. Returns true only when ArbFile.copyFile reports success; an exception shows a toast
     * and logs Error015.
     */
    public boolean restoreDB(String pro, String fileName) {
        boolean result = false;
        String direc = pro + "Backup//";
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                String currentDBPath = "//data//" + activity.getPackageName() + "//databases//" + DataBase;
                String restoreDBPath = direc + fileName + ".bak";
                File currentDB = new File(data, currentDBPath);
                File restoreDB = new File(sd, restoreDBPath);
                if (ArbFile.copyFile(restoreDB, currentDB, activity)) {
                    Toast.makeText(activity, "The restoration process successfully", Toast.LENGTH_SHORT).show();
                    result = true;
                }
            }
        } catch (Exception e) {
            Toast.makeText(activity, "restoration process successfully error", Toast.LENGTH_SHORT).show();
            addMessage(Error015 + ": " + e.getMessage());
        }
        return result;
    }

    /**
     * fileDB is used as a full path rather than one under the backup directory. The copy still
     * runs only when external storage is writable.
     */
    public boolean restoreFile(String fileDB) {
        boolean result = false;
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                String currentDBPath = "//data//" + activity.getPackageName() + "//databases//" + DataBase;
                File currentDB = new File(data, currentDBPath);
                File restoreDB = new File(fileDB);
                if (ArbFile.copyFile(restoreDB, currentDB, activity)) {
                    Toast.makeText(activity, "The restoration process successfully", Toast.LENGTH_SHORT).show();
                    result = true;
                }
            }
        } catch (Exception e) {
            Toast.makeText(activity, "restoration process successfully error", Toast.LENGTH_SHORT).show();
            addMessage(Error016 + ": " + e.getMessage());
        }
        return result;
    }

    /**
     * Replaces the live database file with the bytes of a raw resource. It returns true only when
     * copyFileStream reports success.
     */
    public boolean exampleDB(int idFile) {
        boolean result = false;
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                String currentDBPath = "//data//" + activity.getPackageName() + "//databases//" + DataBase;
                File currentDB = new File(data, currentDBPath);
                InputStream restoreDB = activity.getResources().openRawResource(idFile);
                if (ArbFile.copyFileStream(restoreDB, currentDB)) {
                    Toast.makeText(activity, "The process has been successfully created the database", Toast.LENGTH_SHORT).show();
                    result = true;
                }
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Error process database successfully created", Toast.LENGTH_SHORT).show();
            addMessage(Error017 + ": " + e.getMessage());
        }
        return result;
    }

    /**
     * Not wrapped in a catch and not logged to message. The caller owns the returned cursor and
     * must close it.
     */
    public Cursor rawQuery(String sql) {
        return con.rawQuery(sql, null);
    }

    /**
     * Not wrapped in a catch. The caller owns the compiled statement and must close it.
     */
    public SQLiteStatement compileStatement(String sql) {
        return con.compileStatement(sql);
    }
}
