import java.io.InputStream;

/**
 * Text helpers: numbers, characters, resource streams and their lines.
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

    public static int gc(String text, int index)
    {
        return text.charAt(index);
    }

    public static InputStream r(String resource)
    {
        return S.class.getResourceAsStream(resource);
    }

    public static void r(InputStream stream) throws Exception
    {
        stream.close();
    }

    // one line without its end; "" at the end of the stream
    public static String nl(InputStream stream) throws Exception
    {
        StringBuffer line = new StringBuffer();
        int c = stream.read();
        while (c != -1 && c != 10)
        {
            if (c != 13)
                line.append((char) c);
            c = stream.read();
        }
        return line.toString();
    }
}
