import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import org.junit.Test;

public class MapsTest {

    // every map render.loadmap reads has 25 lines of 25 characters, and holds one hero and the
    // exit, a key with its door, a switch with its door and a teleport pair
    @Test
    public void mapsHoldWhatTheMissionsNeed() throws Exception
    {
        for (int n = 1; n <= 17; n++)
        {
            String floor = read("/mp" + n + "_map.txt");
            String objects = read("/mp" + n + "_obj.txt");
            assertEquals(1, count(objects, "h"));
            assertEquals(1, count(objects, "x"));
            assertTrue(count(objects, "u") == 1 & count(floor, "k") == 1);
            assertTrue(count(floor, "t") == 1 & count(floor, "T") == 1 & count(objects, "o") == 1 & count(objects, "O") == 1);
            assertTrue(count(objects, "r") + count(objects, "l") + count(objects, "y") == 1);
        }
    }

    static String read(String name) throws Exception
    {
        InputStream map = S.openResource(name);
        StringBuffer all = new StringBuffer();
        for (int y = 1; y <= 25; y++)
        {
            String line = S.readLine(map);
            assertEquals(name + " line " + y, 25, line.length());
            all.append(line);
        }
        assertEquals(name + " ends after 25 lines", "", S.readLine(map));
        map.close();
        return all.toString();
    }

    static int count(String text, String code)
    {
        return text.split(code, -1).length - 1;
    }
}
