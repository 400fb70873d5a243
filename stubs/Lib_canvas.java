import javax.microedition.lcdui.Image;

/**
 * Stand-in for the canvas library, which cannot be had: resize_image scales an image to the
 * given size by taking the nearest pixel.
 */
public class Lib_canvas {

    public static Image resize_image(Image source, int width, int height)
    {
        int sw = source.getWidth();
        int sh = source.getHeight();
        int from[] = new int[sw * sh];
        int to[] = new int[width * height];
        source.getRGB(from, 0, sw, 0, 0, sw, sh);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                to[y * width + x] = from[(y * sh / height) * sw + x * sw / width];
        return Image.createRGBImage(to, width, height, true);
    }
}
