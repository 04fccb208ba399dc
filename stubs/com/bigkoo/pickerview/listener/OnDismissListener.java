// Stands in for Android-PickerView's com.bigkoo.pickerview.listener.OnDismissListener (the
// library is not served). Has only what this app calls.
package com.bigkoo.pickerview.listener;

/** Told when a picker's dialog closes, whether by confirm, cancel or back. */
public interface OnDismissListener {
    /** @param o the BasePickerView that closed */
    void onDismiss(Object o);
}
