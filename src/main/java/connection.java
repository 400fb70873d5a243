/*
 * Talks to a game server over HTTP GET for four actions (register, login, save and load), keeping
 * the player's name and password in the static login and password fields and in a record store
 * named logp, where record 1 holds the name and record 2 the password. register and log_in take
 * the pair from character.getinfo(), log_in only when the store is empty, and write it to the
 * store. save and load read it back from the store, so they depend on a pair already stored there.
 * Success is judged by comparing the whole response body with OK or FAIL, and status text is
 * painted onto MainCanvas.graphics and flushed with repaint followed by serviceRepaints.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class connection {

    /**
     * Shared by every method: set from getinfo or the store before each request and joined into
     * the URL. register blanks both again before returning, while the other methods leave them
     * set.
     */
    public static String login = new String();
    public static String password = new String();

    // returns -1 on success, 0 on failure
    public static int register () throws Exception {

        HttpHelper http = new HttpHelper();
        String mes = new String();
        int result = 0;

        Lib_cherryfont.format("",0);

        String tmp = character.getinfo();
        String parse = new String (tmp);

        // The name is the first word of the getinfo text and the password the second, as split by
        // cherrytext.getword.
        String name = cherrytext.getword(parse, 1);
        login = new String (name);

        String pass = cherrytext.getword(parse, 2);
        password = new String (pass);

        RecordStore mas = RecordStoreHelper.open("logp");
        boolean first = false;
        // isEmpty returning 1 marks a fresh store. Only then are two placeholder records added, so
        // the store holds records 1 and 2 for the setRecord calls below to overwrite with name and
        // password.
        if ( RecordStoreHelper.isEmpty(mas) == 1) {
            first = true;
        }
        if (first) {

            RecordStoreHelper.addRecord(mas, "login");
            RecordStoreHelper.addRecord(mas, "pass");

        }
        RecordStoreHelper.setRecord(mas, login, 1);
        RecordStoreHelper.setRecord(mas, password, 2);
        RecordStoreHelper.close(mas);

        // back.png is drawn centred. For a 240-pixel-wide screen and a 200-pixel image the x
        // argument starts from (240 - 200) / 2 = 20 before passing through F.fI and F.tI. Anchor
        // 20 is TOP|LEFT (16 + 4) in MIDP Graphics.
        Image img = Image.createImage("/back.png");
        MainCanvas.graphics.drawImage
            (img, F.tI(F.fI((MainCanvas.scr.getWidth()  - img.getWidth() ) / 2)),
             F.tI(F.fI((MainCanvas.scr.getHeight() - img.getHeight()) / 2)), 20);
        // Each line of the two-line connecting message is centred the same way from its font
        // width, at y 140 and 160.
        Lib_cherryfont.drawstring("Устанавливается",
                     F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Устанавливается"))/ 2)), 140);
        Lib_cherryfont.drawstring("соединение...",
                     F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("соединение..."))/ 2)), 160);
        // serviceRepaints waits until the pending repaint is done, so the message is on screen
        // before the blocking network call starts.
        MainCanvas.gameCanvas.repaint();
        MainCanvas.gameCanvas.serviceRepaints();

        // Name and password go into the query string as they are, with no encoding step here.
        mes = "http://server.example/game.php3?action=register&name=" + login + "&pass=" + password;

        // Any open result other than -1 takes this branch. The error text shows for 2.5 seconds,
        // then destroyApp(true) is called and the thread joins itself, which waits until
        // interrupted, so the code below runs only after open returns -1.
        if ( http.open(mes + "&info=0") != -1) {

            MainCanvas.graphics.drawImage
                (img, F.tI(F.fI((MainCanvas.scr.getWidth()  - img.getWidth() ) / 2)),
                 F.tI(F.fI((MainCanvas.scr.getHeight() - img.getHeight()) / 2)), 20);
            Lib_cherryfont.drawstring("Ошибка!", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Ошибка!")) / 2)), 140);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            Thread.sleep(2500);

            FW.fw.destroyApp(true);
            Thread.currentThread().join();
            Thread.sleep(1000);
        }
        // Method and header are set after open, and the response code and body are read after
        // them.
        http.setRequestMethod("GET");
        http.setRequestProperty("User-agent", "Opera Mini 9.25");

        // The numeric response code is drawn with its top-left corner at (240, 320).
        MainCanvas.graphics.drawString("" + http.getResponseCode(), 240, 320, 20);

        mes = http.readResponse();

        // Only a body equal to OK counts as success, giving -1. Any other text, including an empty
        // body, shows the error screen for 2.5 seconds and gives 0.
        if ( (new String (mes)).compareTo("OK") != 0 ) {

            result = 0;

            MainCanvas.graphics.drawImage
                (img, F.tI(F.fI((MainCanvas.scr.getWidth()  - img.getWidth() ) / 2)),
                 F.tI(F.fI((MainCanvas.scr.getHeight() - img.getHeight()) / 2)), 20);
            Lib_cherryfont.drawstring("Ошибка!", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Ошибка!")) / 2)), 140);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            Thread.sleep(2500);
        }
        else {
            result = -1;
        }

        http.close();

        // The in-memory pair is blanked once the request is done, whether it succeeded or not; the
        // stored copy remains.
        login = new String("");
        password = new String("");

        return result;
    }

    // retries until the server answers with code 200; returns -1 on success, 0 on failure
    public static int save(String info) throws Exception
    {

        HttpHelper http = new HttpHelper();
        String mes = new String();
        // A 1x1 mutable image stands in for back.png, so the error text is drawn over whatever is
        // already on screen, with a single white pixel at the centre.
        Image img1 = Image.createImage(1, 1);
        int result = 0;

        // No empty check here: records 1 and 2 are read as stored by register or log_in.
        RecordStore mas = RecordStoreHelper.open("logp");
        String tmp;
        tmp = RecordStoreHelper.getRecord(mas, 1);
        login = new String (tmp);

        tmp = RecordStoreHelper.getRecord(mas, 2);
        password = new String (tmp);

        RecordStoreHelper.close(mas);
        do
        {
            // info is appended unencoded as the last query parameter.
            mes = "http://server.example/game.php3?action=save&name=" + login + "&pass=" + password + "&info=" + info;

            // An open result of 0, or later any code other than 200, jumps to the loop test, which
            // is always true, so the whole request is built and sent again.
            if ( http.open(mes) == 0)
            {
               continue;
            }
            http.setRequestMethod("GET");
            http.setRequestProperty("User-agent", "Opera Mini 9.25");

            if (http.getResponseCode() != 200)
            {
                continue;
            }

            mes = http.readResponse();

            if ( (new String (mes)).compareTo("OK") != 0 ) {

                result = 0;

                MainCanvas.graphics.drawImage
                    (img1, F.tI(F.fI((MainCanvas.scr.getWidth()  - img1.getWidth() ) / 2)),
                     F.tI(F.fI((MainCanvas.scr.getHeight() - img1.getHeight()) / 2)), 20);
                Lib_cherryfont.drawstring("Ошибка!", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Ошибка!")) / 2)), 140);
                MainCanvas.gameCanvas.repaint();
                MainCanvas.gameCanvas.serviceRepaints();
                Thread.sleep(2500);
            }
            else {
                result = -1;
            }

        // The return sits inside the loop body, so the first attempt that gets a 200 ends the loop
        // whatever the body says: -1 for OK, 0 otherwise.
        http.close();

        return result;
        } while (true);
    }

    // returns -1 on success, 0 on failure
    public static int log_in () throws Exception {

        HttpHelper http = new HttpHelper();
        String mes = new String();
        int result = 0;

        Lib_cherryfont.format("",0);

        RecordStore mas = RecordStoreHelper.open("logp");

        String tmp;
        // With an empty store the pair comes from getinfo as in register; otherwise the saved name
        // and password are used.
        if ( RecordStoreHelper.isEmpty(mas) == 1) {

            String info = character.getinfo();
            String parse = new String (info);

            String tmp1 = cherrytext.getword(parse, 1);
            login = new String (tmp1);

            String tmp2 = cherrytext.getword(parse, 2);
            password = new String (tmp2);
        }
        else
        {
            tmp = RecordStoreHelper.getRecord(mas, 1);
            login = new String (tmp);
            tmp = RecordStoreHelper.getRecord(mas, 2);
            password = new String (tmp);
        }
        RecordStoreHelper.close(mas);
        Image img = Image.createImage("/back.png");
        MainCanvas.graphics.drawImage
            (img, F.tI(F.fI((MainCanvas.scr.getWidth()  - img.getWidth() ) / 2)),
             F.tI(F.fI((MainCanvas.scr.getHeight() - img.getHeight()) / 2)), 20);
        Lib_cherryfont.drawstring("Устанавливается",
                     F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Устанавливается"))/ 2)), 140);
        Lib_cherryfont.drawstring("соединение...",
                     F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("соединение..."))/ 2)), 160);
        MainCanvas.gameCanvas.repaint();
        MainCanvas.gameCanvas.serviceRepaints();

        mes = "http://server.example/game.php3?action=login&name=" + login + "&pass=" + password;

        // The login request carries a fixed info value, and the same open-result check as in
        // register ends the app on anything but -1.
        if ( http.open(mes + "&info=qwerty") != -1)
        {
            MainCanvas.graphics.drawImage
                (img, F.tI(F.fI((MainCanvas.scr.getWidth()  - img.getWidth() ) / 2)),
                 F.tI(F.fI((MainCanvas.scr.getHeight() - img.getHeight()) / 2)), 20);
            Lib_cherryfont.drawstring("Ошибка!", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Ошибка!")) / 2)), 140);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            Thread.sleep(2500);

            FW.fw.destroyApp(true);
            Thread.currentThread().join();
            Thread.sleep(1000);
        }
        http.setRequestMethod("GET");
        http.setRequestProperty("User-agent", "Opera Mini 9.25");

        MainCanvas.graphics.drawString("" + http.getResponseCode(), 240, 320, 20);

        mes = http.readResponse();

        // On OK the result is -1, a loading message replaces the connecting one, and the pair is
        // written to the store, creating the two records first if needed, so later save and load
        // calls can read it.
        if ( (new String (mes)).compareTo("OK") == 0 ) {

            result = -1;

            MainCanvas.graphics.drawImage
                (img, F.tI(F.fI((MainCanvas.scr.getWidth()  - img.getWidth() ) / 2)),
                 F.tI(F.fI((MainCanvas.scr.getHeight() - img.getHeight()) / 2)), 20);
            Lib_cherryfont.drawstring("Загрузка...", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Загрузка...")) / 2)), 140);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();

            mas = RecordStoreHelper.open("logp");
            boolean first = false;
            if ( RecordStoreHelper.isEmpty(mas) == 1) {
                first = true;
            }
            if (first) {

                RecordStoreHelper.addRecord(mas, "login");
                RecordStoreHelper.addRecord(mas, "pass");

            }
            RecordStoreHelper.setRecord(mas, login, 1);
            RecordStoreHelper.setRecord(mas, password, 2);
            RecordStoreHelper.close(mas);
        }
        else {
            result = 0;

            MainCanvas.graphics.drawImage
                (img, F.tI(F.fI((MainCanvas.scr.getWidth()  - img.getWidth() ) / 2)),
                 F.tI(F.fI((MainCanvas.scr.getHeight() - img.getHeight()) / 2)), 20);
            // On failure the raw response body is drawn at (2, 2) above the centred error text,
            // then held for 2.5 seconds.
            Lib_cherryfont.drawstring(mes, 2, 2);

            Lib_cherryfont.drawstring("Ошибка!", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Ошибка!")) / 2)), 140);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            Thread.sleep(2500);
        }

        http.close();

        return result;
    }

    /**
     * Fetches saved game data for the stored pair. Returns the string false when the body is
     * exactly FAIL, and otherwise the whole body as received, which may be any text, including an
     * empty string.
     */
    public static String load () throws Exception {

        String result = new String();
        HttpHelper http = new HttpHelper();
        String mes = new String();
        Image img1 = Image.createImage(1, 1);

        RecordStore mas = RecordStoreHelper.open("logp");
        String tmp;
        tmp = RecordStoreHelper.getRecord(mas, 1);
        login = new String (tmp);

        tmp = RecordStoreHelper.getRecord(mas, 2);
        password = new String (tmp);

        RecordStoreHelper.close(mas);

        mes = "http://server.example/game.php3?action=load&name=" + login + "&pass=" + password;
        // Same open-result check as in register: anything but -1 shows the error for 2.5 seconds
        // and ends the app.
        if ( http.open(mes + "&info=qwerty") != -1)
        {
            MainCanvas.graphics.drawImage
                (img1, F.tI(F.fI((MainCanvas.scr.getWidth()  - img1.getWidth() ) / 2)),
                 F.tI(F.fI((MainCanvas.scr.getHeight() - img1.getHeight()) / 2)), 20);
            Lib_cherryfont.drawstring("Ошибка!", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Ошибка!")) / 2)), 140);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            Thread.sleep(2500);

            FW.fw.destroyApp(true);
            Thread.currentThread().join();
            Thread.sleep(1000);
        }
        http.setRequestMethod("GET");
        http.setRequestProperty("User-agent", "Opera Mini 9.25");

        MainCanvas.graphics.drawString("" + http.getResponseCode(), 240, 320, 20);

        mes = http.readResponse();

        // Only FAIL is recognised as an error, so callers must compare the result with false to
        // tell failure from data.
        if ( (new String (mes)).compareTo("FAIL") == 0) {

            result = new String("false");

            MainCanvas.graphics.drawImage
                (img1, F.tI(F.fI((MainCanvas.scr.getWidth()  - img1.getWidth() ) / 2)),
                 F.tI(F.fI((MainCanvas.scr.getHeight() - img1.getHeight()) / 2)), 20);
            Lib_cherryfont.drawstring("Ошибка!", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Ошибка!")) / 2)), 140);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            Thread.sleep(2500);
        }
        else {
            result = new String (mes);

        }

        http.close();

        return result;
    }
}
