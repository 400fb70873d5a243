import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the fading library, which cannot be had: fade draws the first image at x, y and
 * the second over it, more opaque at each of the given steps, showing every step on the canvas.
 */
public class Lib_fading {

    public static void fade(Image from, Image to, int x, int y, int steps) throws Exception
    {
        int w = to.getWidth();
        int h = to.getHeight();
        int pixels[] = new int[w * h];
        int layer[] = new int[w * h];
        to.getRGB(pixels, 0, w, 0, 0, w, h);
        for (int step = 1; step <= steps; step++)
        {
            int alpha = step * 255 / steps;
            for (int i = 0; i < pixels.length; i++)
                layer[i] = (alpha << 24) | (pixels[i] & 0xFFFFFF);
            M.G.drawImage(from, x, y, Graphics.TOP | Graphics.LEFT);
            M.G.drawRGB(layer, 0, w, x, y, w, h, true);
            M.T.repaint();
            M.T.serviceRepaints();
        }
    }
}
