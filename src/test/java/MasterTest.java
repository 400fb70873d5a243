import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MasterTest {

    // the second door; the money covers Прицел (10000$) but not Воспламенитель 2 (20000$),
    // Щит is full; Готово keeps the record and the upgrades on items.php3
    @Test
    public void buysUpgradeAndKeepsIt() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 25000 0 1 0 0 1 0 0 0 e");
        Game.server.items.put("neo", "0 3 1 \r\n");
        Game.looping("city.execute", 5000);
        Game.press(Game.RIGHT);
        Thread.sleep(700);
        Game.press(Game.FIRE);
        Game.looping("master.exec", 5000);
        Game.press(Game.FIRE);
        Thread.sleep(500);
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        Game.press(Game.SOFT_RIGHT);
        Game.looping("city.execute", 5000);
        assertEquals("1 1 0 15000 0 1 0 0 1 0 0 0 e", Game.server.record.get("neo"));
        assertEquals("1 3 1 \r\n", Game.server.items.get("neo"));
    }
}
