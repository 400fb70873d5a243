import javax.microedition.lcdui.Image;

public class IntParser {

    // a copy of a region of the off-screen image
    public static Image grabImage(int x, int y, int width, int height)
    {
        Image copy = Image.createImage(width, height);
        copy.getGraphics().drawImage(MainCanvas.scr, -x, -y, 20);
        return copy;
    }
}
