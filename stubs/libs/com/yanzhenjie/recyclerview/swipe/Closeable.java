// Stand-in for recyclerview-swipe 1.0.x (not served by Maven Central; 1.1.x has another API): the row whose menu was
// clicked, so the listener can close that menu again.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
