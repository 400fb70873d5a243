/*
 * Reaches the main menu, takes item 7 and waits for the MIDlet to end.
 */
import org.junit.Test;

public class ExitTest {

    // Выход ends the MIDlet
    @Test
    public void exitItemEnds() throws Exception
    {
        Game.toMenu();
        Thread.sleep(300);
        Game.menu(7);
        Game.waitEnded(5000);
    }
}
