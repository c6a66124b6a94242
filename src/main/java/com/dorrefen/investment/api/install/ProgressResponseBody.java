/*
 * Wraps a response body so that reading it reports download progress as a percentage; content type
 * and length come straight from the wrapped body, while source() returns a counting stream that is
 * built once and cached.
 */
package com.dorrefen.investment.api.install;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody originalBody;
    private ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody originalBody, ProgressListener listener) {
        this.originalBody = originalBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return originalBody.contentType();
    }

    @Override
    public long contentLength() {
        return originalBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built lazily and then kept, so every caller shares one counting source and the running
        // total is never reset.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(originalBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {

        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                // Progress is the integer percent of contentLength, e.g. 512,000 of 2,048,000
                // bytes gives 25; it is skipped at end of stream and when the length is unknown
                // (-1) or zero, which also avoids division by zero.
                if (listener != null && bytesRead != -1 && originalBody.contentLength() > 0)
                    listener.onProgress((int) (totalBytesRead * 100L / originalBody.contentLength()));
                return bytesRead;
            }
        };
    }
}
