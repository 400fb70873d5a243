import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Calendar;

import org.junit.Test;

public class ResumeTest {

    // "Save" as a game cut off on mp1 at (10,16) holding the first and third keys leaves it:
    // Задания asks; Нет shows the list (Назад leaves), Да resumes there with those keys (the
    // third is the last word); render.snd keeps the new place in "Save" on the next half minute
    @Test
    public void resumesWhereCutOff() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.store("Save", "1 10 16 1 0 1 ");
        Thread.sleep(300);
        Game.press(Game.FIRE);
        Game.waitFor("city.missions", 2000);
        Thread.sleep(300);
        assertFalse(Game.in("city.selmis"));
        Game.press(Game.SOFT_RIGHT);
        Game.waitFor("city.selmis", 2000);
        Game.press(Game.SOFT_RIGHT);
        for (int i = 0; i < 50 && Game.in("city.missions"); i++)
            Thread.sleep(20);
        Thread.sleep(300);
        Game.press(Game.FIRE);
        Game.waitFor("city.missions", 2000);
        Thread.sleep(300);
        Game.press(Game.SOFT_LEFT);
        for (int i = 0; i < 500 && render.objectmap[9][15] != 'h'; i++)
            Thread.sleep(20);
        Game.at(10, 16, 1000);
        assertEquals(1, render.mapId);
        assertArrayEquals(new int[] {-1, 0, -1}, render.doorKeys);
        Game.walk(Game.RIGHT, 15, 16);
        // render.snd writes "Save" during seconds 3 and 33: read it once one has passed
        Thread.sleep(1100);
        while (Calendar.getInstance().get(Calendar.SECOND) % 30 != 4)
            Thread.sleep(100);
        assertEquals("1 15 16 1 0 1 ", Game.stored("Save"));
    }
}
