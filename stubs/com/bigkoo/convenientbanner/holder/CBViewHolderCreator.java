// Stands in for ConvenientBanner's com.bigkoo.convenientbanner.holder.CBViewHolderCreator (the
// library is not served). Has only what this app calls.
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each banner page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
