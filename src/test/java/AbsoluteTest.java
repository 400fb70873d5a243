import static org.junit.Assert.assertEquals;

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
        Game.lostSouls();
        M.T.keyPressed(Game.FIRE);
        Game.waitFor("final_.bosswin", 10000);
        M.T.keyReleased(Game.FIRE);
        synchronized (Game.server)
        {
            assertEquals(GameServer.FULL, Game.server.boss);
            assertEquals("1", Game.server.record.get("neo").split(" ")[11]);
            // experience 0 + 50000 gives rank 6
            assertEquals("6 50000", Game.server.record.get("neo").split(" ")[1] + " " + Game.server.record.get("neo").split(" ")[2]);
        }
    }
}
