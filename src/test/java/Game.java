import static org.junit.Assert.assertTrue;

/**
 * Runs the real MIDlet headless in this JVM (one game a JVM) against the stand-in server, presses
 * keys through the canvas and watches which screen method the game thread is in.
 */
public class Game {

    // key codes of MicroEmulator's device (the game actions of Canvas are other numbers)
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    public static GameServer server;

    // starts the server and the game; returns once the main menu shows
    public static void toMenu() throws Exception
    {
        start();
        press(SOFT_RIGHT);
        looping("MainCanvas.showgraphmenu", 5000);
    }

    // an account on the server and stored in "logp", then Вход: returns once the city shows
    public static void toCity(String login, String pass, String record) throws Exception
    {
        start();
        server.pass.put(login, pass);
        server.record.put(login, record);
        storeLogin(login, pass);
        press(SOFT_RIGHT);
        looping("MainCanvas.showgraphmenu", 5000);
        menu(1);
        waitFor("city.execute", 10000);
    }

    // the login and password as the game keeps them in "logp"
    public static void storeLogin(String login, String pass) throws Exception
    {
        store("logp", login, pass);
    }

    // a store holding these records
    public static void store(String name, String... records) throws Exception
    {
        javax.microedition.rms.RecordStore store = RecordStoreHelper.open(name);
        for (String record : records)
            RecordStoreHelper.addRecord(store, record);
        RecordStoreHelper.close(store);
    }

    // record 1 of a store
    public static String stored(String name) throws Exception
    {
        javax.microedition.rms.RecordStore store = RecordStoreHelper.open(name);
        String value = RecordStoreHelper.getRecord(store, 1);
        RecordStoreHelper.close(store);
        return value;
    }

