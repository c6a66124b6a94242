// Stand-in for LoadingViewFinal 1.0.x (not served by Maven Central): a SwipeRefreshLayout that can also
// start a refresh from code, spinner and listener both, as a pull would.
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeRefreshLayoutFinal extends SwipeRefreshLayout {
    private OnRefreshListener mOnRefreshListener;

    public SwipeRefreshLayoutFinal(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        mOnRefreshListener = listener;
    }

    /**
     * Shows the spinner and calls the refresh listener. Posted, so a listener set later in the
     * same setup is the one called.
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
