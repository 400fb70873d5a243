import java.io.InputStream;

/**
 * Text helpers: numbers, resource streams and their lines.
 */
public class S {

    // a blank or non-numeric field reads as 0
    public static int parseInt(String text)
    {
        try
        {
            return Integer.parseInt(text.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public static InputStream openResource(String resource)
    {
        return S.class.getResourceAsStream(resource);
    }

    // one line without its end; "" at the end of the stream
    public static String readLine(InputStream stream) throws Exception
    {
        StringBuffer line = new StringBuffer();
        int c = stream.read();
        while (c != -1 && c != '\n')
        {
            if (c != '\r')
                line.append((char) c);
            c = stream.read();
        }
        return line.toString();
    }
}
