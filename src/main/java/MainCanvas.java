/*
 * Runs a phone game's start-up and main menu on a full-screen GameCanvas. run calls initGame on
 * its own thread, which shows a fading logo and a title screen, loads fonts and images, shows an
 * information page, starts music if the Sound setting is 1, and then hands control to
 * showgraphmenu until the application is destroyed. Every screen draws into the shared off-screen
 * image scr through graphics, then forces a repaint so that paint copies scr to the display. Input
 * comes only from keyPressed and keyReleased, which update static key fields that the drawing
 * loops poll in busy-waits. The scroll screens resc and need and the menu share the same frame
 * structure: wait for the key to be released, draw, repaint, read pressedKey, react.
 */
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * One instance draws to the display, while the game logic sits in static methods and fields. The
 * static fields scr, graphics and gameCanvas must be assigned before the thread running run
 * starts, because initGame uses them without checking for null.
 */
public class MainCanvas extends GameCanvas
    implements Runnable {

    public MainCanvas()
    {
        // Passing false keeps key events flowing to keyPressed and keyReleased, which are the only
        // source of input here.
        super(false);
        // Full-screen mode lets the scr image cover the rows where this code draws its own
        // soft-key labels.
        setFullScreenMode(true);
    }

    public void paint(Graphics g)
    {
        // The whole frame is built off-screen in scr. Anchor 20 is Graphics.TOP | Graphics.LEFT,
        // so the image is placed with its top-left corner at the canvas origin.
        g.drawImage(scr, 0, 0, 20);
    }

    public void run()
    {
        try
        {
            // Any exception thrown during start-up or in the menus is caught and dropped here, so
            // a failure ends the thread with no message.
            initGame();
        }
        catch(Exception exception) { }
    }

    public void keyPressed(int keycode)
    {
        // lastKey keeps the most recent press after the key goes up, while pressedKey is cleared
        // on release.
        lastKey = keycode;
        pressedKey = keycode;
    }

    public void keyReleased(int i)
    {
        // Only one key is tracked: releasing any key clears pressedKey, even if another key is
        // still held down.
        pressedKey = 0;
    }

    /**
     * Shows a scrollable full-screen text page and returns once the right soft key (-7) has been
     * read and released. Passing "About" selects the credits text; any other string selects the
     * help text. It relies on the fonts loaded by initGame and on the back image.
     */
    public static void resc(String mode)
        throws Exception
    {
        // key holds the raw code read in the previous frame and ends the loop. autoScroll is
        // either 0 (off) or -1 (on).
        int key = 0;
        int action = 0;
        int autoScroll = 0;
        String text;
        // compareTo returns 0 only for an exact match, so "about" or "Help" both get the help
        // text.
        if(mode.compareTo("About") == 0)
        {
            String header = "DooM_story2\u00a9";
            // Each (char)13 is a carriage return used as a line separator in the text. A pair of
            // them puts an empty line between paragraphs.
            String headerBreak = header + (char)13;
            String headerGap = headerBreak + (char)13;
            text = headerGap + "\u0420\u0430\u0437\u0440\u0430\u0431\u043e\u0442\u043a\u0430: nightcoder";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0421\u043f\u0430\u0441\u0438\u0431\u043e \u0437\u0430 \u0442\u0435\u0441\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u0438 \u043f\u043e\u043c\u043e\u0449\u044c: ace, bolt, cobra, dusk, ember, frost, gale, hawk";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0421\u043f\u0430\u0441\u0438\u0431\u043e \u0437\u0430 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u043e\u0432\u0430\u043d\u0438\u0435 \u0438 \u043f\u043e\u043c\u043e\u0449\u044c: iris";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "nightcoder game, 2010";
            text = text + (char)13;
            text = text + "http://game.example";
            text = new String(text);
        } else
        {
            // intro is empty, so the help text starts with two carriage returns, which puts two
            // blank lines above the first paragraph.
            String intro = "";
            String introBreak = intro + (char)13;
            String introGap = introBreak + (char)13;
            text = new String(introGap);
            text = text + "\u041f\u043e\u043c\u043e\u0449\u044c \u043f\u043e \u0438\u0433\u0440\u0435 \u043d\u0430\u0447\u0438\u043d\u0430\u044e\u0449\u0438\u043c.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u041f\u0440\u0438 \u0432\u0445\u043e\u0434\u0435 \u0432 \u0438\u0433\u0440\u0443 \u0432\u044b \u0432\u0438\u0434\u0438\u0442\u0435 \u043c\u0435\u043d\u044e \u0438\u0437 5\u0442\u0438 \u043f\u0443\u043d\u043a\u0442\u043e\u0432 \u044d\u0442\u043e:";
            text = text + (char)13;
            text = new String(text);
            text = text + "1) \u0412\u043e\u0439\u0442\u0438 (\u0442\u043e\u043b\u044c\u043a\u043e \u043f\u043e\u0441\u043b\u0435 \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u0438)";
            text = text + (char)13;
            text = new String(text);
            text = text + "2) \u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044f (\u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u0430\u044f \u043f\u0440\u043e\u0446\u0435\u0434\u0443\u0440\u0430 \u0434\u043b\u044f \u043d\u0430\u0447\u0430\u043b\u0430 \u0438\u0433\u0440\u044b)";
            text = text + (char)13;
            text = new String(text);
            text = text + "3) \u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 (\u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u0438\u0433\u0440\u044b)";
            text = text + (char)13;
            text = new String(text);
            text = text + "4) \u041f\u043e\u043c\u043e\u0449\u044c";
            text = text + (char)13;
            text = new String(text);
            text = text + "5) \u0412\u044b\u0445\u043e\u0434 (\u0432\u044b\u0445\u043e\u0434 \u0438\u0437 \u0438\u0433\u0440\u044b)";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u041e \u043c\u0435\u043d\u044e \u0438\u0433\u0440\u044b.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0422\u0443\u0442 \u0432\u044b \u0432\u0438\u0434\u0438\u0442\u0435 \u043f\u0435\u0440\u0435\u0434 \u0441\u043e\u0431\u043e\u0439 \u0434\u0432\u0435\u0440\u0438 \u0441 \u0440\u0430\u0437\u043d\u044b\u043c\u0438 \u043d\u0430\u0434\u043f\u0438\u0441\u044f\u043c\u0438, \u0434\u043b\u044f \u043f\u0435\u0440\u0435\u0434\u0432\u0438\u0436\u0435\u043d\u0438\u044f \u043c\u0435\u0436\u0434\u0443 \u043d\u0438\u043c\u0438 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 \u043a\u043b\u0430\u0432\u0438\u0448\u0438 4 \u0438 6 \u043b\u0438\u0431\u043e \u0434\u0436\u043e\u0439\u0441\u0442\u0438\u043a \u0434\u043b\u044f \u0432\u0445\u043e\u0434\u0430 \u0432 \u043d\u0443\u0436\u043d\u0443\u044e \u043a\u043e\u043c\u043d\u0430\u0442\u0443 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 5 \u0438\u043b\u0438 \"OK\"";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0412 \u043c\u0435\u043d\u044e \u0438\u0433\u0440\u044b \u043f\u0440\u0435\u0434\u0441\u0442\u0430\u0432\u043b\u0435\u043d\u044b \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u043a\u043e\u043c\u043d\u0430\u0442, \u0432\u043e\u0439\u0434\u044f \u0432 \u043a\u043e\u0442\u043e\u0440\u044b\u0435 \u0442\u044b \u0441\u043e\u0432\u0435\u0440\u0448\u0438\u0448\u044c \u043a\u0430\u043a\u043e\u0435-\u043b\u0438\u0431\u043e \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0417\u0430\u0434\u0430\u043d\u0438\u044f - \u044d\u0442\u043e \u043d\u0430\u0447\u0430\u043b\u043e \u0438\u0433\u0440\u044b";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0420\u044b\u043d\u043e\u043a - \u043c\u0435\u0441\u0442\u043e \u0433\u0434\u0435 \u043c\u043e\u0436\u043d\u043e \u043a\u0443\u043f\u0438\u0442\u044c \u0438 \u043f\u0440\u043e\u0434\u0430\u0442\u044c \u0432\u0435\u0449\u0438 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043d\u044b\u0435 \u043d\u0430 \u043c\u0438\u0441\u0441\u0438\u0438";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u041f\u043b\u043e\u0449\u0430\u0434\u044c - \u044d\u0442\u043e \u043e\u0431\u0449\u0438\u0439 \u0447\u0430\u0442 \u0438\u0433\u0440\u044b";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0416\u0438\u043b\u043e\u0439 \u043a\u0432\u0430\u0440\u0442\u0430\u043b - \u043f\u0440\u0438\u0432\u0430\u0442\u043d\u044b\u0439 \u0447\u0430\u0442 (\u0432\u044b\u0431\u0435\u0440\u0438 \u043d\u0443\u0436\u043d\u043e\u0433\u043e \u0442\u0435\u0431\u0435 \u0438\u0433\u0440\u043e\u043a\u0430 \u0434\u043b\u044f \u043e\u0431\u0449\u0435\u043d\u0438\u044f)";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0410\u0440\u0435\u043d\u0430 - \u0431\u043e\u0439 \u0441\u043e \u0441\u043b\u0443\u0447\u0430\u0439\u043d\u044b\u043c \u043f\u0440\u043e\u0442\u0438\u0432\u043d\u0438\u043a\u043e\u043c";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0412\u044b\u0445\u043e\u0434 - \u0432\u044b\u0445\u043e\u0434 \u0438\u0437 \u0438\u0433\u0440\u044b";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0417\u0430 \u0434\u0432\u0435\u0440\u044c\u044e \u0441 \u043d\u0430\u0434\u043f\u0438\u0441\u044c\u044e \u0437\u0430\u0434\u0430\u043d\u0438\u044f \u0432\u044b \u0443\u0432\u0438\u0434\u0438\u0442\u0435 \u0441\u043f\u0438\u0441\u043e\u043a \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b\u0445 \u0437\u0430\u0434\u0430\u043d\u0438\u0439, \u0432\u044b\u043f\u043e\u043b\u043d\u0438\u0432 \u043e\u0434\u043d\u043e \u0438\u0437 \u043d\u0438\u0445 \u0432\u044b \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u0435 \u043d\u0430\u0433\u0440\u0430\u0434\u0443. \u0418 \u0442\u0430\u043a, \u0447\u0442\u043e\u0431\u044b \u043d\u0430\u0447\u0430\u0442\u044c \u0438\u0433\u0440\u0443 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u0432\u044b\u0431\u0440\u0430\u0442\u044c \u043d\u0430 \u0437\u0430\u0434\u0430\u043d\u0438\u0438 \"Begining\", \u0438 \u0432\u044b \u0441\u0440\u0430\u0437\u0443 \u043e\u043a\u0430\u0436\u0435\u0442\u0435\u0441\u044c \u043d\u0430 \u0443\u0440\u043e\u0432\u043d\u0435! (\u043b\u0443\u0447\u0448\u0435 \u0431\u0440\u0430\u0442\u044c \u043c\u0438\u0441\u0441\u0438\u0438 \u043f\u043e \u043e\u0447\u0435\u0440\u0435\u0434\u0438 \u0441\u0432\u0435\u0440\u0445\u0443 \u0432\u043d\u0438\u0437, \u0447\u0442\u043e\u0431\u044b \u0432\u0430\u0441 \u043d\u0435 \u0443\u0431\u0438\u043b\u0438 \u0441\u0438\u043b\u044c\u043d\u044b\u0435 \u043f\u0440\u043e\u0442\u0438\u0432\u043d\u0438\u043a\u0438)";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435:";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u041d\u0430\u0432\u0438\u0433\u0430\u0446\u0438\u044f \u043f\u043e \u043a\u0430\u0440\u0442\u0435 \u0432 \u0438\u0433\u0440\u0435 \u043e\u0441\u0443\u0449\u0435\u0441\u0442\u0432\u043b\u044f\u0435\u0442\u0441\u044f \u043a\u043d\u043e\u043f\u043a\u0430\u043c\u0438 2,8,4,6 \u043b\u0438\u0431\u043e \u0434\u0436\u043e\u0439\u0441\u0442\u0438\u043a\u043e\u043c.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u041c\u0435\u043d\u044e \u0441 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0435\u0439 \u043e\u0431 \u0438\u0433\u0440\u043e\u043a\u0435 (\u0432\u043e \u0432\u0440\u0435\u043c\u044f \u0438\u0433\u0440\u044b \u043f\u0440\u0430\u0432\u044b\u0439 \u0441\u043e\u0444\u0442\u043a\u0435\u0439 \u0438\u043b\u0438 0)";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0427\u0442\u043e\u0431\u044b \u0432\u0441\u0442\u0443\u043f\u0438\u0442\u044c \u0432 \u0431\u043e\u0439 \u0441 \u043c\u043e\u043d\u0441\u0442\u0440\u043e\u043c \u043f\u0440\u043e\u0441\u0442\u043e \u0432\u0441\u0442\u0430\u043d\u044c\u0442\u0435 \u0440\u044f\u0434\u043e\u043c \u0438 \u0436\u0434\u0438\u0442\u0435 \u043d\u0430\u0447\u0430\u043b\u0430.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0412 \u0438\u0433\u0440\u0435 \u043f\u0440\u0438\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u0441\u0442\u0430\u0442\u0443\u0441\u0431\u0430\u0440 - \u044d\u0442\u043e \u043f\u043e\u043b\u043e\u0441\u043a\u0430 \u0432\u043d\u0438\u0437\u0443 \u044d\u043a\u0440\u0430\u043d\u0430 (\u0443\u0440\u043e\u0432\u0435\u043d\u044c \u043f\u0435\u0440\u0441\u043e\u043d\u0430\u0436\u0430, \u0437\u0430\u0442\u0435\u043c \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u044b \u0438\u043d\u0432\u0435\u043d\u0442\u0430\u0440\u044f, \u0434\u0435\u043d\u044c\u0433\u0438).";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u041e \u0431\u0438\u0442\u0432\u0430\u0445.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0412 \u0431\u043e\u0435\u0432\u043e\u043c \u0440\u0435\u0436\u0438\u043c\u0435 \u0441\u0440\u0430\u0436\u0430\u044e\u0442\u0441\u044f \u0434\u0432\u0435 \u0441\u0442\u043e\u0440\u043e\u043d\u044b - \u0432\u044b \u0438 \u043f\u0440\u043e\u0442\u0438\u0432\u043d\u0438\u043a.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0412\u043e \u0432\u0440\u0435\u043c\u044f \u0431\u043e\u044f \u0432\u0430\u043c \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0431\u0443\u0434\u0435\u0442 \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c\u0441\u044f \u0432\u0435\u0449\u0430\u043c\u0438 \u0438\u0437 \u0438\u043d\u0432\u0435\u043d\u0442\u0430\u0440\u044f \u0438 \u043d\u0430\u0436\u0438\u043c\u0430\u0442\u044c \u043d\u0430 \u043f\u043e\u044f\u0432\u043b\u044f\u044e\u0449\u0438\u0435\u0441\u044f \u0432\u0440\u0435\u043c\u044f \u043e\u0442 \u0432\u0440\u0435\u043c\u0435\u043d\u0438 \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435 \u0446\u0438\u0444\u0440\u044b.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0412 \u0438\u0433\u0440\u0435 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0443\u0435\u0442 3 \u0432\u0438\u0434\u0430 \u0431\u0438\u0442\u0432. \u041e \u043f\u0435\u0440\u0432\u043e\u043c \u0441\u043c.\u0432\u044b\u0448\u0435, \u0432\u043e \u0432\u0442\u043e\u0440\u043e\u043c \u0431\u043e\u0439 \u043f\u0440\u043e\u0438\u0441\u0445\u043e\u0434\u0438\u0442 \u043e\u0442 \u043f\u0435\u0440\u0432\u043e\u0433\u043e \u043b\u0438\u0446\u0430 \u0438 \u0432\u044b \u0434\u043e\u043b\u0436\u043d\u044b \u0441\u0442\u0430\u0440\u0430\u0442\u044c\u0441\u044f \u043f\u0440\u044f\u0442\u0430\u0442\u044c\u0441\u044f \u0437\u0430 \u043f\u0440\u0435\u0433\u0440\u0430\u0434\u044b \u0438 \u0441\u0442\u0440\u0435\u043b\u044f\u0442\u044c \u0432\u043e \u0432\u0440\u0430\u0433\u0430, \u0442\u0430\u043a\u0436\u0435 \u0432\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u044b \u0442\u0435\u043c\u0438 \u0436\u0435 \u043a\u043b\u0430\u0432\u0438\u0448\u0430\u043c\u0438 \u0447\u0442\u043e \u0438 \u0432 \u043e\u0431\u044b\u0447\u043d\u043e\u043c \u0431\u043e\u044e. \u0423\u0447\u0442\u0438\u0442\u0435! \u041f\u0430\u0442\u0440\u043e\u043d\u044b \u0432 \u044d\u0442\u043e\u043c \u0431\u043e\u044e \u043a\u043e\u043d\u0447\u0430\u044e\u0442\u0441\u044f, \u0438\u0445 \u043a\u043e\u043b-\u0432\u043e \u0432\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043d\u0430\u0431\u043b\u044e\u0434\u0430\u0442\u044c \u0432 \u043f\u0440\u0430\u0432\u043e\u043c \u043d\u0438\u0436\u043d\u0435\u043c \u0443\u0433\u043b\u0443 \u044d\u043a\u0440\u0430\u043d\u0430. \u043f\u0430\u0442\u0440\u043e\u043d\u044b \u043f\u043e\u0441\u0442\u0435\u043f\u0435\u043d\u043d\u043e \u0431\u0443\u0434\u0443\u0442 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0442\u044c\u0441\u044f \u0435\u0441\u043b\u0438 \u0432\u044b \u0431\u0443\u0434\u0438\u0442\u0435 \u0441\u0442\u043e\u044f\u0442\u044c \u043d\u0430 \u043c\u0435\u0441\u0442\u0435 \u043d\u0435 \u0441\u0442\u0440\u0435\u043b\u044f\u044f.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0412 \u0442\u0440\u0435\u0442\u0435\u043c \u0440\u0435\u0436\u0438\u043c\u0435 \u0432 \u043e\u0434\u043d\u043e\u0439 \u0438\u0437 9 \u044f\u0447\u0435\u0435\u043a \u0431\u0443\u0434\u0443\u0442 \u043f\u043e\u044f\u0432\u043b\u044f\u0442\u044c\u0441\u044f \u041f\u043e\u0442\u0435\u0440\u044f\u043d\u044b\u0435 \u0414\u0443\u0448\u0438. \u0412\u0430\u043c \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u043d\u0430\u0436\u0430\u0442\u044c \u0441\u043e\u043e\u0442\u0432\u0435\u0442\u0441\u0442\u0432\u0443\u044e\u0449\u0443\u044e \u043a\u043b\u0430\u0432\u0438\u0448\u0443 (1-9) \u043d\u0430 \u043a\u043b\u0430\u0432\u0438\u0430\u0442\u0443\u0440\u0435 \u0432\u0430\u0448\u0435\u0433\u043e \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u041e \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u0438 \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u043e\u0432 \u0432 \u0431\u0438\u0442\u0432\u0430\u0445.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0412\u044b \u0432\u0438\u0434\u0438\u0442\u0435 \u043d\u0430 \u0432\u0430\u0448\u0435\u043c \u0441\u0442\u0430\u0442\u0443\u0441\u0431\u0430\u0440\u0435 \u0442\u0440\u0438 \u043a\u043e\u043b\u043e\u043d\u043a\u0438 \u0441 \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u0430\u043c\u0438(\u0441 \u0432\u0435\u0440\u0445\u0443 \u0432\u043d\u0438\u0437), \u043f\u0435\u0440\u0432\u044b\u0435 \u0434\u0432\u0435 - \u044d\u0442\u043e \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u044b, \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u043c\u044b\u0435 \u043f\u0440\u0438 \u043d\u0430\u0436\u0430\u0442\u0438\u0438 \u043a\u043b\u0430\u0432\u0438\u0448 1, 4 \u0438 7 \u0434\u043b\u044f \u043b\u0435\u0432\u043e\u0439 \u043a\u043e\u043b\u043e\u043d\u043a\u0438, 3, 6 \u0438 9 \u0434\u043b\u044f \u043f\u0440\u0430\u0432\u043e\u0439 \u0441\u043e\u043e\u0442\u0432\u0435\u0442\u0441\u0442\u0432\u0435\u043d\u043d\u043e, \u0435\u0441\u043b\u0438 \u043d\u0443\u0436\u043d\u043e \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043b\u0435\u0447\u0435\u043d\u0438\u0435 (\u0431\u0435\u043b\u0443\u044e \u0430\u043f\u0442\u0435\u0447\u043a\u0443) \u043d\u0430\u0436\u0438\u043c\u0430\u0435\u0442\u0435 1, \u0430 \u0435\u0441\u043b\u0438 \u0441\u0444\u0435\u0440\u0443 \u0434\u0443\u0448 - \u0442\u043e 3.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u041e \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u0430\u0445.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "1) \u041b\u0435\u0447\u0435\u043d\u0438\u0435 - \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0435\u0442 \u043d\u0435\u0431\u043e\u043b\u044c\u0448\u043e\u0439 \u043f\u0440\u043e\u0446\u0435\u043d\u0442 \u0436\u0438\u0437\u043d\u0435\u0439.";
            text = text + (char)13;
            text = new String(text);
            text = text + "4) \u0428\u043b\u0435\u043c - \u0441\u043b\u0435\u0433\u043a\u0430 \u043f\u043e\u0432\u044b\u0448\u0430\u0435\u0442 \u0437\u0430\u0449\u0438\u0442\u0443.";
            text = text + (char)13;
            text = new String(text);
            text = text + "7) \u041a\u0443\u0431 \u0434\u0443\u0448 - \u043d\u0435\u0431\u043e\u043b\u044c\u0448\u043e\u0435 \u043f\u043e\u0432\u044b\u0448\u0435\u043d\u0438\u0435 \u0432\u0430\u0448\u0435\u0439 \u0430\u0442\u0430\u043a\u0438.";
            text = text + (char)13;
            text = new String(text);
            text = text + "3) \u0421\u0444\u0435\u0440\u0430 \u0434\u0443\u0448 - \u0441\u0438\u043b\u044c\u043d\u043e\u0435 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u0436\u0438\u0437\u043d\u0435\u0439.";
            text = text + (char)13;
            text = new String(text);
            text = text + "6) \u0411\u0440\u043e\u043d\u044f - \u0431\u043e\u043b\u044c\u0448\u043e\u0435 \u0443\u0441\u0438\u043b\u0435\u043d\u0438\u0435 \u0437\u0430\u0449\u0438\u0442\u044b.";
            text = text + (char)13;
            text = new String(text);
            text = text + "9) \u0411\u0435\u0440\u0441\u0435\u0440\u043a - \u0431\u043e\u043b\u044c\u0448\u043e\u0439 \u043f\u043b\u044e\u0441 \u043a \u0432\u0430\u0448\u0435\u0439 \u0430\u0442\u0430\u043a\u0435.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u041f\u0440\u0438 \u043f\u043e\u0431\u0435\u0434\u0435 \u043d\u0430\u0434 \u043f\u0440\u043e\u0442\u0438\u0432\u043d\u0438\u043a\u043e\u043c, \u0438\u0433\u0440\u043e\u043a \u043f\u043e\u043b\u0443\u0447\u0430\u0435\u0442 \u043e\u043f\u044b\u0442 \u0438 \u0434\u0435\u043d\u044c\u0433\u0438.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "\u0412\u044b \u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u0437\u0430\u043c\u0435\u0442\u0438\u043b\u0438 \u043d\u0430 \u043f\u0430\u043d\u0435\u043b\u0438 \u043a\u0440\u043e\u043c\u0435 \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u043e\u0432 \u0435\u0449\u0435 \u0438 \u0441\u0435\u0440\u0434\u0435\u0447\u043a\u043e? \u041e\u043d\u043e \u043e\u0431\u043e\u0437\u043d\u0430\u0447\u0430\u0435\u0442 \u0431\u043e\u043d\u0443\u0441, \u043a\u043e\u0442\u043e\u0440\u044b\u0439 \u0438\u0433\u0440\u043e\u043a \u043f\u043e\u043b\u0443\u0447\u0430\u0435\u0442 \u043f\u043e\u0431\u0435\u0434\u0438\u0432 \u041a\u0438\u0431\u0435\u0440\u0414\u0435\u043c\u043e\u043d\u0430.";
            text = text + (char)13;
            text = text + (char)13;
            text = new String(text);
            text = text + "";
            text = new String(text);
        }
        // The text font must be selected before textwindow and format so that the body is measured
        // in font 2. The window keeps a 2-pixel side margin and starts 18 pixels down, below the
        // heading.
        Lib_cherryfont.font(2);
        Lib_cherryfont.textwindow(2, 18, scr.getWidth() - 4, scr.getHeight() - 28);
        // textHeight is the formatted height of the text, starting at position 0. The scroll stop
        // test below compares the library's position against it.
        int textHeight = Lib_cherryfont.format(text, 0);
        // The background is centred, with each offset computed as half the difference between the
        // screen size and the image size and passed through F's calls. Example: on a
        // 240-pixel-wide screen with a 200-pixel image, the horizontal offset is 20.
        graphics.drawImage(back, F.tI(F.fI((scr.getWidth() - back.getWidth()) / 2)), F.tI(F.fI((scr.getHeight() - back.getHeight()) / 2)), 20);
        Lib_cherryfont.font(0);
        if(mode.compareTo("About") == 0)
            Lib_cherryfont.drawstring("\u041e\u0431 \u0438\u0433\u0440\u0435", F.tI(F.fI((scr.getWidth() - Lib_cherryfont.textwidth("\u041e\u0431 \u0438\u0433\u0440\u0435")) / 2)), -2);
        else
            Lib_cherryfont.drawstring("\u041f\u043e\u043c\u043e\u0449\u044c", F.tI(F.fI((scr.getWidth() - Lib_cherryfont.textwidth("\u041f\u043e\u043c\u043e\u0449\u044c")) / 2)), -2);
        // Measuring the label with a trailing space leaves a gap of one space between the label
        // and the right edge.
        Lib_cherryfont.drawstring("\u041d\u0430\u0437\u0430\u0434", scr.getWidth() - Lib_cherryfont.textwidth("\u041d\u0430\u0437\u0430\u0434 "), scr.getHeight() - 20);
        // The heading, background and soft-key label are captured once. Each frame then only
        // restores this copy and redraws the text window over it, instead of rebuilding
        // everything.
        Image screenshot = Image.createImage(scr, 0, 0, scr.getWidth(), scr.getHeight(), Sprite.TRANS_NONE);
        // Font 2 is selected again because the heading and label were drawn in font 0, and
        // drawtextwindow must render the body in the font it was formatted with.
        Lib_cherryfont.font(2);
        // wait until the previous key is released
        do
            if(pressedKey == 0)
                break;
        while(true);
        // key holds the key read in the previous pass, so the loop ends after the frame in which -7
        // was read. The right soft-key label is drawn for that key.
        while(key != -7)
        {
            // Blocking here until fire is released makes one fire press toggle autoScroll only
            // once. Otherwise the toggle would flip on every frame while the key stays down.
            int held;
            // wait until fire is released
            do
                held = pressedKey;
            while((held != 0 ? gameCanvas.getGameAction(held) : 0) == FIRE);
            // The snapshot is drawn first and the text window over it, so the text is rendered on
            // top of the background.
            graphics.drawImage(screenshot, 0, 0, 20);
            Lib_cherryfont.drawtextwindow();
            // serviceRepaints blocks until paint has copied scr to the screen, which paces this
            // loop. The loop has no other delay except the 128 ms sleeps after paging.
            gameCanvas.repaint();
            gameCanvas.serviceRepaints();
            // While automatic scrolling is on, the text moves down 2 pixels every frame.
            if(autoScroll != 0)
                Lib_cherryfont.movedown(2);
            // This is read after drawing, so a key press acts on the next frame. A -7 read here
            // ends the loop at the while test.
            key = pressedKey;
            action = key != 0 ? gameCanvas.getGameAction(key) : 0;
            // Up scrolls 5 pixels and turns automatic scrolling off. Down scrolls 5 pixels and
            // leaves it as it is.
            if(action == UP)
            {
                Lib_cherryfont.moveup(5);
                autoScroll = 0;
            }
            if(action == DOWN)
                Lib_cherryfont.movedown(5);
            // Left and right page by the screen height minus 45. On a 320-pixel screen that is 275
            // pixels. The 128 ms sleep stops a held key from paging again on every frame.
            if(action == LEFT)
            {
                autoScroll = 0;
                Lib_cherryfont.moveup(scr.getHeight() - 45);
                Thread.sleep(128L);
            }
            if(action == RIGHT)
            {
                Lib_cherryfont.movedown(scr.getHeight() - 45);
                Thread.sleep(128L);
            }
            // fire toggles automatic scrolling
            if(action == FIRE)
                if(autoScroll != 0)
                    autoScroll = 0;
                else
                    autoScroll = -1;
            // Automatic scrolling stops at the end of the text, at position textHeight -
            // screenHeight + 30. Example: textHeight 1000 on a 320-pixel screen stops it at
            // position 710 or beyond.
            if(Lib_cherryfont.getposition() >= textHeight - scr.getHeight() + 30)
                autoScroll = 0;
        }

        // Waiting for the -7 release here keeps the key that closed this page from acting on
        // whatever screen the caller shows next.
        do
            if(pressedKey == 0)
                break;
        while(true);
    }

    /**
     * Shows a single-paragraph information page in font 1 and uses the same scroll and key loop as
     * resc. It returns after -7 has been read and released. initGame calls it once, between the
     * title screen and the main menu.
     */
    public static void need()
        throws Exception
    {
        int key = 0;
        int action = 0;
        int autoScroll = 0;
        String text = new String("\u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043f\u043e\u043c\u043e\u0447\u044c \u0440\u0430\u0437\u0432\u0438\u0442\u0438\u044e \u043d\u0430\u0448\u0435\u0439 \u0438\u0433\u0440\u044b!" + " \u0414\u043b\u044f \u044d\u0442\u043e\u0433\u043e \u0432\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u0441\u043c\u0441 \u0441 \u0442\u0435\u043a\u0441\u0442\u043e\u043c SMS_KEYWORD" + " \u043d\u0430 \u043e\u0434\u0438\u043d \u0438\u0437 \u043d\u043e\u043c\u0435\u0440\u043e\u0432: 9797 (~90 \u0440\u0443\u0431\u043b\u0435\u0439), 8355 (~50 \u0440\u0443\u0431\u043b\u0435\u0439), 7515 (~15 \u0440\u0443\u0431\u043b\u0435\u0439) \u0438\u043b\u0438 7517 (~1 " + "\u0440\u0443\u0431\u043b\u044c). \u0422\u043e\u0447\u043d\u0430\u044f \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0437\u0430\u0432\u0438\u0441\u0438\u0442 \u043e\u0442 \u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430. \u041c\u044b \u0440\u0430\u0434\u044b \u043b\u044e\u0431\u043e\u0439 \u043f\u043e\u043c\u043e\u0449\u0438!");
        Lib_cherryfont.font(1);
        // The window starts 50 pixels down and is 60 pixels shorter than the screen, which leaves
        // room for the heading at the top and the label at the bottom.
        Lib_cherryfont.textwindow(2, 50, scr.getWidth() - 4, scr.getHeight() - 60);
        // textHeight is measured once. The stop test below uses the same formula as in resc, with
        // the screen height plus a 30-pixel margin.
        int textHeight = Lib_cherryfont.format(text, 0);
        // wait until the previous key is released
        do
            if(pressedKey == 0)
                break;
        while(true);
        // Unlike resc, nothing is captured in a snapshot here. Every frame clears the screen and
        // redraws the heading, the label and the text window.
        while(key != -7)
        {
            int held;
            // wait until fire is released
            do
                held = pressedKey;
            while((held != 0 ? gameCanvas.getGameAction(held) : 0) == FIRE);
            graphics.setColor(255, 255, 255);
            // The fill covers a fixed 240 by 320 area, whatever size the scr image is.
            graphics.fillRect(0, 0, 240, 320);
            Lib_cherryfont.drawstring("\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f", F.tI(F.fI((scr.getWidth() - Lib_cherryfont.textwidth("\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f")) / 2)), -2);
            // The right soft-key label is placed with the same trailing-space margin as in resc,
            // and pressing that key (-7) ends the loop.
            Lib_cherryfont.drawstring("\u0412 \u0438\u0433\u0440\u0443", scr.getWidth() - Lib_cherryfont.textwidth("\u0412 \u0438\u0433\u0440\u0443 "), scr.getHeight() - 20);
            Lib_cherryfont.drawtextwindow();
            gameCanvas.repaint();
            gameCanvas.serviceRepaints();
            if(autoScroll != 0)
                Lib_cherryfont.movedown(2);
            key = pressedKey;
            action = key != 0 ? gameCanvas.getGameAction(key) : 0;
            if(action == UP)
            {
                Lib_cherryfont.moveup(5);
                autoScroll = 0;
            }
            if(action == DOWN)
                Lib_cherryfont.movedown(5);
            if(action == LEFT)
            {
                autoScroll = 0;
                Lib_cherryfont.moveup(scr.getHeight() - 45);
                Thread.sleep(128L);
            }
            if(action == RIGHT)
            {
                Lib_cherryfont.movedown(scr.getHeight() - 45);
                Thread.sleep(128L);
            }
            // fire toggles automatic scrolling
            if(action == FIRE)
                if(autoScroll != 0)
                    autoScroll = 0;
                else
                    autoScroll = -1;
            // When the scroll position reaches the end of the text, automatic scrolling is turned
            // off so that it stops there.
            if(Lib_cherryfont.getposition() >= textHeight - scr.getHeight() + 30)
                autoScroll = 0;
        }

        // This waits for the closing key to be released before initGame continues to the music and
        // the menu.
        do
            if(pressedKey == 0)
                break;
        while(true);
    }

    /**
     * Runs the main menu until the right soft key (-7) is read or an item ends the application.
     * Each pass draws the background, an animated cursor, the item list with a sideways marquee
     * for a wide selected item, the heading and the soft-key labels. It then reads a key when no
     * cursor animation is running and carries out the selected item on fire or the left soft key
     * (-6). Login, registration and settings go through connection, character, settings and city.
     * Help and About reuse resc.
     */
    public static void showgraphmenu()
        throws Exception
    {
        int action = 0;
        // scrollOffset shifts every row up when the selected row would fall below the visible
        // area. cursorShift is the cursor's pixel offset during an animation.
        int scrollOffset = 0;
        int cursorShift = 0;
        // 0 = idle, 1 = moving down, 2 = moving up
        int cursorMove = 0;
        // marqueeShift is how many pixels a wide selected item has been moved left. marqueeTimer
        // sets the pace: a short start-up delay, then a 250-frame pause once the text end is
        // reached.
        int marqueeTimer = 0;
        int marqueeShift = 0;
        String userData = new String();
        // The array has ten slots but only the first itemCount entries are used. The shared
        // counters[0] is used as the loop index, so any other use of counters[0] is overwritten
        // here.
        String items[] = new String[10];
        counters[0] = 0;
        do
        {
            items[counters[0]] = new String();
            counters[0]++;
        } while(counters[0] <= 9);
        items[1 - 1] = "\u0412\u0445\u043e\u0434";
        items[2 - 1] = "\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044f";
        items[3 - 1] = "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435";
        items[4 - 1] = "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438";
        items[5 - 1] = "\u041f\u043e\u043c\u043e\u0449\u044c";
        items[6 - 1] = "\u041e\u0431 \u0438\u0433\u0440\u0435";
        items[7 - 1] = "\u0412\u044b\u0445\u043e\u0434";
        // selected is 1-based, from 1 to itemCount. A row's baseline is selected * 15 -
        // scrollOffset + 33, so rows are 15 pixels apart, starting at 48 when there is no scroll.
        int itemCount = 7;
        int selected = 1;
        do
            if(pressedKey == 0)
                break;
        while(true);
        int key;
        do
        {
            // Only screens wider than 240 pixels are filled first, with render.r, g and b as the
            // colour components, because the centred background may not cover them.
            if(scr.getWidth() > 240)
            {
                graphics.setColor(render.r, g, b);
                graphics.fillRect(0, 0, scr.getWidth(), scr.getHeight());
            }
            graphics.drawImage(back, F.tI(F.fI((scr.getWidth() - back.getWidth()) / 2)), F.tI(F.fI((scr.getHeight() - back.getHeight()) / 2)), 20);
            Lib_cherryfont.font(0);
            // When the cursor is still, it is drawn at the selected row. During an animation one
            // of the branches below draws it at the row plus cursorShift.
            if(cursorMove == 0)
                graphics.drawImage(cursorImage, 8, selected * 15 - scrollOffset + 33, 20);
            // a plain step unless the cursor wraps around the list ends
            if((selected != 1 | cursorMove != 2) & (selected != itemCount | cursorMove != 1))
            {
                // In a normal step the cursor moves 5 pixels per frame. After three frames the
                // 15-pixel row height is covered and selected changes by one. Example: moving down
                // from row 3, the offsets are 5, 10, 15, and then selected becomes 4.
                if(cursorMove == 1)
                {
                    graphics.drawImage(cursorImage, 8, selected * 15 - scrollOffset + 33 + cursorShift, 20);
                    cursorShift += 5;
                    if(cursorShift >= 15)
                    {
                        selected = selected + 1;
                        cursorMove = 0;
                        cursorShift = 0;
                    }
                }
                if(cursorMove == 2)
                {
                    graphics.drawImage(cursorImage, 8, selected * 15 - scrollOffset + 33 + cursorShift, 20);
                    cursorShift -= 5;
                    if(cursorShift <= -15)
                    {
                        selected = selected - 1;
                        cursorMove = 0;
                        cursorShift = 0;
                    }
                }
            } else
            {
                // When the cursor wraps, it slides the other way by itemCount * 3 pixels per
                // frame, which is 21 pixels with seven items. After four frames it reaches
                // itemCount * 12 (84). selected then goes one past the end (8 or 0) and is wrapped
                // to 1 or itemCount further down.
                if(cursorMove == 1)
                {
                    graphics.drawImage(cursorImage, 8, selected * 15 - scrollOffset + 33 + cursorShift, 20);
                    cursorShift -= itemCount * 3;
                    if(cursorShift <= -itemCount * 12)
                    {
                        selected = selected + 1;
                        cursorMove = 0;
                        cursorShift = 0;
                    }
                }
                if(cursorMove == 2)
                {
                    graphics.drawImage(cursorImage, 8, selected * 15 - scrollOffset + 33 + cursorShift, 20);
                    cursorShift += itemCount * 3;
                    if(cursorShift >= itemCount * 12)
                    {
                        selected = selected - 1;
                        cursorMove = 0;
                        cursorShift = 0;
                    }
                }
            }
            // Only rows whose baseline lies between 20 and screenHeight - 40 are drawn, which
            // keeps them clear of the heading and the soft-key labels.
            for(int row = 1; row <= itemCount; row++)
                // a selected item wider than the screen scrolls sideways
                if((Lib_cherryfont.textwidth(items[row - 1]) + 10 > scr.getWidth()) & row == selected)
                {
                    if(row * 15 - scrollOffset + 33 > 20 & row * 15 - scrollOffset + 33 < scr.getHeight() - 40)
                        Lib_cherryfont.drawstring(items[row - 1], 40 - marqueeShift, row * 15 - scrollOffset + 33);
                    // While the text overflows, marqueeTimer counts 0, 1, 2. From then on
                    // marqueeShift grows by 1 each frame. Once the text end fits, marqueeTimer
                    // counts on to 250 and the shift goes back to 0. On the next frame the
                    // overflow test sees a timer above 2 and resets it, and the cycle starts
                    // again.
                    if(Lib_cherryfont.textwidth(items[row - 1]) + 40 > scr.getWidth() + marqueeShift & marqueeTimer == 2)
                        marqueeShift++;
                    if(Lib_cherryfont.textwidth(items[row - 1]) + 40 > scr.getWidth() + marqueeShift & marqueeTimer < 2)
                        marqueeTimer++;
                    if(Lib_cherryfont.textwidth(items[row - 1]) + 40 > scr.getWidth() + marqueeShift & marqueeTimer > 2)
                        marqueeTimer = 0;
                    if(Lib_cherryfont.textwidth(items[row - 1]) + 40 <= scr.getWidth() + marqueeShift & marqueeTimer < 250)
                        marqueeTimer++;
                    if(marqueeTimer == 250)
                        marqueeShift = 0;
                } else
                if(row * 15 - scrollOffset + 33 > 20 & row * 15 - scrollOffset + 33 < scr.getHeight() - 40)
                    Lib_cherryfont.drawstring(items[row - 1], 40, row * 15 - scrollOffset + 33);

            // A frame that acted on a key is slowed by 150 ms so that a held key does not repeat
            // on every frame.
            if(action != 0)
                Thread.sleep(150L);
            Lib_cherryfont.drawstring("DooM story2", F.tI(F.fI((scr.getWidth() - Lib_cherryfont.textwidth("DooM story2")) / 2)), 0);
            Lib_cherryfont.drawstring(" \u0412\u044b\u0431\u043e\u0440", 0, scr.getHeight() - 20);
            Lib_cherryfont.drawstring("\u0412\u044b\u0445\u043e\u0434", scr.getWidth() - Lib_cherryfont.textwidth("\u0412\u044b\u0445\u043e\u0434 "), scr.getHeight() - 20);
            // The 1 ms sleep gives other threads a chance to run, because this loop has no other
            // pause between frames.
            Thread.sleep(1L);
            gameCanvas.repaint();
            gameCanvas.serviceRepaints();
            // Keys are read only while the cursor is still, so presses made during an animation
            // are ignored. Down starts cursorMove 1 and up starts cursorMove 2. The new position
            // is set by the animation code on later frames.
            if(cursorMove == 0)
            {
                key = pressedKey;
                action = key != 0 ? gameCanvas.getGameAction(key) : 0;
                if(action == DOWN)
                    cursorMove = 1;
                if(action == UP)
                    cursorMove = 2;
            } else
            {
                key = 0;
                action = 0;
            }
            // Fire or the left soft key (-6), which sits under the left-hand label, carries out
            // the selected item.
            if(action == FIRE | key == -6)
            {
                // Item 2 calls register until it returns nonzero. It then asks character.select
                // for a value and saves it, followed by a fixed suffix, repeating until save
                // returns nonzero.
                if(selected == 2)
                {
                    do
                        if(connection.register() != 0)
                            break;
                    while(true);
                    int choice;
                    String choiceText;
                    do
                    {
                        choice = character.select();
                        choiceText = (new StringBuffer()).append(choice).toString();
                    } while(connection.save((new StringBuffer()).append(choiceText).append("+1+0+0+0+1+0+0+1+0+0+0+e").toString()) == 0);
                    // ~x is nonzero for every x except -1, so -1 is the only log_in result that
                    // carries on to load. Any other result destroys the application.
                    if(~connection.log_in() != 0)
                    {
                        FW.fw.destroyApp(true);
                        Thread.currentThread().join();
                        Thread.sleep(1000L);
                    }
                    // The loaded data is stored in userData and render.temp before city.execute
                    // runs. The menu loop resumes after execute returns.
                    String loaded = connection.load();
                    userData = new String(loaded);
                    render.temp = new String(userData);
                    render.x = 1;
                    city.execute();
                }
                // Item 1 uses the same login check as item 2 but without registering first. It
                // passes the loaded data through render.temp to city.execute.
                if(selected == 1)
                {
                    render.x = 1;
                    if(~connection.log_in() != 0)
                    {
                        FW.fw.destroyApp(true);
                        Thread.currentThread().join();
                        Thread.sleep(1000L);
                    }
                    String loaded = connection.load();
                    render.temp = new String(loaded);
                    city.execute();
                }
                if(selected == 3)
                {
                    // Item 3 passes an address to Lib_m2.platform_request and keeps the result in
                    // re. The application is then destroyed.
                    re = Lib_m2.platform_request("http://files.example/DooM_story2.jad");
                    // After destroyApp, joining the current thread waits for this same thread to
                    // end, so the code after it is not reached while the thread runs.
                    FW.fw.destroyApp(true);
                    Thread.currentThread().join();
                    Thread.sleep(1000L);
                }
                // Items 4, 5 and 6 open the settings, help and about screens, set render.x to 0
                // and return to the menu.
                if(selected == 4)
                {
                    settings.sett();
                    render.x = 0;
                    if(render.x == 1 & userData.compareTo("false") == 0)
                        render.x = 0;
                }
                if(selected == 5)
                {
                    resc("Help");
                    render.x = 0;
                    if(render.x == 1 & userData.compareTo("false") == 0)
                        render.x = 0;
                }
                if(selected == 6)
                {
                    resc("About");
                    render.x = 0;
                    if(render.x == 1 & userData.compareTo("false") == 0)
                        render.x = 0;
                }
                if(selected == 7)
                {
                    FW.fw.destroyApp(true);
                    Thread.currentThread().join();
                    Thread.sleep(1000L);
                }
                // Clearing key and action keeps the loop going even if the screen just closed
                // returned with -7 pressed, and skips the 150 ms sleep on the next frame.
                key = 0;
                action = 0;
            }
            // Wrapping is done here, after an animation has moved selected one place past either
            // end, for example from 8 back to 1.
            if(selected < 1)
                selected = itemCount;
            if(selected > itemCount)
                selected = 1;
            // The visible row count is (screenHeight - 90) / 15, passed through F's calls. Past
            // it, the list scrolls so that the selected row stays near the bottom. Example: a
            // 160-pixel screen shows 4 rows; selecting row 6 gives scrollOffset 6 * 15 - 160 + 90
            // = 20, which puts its baseline at 103.
            if(selected - F.tI(F.fI((scr.getHeight() - 50 - 40) / 15)) > 0)
                scrollOffset = selected * 15 - scr.getHeight() + 90;
            else
                scrollOffset = 0;
        } while(key != -7);
        // Leaving the loop with -7 ends the application in the same way as the exit item.
        FW.fw.destroyApp(true);
        Thread.currentThread().join();
        Thread.sleep(1000L);
        do
            if(pressedKey == 0)
                break;
        while(true);
    }

    /**
     * Sets up shared state, plays the logo and title sequence, loads the fonts and images, then
     * runs need and showgraphmenu in that order. The application is destroyed when the menu
     * returns. It is the body of run, so every exception it throws is swallowed there.
     */
    public static void initGame()
        throws Exception
    {
        random = new Random();
        // counters is a shared scratch array, and the same array and Random object are stored in
        // M's fields so that M uses the same instances.
        counters = new int[25];
        M.IC = counters;
        M.RNG = random;
        lastKey = 0;
        pressedKey = 0;
        g = 0;
        b = 0;
        reg = 0;
        log = 0;
        hel = 0;
        ex = 0;
        se = 0;
        re = 0;
        ab = 0;
        // Every Image and Command field gets a non-null placeholder first. This includes the 1x1
        // images in all three title slots, so draws before the real assets load do not fail.
        select = new Command(new String(), 1, 1);
        temp = new String();
        title = new Image[3];
        counters[0] = 0;
        do
        {
            title[counters[0]] = Image.createImage(1, 1);
            counters[0]++;
        } while(counters[0] <= 2);
        cursorImage = Image.createImage(1, 1);
        back = Image.createImage(1, 1);
        com = new Command(new String(), 1, 1);
        // The screen is cleared to black, shown, and then captured as title[1] after 800 ms. The
        // first fade therefore starts from a black screen.
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, scr.getWidth(), scr.getHeight());
        gameCanvas.repaint();
        gameCanvas.serviceRepaints();
        Thread.sleep(800L);
        Image image = Image.createImage(scr, 0, 0, scr.getWidth(), scr.getHeight(), Sprite.TRANS_NONE);
        title[2 - 1] = image;
        image = Image.createImage("/cherrya.png");
        title[1 - 1] = image;
        // The fade goes from the black capture to the logo in title[0]. The 120 is passed to
        // Lib_fading with the two images.
        Lib_fading.fade(title[2 - 1], title[1 - 1], 0, 0, 120);
        // title[1] now holds the title screen. The logo is drawn and held for 800 ms while the
        // fonts and assets load.
        image = Image.createImage("/titlescreen.png");
        title[2 - 1] = image;
        graphics.drawImage(title[1 - 1], 0, 0, 20);
        gameCanvas.repaint();
        gameCanvas.serviceRepaints();
        Thread.sleep(800L);
        // The font library is set up for three slots. Slot 0 is used for headings and menu items,
        // slot 2 for resc bodies and slot 1 for the need page. Each font must be selected before
        // loadfont so that the file goes into that slot.
        Lib_cherryfont.init(3);
        Lib_cherryfont.font(0);
        Lib_cherryfont.loadfont("Doom2_10");
        Lib_cherryfont.font(2);
        Lib_cherryfont.loadfont("Visitor_Rus_8");
        Lib_cherryfont.font(1);
        Lib_cherryfont.loadfont("Arial_9");
        back = Image.createImage("/back.png");
        cursorImage = Image.createImage("/scull.png");
        // The fade goes from the logo to the title screen, after back and cursorImage have been
        // loaded.
        Lib_fading.fade(title[1 - 1], title[2 - 1], 0, 0, 120);
        graphics.setColor(255, 255, 255);
        // title screen until key 5 or fire is pressed
        while(pressedKey != KEY_NUM5 & (pressedKey != 0 ? gameCanvas.getGameAction(pressedKey) : 0) != FIRE)
        {
            graphics.drawImage(title[2 - 1], 0, 0, 20);
            // render.r counts from 1 to 30 and then wraps. The prompt is drawn only while it is
            // above 15, so the prompt blinks, shown for half of each 30-frame cycle.
            render.r++;
            if(render.r > 30)
                render.r = 1;
            if(render.r > 15)
                graphics.drawString("\u041d\u0430\u0436\u043c\u0438\u0442\u0435 5", F.tI(F.fI((scr.getWidth() - graphics.getFont().stringWidth("\u041d\u0430\u0436\u043c\u0438\u0442\u0435 5")) / 2)), scr.getHeight() - 50, 20);
            gameCanvas.repaint();
            gameCanvas.serviceRepaints();
        }
        // Both large title slots are pointed at the 1x1 placeholder in title[2], so the logo and
        // title images are no longer referenced from this array.
        image = title[3 - 1];
        title[1 - 1] = image;
        image = title[3 - 1];
        title[2 - 1] = image;
        need();
        // Font 0 is selected again after need, which left font 1 selected, so the menu draws its
        // heading and items in font 0.
        Lib_cherryfont.font(0);
        // Music starts only when the Sound setting is exactly 1. Each MusicPlayer call has to
        // return -1 (the only value whose ~ is 0), otherwise the application is destroyed.
        if(settings.getset("Sound") == 1)
        {
            if(~MusicPlayer.open("/music.mid", "audio/midi") != 0)
            {
                FW.fw.destroyApp(true);
                Thread.currentThread().join();
                Thread.sleep(1000L);
            }
            if(~MusicPlayer.setLoopCount(-1) != 0)
            {
                FW.fw.destroyApp(true);
                Thread.currentThread().join();
                Thread.sleep(1000L);
            }
            if(~MusicPlayer.start() != 0)
            {
                FW.fw.destroyApp(true);
                Thread.currentThread().join();
                Thread.sleep(1000L);
            }
        }
        // The menu either ends the application itself or returns after -7. The destroyApp call
        // that follows covers any path that returns.
        showgraphmenu();
        FW.fw.destroyApp(true);
    }

    /**
     * random and counters are created in initGame and shared with M.
     */
    public static Random random;
    /**
     * scr is the off-screen image that every screen draws into through graphics, and paint copies
     * it to the display.
     */
    public static Image scr;
    /**
     * gameCanvas is the instance whose repaint, serviceRepaints and getGameAction the static loops
     * call.
     */
    public static MainCanvas gameCanvas;
    public static Graphics graphics;
    /**
     * lastKey is written by keyPressed and reset in initGame.
     */
    public static int lastKey;
    /**
     * pressedKey is volatile because keyPressed and keyReleased write it on the event thread while
     * the drawing loops busy-wait on it from the game thread. Without volatile, those loops might
     * never see the change. Its value is 0 when no key is held.
     */
    public static volatile int pressedKey;
    public static int counters[];
    /**
     * g and b are reset to 0 in initGame and used as colour components in the menu fill on screens
     * wider than 240 pixels.
     */
    public static int g;
    public static int b;
    public static int ab;
    public static int ex;
    /**
     * back is the centred background used by resc and showgraphmenu. It is a placeholder until
     * initGame loads it from the resource.
     */
    public static Image back;
    public static Command com;
    public static int reg;
    public static int log;
    public static int hel;
    /**
     * cursorImage is the menu cursor, drawn at x = 8 in front of the items.
     */
    public static Image cursorImage;
    /**
     * re receives the platform_request result in showgraphmenu.
     */
    public static int re;
    public static int se;
    public static Command select;
    public static String temp;
    /**
     * title holds three slots: the logo, the black capture and then the title screen, and the 1x1
     * placeholder that both of the others point to once the title screen is left.
     */
    public static Image title[];

}
