import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The running canvas under the short names most screens use: G the off-screen graphics, I the
 * off-screen image, T the canvas, KP the key held now, KC the last key pressed (readers clear it),
 * IC the shared counters and RNG the shared random source.
 */
public class M extends MainCanvas {

    public static Graphics G;
    public static Image I;
    public static M T;
    public static volatile int KP;
    public static volatile int KC;
    public static int IC[];
    public static Random RNG;

    public void keyPressed(int keycode)
    {
        super.keyPressed(keycode);
        KP = pressedKey;
        KC = keycode;
    }

    public void keyReleased(int keycode)
    {
        super.keyReleased(keycode);
        KP = pressedKey;
    }
}
