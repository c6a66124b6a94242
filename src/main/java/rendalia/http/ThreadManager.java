package rendalia.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池与主线程切换
 */
public class ThreadManager {

    private static ThreadManager mInstance;

    private ExecutorService executor = Executors.newCachedThreadPool();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadManager() {
    }

    public static synchronized ThreadManager getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadManager();
        }
        return mInstance;
    }

    public void start(Runnable runnable) {
        executor.execute(runnable);
    }

    public void runOnUIThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
