/**
 * Stand-in for the m2 library, which cannot be had: hands platform_request on to
 * MIDlet.platformRequest. Answers -1 when the MIDlet must end first, else 0.
 */
public class Lib_m2 {

    public static int platform_request(String url) throws Exception
    {
        return FW.fw.platformRequest(url) ? -1 : 0;
    }
}
