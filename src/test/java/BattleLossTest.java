import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BattleLossTest {

    // on mp1 the group of three is fought through render.movement and lost: the mission ends,
    // the city shows and the record stays as it was
    @Test
    public void lossEndsMission() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.toMap1();
        Game.walk(Game.RIGHT, 19, 13);
        Game.walk(Game.UP, 19, 11);
        Game.waitFor("battle.tight", 5000);
        long end = System.currentTimeMillis() + 20000;
        while (Game.in("city.missions"))
        {
            assertTrue("the mission did not end", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        Game.waitFor("city.execute", 1000);
        assertEquals(105, render.objectmap[18][9]);
        assertEquals("1 1 0 0 0 1 0 0 1 0 0 0 e", Game.server.record.get("neo"));
    }
}
