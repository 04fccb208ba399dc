// Stands in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener (the
// library is not served). Has only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told which item was chosen when the user confirms an OptionsPickerView. */
public interface OnOptionsSelectListener {
    /**
     * @param options1 index of the chosen item in the list given to setPicker
     * @param options2 always 0 (this picker has one column)
     * @param options3 always 0 (this picker has one column)
     * @param v the confirm button
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
