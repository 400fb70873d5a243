import org.junit.Test;

public class QuitKeyTest {

    // the right soft key in the main menu ends the MIDlet
    @Test
    public void rightSoftKeyEnds() throws Exception
    {
        Game.toMenu();
        Thread.sleep(300);
        Game.press(Game.SOFT_RIGHT);
        Game.waitEnded(5000);
    }
}
