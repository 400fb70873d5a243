import static org.junit.Assert.assertTrue;

/**
 * Runs the real MIDlet headless in this JVM (one game a JVM) against the stand-in server, presses
 * keys through the canvas and watches which screen method the game thread is in.
 */
public class Game {

    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    public static GameServer server;

    // starts the server and the game; returns once the main menu shows
    public static void toMenu() throws Exception
    {
        start();
        waitFor("MainCanvas.need", 20000);
        press(SOFT_RIGHT);
        waitFor("MainCanvas.showgraphmenu", 5000);
    }

    // an account on the server and stored in "logp", then Вход: returns once the city shows
    public static void toCity(String login, String pass, String record) throws Exception
    {
        start();
        server.pass.put(login, pass);
        server.record.put(login, record);
        javax.microedition.rms.RecordStore logp = RecordStoreHelper.open("logp");
        RecordStoreHelper.addRecord(logp, login);
        RecordStoreHelper.addRecord(logp, pass);
        RecordStoreHelper.close(logp);
        press(SOFT_RIGHT);
        waitFor("MainCanvas.showgraphmenu", 5000);
        menu(1);
        waitFor("city.execute", 10000);
    }

    public static void start() throws Exception
    {
        server = GameServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "--rms", "memory", "FW"});
        long end = System.currentTimeMillis() + 20000;
        while (!in("MainCanvas.initGame") || M.T == null)
        {
            assertTrue("the game did not start", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        while (!in("MainCanvas.need"))
        {
            assertTrue("the title screen did not go on", System.currentTimeMillis() < end);
            if (in("MainCanvas.initGame") && stack().indexOf("Lib_fading") < 0)
                press('5');
            Thread.sleep(20);
        }
    }

    public static void press(int key) throws Exception
    {
        M.T.keyPressed(key);
        Thread.sleep(120);
        M.T.keyReleased(key);
        Thread.sleep(120);
    }

    public static void hold(int key, long millis) throws Exception
    {
        M.T.keyPressed(key);
        Thread.sleep(millis);
        M.T.keyReleased(key);
        Thread.sleep(120);
    }

    // moves the main menu's cursor n - 1 rows down and takes the item there
    public static void menu(int n) throws Exception
    {
        for (int i = 1; i < n; i++)
            press(DOWN);
        Thread.sleep(200);
        press(FIRE);
    }

    // the game thread's stack, innermost frame first, as "Class.method" lines
    public static String stack()
    {
        for (StackTraceElement[] frames : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : frames)
                if (frame.getClassName().equals("MainCanvas") && frame.getMethodName().equals("run"))
                {
                    StringBuffer text = new StringBuffer();
                    for (StackTraceElement f : frames)
                        text.append(f.getClassName()).append('.').append(f.getMethodName()).append('\n');
                    return text.toString();
                }
        return "";
    }

    public static boolean in(String method)
    {
        return stack().indexOf(method + "\n") >= 0;
    }

    // the game thread ended: it left MainCanvas.run or waits in Thread.join after destroyApp
    public static boolean ended()
    {
        String s = stack();
        return s.length() == 0 || s.startsWith("java.lang.Object.wait\njava.lang.Thread.join");
    }

    public static void waitFor(String method, long millis) throws Exception
    {
        long end = System.currentTimeMillis() + millis;
        while (!in(method))
        {
            assertTrue("waited for " + method + ", the game is in\n" + stack(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static void waitEnded(long millis) throws Exception
    {
        long end = System.currentTimeMillis() + millis;
        while (!ended())
        {
            assertTrue("the MIDlet did not end, the game is in\n" + stack(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    // types into the open cherrytext.edit field one tap a key (each past the 600 ms multi-tap
    // window: '2' gives A, '3' D, ...; '#' switches case) and ends the field with fire
    public static void type(String keys) throws Exception
    {
        for (int i = 0; i < keys.length(); i++)
        {
            press(keys.charAt(i));
            Thread.sleep(600);
        }
        press(FIRE);
    }
}
