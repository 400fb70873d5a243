import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class OnlinePlayersTest {

    // trin, played here through the stand-in server, keeps alive beside neo on mp1 and has
    // challenged neo. Whichever comes first: neo's render.chk finds the challenge and fights it;
    // render.rcv shows trin beside neo and fire starts render.vs, whose result waits for trin.
    // Then both keep moving over two more polls.
    @Test
    public void seeChallengeAndFight() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.server.pass.put("trin", "x");
        keepAlive(14);
        get("http://server.example/private.php3?login=neo&action=say&info=trin+1+1+0+0+0+1+0+0+1+0+0+1+e%0d%0a");
        Game.toMap1();
        long end = System.currentTimeMillis() + 40000;
        for (int done = 0; done != 3; Thread.sleep(20))
        {
            assertTrue("chk 1, vs 2: " + done, System.currentTimeMillis() < end);
            if (Game.in("render.chk") & Game.in("battle.fight"))
            {
                Game.winBattle("fight");
                done |= 1;
            }
            if ((render.objectmap[13][12] == 'A' | render.objectmap[13][12] == 'B') & (done & 2) == 0)
            {
                Game.press(Game.FIRE);
                Game.waitFor("render.vs", 2000);
                Game.winBattle("fight");
                done |= 2;
            }
        }
        for (int i = 0; i < 100 && !Game.server.record.get("neo").equals("1 1 160 160 0 1 0 0 1 0 0 1 e"); i++)
            Thread.sleep(50);
        assertEquals("1 1 160 160 0 1 0 0 1 0 0 1 e", Game.server.record.get("neo"));
        assertEquals("0\r\n", Game.server.waiting.get("neo"));
        assertTrue(Game.server.waiting.get("trin").startsWith("neo 1 1 "));
        // both keep moving, the last updates kept as before the day turned: a step each, neo's
        // keep-alive shows neo's new place to trin, and trin's, sent after it, shows trin's to neo
        while (Calendar.getInstance().get(Calendar.SECOND) % 30 < 10)
            Thread.sleep(100);
        render.timer1 = render.timer2 = 24 * 3600 - 1;
        for (int step = 1; step <= 2; step++)
        {
            Game.walk(Game.LEFT, 13 - step, 13);
            for (int i = 0; i < 350 && ("" + Game.server.online.get("1").get("1neo(1)")).indexOf("+1neo(1)+" + (13 - step) + "+13+") < 0; i++)
                Thread.sleep(100);
            assertTrue(("" + Game.server.online.get("1").get("1neo(1)")).indexOf("+1neo(1)+" + (13 - step) + "+13+") > 0);
            keepAlive(14 + step);
            for (int i = 0; i < 350 && render.objectmap[13 + step][12] != 'A' & render.objectmap[13 + step][12] != 'B'; i++)
                Thread.sleep(100);
            assertEquals("trin after step " + step, 'A', render.objectmap[13 + step][12]);
        }
    }

    // trin's keep-alive on mp1 at (x,13)
    static void keepAlive(int x) throws Exception
    {
        get("http://gameserver.example/online.php3?action=ka&map=1&info="
                + cherrytext.transcode(new SimpleDateFormat("HH:mm").format(new Date()) + "+1trin(1)+" + x + "+13+\r") + "%0d%0a");
    }

    static void get(String url) throws Exception
    {
        InputStream in = new URL(url).openStream();
        while (in.read() >= 0) ;
        in.close();
    }
}
