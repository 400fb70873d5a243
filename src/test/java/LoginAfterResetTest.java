import org.junit.Test;

public class LoginAfterResetTest {

    // Сброс in Настройки drops the stored login: Вход asks for login and password, then shows the city
    @Test
    public void asksAgainAfterReset() throws Exception
    {
        Game.toMenu();
        Game.server.pass.put("ad", "gm");
        Game.server.record.put("ad", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.storeLogin("ad", "gm");
        Thread.sleep(300);
        Game.menu(4);
        Game.waitFor("settings.sett", 5000);
        // held a little: the screen reads the key every 100 ms, and rows stop at Сброс
        Game.hold(Game.DOWN, 250);
        Game.hold(Game.DOWN, 250);
        Game.hold(Game.LEFT, 250);
        Game.hold('0', 250);
        Thread.sleep(300);
        for (int i = 0; i < 3; i++)
        {
            Game.press(Game.UP);
            Thread.sleep(200);
        }
        Game.press(Game.FIRE);
        Game.waitFor("cherrytext.edit", 5000);
        Game.type("#23");
        Game.type("46");
        Game.waitFor("city.execute", 10000);
    }
}
