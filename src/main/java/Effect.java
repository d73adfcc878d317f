import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An explosion or a hit spark: play is a kill's explosion, animate a bullet's hit spark and render
 * the game-over explosion.
 */
public final class Effect {

    public static Image boomImage; // explosion, three 40x40 frames
    public static Image sparkImage; // hit spark, two 12x12 frames
    public int posX;
    public int posY;
    public boolean alive;
    public int frame = 0;

    public Effect(int x, int y, boolean alive) {
        posX = x;
        posY = y;
        this.alive = alive;
    }

    public static void loadImages() {
        if (boomImage == null) {
            boomImage = ImageUtil.loadImage("boom");
            sparkImage = ImageUtil.loadImage("spark");
        }
    }

    // Draws the explosion frame and moves on; GameScreen drops it once frame passes 2.
    public final void play(Graphics g) {
        ImageUtil.drawSprite(g, boomImage, posX, posY, frame * 40, 0, 40, 40);
        frame++;
    }

    // The spark shows its two frames, then it is no longer alive.
    public final void animate(Graphics g) {
        ImageUtil.drawSprite(g, sparkImage, posX, posY, frame * 12, 0, 12, 12);
        frame++;
        if (frame > 1) {
            alive = false;
        }
    }

    // The game-over explosion loops over the three frames while it is alive.
    public final void render(Graphics g) {
        if (alive) {
            ImageUtil.drawSprite(g, boomImage, posX - 10, posY - 8, frame * 40, 0, 40, 40);
            frame = (frame + 1) % 3;
        }
    }
}
