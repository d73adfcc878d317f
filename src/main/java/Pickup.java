import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An item dropped by a kill: 0 power, 1 life, 2 ten points, 3 thirty points, 4 health, 5 shield.
 * GameScreen collects it; here it moves, is drawn, and ends once it has left the screen at the
 * bottom.
 */
public final class Pickup {

    public static Image pickupImage;
    public int posX;
    public int posY;
    public int type;
    public int velocityX;
    public int velocityY;
    public boolean active;
    /**
     * Frames by type, {srcX, srcY, width, height}, the sizes that GameScreen.updatePickups tests.
     */
    public static final int[][] frames = {{0, 0, 31, 12}, {31, 0, 10, 16}, {41, 0, 15, 14}, {56, 0, 15, 14}, {71, 0, 24, 23}, {95, 0, 35, 17}};

    public Pickup(int x, int y, int type, int velocityX, int velocityY, boolean active) {
        posX = x;
        posY = y;
        this.type = type;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.active = active;
    }

    public static void loadImages() {
        if (pickupImage == null) {
            pickupImage = ImageUtil.loadImage("pickup");
        }
    }

    public final void render(Graphics g) {
        posX += velocityX;
        posY += velocityY;
        int[] box = frames[type];
        ImageUtil.drawSprite(g, pickupImage, posX, posY, box[0], box[1], box[2], box[3]);
        // It turns back at the top and side edges, so it can only leave through the bottom.
        if (posX < 0) {
            velocityX = Math.abs(velocityX);
        } else if (posX > 240 - box[2]) {
            velocityX = -Math.abs(velocityX);
        }
        if (posY < 0) {
            velocityY = Math.abs(velocityY);
        }
        if (posY >= 320) {
            active = false;
        }
    }
}
