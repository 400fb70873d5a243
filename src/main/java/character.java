/*
 * Two input screens drawn into the shared off-screen image. getinfo gathers a login and a password
 * through cherrytext.edit, and select lets the player pick one of six class names with the
 * joystick. Both spin on M.KP until no key is held, before reading input and again before
 * returning, so the press that ended one screen is not read again by the next.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class character {

    // Asks for the login and then the password; returns "login password ".
    public static String getinfo() throws Exception
    {
        String login = new String();
        String pass = new String();
        Image img = Image.createImage("/back.png");
        M.G.drawImage(img, 0, 0, 20);
        Lib_cherryfont.font(0);
        Lib_cherryfont.drawstring("\u041b\u043e\u0433\u0438\u043d:", 20, 100);
        // wait until the key that opened this screen is released
        while (M.KP != 0) { }
        // Clearing M.KC drops the last key pressed before the editor starts.
        M.KC = 0;
        login = cherrytext.edit(20, 125, 200, 20, 12, 0);
        while (M.KP != 0) { }
        M.G.drawImage(img, 0, 0, 20);
        Lib_cherryfont.font(0);
        Lib_cherryfont.drawstring("\u041f\u0430\u0440\u043e\u043b\u044c:", 20, 100);
        M.KC = 0;
        pass = cherrytext.edit(20, 125, 200, 20, 12, 0);
        while (M.KP != 0) { }
        // Each part is followed by one space: neo and matrix give "neo matrix ".
        return login + " " + pass + " ";
    }

    // Shows the six classes; up and down move, fire takes one. Returns 1-6.
    public static int select() throws Exception
    {
        String names[] = new String[6];
        names[1 - 1] = "\u041c\u043e\u0440\u043f\u0435\u0445";
        names[2 - 1] = "\u0420\u0430\u0437\u0432\u0435\u0434\u0447\u0438\u0446\u0430";
        names[3 - 1] = "\u041f\u0443\u043b\u0435\u043c\u0435\u0442\u0447\u0438\u043a";
        names[4 - 1] = "\u0418\u043d\u0436\u0435\u043d\u0435\u0440";
        names[5 - 1] = "\u0423\u043f\u0440\u0430\u0432\u043b\u044f\u0435\u043c\u044b\u0439 \u0440\u043e\u0431\u043e\u0442";
        names[6 - 1] = "\u041a\u043e\u043c\u0430\u043d\u0434\u043e\u0441";
        Image img = Image.createImage("/back.png");
        Image cursorImage = Image.createImage("/scull.png");
        int selected = 1;
        int action = 0;
        while (M.KP != 0) { }
        do
        {
            M.G.drawImage(img, 0, 0, 20);
            Lib_cherryfont.font(0);
            // The title is centred by halving the width the text leaves free.
            Lib_cherryfont.drawstring("\u041a\u043b\u0430\u0441\u0441", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("\u041a\u043b\u0430\u0441\u0441")) / 2)), 0);
            for (int row = 1; row <= 6; row++)
                Lib_cherryfont.drawstring(names[row - 1], 40, row * 15 + 33);
            // The cursor's y matches its row's text at 15 pixels per row, so row 1 sits at 48 and
            // row 6 at 123.
            M.G.drawImage(cursorImage, 8, selected * 15 + 33, 20);
            M.T.repaint();
            M.T.serviceRepaints();
            // The held key is read on every frame rather than the last key pressed. Holding up or
            // down therefore keeps moving the cursor, one row per 150 ms pause plus the frame.
            action = M.KP != 0 ? M.T.getGameAction(M.KP) : 0;
            // The bounds keep selected within 1 to 6, so the cursor stops at either end.
            if (action == Canvas.UP & selected > 1)
                selected--;
            if (action == Canvas.DOWN & selected < 6)
                selected++;
            if (action == Canvas.UP | action == Canvas.DOWN)
                Thread.sleep(150L);
        } while (action != Canvas.FIRE);
        while (M.KP != 0) { }
        return selected;
    }
}
