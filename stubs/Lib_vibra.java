import javax.microedition.lcdui.Display;

/**
 * Stand-in for the vibra library, which cannot be had: hands the call on to Display.vibrate.
 */
public class Lib_vibra {

    public static void vibrate(int millis)
    {
        Display.getDisplay(FW.fw).vibrate(millis);
    }
}
