/*
 * Orders view elements so that those backed by an AdapterView sort after all others; any two
 * elements of the same kind compare as equal.
 */
package com.prilania.cysdk.circle;

import android.widget.AdapterView;

import com.prilania.cysdk.collection.ViewElement;

import java.util.Comparator;

class ElementOrderComparator implements Comparator{
    private CircleTipWindow tipWindow;

    @Override
    public int compare(Object o1,Object o2){
        // Arguments that are not ViewElements throw ClassCastException here.
        return compareElements((ViewElement)o1,(ViewElement)o2);
    }

    ElementOrderComparator(CircleTipWindow tipWindow){
        this.tipWindow = tipWindow;
    }

    public int compareElements(ViewElement ele1,ViewElement ele2){
        int vator1 = ele1.mView instanceof AdapterView ? -1 : 1;
        int vator2 = ele2.mView instanceof AdapterView ? -1 : 1;
        // Example: an AdapterView first and a plain view second gives 1 - (-1) = 2, so the
        // AdapterView sorts later; two elements of the same kind give 0.
        return vator2 - vator1;
    }
}
