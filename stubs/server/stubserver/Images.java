/*
 * Part of the backend stand-in (see StubServer): draws the small PNGs it serves (captcha text,
 * image ids it has no upload for).
 */
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class Images {

    static byte[] text(String text) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8F0FE));
        g.fillRect(0, 0, 120, 40);
        g.setColor(new Color(0x1A237E));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        g.drawString(text.length() > 8 ? text.substring(0, 8) : text, 10, 28);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Images() {
    }
}
