/*
 * Static helpers used across the app. They turn raw counts, seconds, speeds and dates into display
 * strings, compute calorie, MET, distance and progress figures, bind native ad assets and target
 * panels onto views, and store several beans as JSON in preferences through PrefUtils and Gson.
 * Load methods return a fresh default bean or an empty list when their key is empty, and several
 * of them share keys with the save methods here. checkAndSaveDailyStep ties many of these
 * together: once the clock hour changes, it copies the accumulated daily data and targets into a
 * StepBean, clears the stored data, hands the record to HistoryDao and posts a refresh event over
 * EventBus. Timestamps pass between methods as "yyyy-MM-dd HH:mm:ss" strings from getNowDateTime,
 * and the only static field is the shared mediaPlayer.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.dialog.RatingDialog;
import app.database.HistoryDao;

import app.prefs.PrefUtils;
import app.helper.EditTextUtils;
import adsdk.core.NativeAdLoader;
import adsdk.core.AdCallback;
import adsdk.listener.NativeAdFailedListener;
import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.NotificationBean;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;
import step.counter.gps.tracker.walking.pedometer.bean.ShowDataBean;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;
import step.counter.gps.tracker.walking.pedometer.bean.TrackEntity;

/**
 * 工具类
 */
public class AppUtils {

    /**
     * One player shared by every call to playAssetSound. It is created lazily on first use and
     * reset before each new asset, so starting a sound ends whichever one was playing. The field
     * is public and static, so any caller can reach the same instance.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * Splits a second count into hours, minutes and seconds, each padded to at least two digits.
     * Hours are not wrapped at 24: 90061 gives s = 1 and totalMin = 1501, so m = 1 and h = 25, and
     * the result is "25:01:01".
     */
    public static String formatSecondsHms(int seconds) {
        String hours;  //时
        String minutes; //分
        String second;   //秒
        int temp = seconds;
        int secondsPerMin = 60;  //秒

        // The same constant 60 serves both steps: seconds to minutes here, then minutes to hours
        // from totalMin below.
        int s = temp % secondsPerMin;
        int totalMin = temp / secondsPerMin;
        int m = totalMin % secondsPerMin;
        int h = totalMin / secondsPerMin;

        StringBuilder strOne = new StringBuilder();
        if (h < 10)
            strOne.append("0").append(h);
        else
            strOne.append(h).append("");
        hours = strOne.toString();

        StringBuilder strTwo = new StringBuilder();
        if (m < 10)
            strTwo.append("0").append(m);
        else
            strTwo.append(m).append("");
        minutes = strTwo.toString();

        if (s < 10)
            second = "0" + s;
        else
            second = s + "";

        return hours + ":" + minutes + ":" + second;
    }


    /**
     * serializeSpecialFloatingPointValues lets NaN and Infinity in float fields be written, which
     * a default Gson rejects with an exception. Every save method here serializes through this
     * builder, so a bad ratio or division in a bean cannot stop it from being stored.
     */
    public static Gson newGson() {
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.serializeSpecialFloatingPointValues();
        return gsonb.create();
    }

    /**
     * Rounds to a whole number with "%.0f", which rounds half up, so 2.5f gives "3". Locale.CHINA
     * pins the decimal format so the output does not change with the device language.
     */
    public static String formatIntValue(float newValue) {
        double value = (double) (newValue);
        return String.format(Locale.CHINA, "%.0f", value);
    }

    /**
     * Below 10000 the value is printed as a whole number. From 10000 up to a million it is divided
     * by 1000 and printed with two decimals and no suffix, so 25000 gives "25.00".
     */
    public static String formatCompactNumber(float newValue) {
        if (newValue < 10000) {
            return String.format(Locale.CHINA, "%.0f", newValue);
        } else if (newValue < 1000000) {
            newValue = newValue / 1000;
            return String.format(Locale.CHINA, "%.2f", (double) (newValue));
        } else {
            newValue = newValue / 1000000;
            return String.format(Locale.CHINA, "%.2f", (double) (newValue)) + "K";
        }
    }

    /**
     * Expects day in Calendar.DAY_OF_WEEK numbering, where Sunday is 1, and maps it to a
     * Monday-first index: 1 becomes 7 and any other value drops by one. The seven labels are then
     * rotated so that list starts at that day. For day 4, dayOfWeek is 3 and index is 2, giving
     * WED, THR, FRI, SAT, SUN, MON, TUE. A value of 0 or less is treated like Sunday. Values above
     * 8 make the second loop read past the array.
     */
    public static List<String> getWeekDayLabels(Context context, int day) {
        int dayOfWeek;
        if (day - 1 <= 0) {
            dayOfWeek = 7;
        } else {
            dayOfWeek = day - 1;
        }
        List<String> weekdays = new ArrayList<>();
        String[] array = new String[7];
        array[0] = "MON";
        array[1] = "TUE";
        array[2] = "WED";
        array[3] = "THR";
        array[4] = "FRI";
        array[5] = "SAT";
        array[6] = "SUN";

        // The first loop copies from the chosen day to the end of the week, and the second loop
        // wraps around to copy the days before it, so the list always holds all seven labels.
        int index = dayOfWeek - 1;
        for (int i = index; i <= array.length - 1; i++) {
            weekdays.add(array[i]);
        }

        for (int i = 0; i < index; i++) {
            weekdays.add(array[i]);
        }

        return weekdays;
    }

    /**
     * Below 10000 the caller picks the number of decimals: decimals 1 and 1234.56 give "1234.6".
     * Larger values switch to two decimals with a suffix, so 25000 gives "25.00K" and 3500000
     * gives "3.50M". Negative values always take the first branch.
     */
    public static String formatNumberWithDecimals(Context context, int decimals, float newValue) {
        if (newValue < 10000) {
            return String.format(Locale.CHINA, "%." + decimals + "f", (double) (newValue));
        } else if (newValue < 1000000) {
            newValue = newValue / 1F / 1000;
            return String.format(Locale.CHINA, "%.2f", (double) (newValue)) + "K";
        } else {
            newValue = newValue / 1F / 1000000;
            return String.format(Locale.CHINA, "%.2f", (double) (newValue)) + "M";
        }
    }

