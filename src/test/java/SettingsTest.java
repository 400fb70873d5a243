import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SettingsTest {

    // the menu's cursor stays on Настройки
    static void again() throws Exception
    {
        Game.looping("MainCanvas.showgraphmenu", 5000);
        Game.press(Game.FIRE);
        Game.looping("settings.sett", 5000);
    }

    // rows chosen with up/down, Да/Нет with left/right; the left soft key or 0 saves, the right
    // soft key leaves without saving; Звук on starts the music, off stops it; Сброс deletes "logp"
    @Test
    public void savesCancelsAndResets() throws Exception
    {
        Game.toMenu();
        Game.storeLogin("neo", "matrix");

        Game.looping("MainCanvas.showgraphmenu", 5000);
        Game.menu(4);
        Game.looping("settings.sett", 5000);
        Game.press(Game.LEFT);
        Game.press(Game.DOWN);
        Game.press(Game.LEFT);
        Game.press(Game.SOFT_LEFT);
        again();
        assertEquals("1", Game.stored("Sound"));
        assertEquals("1", Game.stored("Vibra"));
        assertEquals(Player.STARTED, MusicPlayer.player.getState());

        Game.press(Game.RIGHT);
        Game.press(Game.SOFT_RIGHT);
        again();
        assertEquals("1", Game.stored("Sound"));

        Game.press(Game.RIGHT);
        Game.press(Game.DOWN);
        Game.press(Game.DOWN);
        Game.press(Game.LEFT);
        Game.press('0');
        Game.looping("MainCanvas.showgraphmenu", 5000);
        assertEquals("0", Game.stored("Sound"));
        assertEquals("1", Game.stored("Vibra"));
        assertNull(MusicPlayer.player);
        assertFalse(java.util.Arrays.asList(RecordStore.listRecordStores()).contains("logp"));
    }
}
