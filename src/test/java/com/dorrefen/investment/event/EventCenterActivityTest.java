package com.dorrefen.investment.event;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrefen.investment.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Event centre: groups and banners, a theme's events, my enrolments and a ticket's QR code. */
@RunWith(RobolectricTestRunner.class)
public class EventCenterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void listsEventsAndMyEnrolmentOpensItsTicket() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13800000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.waitFor(() -> Hawk.contains("eventHost"), 10);
        device.open(new Intent(RuntimeEnvironment.getApplication(), EventCenterActivity.class));
        device.waitFor(() -> ((ViewGroup) device.find("recycler_view")).getChildCount() > 0, 10);
        assertEquals("投资策略会", ((TextView) device.find("tv_name")).getText().toString());
        // two of the group's three events, then "..."
        ViewGroup names = (ViewGroup) device.find("ll_name");
        assertEquals(3, names.getChildCount());
        assertEquals("...", ((TextView) names.getChildAt(2).findViewById(com.dorrefen.investment.R.id.tv_event_name)).getText().toString());

        device.tap("banner");
        assertEquals(ThemeEventListActivity.class, device.current().getClass());
        device.waitFor(() -> ((ViewGroup) device.find("recycler_view")).getChildCount() > 0, 10);
        assertEquals("2027年投资策略会", ((TextView) device.find("tv_name")).getText().toString());
        device.back();

        device.tap("item_right");
        device.waitFor(() -> ((ViewGroup) device.find("recycler_view")).getChildCount() > 2, 10);
        // an event that has ended has no ticket
        device.item("recycler_view", 0);
        assertEquals(MyEventListActivity.class, device.current().getClass());
        device.item("recycler_view", 2);
        assertEquals(EventTicketActivity.class, device.current().getClass());
        Bitmap code = ((BitmapDrawable) ((ImageView) device.find("img_qrcode")).getDrawable()).getBitmap();
        assertEquals("https://events.example/ticket?eventId=E105&qrCode=C47E19B2E105", read(code));
    }

    /** What a scanner reads from the code (drawn black on transparent, seen on white). */
    private static String read(Bitmap code) throws Exception {
        int w = code.getWidth();
        int h = code.getHeight();
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.alpha(pixels[i]) == 0 ? Color.WHITE : pixels[i];
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
