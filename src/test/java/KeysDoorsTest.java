import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeysDoorsTest {

    // on mp1: t sends the hero to o and T back to O; the key r is taken and opens its door with
    // fire; the switch u opens the door k
    @Test
    public void teleportKeyDoorSwitch() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
        Game.toMap1();
        Game.walk(Game.UP, 13, 10);
        Game.walk(Game.RIGHT, 16, 20);
        Game.walk(Game.LEFT, 13, 9);
        Game.walk(Game.DOWN, 13, 16);
        assertEquals(0, render.doorKeys[0]);
        Game.walk(Game.LEFT, 10, 16);
        // the key is taken by the move that follows the step onto it
        for (int i = 0; i < 50 && render.doorKeys[0] == 0; i++)
            Thread.sleep(20);
        assertEquals(-1, render.doorKeys[0]);
        Game.walk(Game.RIGHT, 15, 16);
        assertEquals('r', render.floormap[15][15]);
        Game.press(Game.FIRE);
        assertEquals('s', render.floormap[15][15]);
        Game.walk(Game.RIGHT, 17, 16);
        Game.walk(Game.LEFT, 13, 16);
        Game.walk(Game.UP, 13, 13);
        Game.walk(Game.LEFT, 7, 13);
        Game.walk(Game.DOWN, 7, 16);
        Game.press(Game.FIRE);
        assertEquals('U', render.objectmap[5][15]);
        Game.walk(Game.DOWN, 7, 18);
    }
}
