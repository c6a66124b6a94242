// Stand-in for LoadingViewFinal 1.0.x (not served by Maven Central): the footer a RecyclerViewFinal shows
// under its rows; the list switches it between its states.
package cn.finalteam.loadingviewfinal;

import android.view.View;

public interface ILoadMoreView {
    /** More can be loaded; nothing is happening. */
    void showNormal();

    /** Everything is loaded. */
    void showNoMore();

    void showLoading();

    void showFail();

    View getFooterView();
}
