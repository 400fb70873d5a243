import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AbsoluteTest {

    // the key of the lit lost soul's cell strikes it; then the shared boss, down to 1 on boss.php, falls
    // to one shot: the record is saved, bosswin shows and the boss is full again
    @Test
    public void winSavesShowsBosswinAndResetsBoss() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.server.boss = 1;
        Game.mission(19);
        Game.waitFor("final_.exec", 5000);
        int[] p = new int[240 * 320];
        long end = System.currentTimeMillis() + 20000;
        while (!Game.in("final_.fight"))
        {
            assertTrue("the lost souls did not fall", System.currentTimeMillis() < end);
            // the lit cell's picture (a plain placeholder) hides the white grid lines right of and below it
            M.I.getRGB(p, 0, 240, 0, 0, 240, 320);
            int cell = (p[110 * 240 + 235] != -1 ? 0 : p[210 * 240 + 235] != -1 ? 3 : 6)
                + (p[250 * 240 + 80] != -1 ? 0 : p[250 * 240 + 160] != -1 ? 1 : 2);
            M.T.keyPressed('1' + cell);
            Thread.sleep(40);
            M.T.keyReleased('1' + cell);
            Thread.sleep(10);
        }
        M.T.keyPressed(Game.FIRE);
        Game.waitFor("final_.bosswin", 10000);
        M.T.keyReleased(Game.FIRE);
        synchronized (Game.server)
        {
            assertEquals(GameServer.FULL, Game.server.boss);
            assertEquals("1", Game.server.record.get("neo").split(" ")[11]);
        }
    }
}
