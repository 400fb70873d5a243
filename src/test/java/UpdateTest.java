import org.junit.Test;

public class UpdateTest {

    // Обновление asks the platform for the update address, then the MIDlet ends
    @Test
    public void requestsUpdateAndEnds() throws Exception
    {
        Game.toMenu();
        Thread.sleep(300);
        Game.menu(3);
        Game.waitEnded(5000);
    }
}
