/*
 * Opens Помощь and then Об игре from the main menu and checks their text by reading
 * Lib_cherryfont.getposition between key presses. scrolls runs the checks for one open text screen
 * and ends back in the main menu's loop, so helpAndAboutScroll can take the next menu item from
 * there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpTest {

    static void scrolls() throws Exception
    {
        Thread.sleep(300);
        Game.hold(Game.DOWN, 300);
        int down = Lib_cherryfont.getposition();
        assertTrue("down scrolls", down > 0);
        Game.press(Game.UP);
        assertTrue("up scrolls back", Lib_cherryfont.getposition() < down);
        Game.press(Game.RIGHT);
        int page = Lib_cherryfont.getposition();
        // A page turn must move the position by at least 275 (320 - 45), and left must take back a
        // whole page.
        assertTrue("right turns a page", page >= 320 - 45);
        Game.press(Game.LEFT);
        assertTrue("left turns a page back", Lib_cherryfont.getposition() <= page - (320 - 45));
        Game.hold(Game.FIRE, 300);
        int before = Lib_cherryfont.getposition();
        // Polls up to 30 times, 100 ms apart, about three seconds, for auto-scroll to move the
        // position past where fire left it.
        for (int t = 0; t < 30 && Lib_cherryfont.getposition() <= before; t++)
            Thread.sleep(100);
        assertTrue("fire starts auto-scroll", Lib_cherryfont.getposition() > before);
        Game.hold(Game.FIRE, 300);
        before = Lib_cherryfont.getposition();
        Thread.sleep(300);
        assertEquals("fire stops it again", before, Lib_cherryfont.getposition());
        Game.press(Game.SOFT_RIGHT);
        Game.looping("MainCanvas.showgraphmenu", 3000);
    }

    // Помощь: up/down scroll, left/right turn pages, fire toggles auto-scroll, the right soft key
    // goes back to the menu; Об игре (shorter than its window) goes back the same way
    @Test
    public void helpAndAboutScroll() throws Exception
    {
        Game.toMenu();
        Thread.sleep(300);
        Game.menu(5);
        Game.waitFor("MainCanvas.resc", 3000);
        scrolls();
        Thread.sleep(300);
        Game.menu(2);
        Game.waitFor("MainCanvas.resc", 3000);
        Thread.sleep(300);
        Game.press(Game.SOFT_RIGHT);
        Game.looping("MainCanvas.showgraphmenu", 3000);
    }
}
