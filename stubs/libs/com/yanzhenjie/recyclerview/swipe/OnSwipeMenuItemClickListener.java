// Stand-in for recyclerview-swipe 1.0.x (not served by Maven Central; 1.1.x has another API): click on a swipe menu
// button. direction is 1 for the left menu and -1 for the right one.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
