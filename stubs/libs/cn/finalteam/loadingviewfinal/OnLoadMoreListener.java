// Stand-in for LoadingViewFinal 1.0.x (not served by Maven Central): called when a RecyclerViewFinal with
// more to load is scrolled to its end.
package cn.finalteam.loadingviewfinal;

public interface OnLoadMoreListener {
    void loadMore();
}
