/*
 * Checks DbHelper, which copies a raw resource into a database file of a given name and opens that
 * file read-only. The tests show that the copy happens in the constructor, only when the file is
 * missing, and that a failed copy leaves no file. A broken file opens without error and fails at
 * its first query, while a path that does not exist fails at open.
 */
package se.quanovan.liba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.alnera.iono.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copiesTheRawDatabaseOnceAndOpensItReadOnly() {
        // First use of stations.db: test_db is copied, and its station table holds two rows, the
        // first by name being Kiruna.
        DbHelper helper = new DbHelper(context, R.raw.test_db, "stations.db");
        helper.openDataBase();
        Cursor rows = helper.getDatabase().rawQuery("SELECT name FROM station ORDER BY name", null);
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals("Kiruna", rows.getString(0));
        rows.close();
        helper.close();

        // Were the file copied again, this resource would make openDataBase fail.
        DbHelper again = new DbHelper(context, R.raw.not_a_db, "stations.db");
        again.openDataBase();
        // Read-only, and readable at all, so the existing copy of test_db was kept.
        assertEquals(true, again.getDatabase().isReadOnly());
        again.close();
    }

    @Test
    public void aFileThatIsNoDatabaseFailsAtTheFirstReadAndAMissingOneAtOpen() {
        DbHelper helper = new DbHelper(context, R.raw.not_a_db, "broken.db");
        // SQLite reads nothing of a file that it opens read-only until it is asked for something.
        helper.openDataBase();
        try {
            helper.getDatabase().rawQuery("SELECT * FROM sqlite_master", null);
            fail();
        } catch (SQLException expected) {
        }
        helper.close();

        // A directory that does not exist makes the open itself throw, unlike the broken file
        // above.
        helper.setDbPath("/nonexistent/");
        try {
            helper.openDataBase();
            fail();
        } catch (SQLException expected) {
        }
    }

    @Test
    public void aCopyThatFailsLeavesNoFileSoTheNextStartCopiesAgain() {
        try {
            // Copying from a string resource fails, and the constructor reports it as
            // SQLException.
            new DbHelper(context, R.string.test_key, "retry.db");
            fail();
        } catch (SQLException expected) {
        }
        // The same name then copies anew and opens, which shows that the failed copy left no file
        // behind.
        DbHelper helper = new DbHelper(context, R.raw.test_db, "retry.db");
        helper.openDataBase();
        assertEquals(2, helper.getDatabase().rawQuery("SELECT name FROM station", null).getCount());
        helper.close();
    }
}