    public static void start() throws Exception
    {
        server = GameServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // the stores on disk, as the README's start keeps them, in a fresh folder for this JVM
        System.setProperty("user.home", java.nio.file.Files.createTempDirectory("game").toString());
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "--rms", "file", "FW"});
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
        hold(key, 120);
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

    // the record on the server once it differs from the one before
    public static String saved(String before) throws Exception
    {
        for (int i = 0; i < 100 && before.equals(server.record.get("neo")); i++)
            Thread.sleep(50);
        return server.record.get("neo");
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

    // types into the open cherrytext.edit field one tap a key ('2' gives A, '3' D, ...; '#'
    // switches case), each once the 600 ms multi-tap window of the last is over, and ends it with fire
    public static void type(String keys) throws Exception
    {
        for (int i = 0; i <= keys.length(); i++)
        {
            hold(i < keys.length() ? keys.charAt(i) : FIRE, 250);
            long end = System.currentTimeMillis() + 3000;
            while (stack().startsWith("java.lang.Thread.sleep\ncherrytext.textbox\n") & System.currentTimeMillis() < end)
                Thread.sleep(20);
        }
    }

    // waits for the pause that shows "Ошибка!" in connection.<method>
    public static void waitError(String method, long millis) throws Exception
    {
        long end = System.currentTimeMillis() + millis;
        while (!stack().startsWith("java.lang.Thread.sleep\nconnection." + method + "\n"))
        {
            assertTrue("no Ошибка! in connection." + method + ", the game is in\n" + stack(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    // chooses the command with this label on the screen shown last (FW.current) as soon as it has one,
    // once, as a player presses a key once; returns once another screen shows
    public static void command(String label, long millis) throws Exception
    {
        java.lang.reflect.Method commands = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        long end = System.currentTimeMillis() + millis;
        while (true)
        {
            javax.microedition.lcdui.Displayable shown = FW.current;
            for (Object c : (java.util.Vector) commands.invoke(shown))
                if (((javax.microedition.lcdui.Command) c).getLabel().equals(label))
                {
                    FW.fw.commandAction((javax.microedition.lcdui.Command) c, shown);
                    while (FW.current == shown)
                    {
                        assertTrue(label + " did not leave " + shown, System.currentTimeMillis() < end);
                        Thread.sleep(20);
                    }
                    return;
                }
            assertTrue("no command " + label + " on " + shown, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    // from the city: the Задания door, then item n of the mission list (UP from the top wraps to item 20)
    public static void mission(int n) throws Exception
    {
        looping("city.execute", 10000);
        press(FIRE);
        looping("city.selmis", 5000);
        for (int i = 0; i < (21 - n) % 20; i++)
        {
            press(UP);
            Thread.sleep(200);
        }
        // held past the cursor's last step
        hold(FIRE, 400);
    }

    // from the city: Задания, item 2 of the list (map mp1); returns once the hero stands on the map
    public static void toMap1() throws Exception
    {
        looping("city.execute", 10000);
        press(FIRE);
        looping("city.selmis", 5000);
        press(DOWN);
        press(FIRE);
        at(13, 13, 10000);
    }

    // holds the key until the hero stands on (x, y)
    public static void walk(int key, int x, int y) throws Exception
    {
        M.T.keyPressed(key);
        try
        {
            at(x, y, 5000);
        }
        finally
        {
            M.T.keyReleased(key);
        }
        Thread.sleep(120);
    }

    public static void at(int x, int y, long millis) throws Exception
    {
        long end = System.currentTimeMillis() + millis;
        while (render.cx != x | render.cy != y)
        {
            assertTrue("the hero is on " + render.cx + "," + render.cy + ", not " + x + "," + y, System.currentTimeMillis() < end);
            Thread.sleep(2);
        }
    }

    // waits for battle.<which>, presses 2, 5 and 8 in turn until the result shows (the game thread stops working),
    // then waits for the battle to return
    public static void winBattle(String which) throws Exception
    {
        waitFor("battle." + which, 10000);
        long id = 0, used = -1, end = System.currentTimeMillis() + 15000;
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
            if (java.util.Arrays.toString(t.getValue()).indexOf("MainCanvas.run") >= 0)
                id = t.getKey().getId();
        // the result screen: no work for four presses running
        for (int i = 0, still = 0; still < 4; i++)
        {
            assertTrue("the battle did not end", System.currentTimeMillis() < end);
            long now = java.lang.management.ManagementFactory.getThreadMXBean().getThreadCpuTime(id);
            still = now == used ? still + 1 : 0;
            used = now;
            M.T.keyPressed("258".charAt(i % 3));
            Thread.sleep(80);
            M.T.keyReleased("258".charAt(i % 3));
            Thread.sleep(30);
        }
        while (in("battle.go"))
            Thread.sleep(20);
    }

    // waits until the game thread sleeps right in this method: its screen loop runs and reads keys
    public static void looping(String method, long millis) throws Exception
    {
        long end = System.currentTimeMillis() + millis;
        while (!stack().startsWith("java.lang.Thread.sleep\n" + method + "\n"))
        {
            assertTrue("waited for the loop of " + method + ", the game is in\n" + stack(), System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    // in final_.exec: presses the key of the lit lost soul's cell until final_.fight begins (the lit
    // cell's picture, a plain placeholder, hides the white grid lines right of and below it)
    public static void lostSouls() throws Exception
    {
        int[] p = new int[240 * 320];
        long end = System.currentTimeMillis() + 20000;
        while (!in("final_.fight"))
        {
            assertTrue("the lost souls did not fall", System.currentTimeMillis() < end);
            M.I.getRGB(p, 0, 240, 0, 0, 240, 320);
            int cell = (p[110 * 240 + 235] != -1 ? 0 : p[210 * 240 + 235] != -1 ? 3 : 6)
                + (p[250 * 240 + 80] != -1 ? 0 : p[250 * 240 + 160] != -1 ? 1 : 2);
            // let go as soon as the fight begins: a 5 still held there would shoot
            M.T.keyPressed('1' + cell);
            for (int i = 0; i < 40 && !in("final_.fight"); i++)
                Thread.sleep(1);
            M.T.keyReleased('1' + cell);
            Thread.sleep(10);
        }
    }
}
