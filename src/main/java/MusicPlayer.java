/*
 * Keeps at most one media player in a static field. open first closes any earlier player through
 * stop, then builds a new one from a class-path resource and realizes it. setLoopCount and start
 * then act on that player, and stop closes it and clears the field.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one resource through javax.microedition.media. Each step answers -1 when it worked, else 0.
 */
public class MusicPlayer {

    static Player player;

    public static int open(String resource, String type)
    {
        try
        {
            // Closing the earlier player first releases it before its only reference is
            // overwritten.
            stop();
            player = Manager.createPlayer(MusicPlayer.class.getResourceAsStream(resource), type);
            player.realize();
            return -1;
        }
        catch (Exception e)
        {
            // After a failed create or realize the field is null, so later setLoopCount or start
            // calls throw inside their try and answer 0.
            player = null;
            return 0;
        }
    }

    public static int setLoopCount(int count)
    {
        try
        {
            player.setLoopCount(count);
            return -1;
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public static int start()
    {
        try
        {
            player.start();
            return -1;
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public static int stop()
    {
        try
        {
            if (player != null)
                player.close();
            player = null;
            return -1;
        }
        catch (Exception e)
        {
            return 0;
        }
    }
}
