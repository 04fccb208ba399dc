// Stands in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (the library is
// not served): the settings a caller fills in before building an OptionsPickerView or a
// TimePickerView. Only the options this app sets.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The buildType given to the constructor is ignored here. The library's PickerOptions uses it to
 * choose between the options layout and the time layout.
 */
public class PickerOptions {
    /** Context the dialog opens in (an Activity). */
    public Context context;
    /** Options picker: told the chosen index on confirm. */
    public OnOptionsSelectListener optionsSelectListener;
    /** Time picker: told the chosen date on confirm. */
    public OnTimeSelectListener timeSelectListener;

    /**
     * Time picker: which columns are shown, in the order year, month, day, hour, minute, second.
     * Null shows year, month and day.
     */
    public boolean[] type;
    /** Time picker: the date shown first (null: now). Not changed by the picker. */
    public Calendar date;
    /** Time picker: the earliest date that can be chosen (null: no limit). Not changed. */
    public Calendar startDate;
    /** Time picker: the latest date that can be chosen (null: no limit). Not changed. */
    public Calendar endDate;

    /** Options picker: index of the item selected when it opens. */
    public int option1;

    /**
     * buildType is the kind of picker these options are for: 1 an options picker, 2 a time picker.
     */
    public PickerOptions(int buildType) {
    }
}
