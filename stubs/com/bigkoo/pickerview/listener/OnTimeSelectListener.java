// Stands in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener (the
// library is not served). Has only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen date when the user confirms a TimePickerView. */
public interface OnTimeSelectListener {
    /**
     * @param date the chosen date and time (columns not shown keep the initial date's values)
     * @param v the confirm button
     */
    void onTimeSelect(Date date, View v);
}
