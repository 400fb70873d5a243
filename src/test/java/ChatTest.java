import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class ChatTest {

    static void until(java.util.concurrent.Callable<Boolean> done) throws Exception
    {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() & System.currentTimeMillis() < end)
            Thread.sleep(20);
    }

    // the third door: the ten newest of eleven messages decoded; fire, text, a smiley and
    // Отправить: the message comes back; the left soft key lists who is online, and no longer one
    // gone stale; the right soft key leaves
    @Test
    public void readsSendsAndListsOnline() throws Exception
    {
        // the chat fetches only 25 s (the list 50 s) past its last fetch in the hour: keep clear
        // of the hour's turn
        int second = Calendar.getInstance().get(Calendar.MINUTE) * 60 + Calendar.getInstance().get(Calendar.SECOND);
        if (second < 60 | second > 3570)
            Thread.sleep((3660 - second) % 3600 * 1000L);
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        String ten = "";
        for (int i = 1; i <= 11; i++)
        {
            Game.server.chat.add("m" + i + "(10:00): Privet\r\r\n");
            if (i > 1)
                ten += "m" + i + "(10:00): Привет\r";
        }
        Game.server.online.put("0", new LinkedHashMap<String, String>());
        Game.server.online.get("0").put("trinity", new SimpleDateFormat("HH:mm").format(new Date()) + "+trinity+\r\r\n");
        Game.looping("city.execute", 5000);
        Game.press(Game.RIGHT);
        Thread.sleep(700);
        Game.press(Game.RIGHT);
        Thread.sleep(700);
        Game.press(Game.FIRE);
        Game.waitFor("chat.dchat", 5000);
        final String shown = ten;
        until(() -> shown.equals(chat.dr));
        assertEquals(ten, chat.dr);

        Game.press(Game.FIRE);
        until(() -> FW.current instanceof TextBox);
        // a smiley that would pass the box's 200 characters is left out
        final String full = String.format("%0199d", 0);
        FW.textBox.setString(full);
        Game.command("Смайлы", 5000);
        Game.looping("cherrytext.smile", 5000);
        Game.hold(Game.FIRE, 250);
        until(() -> FW.current instanceof TextBox);
        assertTrue(FW.current instanceof TextBox);
        assertEquals(full, FW.textBox.getString());
        FW.textBox.setString("Привет всем ");
        Game.command("Смайлы", 5000);
        Game.looping("cherrytext.smile", 5000);
        Game.hold(Game.FIRE, 250);
        until(() -> FW.current instanceof TextBox && FW.textBox.getString().endsWith(":)"));
        Game.command("Отправить", 5000);
        until(() -> chat.dr.indexOf("neo(") >= 0);
        assertTrue(chat.dr, chat.dr.matches("(?s)m3\\(.*\rneo\\(\\d\\d:\\d\\d\\): Привет всем #\r"));

        Game.press(Game.SOFT_LEFT);
        until(() -> Arrays.asList(chat.players).containsAll(Arrays.asList("neo", "trinity")));
        assertEquals(Arrays.asList("", "", "", "neo", "trinity"), Arrays.asList(chat.players));
        Game.press('1');
        // trinity's mark grows five minutes old: the list, fetched again, no longer shows her
        Game.server.online.get("0").put("trinity", new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() - 300000)) + "+trinity+\r\r\n");
        chat.lastListTime = -100;
        Thread.sleep(300);
        Game.press(Game.SOFT_LEFT);
        until(() -> !Arrays.asList(chat.players).contains("trinity"));
        assertEquals(Arrays.asList("", "", "", "neo", ""), Arrays.asList(chat.players));
        Game.press('1');
        Game.press(Game.SOFT_RIGHT);
        Game.looping("city.execute", 5000);
    }
}
