/*
 * Tests ArbSQLiteDB on a books database that setUp opens and fills from the raw script sql_create
 * before each test. The tests cover the value readers and their defaults for missing rows and NULL
 * fields, error codes left in the shared message field, a versioned update script, backup and
 * restore through external storage, and raw queries and compiled statements.
 */
package com.dalvevex.arbstandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import com.bridanor.chm.AppRunner;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
@AppRunner.App("libtest")
public class ArbSQLiteDBTest {

	private Application app;
	/**
	 * Opened in setUp; every test works on this one connection.
	 */
	private ArbSQLiteDB db;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		db = new ArbSQLiteDB(app, "books.db");
		// The database must be open before the script can run.
		assertTrue(db.open());
		// The script leaves a Book table with ID 1 Water at price 2.5 and ID 2 Sea at 4.0, both
		// Active.
		assertTrue(db.executeFile(raw("sql_create")));
	}

	private int raw(String name) {
		// Resolves a raw resource ID from its file name in this package.
		return app.getResources().getIdentifier(name, "raw", app.getPackageName());
	}

	@Test
	public void aGoScriptRunsUpToItsLastGoAndTheReadersReadIt() {
		// An empty condition counts every row.
		assertEquals(2, db.getCount("Book", ""));
		// Only Sea passes, since 4.0 > 3 and 2.5 is not.
		assertEquals(1, db.getCount("Book", "Price > 3"));
		assertEquals("Water", db.getValue("Book", "Name", "ID = 1", "?"));
		assertEquals("Sea", db.getValueStr("Book", "Name", "ID = 2", "?"));
		assertEquals(2, db.getValueInt("Book", "ID", "Name = 'Sea'", 0));
		assertEquals(2.5f, db.getValueFloat("Book", "Price", "ID = 1", 0f), 0);
		assertEquals(4.0, db.getValueDouble("Book", "Price", "ID = 2", 0), 0);
		assertEquals(2, db.getValueMax("Book", "ID", ""));
		assertEquals("Water", db.getValueSQL("select Name from Book where ID = 1", "Name", "?"));
		assertEquals(2, db.getIntSQL("select ID from Book where Name = 'Sea'", "ID", 0));
		assertEquals(4.0, db.getDoubleSQL("select Price from Book where ID = 2", "Price", 0), 0);
		// No row has ID 9, so the reader returns GuidNull.
		assertEquals(ArbSQLiteDB.GuidNull, db.getValueGuid("Book", "Name", "ID = 9"));
		// Reads that all succeed leave message empty.
		assertEquals("", db.message);
	}

	@Test
	public void booleansNullMaxAndDefaults() {
		assertTrue(db.getValueBool("Book", "Active", "ID = 1", false));
		assertTrue(db.getValueBool("Book", "Active", "ID = 2", false));
		assertTrue(db.execute("update Book set Active = '0' where ID = 1"));
		// A stored '0' reads as false even when the default is true.
		assertFalse(db.getValueBool("Book", "Active", "ID = 1", true));
		assertTrue(db.getValueBool("Book", "Active", "ID = 9", true));
		// When no rows match, the max is 0 and not a default.
		assertEquals(0, db.getValueMax("Book", "ID", "ID > 100"));
		assertEquals(7, db.getValueInt("Book", "ID", "ID = 9", 7));
		// A NULL field gives the default too.
		assertTrue(db.execute("update Book set Price = NULL where ID = 1"));
		assertEquals(6, db.getValueInt("Book", "Price", "ID = 1", 6));
		assertEquals(1.5f, db.getValueFloat("Book", "Price", "ID = 1", 1.5f), 0);
		assertEquals(1.5, db.getValueDouble("Book", "Price", "ID = 1", 1.5), 0);
	}

	@Test
	public void failuresLeaveTheirErrorCodes() {
		assertEquals(0, db.getCount("Missing", ""));
		assertTrue(db.message.contains("ErrorSQL 003"));
		// Name holds 'Water', which is not an int, so the default 5 comes back with code 007.
		assertEquals(5, db.getValueInt("Book", "Name", "ID = 1", 5));
		assertTrue(db.message.contains("ErrorSQL 007"));
		assertEquals("?", db.getValueSQL("select Nothing from Book", "Nothing", "?"));
		assertTrue(db.message.contains("ErrorSQL 004"));
		assertFalse(db.execute("insert into Missing values (1)"));
		assertTrue(db.message.contains("ErrorSQL 011"));
		// The message ends with the failing SQL, a newline and dashes.
		assertTrue(db.message.contains("insert into Missing values (1)\n---"));
		assertTrue(db.close());
		// Closing clears the message.
		assertEquals("", db.message);
	}

	@Test
	public void updateFileRunsTheBlocksAfterTheFirstNewerVersion() {
		// Version 1 is passed in: ID 10 stays absent, IDs 20 and 30 are added, and the message
		// logs the start at version 2.
		assertTrue(db.updateFile(raw("sql_update"), 1));
		assertEquals(0, db.getCount("Book", "ID = 10"));
		assertEquals(1, db.getCount("Book", "ID = 20"));
		assertEquals(1, db.getCount("Book", "ID = 30"));
		assertTrue(db.message.contains("start v: 2"));
	}

	@Test
	public void backupAndRestoreGoThroughExternalStorage() throws Exception {
		// On a device the database stands in /data/data/<package>/databases; here the data folder
		// is target/android-data (pom) and a link there leads to Robolectric's database folder.
		File databases = new File(Environment.getDataDirectory(), "data/" + app.getPackageName() + "/databases");
		databases.getParentFile().mkdirs();
		// A path that already exists would make createSymbolicLink throw.
		databases.delete();
		Files.createSymbolicLink(databases.toPath(), app.getDatabasePath("books.db").getParentFile().toPath());
		String backup = db.backupDB("arb");
		// The backup path is relative to external storage: the prefix, then Backup//, then the
		// file name plus .bak.
		assertEquals("arbBackup//books.db.bak", backup);
		assertTrue(new File(Environment.getExternalStorageDirectory(), backup).length() > 0);
		db.execute("delete from Book");
		// The database is closed before restore and reopened after it; the restore brings back
		// both rows deleted just before.
		db.close();
		assertTrue(db.restoreDB("arb"));
		db.open();
		assertEquals(2, db.getCount("Book", ""));
	}

	@Test
	public void rawQueryAndCompiledStatements() {
		SQLiteStatement insert = db.compileStatement("insert into Book (ID, Name) values (?, ?)");
		insert.bindLong(1, 3);
		insert.bindString(2, "Rain");
		insert.executeInsert();
		Cursor rows = db.rawQuery("select Name from Book order by ID");
		// The insert adds a third row, and ordering by ID puts Rain last.
		assertEquals(3, rows.getCount());
		rows.moveToLast();
		assertEquals("Rain", rows.getString(0));
		rows.close();
	}
}
