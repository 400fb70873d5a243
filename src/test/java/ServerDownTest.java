import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class ServerDownTest {

    // with the servers out of reach, each in a few tries: the server time falls back to the
    // phone's HH:MM, the shared boss to its full health, and its updates answer FAIL
    @Test(timeout = 60000)
    public void answersWithoutServer() throws Exception
    {
        Game.toMenu();
        ServerSocket free = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
        free.close();
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        String time = online.time();
        assertTrue(time, time.equals(before) | time.equals(new SimpleDateFormat("HH:mm").format(new Date())));
        assertEquals(GameServer.FULL, final_.bosget());
        assertEquals(0, final_.bosedit(5));
        assertEquals(0, final_.bosreset());
    }
}