    /**
     * Returns the raw integer below 1440. Up to 1440000 it divides by 60 and shows one decimal, so
     * 3000 gives "50.0". In the higher bands it also divides by 1000 or 1000000 and adds "K" or
     * "M", so 2000000 gives 33333.3 / 1000, shown as "33.3K".
     */
    public static String formatMinutesCount(int newValue) {
        if (newValue < 1440) {
            return String.valueOf(newValue);
        } else if (newValue < 1440000) {
            return String.format(Locale.CHINA, "%.1f", (double) (newValue / 1F / 60F));
        } else if (newValue < 1440000000) {
            return String.format(Locale.CHINA, "%.1f", (double) (newValue
                    / 1F / 60F / 1000F)) + "K";
        } else {
            return String.format(Locale.CHINA, "%.2f", (double) (newValue / 1F / 60F / 1000000F))
                    + "M";
        }
    }

    /**
     * Chooses the unit label only. Values below 86400 get the min_c string, and larger values get
     * hour_c.
     */
    public static String getDurationUnit(Context context, int newValue) {
        String unitText;
        if (newValue < 86400) {
            unitText = context.getString(R.string.min_c);
        } else {
            unitText = context.getString(R.string.hour_c);
        }
        return unitText;
    }

    /**
     * Two decimals plus a trailing space. bindTargetStats uses it so the number does not touch the
     * unit text shown after it.
     */
    public static String formatTwoDecimalsWithSpace(float newValue) {
        double value = (double) (newValue);
        return String.format(Locale.CHINA, "%.2f", value) + " ";
    }

    /**
     * Integer division truncates instead of rounding: 1999 gives "1K" and 2500000 gives "2M". Zero
     * and negative values are returned as plain numbers.
     */
    public static String formatCountCompact(int newValue) {
        String countText = "";
        if (newValue >= 1000000) {
            countText = (newValue / 1000000) + "M";
        } else if (newValue >= 1000) {
            countText = (newValue / 1000) + "K";
        } else {
            countText = "" + newValue;
        }
        return countText;
    }

    /**
     * Maps the stored level 1 to 5 onto the values 10, 5, 3, 2 and 1. A missing preference
     * defaults to level 3 and so returns 3. Any level outside 1 to 5 matches no case and also
     * returns 3.
     */
    public static float getSaveAccuracy(Context context) {
        //保存轨迹精度
        int gpsAccuracy = PrefUtils.getInt(context, "save_accuracy", 3);
        //GPS 精度
        float accuracy = 3;
        switch (gpsAccuracy) {
            case 1:
                accuracy = 10;
                break;
            case 2:
                accuracy = 5;
                break;
            case 3:
                accuracy = 3;
                break;
            case 4:
                accuracy = 2;
                break;
            case 5:
                accuracy = 1;
                break;
        }
        return accuracy;
    }

