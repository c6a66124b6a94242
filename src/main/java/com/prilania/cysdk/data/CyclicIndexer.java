/*
 * Maps an index into a list's range when mode is 2 (index 7 over 5 items gives 2); otherwise
 * returns the index unchanged.
 */
package com.prilania.cysdk.data;

import java.util.List;

public class CyclicIndexer {

    public int mode = 0;
    public Object object = null;

    public int wrapIndex(int index) {
        if (this.mode == 2) {
            return index % ((List) this.object).size();
        }
        return index;
    }
}
