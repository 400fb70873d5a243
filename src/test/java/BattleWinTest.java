/*
 * Walks the map to each monster group in turn and wins the one-, two- and three-enemy battles.
 * After each win it checks that the group's cells on render.objectmap change and that the saved
 * record grows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BattleWinTest {

    // on mp1 one, two and three monsters are fought through render.movement and won: each win
    // clears them and saves the new record
    @Test
    public void winsFightDightTight() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.toMap1();
        Game.walk(Game.LEFT, 7, 13);
        Game.walk(Game.UP, 7, 11);
        Game.winBattle("fight");
        assertEquals(101, render.objectmap[6][9]);
        // 80 is the 1600 health of class 1 at level 1, halved and divided by 10, so the win must
        // come before any blow lands. Rank stays 1, since 80 is not above 1000.
        assertEquals("1 1 80 80 0 1 0 0 1 0 0 1 e", Game.saved("1 1 0 0 0 1 0 0 1 0 0 0 e"));
        Game.walk(Game.DOWN, 7, 13);
        Game.walk(Game.RIGHT, 19, 13);
        Game.walk(Game.DOWN, 19, 15);
        Game.winBattle("dight");
        // Each of the two cells becomes 101, the value the single monster's cell took after its
        // win.
        assertEquals(202, render.objectmap[17][14] + render.objectmap[19][14]);
        String record = Game.saved("1 1 80 80 0 1 0 0 1 0 0 1 e");
        Game.walk(Game.UP, 19, 11);
        Game.winBattle("tight");
        assertEquals(303, render.objectmap[17][10] + render.objectmap[19][10] + render.objectmap[18][9]);
        String[] words = Game.saved(record).split(" ");
        assertEquals("1", words[11]);
        // Only growth is checked, as the experience gained depends on the health left.
        assertTrue(Integer.parseInt(words[2]) > Integer.parseInt(record.split(" ")[2]));
    }
}
