// Stands in for ConvenientBanner's com.bigkoo.convenientbanner.holder.Holder (the library is not
// served). Has only what this app calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills the view of one banner page. */
public interface Holder<T> {
    /** Makes the page's view; called before UpdateUI. */
    View createView(Context context);

    /** Shows data, the item at position in the banner's list, in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
