import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class CityDoorsTest {

    // the fifth door opens the main menu's Настройки (Звук on, saved) and comes back to the city;
    // the sixth, Выход, ends the MIDlet
    @Test
    public void settingsAndExitDoors() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.looping("city.execute", 5000);
        Game.press(Game.LEFT);
        Thread.sleep(700);
        Game.press(Game.LEFT);
        Thread.sleep(700);
        Game.press(Game.FIRE);
        Game.looping("settings.sett", 5000);
        Game.hold(Game.LEFT, 250);
        Game.hold(Game.SOFT_LEFT, 250);
        Game.looping("city.execute", 5000);
        assertEquals("1", Game.stored("Sound"));
        assertEquals(Player.STARTED, MusicPlayer.player.getState());

        Game.press(Game.LEFT);
        Thread.sleep(700);
        Game.press(Game.FIRE);
        Game.waitEnded(5000);
    }
}
