import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * One HTTP request: open, set method and headers, getResponseCode sends it, readResponse reads
 * the body as UTF-8, close.
 */
public class HttpHelper {

    private HttpConnection connection;

    // -1 when the connection opened, 0 when not
    public int open(String url)
    {
        try
        {
            connection = (HttpConnection) Connector.open(url);
            return -1;
        }
        catch (Exception e)
        {
            connection = null;
            return 0;
        }
    }

    public void setRequestMethod(String method) throws Exception
    {
        connection.setRequestMethod(method);
    }

    public void setRequestProperty(String key, String value) throws Exception
    {
        connection.setRequestProperty(key, value);
    }

    // 0 when the request could not be sent
    public int getResponseCode()
    {
        try
        {
            return connection.getResponseCode();
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public String readResponse() throws Exception
    {
        InputStream in = connection.openInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1)
            body.write(c);
        in.close();
        return new String(body.toByteArray(), "UTF-8");
    }

    public void close() throws Exception
    {
        if (connection != null)
            connection.close();
        connection = null;
    }
}
