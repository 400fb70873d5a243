import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegisterTest {

    // Регистрация: a new login and password typed, class 3 taken; the server holds the account and
    // the first record, and the game logs in, loads and shows the city
    @Test
    public void registersAndShowsCity() throws Exception
    {
        Game.toMenu();
        Thread.sleep(300);
        Game.menu(2);
        Game.waitFor("cherrytext.edit", 5000);
        Game.type("#23");
        Game.type("46");
        Game.waitFor("character.select", 5000);
        Thread.sleep(300);
        Game.press(Game.DOWN);
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        Game.waitFor("city.execute", 10000);
        assertEquals("gm", Game.server.pass.get("ad"));
        assertEquals("3 1 0 0 0 1 0 0 1 0 0 0 e", Game.server.record.get("ad"));
    }
}
