/*
 * Parcelable creator that rebuilds ElementBounds objects: createFromParcel hands the parcel to
 * newRecord, which calls the ElementBounds parcel constructor, and newArray returns an
 * ElementBounds array of the requested size with every slot null.
 */
package com.prilania.cysdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCreator implements Parcelable.Creator {
    public ParcelCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.newRecord(in);
    }

    @Override
    public Object[] newArray(int count) {
        return this.newRecordArray(count);
    }

    public ElementBounds newRecord(Parcel in) {
        return new ElementBounds(in);
    }

    public ElementBounds[] newRecordArray(int size) {
        return new ElementBounds[size];
    }
}
