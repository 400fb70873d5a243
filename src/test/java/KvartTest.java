/*
 * Runs city.kvart on a side thread while the test drives its player list through FW's list and
 * commands. It then reads what kvart returned, or the exception's text, from the static field
 * chosen.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KvartTest {

    static String chosen;

    static Thread kvart()
    {
        Thread t = new Thread(() -> {
            try
            {
                // The side thread sets chosen, and the test reads it after t.join.
                chosen = city.kvart();
            }
            catch (Exception e)
            {
                chosen = e.toString();
            }
        });
        t.start();
        return t;
    }

    // the registered players listed from private.php3: Выбор returns the chosen name, Назад ###
    @Test
    public void listsPlayersAndReturnsChoice() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.server.pass.put("trinity", "x");
        Game.server.pass.put("morpheus", "y");
        Thread t = kvart();
        // Polls up to 250 times, 20 ms apart, about five seconds, until the list shows with at
        // least the three accounts.
        for (int i = 0; (FW.current != FW.list || FW.list.size() < 3) & i < 250; i++)
            Thread.sleep(20);
        assertEquals("neo trinity morpheus", FW.list.getString(0) + " " + FW.list.getString(1) + " " + FW.list.getString(2));
        FW.list.setSelectedIndex(1, true);
        Game.command("Выбор", 5000);
        t.join(5000);
        assertEquals("trinity", chosen);

        // A second kvart call, left with Назад instead of Выбор, must return ###.
        t = kvart();
        Game.command("Назад", 5000);
        t.join(5000);
        assertEquals("###", chosen);
    }
}