    /**
     * Returns a mutable HashMap with one entry. checkAndSaveDailyStep posts this map as its
     * EventBus payload.
     */
    public static Map<String, String> singletonMap(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Returns date2 minus date1 in whole seconds, so the result is positive when date2 is later.
     * Two stamps one day apart give 86400. If either string fails to parse, the exception is
     * printed and 0 is returned. A new formatter is made on each call because SimpleDateFormat
     * keeps parse state and must not be shared between threads.
     */
    public static long secondsBetween(String date1, String date2) {
        long seconds = 0;
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = null;
        try {
            nowDate = format1.parse(date1);
            Date lastSaveTime = format2.parse(date2);
            seconds = (lastSaveTime.getTime() - nowDate.getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * Builds the label for the hour that ends at the given hour: 9 gives "08:00-09:00" and 15
     * gives "14:00-15:00". Hour 0 is special-cased to "23:00-00:00" because hour - 1 would be
     * negative. Callers pass a value from 0 to 23.
     */
    public static String getTimeQuantum(int hour) {
        String timeQuantum;
        if (hour == 0) {
            timeQuantum = "23:00-00:00";
        } else {
            int lastHour = hour - 1;
            StringBuilder stringBuilder = new StringBuilder();
            if (lastHour < 10)
                stringBuilder.append("0").append(lastHour);
            else
                stringBuilder.append(lastHour);
            stringBuilder.append(":00-");

            if (hour < 10)
                stringBuilder.append("0").append(hour);
            else
                stringBuilder.append(hour);
            stringBuilder.append(":00");
            timeQuantum = stringBuilder.toString();
        }
        return timeQuantum;
    }

    /**
     * Reads the current weekday from a default-time-zone Calendar and uses the same three-letter
     * labels as getWeekDayLabels. Calendar returns only 1 to 7 here, so the default case is never
     * reached.
     */
    public static String getCurrentWeekDay(Context context) {
        String week;

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(System.currentTimeMillis());
        int dayOfWeek = current.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case 1:
                week = "SUN";
                break;
            case 2:
                week = "MON";
                break;
            case 3:
                week = "TUE";
                break;
            case 4:
                week = "WED";
                break;
            case 5:
                week = "THR";
                break;
            case 6:
                week = "FRI";
                break;
            case 7:
                week = "SAT";
                break;
            default:
                week = "";
                break;
        }
        return week;
    }

    /**
     * Reads the JSON list stored under "save_track". An empty or missing value gives a new empty
     * list. The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * TrackEntity objects and not plain maps. Malformed JSON makes Gson throw an unchecked
     * JsonSyntaxException, which is not caught here.
     */
    public static List<TrackEntity> loadSavedTracks(Context context) {
        //保存轨迹
        String track = PrefUtils.getString(context, "save_track", "");
        List<TrackEntity> trackEntityList;
        if (!TextUtils.isEmpty(track)) {
            Gson gson = new Gson();
            trackEntityList = gson.fromJson(track, new TypeToken<List<TrackEntity>>() {
            }.getType());
        } else {
            trackEntityList = new ArrayList<TrackEntity>();
        }
        return trackEntityList;
    }

    /**
     * Same decoding as loadSavedTracks, but the JSON comes from the caller instead of preferences.
     * Null or empty input gives an empty list.
     */
    public static List<TrackEntity> parseTrackList(String jsonStr) {
        List<TrackEntity> trackEntityList;
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            trackEntityList = gson.fromJson(jsonStr, new TypeToken<List<TrackEntity>>() {
            }.getType());
        } else {
            trackEntityList = new ArrayList<TrackEntity>();
        }
        return trackEntityList;
    }

    /**
     * Measuring with UNSPECIFIED specs lets the view take its own preferred size instead of its
     * parent's. The layout call then places it at the origin with that size, which replaces its
     * current bounds. The drawing cache is built from this layout and copied into the returned
     * bitmap before the cache is destroyed.
     */
    public static Bitmap captureViewBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(drawingCache);
        if (null != drawingCache) {
            drawingCache.recycle();
        }
        view.destroyDrawingCache();

        return bitmap;
    }

    /**
     * Parses a "yyyy-MM-dd" string and rebuilds it as month abbreviation, unpadded day and year:
     * month 3 and day 7 give "MAR 7," followed by the year. Formatting the parsed date again
     * before the split normalizes lenient input, so an out-of-range month rolls into the next year
     * before it is split. On a parse failure the exception is printed and "" is returned.
     */
    public static String formatDateMonthDay(Context context, String dateTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String newStr = "";
        try {
            Date date = df.parse(dateTime);
            newStr = df.format(date);

            String[] strings = newStr.split("-");
            int year = Integer.valueOf(strings[0]);
            int month = Integer.valueOf(strings[1]);
            int day = Integer.valueOf(strings[2]);

            newStr = getMonthAbbreviation(month) + " " + day + "," + year;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newStr;
    }

    /**
     * Formats the Calendar's instant as "yyyy-MM-dd" in the default time zone. The time of day is
     * dropped.
     */
    public static String formatDate(Calendar month) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(month.getTime());
    }

    /**
     * Compares midnight of today with midnight of the given day. It returns true only when the
     * given day is strictly later, so today itself gives false. A string that fails to parse
     * leaves the initial true in place.
     */
    public static boolean isDateAfterToday(String date) {

        boolean isAfterToday = true;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = getTodayDate();

        long dateTime = 0l, todayTime = 0l;

        try {
            Date todayDate = format.parse(today);
            Date calendarDate = format.parse(date);
            todayTime = todayDate.getTime();
            dateTime = calendarDate.getTime();
            if (todayTime >= dateTime) {
                isAfterToday = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isAfterToday;
    }

    /**
     * A null context returns true without checking anything. When the LOCATION_MODE setting cannot
     * be found, the result is false. Otherwise any mode other than LOCATION_MODE_OFF counts as
     * enabled.
     */
    public static final boolean isLocationEnabled(Context mContext) {
        if (mContext == null) {
            return true;
        }
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Builds ad options where video starts muted and the AdChoices overlay uses the placement
     * passed in as align. The options, id and both callbacks go to NativeAdLoader unchanged.
     */
    public static void loadNativeAd(Context mContext, AdCallback adCallback, int id, int align, NativeAdFailedListener nativeAdFailedCallback) {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(align)
                .build();
        NativeAdLoader.loadNativeAd(mContext, adCallback, adOptions, id, nativeAdFailedCallback);
    }

    /**
     * Turns seconds into "hh:mm:ss". Values of 0 or less give "00:00:00", and values below 60 take
     * the short branches: 7 gives "00:00:07" and 42 gives "00:00:42". For 3725, second is 5 and
     * hourCount is 1, padded to "01". Removing 3600 leaves 125, and (125 - 5) / 60 = 2 minutes, so
     * the result is "01:02:05". Hours are not wrapped, so 100 hours or more prints three digits.
     */
    public static String formatDurationHms(int duration) {
        int min = duration;
        String timeStr = "";
        if (min <= 0) {
            timeStr = "00:00:00";
        } else if (min < 10) {
            timeStr = "00:00:0" + min;
        } else if (min < 60) {
            timeStr = "00:00:" + min;
        } else {
            int second = min % 60;
            int hourCount = (min / 3600);
            String hour = "";
            if (hourCount == 0) {
                hour = "00";
            } else {
                hour = String.valueOf(hourCount);
            }
            if (hour.length() == 1) {
                hour = "0" + hour;
            }
            // Subtracts the whole hours so that only minutes and seconds remain. Subtracting
            // second first makes the division by 60 exact.
            min -= Integer.parseInt(hour) * 3600;
            min = (min - second) / 60;
            String minStr = "";
            if (min == 0) {
                minStr = "00";
            } else {
                minStr = String.valueOf(min);
            }
            if (minStr.length() == 1) {
                minStr = "0" + minStr;
            }

            String formatted = "00";
            if (String.valueOf(second).length() == 1) {
                formatted = "0" + second;
            } else {
                formatted = String.valueOf(second);
            }
            timeStr = hour + ":" + minStr + ":" + formatted;
        }
        return timeStr;
    }

    /**
     * Same arithmetic as formatDurationHms, but the hour part is left out when it is zero: 125
     * gives "02:05" and 3725 gives "01:02:05". Values of 0 or less give "00:00".
     */
    public static String formatDurationMs(int duration) {
        int min = duration;
        String timeStr = "";
        if (min <= 0) {
            timeStr = "00:00";
        } else if (min < 10) {
            timeStr = "00:0" + min;
        } else if (min < 60) {
            timeStr = "00:" + min;
        } else {
            int second = min % 60;
            int hourCount = (min / 3600);
            String hour = "";
            if (hourCount == 0) {
                hour = "";
            } else {
                hour = String.valueOf(hourCount);
            }
            if (hour.length() == 1) {
                hour = "0" + hour;
            }
            // The hour string is empty when there are no whole hours, so it is only parsed when
            // present. parseInt("") would throw.
            if (!TextUtils.isEmpty(hour))
                min -= Integer.parseInt(hour) * 3600;

            min = (min - second) / 60;

            String minStr = String.valueOf(min);
            if (min == 0)
                minStr = "00";
            if (minStr.length() == 1)
                minStr = "0" + minStr;

            String formatted = "00";
            if (String.valueOf(second).length() == 1) {
                formatted = "0" + second;
            } else {
                formatted = String.valueOf(second);
            }
            if(TextUtils.isEmpty(hour)){
                timeStr = minStr + ":" + formatted;
            }else{
                timeStr = hour + ":" + minStr + ":" + formatted;
            }
        }
        return timeStr;
    }

    /**
     * gender 2 selects the second formula, and any other value, including 0 or unknown codes,
     * selects the first. For example, gender 1, weight 70, height 175 and age 30 give 839.825 +
     * 937.79 - 170.31 + 88.362, which is about 1695.67.
     */
    public static float calculateCalories(int gender, float weight, float height, int age) {
        //男性：卡路里/天=88.362+13.397×体重(千克)+4.799×身高(厘米)-5.677×年龄(年)
        //女性：卡路里/天=447.593+9.247×体重(千克)+3.098×身高(厘米)-4.330×年龄(年)
        double calories;
        if (gender == 2) {
            calories = 3.098 * height + 9.247 * weight - 4.330 * age + 447.593;
        } else {
            calories = 4.799 * height + 13.397 * weight - 5.677 * age + 88.362;
        }
        return (float) calories;
    }

    /**
     * Converts exactly three colon-separated parts into seconds: "01:02:05" gives 3600 + 120 + 5 =
     * 3725. Any other number of parts, such as the two-part output of formatDurationMs, gives 0.
     * Parts that are not numbers throw NumberFormatException, and null input throws before the
     * split.
     */
    public static int parseDurationSeconds(String formatted) {
        int seconds = 0;
        String[] split = formatted.split(":");
        if (split.length == 3) {
            seconds = Integer.parseInt(split[0]) * 3600 + Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2]);
        }
        return seconds;
    }

    /**
     * Uses three pieces by speed: a line below 3.1, a fifth-degree polynomial from 3.1 through
     * 23.5, and a second line above that. For example, speed 2 gives 2 × 0.2 + 2 = 2.4, and speed
     * 30 gives 3.06 + 20.92 = 23.98.
     */
    public static float calculateMetForSpeed(float avgSpeed) {
        double met = 0;
        double speed = (double) avgSpeed;
        if (speed < 3.1) {
            met = speed * 0.2 + 2;
        } else if (speed <= 23.5) {
            met = 0.00572684271 * Math.pow(speed, 4)
                    + (1.47151366 * Math.pow(speed, 2) + (10.0648791 - 5.80356698 * speed)
                    - 0.137709866 * Math.pow(speed, 3))
                    - 0.0000868413302 * Math.pow(speed, 5);
        } else {
            met = speed * 0.102 + 20.92;
        }
        return (float) met;
    }

    /**
     * openFd returns a descriptor into the packaged APK file, so the start offset and length are
     * needed to address only this asset. The asset must be stored uncompressed for openFd to work.
     * reset returns the shared player to the idle state, because a new data source can only be set
     * there. prepare runs synchronously on the calling thread. A missing asset or an IOException
     * is printed, and nothing plays.
     */
    public static void playAssetSound(Context context, String src) {
        AssetFileDescriptor afd;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            afd = context.getAssets().openFd(src);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Nothing is shown when the saved "save_has_rate" value equals type or when "has_been_rated"
     * is set. Type 1 also needs at least 3 whole days since the stored first-entry time. The cast
     * to int happens before the divisions, so 259200 seconds gives 259200 / 3600 / 24 = 3. If that
     * preference is missing, it defaults to now, which gives 0 days, so no dialog is shown. Other
     * types show the dialog at once.
     */
    public static void showRateDialog(Activity activity, int type, RatingDialog.RatingListener callback) {
        int rate_tip = PrefUtils.getInt(activity, "save_has_rate", 0);
        if (rate_tip != type && !PrefUtils.getBoolean(activity, "has_been_rated", false)) {
            if (type == 1) {
                String mEnterAppTime = PrefUtils.getString(activity, "save_enter_app_day", AppUtils.getNowDateTime());
                int dis = (int) AppUtils.secondsBetween(mEnterAppTime, AppUtils.getNowDateTime()) / 3600 / 24;
                AppUtils.getNowDateTime();
                if (dis >= 3) {
                    RatingDialog ratingDialog = new RatingDialog(activity, type);
                    ratingDialog.listener = callback;
                    ratingDialog.show();
                }
            } else {
                RatingDialog ratingDialog = new RatingDialog(activity, type);
                ratingDialog.listener = callback;
                ratingDialog.show();
            }
        }
    }

    /**
     * Today's date as "yyyy-MM-dd" in the default time zone. isDateAfterToday compares against
     * this string.
     */
    public static String getTodayDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }

    /**
     * Runs once per clock hour. It compares the first 13 characters ("yyyy-MM-dd HH") of the last
     * saved stamp with the current ones. On the first call there is no stamp, so it only stores
     * one. The refresh event at the end is posted on every path, whether or not a record was
     * written.
     */
    public static void checkAndSaveDailyStep(Context context) {
        String lastSaveTime = PrefUtils.getString(context, "last_save_time", "");
        if (!TextUtils.isEmpty(lastSaveTime)) {
            String nowDateTime = getNowDateTime();
            String format = lastSaveTime.substring(0, 13);
            String nowFormat = nowDateTime.substring(0, 13);
            if (!nowFormat.equals(format)) {
                // The new stamp is written before anything else, so a second call within the same
                // hour finds equal prefixes and writes nothing.
                PrefUtils.putString(context, "last_save_time", getNowDateTime());

                // The record takes the date and hour of the last save. Offsets 0 to 10 are the
                // date and 11 to 13 are the hour, following the getNowDateTime format. A last save
                // at 14:xx gives the slot "14:00-15:00", and a last save at 23:xx gives 24 % 24 =
                // 0, which is "23:00-00:00". If several hours have passed, one record for that
                // single slot holds everything gathered since.
                String date = lastSaveTime.substring(0, 10);
                int lastHour = Integer.valueOf(lastSaveTime.substring(11, 13));
                int nowHour = lastHour + 1;
                String timeQuantum = getTimeQuantum(nowHour % 24);

                if (nowHour == 0) {
                    date = subtractDaysFromDate(1, date);
                }

                StepBean stepBean = new StepBean();
                stepBean.setDate(date);
                stepBean.setTimeQuantum(timeQuantum);

                TargetBean targetBean = loadDailyTarget(context);
                stepBean.setTargetStepNumber(targetBean.getStepNumber());
                stepBean.setTargetCalories(targetBean.getCalories());
                stepBean.setTargetKilometre(targetBean.getKilometre());
                stepBean.setTargetDuration(targetBean.getDuration());

                // The accumulated data is read into the record before saveDailyData below replaces
                // it with an empty bean. Reversing these steps would store zeros.
                TargetBean dailyData = AppUtils.loadDailyData(context);
                stepBean.setStepNumber(dailyData.getStepNumber());
                stepBean.setCalories(dailyData.getCalories());
                stepBean.setKilometre(dailyData.getKilometre());
                stepBean.setDuration(dailyData.getDuration());

                TargetBean clearBean = new TargetBean();
                AppUtils.saveDailyData(context, clearBean);
                // Resets the step-time markers together with the daily data, so the next hour's
                // counting starts from a cleared state.
                PrefUtils.putLong(context, "save_end_step_time", 0L);
                PrefUtils.putLong(context, "save_last_step_time", -1L);

                HistoryDao historyDao = new HistoryDao(context);
                historyDao.mergeStep(stepBean);
            }
        } else {
            PrefUtils.putString(context, "last_save_time", getNowDateTime());
        }
        EventBus.getDefault().post(singletonMap("MyForegroundService", "refreshData"));
    }

    /**
     * The fixed-width "yyyy-MM-dd HH:mm:ss" layout matters beyond display. secondsBetween parses
     * this pattern, and checkAndSaveDailyStep slices the string at fixed character positions.
     */
    public static String getNowDateTime() {
        //get current time
        Date currentTime = new Date();
        //format date
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }

    /**
     * Reads the target from ExerciseActivity's static fields. The passed instance serves only as
     * the Context for preferences. Type 3 divides targetDistance by 10, so 25 becomes 2.5
     * kilometres. Type 4 converts an "hh:mm:ss" string to seconds through parseDurationSeconds.
     * Any other type is stored with only its type set.
     */
    public static void saveRunningTarget(ExerciseActivity exerciseActivity) {
        TargetBean runningTarget = new TargetBean();
        runningTarget.setTargetType(ExerciseActivity.targetType);
        switch (ExerciseActivity.targetType) {
            case 2: //卡路里
                runningTarget.setCalories(ExerciseActivity.targetCalories);
                break;
            case 3: //KM
                float kilometre = ExerciseActivity.targetDistance / 1F / 10F;
                runningTarget.setKilometre(kilometre);
                break;
            case 4: //时间
                int duration = AppUtils.parseDurationSeconds(ExerciseActivity.targetDuration);
                runningTarget.setDuration(duration);
                break;
        }
        PrefUtils.putString(exerciseActivity, "save_running_target_data", newGson().toJson(runningTarget));
    }

    /**
     * Reads what saveDailyData wrote under "save_daily_data". A missing value gives a new
     * TargetBean with default fields. checkAndSaveDailyStep reads this, then overwrites it with an
     * empty bean.
     */
    public static TargetBean loadDailyData(Context context) {
        String data = PrefUtils.getString(context, "save_daily_data", "");
        TargetBean dailyData = null;
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            dailyData = gson.fromJson(data, TargetBean.class);
        } else {
            dailyData = new TargetBean();
        }
        return dailyData;
    }

    public static void saveDailyData(Context context, TargetBean dailyData) {
        PrefUtils.putString(context, "save_daily_data", newGson().toJson(dailyData));
    }

    /**
     * Reads the daily targets from "save_daily_target_data". A missing value gives a default bean,
     * so checkAndSaveDailyStep still copies defaults into each hourly record.
     */
    public static TargetBean loadDailyTarget(Context context) {
        String data = PrefUtils.getString(context, "save_daily_target_data", "");
        TargetBean dailyTarget = null;
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            dailyTarget = gson.fromJson(data, TargetBean.class);
        } else {
            dailyTarget = new TargetBean();
        }
        return dailyTarget;
    }

