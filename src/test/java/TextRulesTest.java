import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextRulesTest {

    // records and lists are read word by word, split on spaces or on '+'
    @Test
    public void readsWords() throws Exception
    {
        assertEquals("cd", cherrytext.getword("ab cd ef ", 2));
        assertEquals("25000", cherrytext.getplus("1+12+25000+e", 3));
        assertEquals("", cherrytext.getword("ab cd ", 4));
        assertEquals(2, cherrytext.countsim("a b c", ' '));
        assertEquals("ab", cherrytext.denter("a\r\nb"));
    }

    // a chat line as chat.dchat writes it (transliterated, then coded), read back as the chat
    // shows it: the codes turned back, then decoded with nine blank lines before it
    @Test
    public void chatLineComesBack() throws Exception
    {
        String line = "neo(12:05): " + cherrytext.translite("Привет, мир") + (char) 13;
        String sent = cherrytext.transcode(line).replace('+', ' ');
        String back = cherrytext.detranscode(sent);
        assertEquals(line, back);
        StringBuffer page = new StringBuffer();
        for (int i = 1; i <= 9; i++)
            page.append("(): \r\r\n");
        page.append(back).append("\r\n");
        cherrytext.en = 0;
        String shown = cherrytext.detranslite(page.toString());
        assertEquals("[" + shown + "]", "neo(12:05): Привет, мир", cherrytext.denter(shown.substring(shown.indexOf("neo"))).trim());
    }

    // fixed point holds what its callers pass, health in the tens of thousands included, to
    // within one step of 1/4096 before the whole part is cut
    @Test
    public void fixedPoint()
    {
        assertEquals(8, F.tI(F.mul(F.fI(10), F.fI(0, 80000))));
        assertEquals(45000, F.tI(F.mul(F.fI(30000), F.fI(1, 50000))));
        assertEquals(-8, F.tI(F.mul(F.fI(-10), F.fI(0, 80000))));
        assertEquals(25 * 4096, F.div(F.fI(20), F.fI(0, 80000)), 8);
        assertEquals(4096, F.sin(F.fI(1, 57080)), 8);
    }

    // blank or non-numeric fields, as the online lists hand them, read as 0
    @Test
    public void parsesFields()
    {
        assertEquals(0, S.parseInt("  "));
        assertEquals(0, S.parseInt("ab"));
        assertEquals(-12, S.parseInt("-12"));
        assertEquals(7, S.parseInt(" 7"));
    }
}
