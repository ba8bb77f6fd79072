package se.quanovan.liba;

import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a SQLite database shipped as a raw resource. On first construction the file is copied
 * into the app's databases folder, and it is then opened read-only.
 */
public class DbHelper extends SQLiteOpenHelper {
	private Context context;
	private Resources resources;
	private int dbResourceId;
	private String dbPath;

	/**
	 * Static, so getDbName() and every instance use the name given to the most recently
	 * constructed helper.
	 */
	private static String dbName;

	protected SQLiteDatabase dataBase;

	
	public DbHelper(Context appContext, int dbResourceId, String dbName) {
		super(appContext, dbName, null, 1);

		this.context = appContext;
		this.resources = appContext.getResources();

		this.dbResourceId = dbResourceId;
		this.dbPath = appContext.getDatabasePath(dbName).getParent() + "/";
		this.dbName = dbName;

		if (dbExists() == false) {
			// Creates the databases folder and an empty file at the target path so the copy below
			// has somewhere to write, and closes it so that no connection or journal of the empty
			// database remains. The copy then overwrites that file.
			getReadableDatabase().close();

			try {
				copyDataBase();
			} catch (Exception e) {
				// A failed copy leaves no file behind, so the next construction copies again.
				context.deleteDatabase(dbName);
				throw new SQLException(e.toString());
			}
		}
	}

	public synchronized void close() {
		if (dataBase != null) {
			dataBase.close();
		}
		super.close();
	}

	public SQLiteDatabase getDatabase() {
		return dataBase;
	}
	
	public String getDbPath() {
		return dbPath;
	}

	public int getDbResourceId() {
		return dbResourceId;
	}

	public static String getDbName() {
		return dbName;
	}

	public void setDbPath(String dbPath) {
		this.dbPath = dbPath;
	}

	public void setDbResourceId(int dbResourceId) {
		this.dbResourceId = dbResourceId;
	}

	public static void setDbName(String dbName) {
		DbHelper.dbName = dbName;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Any failure to open is rethrown as a SQLException.
	 */
	public void openDataBase() throws SQLException {
		String myPath = dbPath + dbName;

		try {
			dataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (Exception ex) {
			throw new SQLException(); 
		}
	}

	/**
	 * Copies the raw resource byte for byte to dbPath + dbName, reading up to 1024 bytes at a
	 * time.
	 */
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = resources.openRawResource(dbResourceId);
		// Path to the just created empty db
		String outFileName = dbPath + dbName;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		try {
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop.
			while ( (length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
		} finally {
			// Close the streams, also when the copy fails
			myOutput.close();
			myInput.close();
		}

	}

	/**
	 * Tests for the file by opening it read-only. A missing or unreadable file makes openDatabase
	 * throw, which leaves checkDB null.
	 */
	private boolean dbExists() {
		SQLiteDatabase checkDB = null;

		try {
			String myPath = dbPath + dbName;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
			checkDB.close();

		} catch (SQLiteException e) {
		}

		return checkDB != null;
	}

}