    /**
     * loadPersonData reads this key back.
     */
    public static void savePersonData(Context context, PersonBean personBean) {
        PrefUtils.putString(context, "save_person_data", newGson().toJson(personBean));
    }

    /**
     * Uses the haversine formula on a sphere, with longitude passed before latitude. The two
     * rounding steps together leave kilometres rounded to four decimal places, about 0.1 metre.
     * For example, a one-degree latitude step at the same longitude gives about 111.32.
     */
    public static double calculateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // 维度
        double lat1 = toRadians(latitude1);
        double lat2 = toRadians(latitude2);
        // 经度
        double lng1 = toRadians(longitude1);
        double lng2 = toRadians(longitude2);
        // 纬度之差
        double a = lat1 - lat2;
        // 经度之差
        double b = lng1 - lng2;
        // 计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        // 弧长乘地球半径
        s = Math.round(s * 6378.245 * 10000);
        s = Math.round(s / 10000 * 1000 / 0.1);
        return s / 10000;
    }

    /**
     * Does nothing when the ad is null or has no media content. Each asset view is registered with
     * the ad view only when that asset exists. A missing icon or body hides its view, while a
     * missing call to action leaves the button as it was. The NativeAdLayoutTask is queued with
     * post, so it runs later on the UI thread, after the views set here.
     */
    public static void bindNativeAdCompact(UnifiedNativeAd mNativeAd, UnifiedNativeAdView adView, ImageView appIconView, TextView appHeadline, TextView appBody, Button callToActionBtn) {

        if (mNativeAd != null && mNativeAd.getMediaContent() != null) {
            NativeAd.Image icon = mNativeAd.getIcon();
            if (icon != null) {
                adView.setIconView(appIconView);
                appIconView.setImageDrawable(icon.getDrawable());
            } else {
                appIconView.setVisibility(View.GONE);
            }

            String headline = mNativeAd.getHeadline();
            String body = mNativeAd.getBody();

            adView.setHeadlineView(appHeadline);
            appHeadline.setText(headline);

            if (body != null) {
                adView.setBodyView(appBody);
                appBody.setMaxLines(2);
                appBody.setText(body);
            } else {
                appBody.setVisibility(View.GONE);
            }

            String cta = mNativeAd.getCallToAction();
            if (cta != null) {
                adView.setCallToActionView(callToActionBtn);
                callToActionBtn.setText(cta);
            }

            adView.post(new NativeAdLayoutTask(adView, mNativeAd));
        }
    }

    /**
     * Whole hours in a second count, padded to at least two digits: 3725 gives "01" and 360000
     * gives "100".
     */
    public static String formatHours(int duration) {
        int hour = duration / 3600;
        if (hour < 10) {
            return "0" + hour;
        } else {
            return "" + hour;
        }
    }

    /**
     * Follows the same asset-binding steps as bindNativeAdCompact and also attaches the media
     * view. When the media aspect ratio is above the threshold, the media height is recomputed
     * from the screen width, a padding of align converted from dp to pixels, and a maximum ratio
     * of 2. Otherwise the media view keeps its layout height.
     */
    public static void bindNativeAdLarge(Context mContext, int align, UnifiedNativeAd mNativeAd, UnifiedNativeAdView adView, MediaView adView_media, ImageView appIconView, TextView appHeadline, TextView appBody, Button callToActionBtn) {
        if (mNativeAd != null && mNativeAd.getMediaContent() != null) {
            adView.setMediaView(adView_media);
            float aspectRatio = mNativeAd.getMediaContent().getAspectRatio();
            if (aspectRatio > 1.9161676F) {
                float adPadding = PrefUtils.dpToPx(mContext, align);
                Resources resources = mContext.getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                int width = displayMetrics.widthPixels;
                float aspectRatioMax = 2F;
                float adHeight = EditTextUtils.computeMediaHeight(adPadding, aspectRatioMax, width, aspectRatio);
                ViewGroup.LayoutParams layoutParams = adView_media.getLayoutParams();
                layoutParams.height = (int) adHeight;
            }
            NativeAd.Image icon = mNativeAd.getIcon();
            if (icon != null) {
                adView.setIconView(appIconView);
                appIconView.setImageDrawable(icon.getDrawable());
            } else {
                appIconView.setVisibility(View.GONE);
            }

            String headline = mNativeAd.getHeadline();
            String body = mNativeAd.getBody();

            adView.setHeadlineView(appHeadline);
            appHeadline.setText(headline);

            if (body != null) {
                adView.setBodyView(appBody);
                appBody.setMaxLines(2);
                appBody.setText(body);
            } else {
                appBody.setVisibility(View.GONE);
            }

            String cta = mNativeAd.getCallToAction();
            if (cta != null) {
                adView.setCallToActionView(callToActionBtn);
                callToActionBtn.setText(cta);
            }

            adView.post(new NativeAdLayoutTask(adView, mNativeAd));
        }
    }

    /**
     * Minutes left after whole hours are removed, padded to two digits: 3725 gives (3725 - 3600) /
     * 60 = 2, which is "02".
     */
    public static String formatMinutes(int duration) {
        int min = duration;
        int hour = min / 3600;
        min = (min - hour * 3600) / 60;
        if (min < 10) {
            return "0" + min;
        } else {
            return "" + min;
        }
    }

    /**
     * Places the target metric in the large left slot and the other two in the center and right
     * slots. Types 0, 1 and 3 show distance, calories and duration in that order. Type 2 shows
     * calories, distance and duration. Type 4 shows duration, calories and distance, and hides the
     * left unit. tv_unit is made visible first, so a view reused after type 4 does not keep the
     * unit hidden. An unknown type changes nothing except that visibility.
     */
    public static void bindTargetStats(Context mContext, TargetBean targetBean, ShowDataBean showDataBean, TextView tv_value_left, TextView tv_unit, TextView tv_value_center, TextView tv_unit_center, TextView tv_title_center, TextView tv_value_right, TextView tv_unit_right, TextView tv_title_right) {
        int targetType = targetBean.getTargetType();
        tv_unit.setVisibility(View.VISIBLE);
        switch (targetType) {
            case 0:
            case 1:
            case 3: //KM
                tv_title_center.setText(R.string.calories_c);
                tv_title_right.setText(R.string.duration_c);
                tv_unit.setText("KM ");
                tv_unit_center.setText("CAL ");
                tv_value_left.setTextSize(52F);
                tv_value_center.setText(formatIntValue(showDataBean.getCalories()));
                tv_value_left.setText(formatTwoDecimalsWithSpace(showDataBean.getKilometre()));
                tv_value_right.setText(showDataBean.getDuration());
                break;
            case 2: //CAL
                tv_title_center.setText(R.string.distance_c);
                tv_title_right.setText(R.string.duration_c);
                tv_unit.setText("CAL ");
                tv_unit_center.setText("KM ");
                tv_value_left.setTextSize(52F);
                tv_value_center.setText(String.format(Locale.CHINA, "%.2f", showDataBean.getKilometre()));
                tv_value_left.setText(formatIntValue(showDataBean.getCalories()) + " ");
                tv_value_right.setText(showDataBean.getDuration());
                break;
            case 4: //TIME
                tv_title_center.setText(R.string.calories_c);
                tv_title_right.setText(R.string.distance_c);
                tv_unit.setVisibility(View.GONE);
                tv_unit_right.setText("KM ");
                tv_value_left.setTextSize(48F);
                tv_value_center.setText(formatIntValue(showDataBean.getCalories()));
                tv_value_left.setText(showDataBean.getDuration() + " ");
                tv_value_right.setText(String.format(Locale.CHINA, "%.2f", showDataBean.getKilometre()));
                break;
        }
    }

    /**
     * Seconds within the minute, padded to two digits: 3725 gives "05".
     */
    public static String formatSeconds(int duration) {

        int sec = duration % 60;
        if (sec < 10) {
            return "0" + sec;
        } else {
            return "" + sec;
        }

    }

    /**
     * The panel is made visible first, so a layout reused after type 0 or 1 hid it shows again.
     * Type 2 prints whole calories, so 300 gives "300CAL ". Type 3 prints one decimal, so 2.5
     * gives "2.5KM ". Type 4 prints the stored seconds as "hh:mm:ss".
     */
    public static void bindTargetLayout(Context context, TargetBean targetBean, ConstraintLayout cl_target_info, TextView tv_title_center) {
        int targetType = targetBean.getTargetType();
        cl_target_info.setVisibility(View.VISIBLE);
        switch (targetType) {
            case 0:
            case 1:
                cl_target_info.setVisibility(View.GONE);
                break;
            case 2: //CAL
                tv_title_center.setText(String.format(Locale.CHINA, "%.0f", targetBean.getCalories()) + "CAL ");
                break;
            case 3: //KM
                tv_title_center.setText(String.format(Locale.CHINA, "%.1f", targetBean.getKilometre()) + "KM ");
                break;
            case 4: //TIME
                tv_title_center.setText(formatDurationHms(targetBean.getDuration()));
                break;
        }
    }

    /**
     * Returns the "yyyy-MM-dd" day that lies the given number of days before date, so a negative
     * number moves forward. Returns null if date does not parse. The lenient Calendar rolls across
     * month and year ends, so the first of a month minus 1 gives the last day of the month before.
     */
    public static String subtractDaysFromDate(int days, String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String begin = null;
        try {
            //yyyy-mm-dd
            Date d1 = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d1);
            int day1 = calendar.get(Calendar.DATE);
            calendar.set(Calendar.DATE, day1 - days);
            String fDate = format.format(calendar.getTime());
            Date fDate1 = format.parse(fDate);
            begin = format.format(fDate1);
            begin = formatter.format(format.parse(begin));
        } catch (ParseException e) {
            e.printStackTrace();
            begin = null;
        }
        return begin;
    }

    /**
     * Returns a new list on each call with the three backgrounds in a fixed order, so the same
     * index always picks the same image.
     */
    public static List<Integer> getIndoorBackgrounds() {
        List<Integer> bg = new ArrayList<>();
        bg.add(R.drawable.ic_indoor_bg_1);
        bg.add(R.drawable.ic_indoor_bg_2);
        bg.add(R.drawable.ic_indoor_bg_3);
        return bg;
    }

    /**
     * Builds an opaque mask, then keeps only the source pixels that fall inside it. Bits 1, 2, 4
     * and 8 of cornerFlags stand for top-left, top-right, bottom-left and bottom-right. A set bit
     * leaves that corner rounded. Any exception, such as one from a recycled bitmap, returns the
     * input unchanged.
     */
    public static Bitmap roundCornerBitmap(Bitmap bitmap, int radius, int cornerFlags) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // Fills the new bitmap with fully transparent pixels, so everything outside the mask
            // stays clear.
            canvas.drawARGB(0, 0, 0, 0);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);

            RectF rectF = new RectF(0, 0, width, height); // 这里将图片的大小转化为一个矩形
            canvas.drawRoundRect(rectF, radius, radius, paint); // 参数radius表示圆角的半径

            // XOR with 15 flips the four low bits, so the mask marks the corners that were not
            // requested. Those corners are painted back to square. For example, cornerFlags 3
            // gives mask 12, which squares both bottom corners and leaves the top corners round.
            int mask = cornerFlags ^ 15;
            if ((mask & 1) != 0) {
                canvas.drawRect(new Rect(0, 0, radius, radius), paint);
            }
            if ((mask & 2) != 0) {
                canvas.drawRect(new Rect(width - radius, 0, width, radius), paint);
            }
            if ((mask & 4) != 0) {
                canvas.drawRect(new Rect(0, height - radius, radius, height), paint);
            }
            if ((mask & 8) != 0) {
                canvas.drawRect(new Rect(width - radius, height - radius, width, height), paint);
            }

            // SRC_IN keeps source pixels only where the destination already has alpha. The bitmap
            // therefore shows only inside the mask, and the black paint color never appears in the
            // output.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // 在画布上写入像素

            Rect src = new Rect(0, 0, width, height);
            Rect dst = new Rect(0, 0, width, height);
            canvas.drawBitmap(bitmap, src, dst, paint); // 剪切图像
            return output;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * Two decimals with the fixed Locale.CHINA format, so 3.14159 gives "3.14".
     */
    public static String formatTwoDecimals(float newValue) {
        double value = (double) (newValue);
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * getBytes uses the platform default charset, so the hash depends on that encoding for
     * characters outside ASCII. Each byte becomes two hex characters, so the result has 32
     * characters. It is lowercased at the end even though the table holds uppercase letters. Any
     * exception, including one from null input, is printed and gives null.
     */
    public static final String md5Hex(String src) {
        final char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = src.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // byte0 >>> 4 first widens the byte to a sign-extended int, and the & 0xf keeps
                // only the high nibble. For byte -1 this gives 15, which is "F", and never a
                // negative index.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            String ret = new String(str);
            return ret.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps months 1 to 12 to three-letter labels. Any other number gives "".
     */
    public static String getMonthAbbreviation(int month) {
        String monthAbbr = "";
        switch (month) {
            case 1:
                monthAbbr = "JAN";
                break;
            case 2:
                monthAbbr = "FEB";
                break;
            case 3:
                monthAbbr = "MAR";
                break;
            case 4:
                monthAbbr = "APR";
                break;
            case 5:
                monthAbbr = "MAY";
                break;
            case 6:
                monthAbbr = "JUN";
                break;
            case 7:
                monthAbbr = "JUL";
                break;
            case 8:
                monthAbbr = "AUG";
                break;
            case 9:
                monthAbbr = "SEP";
                break;
            case 10:
                monthAbbr = "OCT";
                break;
            case 11:
                monthAbbr = "NOV";
                break;
            case 12:
                monthAbbr = "DEC";
                break;
        }
        return monthAbbr;
    }

    /**
     * Reads the notification settings from "save_notification_data". A missing value gives a
     * default NotificationBean.
     */
    public static NotificationBean loadNotificationData(Context context) {
        String data = PrefUtils.getString(context, "save_notification_data", "");
        NotificationBean notificationBean = null;
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            notificationBean = gson.fromJson(data, NotificationBean.class);
        } else {
            notificationBean = new NotificationBean();
        }
        return notificationBean;
    }

    /**
     * Treats 60 / pace as minutes and turns the two-digit fraction into seconds. For pace 8, 60 /
     * 8 is "7.50", which gives minutes 7 and seconds 50 / 100 × 60 = 30, so the result is
     * "07'30''". A pace of 1 or less returns "00'00''". The period-based split works because
     * Locale.CHINA always writes a period as the decimal mark.
     */
    public static String formatPacePerKm(float pace) {
        if (pace > 1) {
            String timePerKm = String.format(Locale.CHINA, "%.2f", 60F / pace);
            String[] splits = timePerKm.split("\\.");
            int min = Integer.valueOf(splits[0]);
            int avageSeconds = (int) (Integer.valueOf(splits[1]) / 1F / 100F * 60F);
            StringBuilder minuteBuilder = new StringBuilder();
            if (min < 10) {
                minuteBuilder.append("0").append(min);
            } else {
                minuteBuilder.append(min).append("");
            }
            String formatted = minuteBuilder.toString();

            String formattedSeconds = "00";
            if (avageSeconds < 10) {
                formattedSeconds = "0" + avageSeconds;
            } else {
                formattedSeconds = "" + avageSeconds;
            }
            return formatted + "'" + formattedSeconds + "''";
        } else {
            return "00'00''";
        }
    }

    /**
     * Splits a "mm'ss''" pace into four single digits. For "07'30''", split on the single quote
     * drops the trailing empty parts and leaves "07" and "30", which give "0", "7", "3" and "0".
     * An empty or null input returns a two-element array, not four. Input without a single quote
     * makes splits[1] throw.
     */
    public static String[] splitPace(String avgPace) {
        String[] strings = new String[]{"00", "00"};
        if (TextUtils.isEmpty(avgPace)) return strings;

        String[] paceString = new String[4];
        String[] splits = avgPace.split("'");
        String oneString = splits[0];
        String twoString = splits[1].replace("''", "");
        int one = Integer.parseInt(oneString);
        // A one-character part is left-padded with "0". Longer parts are split into tens and ones
        // by arithmetic, so a minute value of 100 or more puts "10" or more in the tens slot.
        if (one < 10 && oneString.length() == 1) {
            paceString[0] = "0";
            paceString[1] = oneString + "";
        } else {
            int tens = one / 10;
            int ones = one % 10;
            paceString[0] = tens + "";
            paceString[1] = ones + "";
        }

        int two = Integer.parseInt(twoString);
        if (two < 10 && twoString.length() == 1) {
            paceString[2] = "0";
            paceString[3] = two + "";
        } else {
            int secondTens = two / 10;
            int secondOnes = two % 10;

            paceString[2] = secondTens + "";
            paceString[3] = secondOnes + "";
        }

        return paceString;
    }

    /**
     * Reads what savePersonData wrote. A missing value gives a default PersonBean.
     */
    public static PersonBean loadPersonData(Context context) {
        String data = PrefUtils.getString(context, "save_person_data", "");
        PersonBean personBean = null;
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            personBean = gson.fromJson(data, PersonBean.class);
        } else {
            personBean = new PersonBean();
        }
        return personBean;
    }

    /**
     * Returns the goal for one metric as a float, in the same units as getStepValue, so the two
     * can be compared directly. Type 4 turns seconds into hours rounded to two decimals through a
     * formatted string, so 5400 gives 1.5. Unknown types give 0.
     */
    public static float getTargetValue(int type, StepBean stepBean) {
        float value = 0F;
        switch (type) {
            case 1:
                value = stepBean.getTargetStepNumber();
                break;
            case 2:
                value = stepBean.getTargetCalories();
                break;
            case 3: //KM
                value = stepBean.getTargetKilometre();
                break;
            case 4: //TIME
                float hour = stepBean.getTargetDuration() / 1F / 3600F;
                String targetValue = String.format(Locale.CHINA, "%.2f", hour);
                value = Float.parseFloat(targetValue);
                break;
        }
        return value;
    }

    /**
     * Returns the value reached for the metric selected by type. Distance and duration are rounded
     * to two decimals by formatting and parsing again. Locale.CHINA writes a period, so
     * Float.valueOf can read the string back whatever the device language. Type 4 gives hours, so
     * 2700 seconds gives 0.75.
     */
    public static float getStepValue(int type, StepBean stepBean) {
        float value = 0F;
        switch (type) {
            case 1:
                value = stepBean.getStepNumber();
                break;
            case 2:
                value = stepBean.getCalories();
                break;
            case 3: //KM
                value = Float.valueOf(String.format(Locale.CHINA, "%.2f", stepBean.getKilometre()));
                break;
            case 4: //TIME
                float hour = stepBean.getDuration() / 1F / 3600F;
                value = Float.valueOf(String.format(Locale.CHINA, "%.2f", hour));
                break;
        }
        return value;
    }

    /**
     * Reads what saveRunningTarget wrote. A missing value gives a default TargetBean.
     */
    public static TargetBean loadRunningTarget(Context context) {
        String data = PrefUtils.getString(context, "save_running_target_data", "");
        TargetBean targetBean;
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            targetBean = gson.fromJson(data, TargetBean.class);
        } else {
            targetBean = new TargetBean();
        }
        return targetBean;
    }

    /**
     * Returns the percentage reached, with no upper cap. Types 0 and 1 always give 100. Type 2
     * with 150 of 300 calories gives 50. Type 4 parses the "hh:mm:ss" display string, so
     * "00:15:00", or 900 seconds, against a target of 1800 gives 50. A zero target divides doubles
     * by zero, which gives Infinity, or NaN when the reached value is also zero. Unknown types
     * give 0.
     */
    public static float calculateProgressPercent(TargetBean targetBean, ShowDataBean showDataBean) {
        int targetType = targetBean.getTargetType();
        float progress = 0;
        switch (targetType) {
            case 0:
            case 1:
                progress = 100F;
                break;
            case 2: //CAL
                double calories = showDataBean.getCalories() / 1D;
                progress = (float) (calories / (double) targetBean.getCalories() * 100D);
                break;
            case 3: //KM
                double kilometre = showDataBean.getKilometre() / 1D;
                progress = (float) (kilometre / (double) targetBean.getKilometre() * 100F);
                break;
            case 4: //TIME
                int timeSeconds = AppUtils.parseDurationSeconds(showDataBean.getDuration());
                double timeMins = timeSeconds / 1D / (double) targetBean.getDuration();
                progress = (float) (timeMins * 100F);
                break;
        }
        return progress;
    }

    /**
     * Runs "cat /proc/mounts" and looks for a line that contains both "sdcard" and
     * ".android_secure". It returns that line's second field, the mount point, with
     * "/.android_secure" removed. If no such line exists or any exception occurs, it falls back to
     * the standard external storage path.
     */
    public static String getSdCardPath() {
        Runtime runtime = Runtime.getRuntime();
        Process proc;
        try {
            proc = runtime.exec("cat /proc/mounts");
            BufferedInputStream is = new BufferedInputStream(proc.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] arr = line.split(" ");
                    if (arr != null && arr.length >= 5) {
                        String result = arr[1].replace("/.android_secure", "");
                        return result;
                    }
                }
                if (proc.waitFor() != 0) {
                    proc.exitValue();
                }
            }
            br.close();
            is.close();
        } catch (Exception e) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Uses the same 10000 boundary as the first branch of formatCompactNumber.
     */
    public static String getCalorieUnit(float newValue) {
        String unit;
        if (newValue < 10000) {
            unit = "CAL";
        } else {
            unit = "KCAL";
        }
        return unit;
    }

    /**
     * Types 1 and 2 multiply height by 0.415, and every other type by 0.414. The initial 0.41 is
     * always replaced. Height 170 gives 70.55, in the same unit as the height passed in.
     */
    public static float calculateStrideLength(int sportsType, float height) {
        float strideLength = 0.41F;
        switch (sportsType) {
            case 1:
                strideLength = height * 0.415F;
                break;
            case 2:
                strideLength = height * 0.415F;
                break;
            default:
                strideLength = height * 0.414F;
                break;
        }
        return strideLength;
    }

    /**
     * The product of the three inputs divided by 24. For example, met 3.5, weight 70 and metCount
     * 1 give 245 / 24, which is about 10.21.
     */
    public static float calculateHourlyEnergy(float met, float currentWeight, float metCount) {
        float hourly = met * currentWeight * metCount / 24F;
        return hourly;
    }

    /**
     * Degrees to radians, so 180 gives π. calculateDistance relies on this before calling the
     * trigonometric functions.
     */
    public static double toRadians(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Sorts the satellite count into four bands: up to 3, 4 to 10, 11 to 20, and more than 20,
     * giving levels 0 to 3. iconType 0 picks the dark icon set, and any other value picks the GPS
     * set. The result is a drawable resource id.
     */
    public static int getSignalIcon(int iconType, int satelliteCount) {
        int iconRes = 0;
        if (satelliteCount <= 3) {
            if (iconType == 0) {
                iconRes = R.drawable.ic_dark_signal_0;
            } else {
                iconRes = R.drawable.ic_gps_signal_0;
            }
        } else if (satelliteCount <= 10) {
            if (iconType == 0) {
                iconRes = R.drawable.ic_dark_signal_1;
            } else {
                iconRes = R.drawable.ic_gps_signal_1;
            }
        } else if (satelliteCount <= 20) {
            if (iconType == 0) {
                iconRes = R.drawable.ic_dark_signal_2;
            } else {
                iconRes = R.drawable.ic_gps_signal_2;
            }
        } else {
            if (iconType == 0) {
                iconRes = R.drawable.ic_dark_signal_3;
            } else {
                iconRes = R.drawable.ic_gps_signal_3;
            }
        }
        return iconRes;
    }

}
