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

    // As on a phone, the digits 2, 4, 6, 8 and 5 also give the joystick's game actions.
    public int getGameAction(int keycode)
    {
        int action = super.getGameAction(keycode);
        if (action == 0 & keycode >= KEY_NUM2 & keycode <= KEY_NUM8 & keycode % 2 == 0)
            action = keycode == KEY_NUM2 ? UP : keycode == KEY_NUM4 ? LEFT : keycode == KEY_NUM6 ? RIGHT : DOWN;
        if (action == 0 & keycode == KEY_NUM5)
            action = FIRE;
        return action;
    }

    public void keyReleased(int keycode)
    {
        super.keyReleased(keycode);
        KP = pressedKey;
    }
}
