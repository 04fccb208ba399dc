// Stands in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (the library is
// not served): one wheel (a NumberPicker) over a list of items. Has only what this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items = new ArrayList<>();
    private NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** The items to choose from, shown by their toString(). */
    public void setPicker(List<T> items) {
        this.items = items;
        refresh();
    }

    /** Selects the item at this index (kept in options.option1). */
    public void setSelectOptions(int option1) {
        options.option1 = option1;
        refresh();
    }

    @Override
    protected View createPickerView(Context context) {
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        refresh();
        return wheel;
    }

    @Override
    protected void onConfirm(View v) {
        if (!items.isEmpty() && options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }

    private void refresh() {
        if (wheel == null) {
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Items always show by String.valueOf here. The library's wheel shows
            // getPickerViewText() for items that implement its IPickerViewData, and toString()
            // otherwise.
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length > 0 ? labels : null);
        wheel.setValue(Math.max(0, Math.min(options.option1, labels.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }
}
