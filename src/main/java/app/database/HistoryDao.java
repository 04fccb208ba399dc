/*
 * Reads and writes the step and track tables through a lazily created DatabaseHelper. Step rows
 * are keyed by date plus time slot. mergeStep adds new counts onto a matching row or inserts one,
 * and getStepsBetween returns one entry per day over a date range, filling unrecorded days from
 * the saved daily target. Track rows are keyed by startTime for update and delete. The query and
 * write methods each close the database they open before returning, so an existence check and the
 * write after it use separate connections.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

public class HistoryDao {
    /**
     * Created on the first getDatabase call and kept for later calls.
     */
    public DatabaseHelper dbHelper;
    public Context context;

    /**
     * Opening here lets SQLiteOpenHelper run onCreate on first use, so the tables exist before any
     * query.
     */
    public HistoryDao(Context context) {
        this.context = context;
        getDatabase();
    }

    /**
     * Adds the incoming step, calorie, distance and duration figures onto the stored row for the
     * same date and time slot and writes the totals back, or inserts the bean when no row matches.
     * The bean itself is changed to hold the totals, so the caller sees them. Example: a stored
     * row of 300 steps plus an incoming 200 leaves both bean and row at 500. Targets are taken
     * from the incoming bean.
     */
    public void mergeStep(StepBean bean) {
        if (stepExists(bean.getDate(), bean.getTimeQuantum())) {
            SQLiteDatabase database = getDatabase();
            Cursor cursor = database.rawQuery(
                    "select * from step where date = ? and timeQuantum = ?",
                    new String[]{bean.getDate(), bean.getTimeQuantum()});
            while (cursor.moveToNext()) {
                StepBean existBean = cursorToStep(cursor);
                bean.setStepNumber(existBean.getStepNumber() + bean.getStepNumber());
                bean.setCalories(existBean.getCalories() + bean.getCalories());
                bean.setKilometre(existBean.getKilometre() + bean.getKilometre());
                bean.setDuration(existBean.getDuration() + bean.getDuration());
                ContentValues contentValues = toStepValues(bean);
                database.update("step", contentValues, "date = ? and timeQuantum = ?",
                        new String[]{bean.getDate(), bean.getTimeQuantum()});
            }
            cursor.close();
            database.close();
        } else {
            insertStep(bean);
        }
    }

    /**
     * Removes every track with this startTime and returns how many rows went, 0 when none matched.
     */
    public int deleteTrack(String startTime) {
        SQLiteDatabase database = getDatabase();
        int deletedRows = database.delete("track",
                "startTime = ?", new String[]{startTime});
        database.close();
        return deletedRows;
    }

    /**
     * Covers every track column except _id, which the database assigns.
     */
    public ContentValues toTrackValues(HistoryTrackBean historyTrackBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("exerciseType", historyTrackBean.getExerciseType());
        contentValues.put("imageBase64", historyTrackBean.getImageBase64());
        contentValues.put("startTime", historyTrackBean.getStartTime());
        contentValues.put("endTime", historyTrackBean.getEndTime());
        contentValues.put("trackDataJson", historyTrackBean.getTrackDataJson());
        contentValues.put("stepNumber", historyTrackBean.getStepNumber());
        contentValues.put("targetStepNumber", historyTrackBean.getTargetStepNumber());
        contentValues.put("calories", historyTrackBean.getCalories());
        contentValues.put("targetCalories", historyTrackBean.getTargetCalories());
        contentValues.put("kilometre", historyTrackBean.getKilometre());
        contentValues.put("targetKilometre", historyTrackBean.getTargetKilometre());
        contentValues.put("duration", historyTrackBean.getDuration());
        contentValues.put("targetDuration", historyTrackBean.getTargetDuration());
        contentValues.put("pace", historyTrackBean.getPace());
        contentValues.put("modificationStepNumber", historyTrackBean.getModificationStepNumber());
        contentValues.put("modificationDuration", historyTrackBean.getModificationDuration());
        contentValues.put("modificationKilometre", historyTrackBean.getModificationKilometre());
        contentValues.put("modificationCalories", historyTrackBean.getModificationCalories());
        contentValues.put("modificationPace", historyTrackBean.getModificationPace());
        return contentValues;
    }

    /**
     * Covers every step column except _id; mergeStep and insertStep both write through it.
     */
    public ContentValues toStepValues(StepBean bean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("date", bean.getDate());
        contentValues.put("timeQuantum", bean.getTimeQuantum());
        contentValues.put("stepNumber", bean.getStepNumber());
        contentValues.put("targetStepNumber", bean.getTargetStepNumber());
        contentValues.put("calories", bean.getCalories());
        contentValues.put("targetCalories", bean.getTargetCalories());
        contentValues.put("kilometre", bean.getKilometre());
        contentValues.put("targetKilometre", bean.getTargetKilometre());
        contentValues.put("duration", bean.getDuration());
        contentValues.put("targetDuration", bean.getTargetDuration());
        return contentValues;
    }

    /**
     * SQLiteOpenHelper normally returns a writable connection here, which the update, insert and
     * delete calls rely on.
     */
    public SQLiteDatabase getDatabase() {
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(context);
        }
        return dbHelper.getReadableDatabase();
    }

    /**
     * Reads columns by name, so it serves both plain step rows and the grouped query in
     * getStepsBetween, whose sums carry the same column names. The _id value is read and
     * discarded.
     */
    public final StepBean cursorToStep(Cursor cursor) {
        cursor.getInt(cursor.getColumnIndex("_id"));
        String date = cursor.getString(cursor.getColumnIndex("date"));
        String timeQuantum = cursor.getString(cursor.getColumnIndex("timeQuantum"));
        int stepNumber = cursor.getInt(cursor.getColumnIndex("stepNumber"));
        int targetStepNumber = cursor.getInt(cursor.getColumnIndex("targetStepNumber"));
        float calories = cursor.getFloat(cursor.getColumnIndex("calories"));
        float targetCalories = cursor.getFloat(cursor.getColumnIndex("targetCalories"));
        float kilometre = cursor.getFloat(cursor.getColumnIndex("kilometre"));
        float targetKilometre = cursor.getFloat(cursor.getColumnIndex("targetKilometre"));
        int duration = cursor.getInt(cursor.getColumnIndex("duration"));
        int targetDuration = cursor.getInt(cursor.getColumnIndex("targetDuration"));
        StepBean bean = new StepBean();
        bean.setDate(date);
        bean.setTimeQuantum(timeQuantum);
        bean.setStepNumber(stepNumber);
        bean.setTargetStepNumber(targetStepNumber);
        bean.setCalories(calories);
        bean.setTargetCalories(targetCalories);
        bean.setKilometre(kilometre);
        bean.setTargetKilometre(targetKilometre);
        bean.setDuration(duration);
        bean.setTargetDuration(targetDuration);
        return bean;
    }

    /**
     * Returns the new row id, or -3 without writing when the date and time slot already exist;
     * SQLiteDatabase.insert itself returns -1 on failure.
     */
    public long insertStep(StepBean bean) {
        if (!stepExists(bean.getDate(), bean.getTimeQuantum())) {
            SQLiteDatabase database = getDatabase();
            long ret = database.insert("step", null, toStepValues(bean));
            database.close();
            return ret;
        } else {
            return -3;
        }
    }


    /**
     * True when at least one step row matches both date and time slot.
     */
    public boolean stepExists(String date, String timeQuantum) {
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(
                "select * from step where date = ? and timeQuantum = ?",
                new String[]{date, timeQuantum});
        if (cursor.moveToFirst()) {
            database.close();
            cursor.close();
            return true;
        } else {
            database.close();
            cursor.close();
            return false;
        }
    }

    /**
     * True when at least one track row has this startTime; updateTrack uses it so it never
     * inserts.
     */
    public boolean trackExists(String startTime) {
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery(
                "select * from track where startTime = ?",
                new String[]{startTime});
        if (cursor.moveToFirst()) {
            database.close();
            cursor.close();
            return true;
        } else {
            database.close();
            cursor.close();
            return false;
        }
    }

    /**
     * Returns one StepBean per calendar day from startDate through endDate, in date order.
     * Recorded days carry their summed totals; other days carry only the date and the daily
     * target. The SQL compares dates as text, which orders correctly for the zero-padded
     * yyyy-MM-dd form parsed below. startDate is always included, so an end before the start
     * yields that one day. Example: a seven-day range with records on two days returns seven
     * beans, two read and five filled.
     */
    public List<StepBean> getStepsBetween(String startDate, String endDate) {
        SQLiteDatabase database = getDatabase();
        List<StepBean> result = new ArrayList<StepBean>();
        // Each date group is summed over all its time slots; unsummed columns such as the targets
        // come from one row of the group, as SQLite does for bare columns in an aggregate query.
        String sql = "select *,"
                + "sum(stepNumber) as stepNumber,"
                + "sum(calories) as calories,"
                + "sum(kilometre) as kilometre,"
                + "sum(duration) as duration"
                + " from step where date >= ? and date <= ? group by date";
        Cursor cursor = database.rawQuery(sql, new String[]{startDate, endDate});
        while (cursor.moveToNext()) {
            StepBean bean = cursorToStep(cursor);
            result.add(bean);
        }
        cursor.close();
        database.close();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<String> dateList = new ArrayList<>();
        try {
            dateList.add(startDate);
            Date end = format.parse(endDate);
            // The loop ends only once the stepped date passes endDate, so each subtractDaysFromDate call
            // here must move the date forward.
            String currentDate = AppUtils.subtractDaysFromDate(-1, startDate);
            Date current = format.parse(currentDate);
            while (current.getTime() <= end.getTime()) {
                dateList.add(currentDate);
                currentDate = AppUtils.subtractDaysFromDate(-1, currentDate);
                current = format.parse(currentDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // days without a stored record get an empty entry carrying the daily target
        List<StepBean> fillResult = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            boolean exist = false;
            for (int l = 0; l < result.size(); l++) {
                if (dateList.get(i).equals(result.get(l).getDate())) {
                    fillResult.add(result.get(l));
                    exist = true;
                    break;
                } else {
                    exist = false;
                }
            }
            if (!exist) {
                // The target is loaded again for each missing day.
                TargetBean targetBean = AppUtils.loadDailyTarget(context);
                StepBean stepBean = new StepBean();
                stepBean.setDate(dateList.get(i));
                stepBean.setTargetStepNumber(targetBean.getStepNumber());
                stepBean.setTargetDuration(targetBean.getDuration());
                stepBean.setTargetCalories(targetBean.getCalories());
                stepBean.setTargetKilometre(targetBean.getKilometre());
                fillResult.add(stepBean);
            }
        }
        return fillResult;
    }

    /**
     * Overwrites every column of the track with this startTime from the bean; when no such track
     * exists nothing is written.
     */
    public void updateTrack(HistoryTrackBean bean) {
        if (trackExists(bean.getStartTime())) {
            SQLiteDatabase database = getDatabase();
            ContentValues contentValues = toTrackValues(bean);
            database.update("track",
                    contentValues,
                    "startTime = ?",
                    new String[]{bean.getStartTime()});
            database.close();
        }
    }
}
