import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TowerTest {

    // key 9 spends the seeded items on the rockets' damage; rockets fired while the boss stands in front
    // bring it down to Победа, and the win is saved
    @Test
    public void winIsSaved() throws Exception
    {
        Game.toCity("neo", "matrix", "3 16 0 0 0 0 0 0 0 99 0 0 e");
        Game.mission(18);
        Game.looping("boss.fight", 10000);
        for (int i = 0; i < 80; i++)
        {
            M.T.keyPressed('9');
            Thread.sleep(25);
            M.T.keyReleased('9');
            Thread.sleep(25);
        }
        int[] row = new int[240];
        long end = System.currentTimeMillis() + 40000;
        while (!Game.server.record.get("neo").endsWith(" 1 e"))
        {
            assertTrue("the boss was not beaten", System.currentTimeMillis() < end);
            // the boss (a plain placeholder, as every picture) is the only picture on row 130; a rocket
            // hits while its left edge is 15 to 125
            M.I.getRGB(row, 0, 240, 0, 130, 240, 1);
            int x = 0;
            while (x < 240 && row[x] != 0xFF909090)
                x++;
            if (x > 25 && x < 115)
            {
                M.T.keyPressed(Game.FIRE);
                Thread.sleep(25);
                M.T.keyReleased(Game.FIRE);
            }
            Thread.sleep(10);
        }
    }
}
