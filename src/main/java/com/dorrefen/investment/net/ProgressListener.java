/*
 * Receives upload progress as a whole percentage, delivered on the main thread.
 */
package com.dorrefen.investment.net;

public interface ProgressListener {

    void onProgress(int progress);
}
