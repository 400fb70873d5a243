import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest {

    // splash, title, information screen, main menu; Звук stored as on starts the music
    @Test
    public void startsMusicAndShowsMenu() throws Exception
    {
        Game.start();
        Game.store("Sound", "1");
        Game.press(Game.SOFT_RIGHT);
        Game.waitFor("MainCanvas.showgraphmenu", 5000);
        assertEquals(Player.STARTED, MusicPlayer.player.getState());
        assertFalse(Game.ended());
    }
}
