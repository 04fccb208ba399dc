/*
 * Creates the local SQLite database at schema version 1 with two tables. The track table holds one
 * recorded exercise session per row, with its goals and edited values. The step table holds step
 * totals per date and time slot. Step rows are matched by date and timeQuantum, which the schema
 * does not make unique, so the data access code checks for an existing row before inserting.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "joog.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite gives a declared type of String numeric affinity, so a text value that reads as a
        // number may be stored as a number.
        String trackDDL = "create table track(" +
                "_id integer PRIMARY KEY AUTOINCREMENT,"
                + "exerciseType int,"
                + " imageBase64 String,"
                + "startTime String,"
                + " endTime String,"
                + "trackDataJson String,"
                + " stepNumber int,"
                + " targetStepNumber int,"
                + "calories float,"
                + "targetCalories float,"
                + " kilometre float,"
                + "targetKilometre float,"
                + "duration int,"
                + " targetDuration int,"
                + "pace String,"
                + " modificationStepNumber int,"
                + " modificationCalories float,"
                + " modificationKilometre float,"
                + " modificationDuration int,"
                + " modificationPace String" + ")";
        String stepDDL = "create table step(" +
                "_id integer PRIMARY KEY AUTOINCREMENT,"
                + "date String,"
                + " timeQuantum String,"
                + " stepNumber int,"
                + " targetStepNumber int,"
                + "calories float,"
                + "targetCalories float,"
                + " kilometre float,"
                + "targetKilometre float,"
                + "duration int,"
                + " targetDuration int" + ")";
        db.execSQL(trackDDL);
        db.execSQL(stepDDL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
