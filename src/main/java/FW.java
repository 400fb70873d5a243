import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. Its first startApp creates the canvas and the 240x320 off-screen image that every
 * screen draws into, then runs MainCanvas.run on a thread of its own.
 */
public class FW extends MIDlet implements CommandListener {

    public static FW fw;
    public static Form form;
    public static List list;
    public static TextBox textBox;
    // the displayable shown last
    public static Displayable current;
    // the command chosen last; screens take it and set it back to null
    public static volatile Command lastCommand;
    // nonzero while the MIDlet is paused
    public static volatile int paused;

    public void startApp()
    {
        paused = 0;
        if (fw == this)
            return;
        fw = this;
        M canvas = new M();
        MainCanvas.scr = Image.createImage(240, 320);
        MainCanvas.graphics = MainCanvas.scr.getGraphics();
        MainCanvas.gameCanvas = canvas;
        M.T = canvas;
        M.I = MainCanvas.scr;
        M.G = MainCanvas.graphics;
        Display.getDisplay(this).setCurrent(canvas);
        current = canvas;
        new Thread(canvas).start();
    }

    public void pauseApp()
    {
        paused = -1;
    }

    public void destroyApp(boolean unconditional)
    {
        if (unconditional)
            notifyDestroyed();
    }

    public void commandAction(Command c, Displayable d)
    {
        lastCommand = c;
    }
}
