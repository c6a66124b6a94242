package com.prilania.cysdk.circle;

import android.os.AsyncTask;

import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.data.ElementData;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

/**
 * AsyncTask that builds a JSON array from element data on a background thread and hands it to an
 * EditWindow on the main thread. doInBackground and onPostExecute delegate to fetchData and
 * deliverResult, which subclasses can override. The window is held weakly so that a pending task
 * does not keep it alive. Delivery is skipped if the task was cancelled or the window is gone.
 */
class RealtimeDataTask extends AsyncTask<ElementData, Void, JSONArray> {
    private WeakReference<EditWindow> editWindowRef;

    @Override
    protected JSONArray doInBackground(ElementData... params) {
        return fetchData(params);
    }

    @Override
    protected void onPostExecute(JSONArray result) {
        deliverResult(result);
    }

    /**
     * Executes on background thread
     */
    protected JSONArray fetchData(ElementData... items) {
        // items[0] is read unconditionally, so execute must be given at least one ElementData or
        // this throws.
        Logger.info("cydataIO.EditWindow", "fetch realtime data for " + items[0]);
        JSONArray result = new JSONArray();
        return result;
    }

    /**
     * Executes on the main thread after the fetch
     */
    protected void deliverResult(JSONArray result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            EditWindow window = editWindowRef != null ? editWindowRef.get() : null;
            if (window != null) {
                window.updateData(result);
            }
        }
    }
}
