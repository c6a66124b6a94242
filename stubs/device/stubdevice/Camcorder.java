/*
 * The phone's camcorder (Robolectric's MediaRecorder shadow keeps the settings but writes nothing):
 * while it records, time passes on the phone's clock; when it stops, the file it was given holds
 * an MP4 of that length (its file-type box, then one byte of media data per millisecond).
 */
package stubdevice;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class Camcorder extends ShadowMediaRecorder {

    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        int length = (int) Math.max(SystemClock.uptimeMillis() - started, 1);
        byte[] head = "\0\0\0\u0018ftypisom\0\0\0\0isommp41".getBytes(StandardCharsets.ISO_8859_1);
        int mdat = length + 8;
        try (OutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(head);
            out.write(new byte[]{(byte) (mdat >>> 24), (byte) (mdat >>> 16), (byte) (mdat >>> 8), (byte) mdat, 'm', 'd', 'a', 't'});
            byte[] frames = new byte[length];
            for (int i = 0; i < length; i++) {
                frames[i] = (byte) (i * 13);
            }
            out.write(frames);
        } catch (IOException e) {
            throw new IllegalStateException("the camcorder can't write " + getOutputPath(), e);
        }
    }
}
