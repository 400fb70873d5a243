import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AbsoluteLossTest {

    // a weak hero (1600 health) strikes the boss once (level 1, no items: 50) and falls to its first blow;
    // the loss writes back boss.php's health less that damage, read anew: another player's 200 stay off
    @Test
    public void lossWritesDamageDoneBack() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.server.boss = 1000;
        Game.mission(19);
        Game.waitFor("final_.exec", 5000);
        Game.lostSouls();
        // in the fight's loop the boss (near, walking left for 50 frames) has been read: one shot hits it,
        // the next could come 10 frames (100 ms) on
        Game.looping("final_.fight", 10000);
        synchronized (Game.server)
        {
            Game.server.boss = 800;
        }
        Game.hold(Game.FIRE, 60);
        long end = System.currentTimeMillis() + 20000;
        for (int b = 800; b == 800; )
        {
            assertTrue("the fight was not lost, the game is in\n" + Game.stack(), System.currentTimeMillis() < end);
            Thread.sleep(20);
            synchronized (Game.server)
            {
                b = Game.server.boss;
            }
        }
        synchronized (Game.server)
        {
            assertEquals(750, Game.server.boss);
            assertEquals("1 1 0 0 0 1 0 0 1 0 0 0 e", Game.server.record.get("neo"));
        }
    }
}
