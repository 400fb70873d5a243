import org.junit.Test;

public class WrongPasswordTest {

    // Вход with a wrong password: Ошибка! shows and the MIDlet ends
    @Test
    public void refusedAndEnds() throws Exception
    {
        Game.toMenu();
        Game.server.pass.put("neo", "matrix");
        Game.storeLogin("neo", "wrong");
        Thread.sleep(300);
        Game.menu(1);
        Game.waitError("log_in", 5000);
        Game.waitEnded(5000);
    }
}
