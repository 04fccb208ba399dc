// Stands in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (the library is not
// served): one NumberPicker per date field the options ask for (year, month, day, hour, minute,
// second), kept within startDate..endDate. Has only what this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Added to a field's value to get the number shown (months are shown 1 to 12). */
    private static final int[] SHOWN_OFFSET = {0, 1, 0, 0, 0, 0};
    private static final boolean[] DEFAULT_TYPE = {true, true, true, false, false, false};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar selected;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected View createPickerView(Context context) {
        selected = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        boolean[] type = options.type != null ? options.type : DEFAULT_TYPE;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> readWheels());
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        fitAndShow();
        return row;
    }

    @Override
    protected void onConfirm(View v) {
        readWheels();
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), v);
        }
    }

    /**
     * Takes the shown wheels' values into selected (fields without a wheel keep the initial date's
     * values) with the day kept within its month, then fitAndShow.
     */
    private void readWheels() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = wheels[i] != null ? wheels[i].getValue() - SHOWN_OFFSET[i] : selected.get(FIELDS[i]);
        }
        Calendar month = (Calendar) selected.clone();
        month.set(values[0], values[1], 1);
        values[2] = Math.min(values[2], month.getActualMaximum(Calendar.DAY_OF_MONTH));
        selected.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        fitAndShow();
    }

    /** Keeps selected within the range, then sets each wheel's range and value from it. */
    private void fitAndShow() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int min = i == 0 ? MIN_YEAR : selected.getActualMinimum(FIELDS[i]);
            int max = i == 0 ? MAX_YEAR : selected.getActualMaximum(FIELDS[i]);
            if (sameFieldsBefore(options.startDate, i)) {
                min = Math.max(min, options.startDate.get(FIELDS[i]));
            }
            if (sameFieldsBefore(options.endDate, i)) {
                max = Math.min(max, options.endDate.get(FIELDS[i]));
            }
            wheels[i].setMinValue(min + SHOWN_OFFSET[i]);
            wheels[i].setMaxValue(max + SHOWN_OFFSET[i]);
            wheels[i].setValue(selected.get(FIELDS[i]) + SHOWN_OFFSET[i]);
            wheels[i].setWrapSelectorWheel(false);
        }
    }

    /** Whether bound is set and agrees with selected on every field before FIELDS[index]. */
    private boolean sameFieldsBefore(Calendar bound, int index) {
        if (bound == null) {
            return false;
        }
        for (int i = 0; i < index; i++) {
            if (selected.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }
}
