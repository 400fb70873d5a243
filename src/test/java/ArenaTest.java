/*
 * Checks that the arena keeps waiting while the server knows only one player. It then starts
 * battle.fight once a second player's password and record appear. The loop presses 2, 5 and 8 in
 * turn until the fight ends, then waits until the stored record ends with result 1.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArenaTest {

    // Арена asks until a second player is registered, then fights him; pressing the digits shown wins and saves
    @Test
    public void winAgainstSecondPlayerIsSaved() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.mission(20);
        Game.waitFor("city.arena", 5000);
        // The pause gives the arena time to start a fight if it wrongly would.
        Thread.sleep(300);
        assertTrue(Game.in("city.arena") && !Game.in("battle.fight"));
        synchronized (Game.server)
        {
            Game.server.pass.put("smith", "agent");
            Game.server.record.put("smith", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        }
        Game.waitFor("battle.fight", 5000);
        long end = System.currentTimeMillis() + 30000;
        for (int i = 0; Game.in("battle.fight"); i++)
        {
            assertTrue("the fight did not end", System.currentTimeMillis() < end);
            // Cycling through all three digits means whichever of 2, 5 or 8 is shown gets pressed
            // within three rounds.
            M.T.keyPressed("258".charAt(i % 3));
            Thread.sleep(80);
            M.T.keyReleased("258".charAt(i % 3));
            Thread.sleep(30);
        }
        while (!Game.server.record.get("neo").endsWith(" 1 e"))
        {
            assertTrue("the win was not saved", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
