/*
 * Streams a file as an OkHttp request body in 1024-byte chunks and reports the percentage sent to
 * a ProgressListener on the main thread.
 */
package com.dorrefen.investment.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ProgressRequestBody extends RequestBody {

    private File mFile;
    private ProgressListener listener;
    private String mediaType;
    private int bufferSize = 1024;
    private long bytesWritten = 0;

    public ProgressRequestBody(final File file, final String mediaType, final ProgressListener listener) {
        mFile = file;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a malformed string, which leaves the body without a
        // content type.
        return MediaType.parse(mediaType);
    }

    // 重写调用实际的上传的方法
    @Override
    public void writeTo(okio.BufferedSink uploadSink) throws IOException {
        // Every call writes the whole file, counting from zero.
        bytesWritten = 0;
        if (bytesWritten == 0) {
            long fileLength = mFile.length();
            byte[] buffer = new byte[bufferSize];
            FileInputStream in = new FileInputStream(mFile);
            try {
                // A handler on the main looper makes the listener callbacks run on the UI thread,
                // whichever thread OkHttp writes from.
                Handler handler = new Handler(Looper.getMainLooper());
                int read;
                // An empty file reads -1 at once, so no progress is posted and the zero total is
                // never divided by.
                while ((read = in.read(buffer)) != -1) {
                    // Progress is posted after the chunk is counted, so it reports bytes sent
                    // including this chunk. For a 3,000-byte file it posts 34, 68 and 100.
                    bytesWritten += read;
                    uploadSink.write(buffer, 0, read);
                    // The updater copies the counts when it is posted, because bytesWritten keeps
                    // growing before the main thread runs it.
                    handler.post(new ProgressUpdater(bytesWritten, fileLength));
                }
            } finally {
                in.close();
            }
        }
    }

    private class ProgressUpdater implements Runnable {
        private long uploaded;
        private long total;

        public ProgressUpdater(long uploaded, long total) {
            this.uploaded = uploaded;
            this.total = total;
        }

        @Override
        public void run() {
            // Multiplying before dividing keeps whole-percent precision, and the long arithmetic
            // holds large byte counts before the int cast.
            listener.onProgress((int) (uploaded * 100 / total));
        }
    }
}
