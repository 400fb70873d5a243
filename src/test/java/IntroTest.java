import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntroTest {

    // Начало: the landing, the training fight (fire at the zombie in front, answer each hint) won and
    // saved, the base, then the training map mp17 with its four movement hints
    @Test
    public void trainingFightSavedThenMapHints() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.mission(1);
        Game.waitFor("intro.movie1", 5000);
        Game.waitFor("intro.fight", 15000);
        int[] fightHints = {Game.LEFT, Game.RIGHT, Game.FIRE, '4', '6'};
        int[] mapHints = {Game.UP, Game.DOWN, Game.LEFT, Game.RIGHT};
        int f = 0, m = 0;
        long end = System.currentTimeMillis() + 40000;
        while (m < 4)
        {
            assertTrue("the hints did not all show", System.currentTimeMillis() < end);
            if (Game.in("intro.help"))
            {
                int key = Game.in("intro.fight") ? fightHints[f++] : mapHints[m++];
                M.T.keyPressed(key);
                for (int i = 0; i < 100 && Game.in("intro.help"); i++)
                    Thread.sleep(10);
                M.T.keyReleased(key);
            }
            else if (Game.in("intro.fight"))
                M.T.keyPressed(Game.FIRE);
            else
                M.T.keyReleased(Game.FIRE);
            Thread.sleep(10);
        }
        assertEquals(17, render.mapId);
        assertTrue(Game.server.record.get("neo").endsWith(" 1 e"));
    }
}
