import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TakenNameTest {

    // Регистрация with a taken name: the server refuses, Ошибка! shows and the game asks again
    @Test
    public void refusedAndAsksAgain() throws Exception
    {
        Game.toMenu();
        Game.server.pass.put("ad", "xy");
        Thread.sleep(300);
        Game.menu(2);
        Game.waitFor("cherrytext.edit", 5000);
        Game.type("#23");
        Game.type("46");
        Game.waitError("register", 5000);
        Game.waitFor("cherrytext.edit", 5000);
        assertFalse(Game.in("character.select"));
        assertEquals("xy", Game.server.pass.get("ad"));
    }
}
