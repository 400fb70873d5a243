import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MissionExitTest {

    // on mp1 the exit x: win.execute grants one bonus item and saves it; after a key the mission
    // ends and the city shows
    @Test
    public void exitGrantsBonusAndShowsCity() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.toMap1();
        Game.walk(Game.UP, 13, 10);
        Game.walk(Game.LEFT, 10, 10);
        Game.waitFor("win.execute", 2000);
        String[] record = Game.saved("1 1 0 0 0 1 0 0 1 0 0 0 e").split(" ");
        int items = 0;
        for (int i = 4; i < 10; i++)
            items += Integer.parseInt(record[i]);
        assertTrue("items " + items, items == 3 | items == 4);
        Game.press(Game.FIRE);
        for (int i = 0; i < 100 && Game.in("city.missions"); i++)
            Thread.sleep(20);
        Game.waitFor("city.execute", 1000);
        assertFalse(Game.in("city.missions"));
    }
}
