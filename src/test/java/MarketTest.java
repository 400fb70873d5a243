import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MarketTest {

    // the fourth door; Лечение sold (price -11) and bought while the money covers it (price +9),
    // Защита головы sold below the floor of 250; Готово keeps the record and the prices
    @Test
    public void sellsBuysAndSendsPrices() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 1000 2 1 0 0 0 0 0 0 e");
        Game.server.prices = "600 255 500 1000 1000 1000 ";
        Game.looping("city.execute", 5000);
        for (int i = 0; i < 3; i++)
        {
            Game.press(Game.RIGHT);
            Thread.sleep(700);
        }
        Game.press(Game.FIRE);
        Game.looping("market.start", 5000);
        // a sale or a purchase holds the screen some 350 ms
        int[] keys = {Game.LEFT, Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.DOWN, Game.LEFT, Game.SOFT_RIGHT};
        for (int key : keys)
        {
            Game.press(key);
            Thread.sleep(300);
        }
        Game.looping("city.execute", 5000);
        assertEquals("1 1 0 644 3 0 0 0 0 0 0 0 e", Game.server.record.get("neo"));
        assertEquals("607 250 500 1000 1000 1000 ", Game.server.prices);
    }
}
