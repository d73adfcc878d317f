import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The level map behind the play field. It scrolls down as the dragon flies on and wraps round.
 */
public final class Backdrop {

    public int width;
    public int height;
    public String mapName; // name of the loaded map
    public Image mapImage;
    public int scrollY = 0; // how far the map has moved down

    public Backdrop(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Called every frame of the level intro, so a map already held is not loaded again.
    public final void load(String name) {
        if (!name.equals(mapName)) {
            mapImage = ImageUtil.loadImage(name);
            mapName = name;
            scrollY = 0;
        }
    }

    // The map is tiled over the screen, shifted down by scrollY, so it covers it at every offset.
    public final void draw(Graphics g) {
        int mapW = mapImage.getWidth();
        int mapH = mapImage.getHeight();
        for (int y = scrollY - mapH; y < height; y += mapH) {
            for (int x = 0; x < width; x += mapW) {
                g.drawImage(mapImage, x, y, Graphics.TOP | Graphics.LEFT);
            }
        }
        scrollY++;
        if (scrollY >= mapH) {
            scrollY = 0;
        }
    }
}
