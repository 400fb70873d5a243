import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MissionListTest {

    // Задания: Назад leaves the list; four steps up from the top wrap round the twenty missions to
    // item 17, map mp16; the digits walk; the right soft key or 0 opens the hero's screen and a key
    // goes back
    @Test
    public void listMapWalkHeroScreen() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Thread.sleep(300);
        Game.press(Game.FIRE);
        Game.waitFor("city.selmis", 5000);
        Game.press(Game.SOFT_RIGHT);
        for (int i = 0; i < 50 && Game.in("city.missions"); i++)
            Thread.sleep(20);
        Game.waitFor("city.execute", 1000);
        assertFalse(Game.in("city.missions"));
        Game.mission(17);
        Game.at(13, 13, 10000);
        assertEquals(16, render.mapId);
        Game.walk('2', 13, 10);
        Game.walk('8', 13, 16);
        Game.walk('4', 10, 16);
        Game.walk('6', 15, 16);
        Game.press(Game.SOFT_RIGHT);
        Game.waitFor("render.pause_menu", 2000);
        Game.press('1');
        Thread.sleep(200);
        assertFalse(Game.in("render.pause_menu"));
        Game.press('0');
        Game.waitFor("render.pause_menu", 2000);
        Game.press('1');
        Thread.sleep(200);
        assertFalse(Game.in("render.pause_menu"));
        Game.at(15, 16, 0);
    }
}
