import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the cherryfont bitmap-font library, which cannot be had: each font slot gets a
 * system font instead of a font file. Text is drawn on M.G; slot 1 draws dark text, the others
 * light. A text window set by textwindow is laid out by format (word wrap, (char)13 breaks a line)
 * and drawn clipped at the scroll position that moveup and movedown keep.
 */
public class Lib_cherryfont {

    private static Font fonts[] = new Font[3];
    private static int slot;
    private static int wx, wy, ww, wh, position, textHeight;
    private static Vector lines = new Vector();

    public static void init(int count)
    {
        fonts = new Font[count];
    }

    public static void font(int number)
    {
        slot = number;
    }

    public static void loadfont(String name)
    {
        fonts[slot] = Font.getFont(Font.FACE_PROPORTIONAL, slot == 0 ? Font.STYLE_BOLD : Font.STYLE_PLAIN,
            slot == 0 ? Font.SIZE_MEDIUM : Font.SIZE_SMALL);
    }

    private static Font current()
    {
        return slot < fonts.length && fonts[slot] != null ? fonts[slot] : Font.getDefaultFont();
    }

    public static void drawstring(String text, int x, int y)
    {
        Graphics g = M.G;
        g.setFont(current());
        g.setColor(slot == 1 ? 0x000000 : 0xFFFFFF);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static int textwidth(String text)
    {
        return current().stringWidth(text);
    }

    public static void textwindow(int x, int y, int width, int height)
    {
        wx = x;
        wy = y;
        ww = width;
        wh = height;
    }

    // lays the text out in the window and answers its height
    public static int format(String text, int mode)
    {
        Font f = current();
        lines = new Vector();
        String line = "";
        String word = "";
        for (int i = 0; i <= text.length(); i++)
        {
            char c = i < text.length() ? text.charAt(i) : (char) 13;
            if (c == ' ' || c == (char) 13 || c == (char) 10)
            {
                String joined = line.length() == 0 ? word : line + " " + word;
                if (f.stringWidth(joined) > ww && line.length() > 0)
                {
                    lines.addElement(line);
                    line = word;
                }
                else
                    line = joined;
                word = "";
                if (c != ' ')
                {
                    lines.addElement(line);
                    line = "";
                }
            }
            else
                word = word + c;
        }
        position = 0;
        textHeight = lines.size() * f.getHeight();
        return textHeight;
    }

    public static void drawtextwindow()
    {
        Graphics g = M.G;
        Font f = current();
        g.setClip(wx, wy, ww, wh);
        g.setFont(f);
        g.setColor(slot == 1 ? 0x000000 : 0xFFFFFF);
        for (int i = 0; i < lines.size(); i++)
            g.drawString((String) lines.elementAt(i), wx, wy + i * f.getHeight() - position, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, M.I.getWidth(), M.I.getHeight());
    }

    public static void moveup(int pixels)
    {
        position = Math.max(0, position - pixels);
    }

    public static void movedown(int pixels)
    {
        position = Math.max(0, Math.min(position + pixels, textHeight - wh));
    }

    public static int getposition()
    {
        return position;
    }
}
