import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A shot or a storm drop: an enemy shot (draw), a player bullet (drawBullet) or a drop of the
 * storm rain (drawRain). kind picks the frame on the sheet.
 */
public final class Particle {

    public static Image shotImage; // enemy shots
    public static Image[] bulletImages = new Image[2]; // player bullets, one sheet per character
    public static Image rainImage; // storm drops
    public int posX;
    public int posY;
    public int kind;
    public int velocityX;
    public int velocityY;
    public boolean active;
    public int frameIndex;
    /**
     * Enemy shot frames by kind, {srcX, srcY, width, height}: 0 to 2 small shots, 3 round, 4 large.
     */
    public static final int[][] frames = {{0, 0, 6, 10}, {6, 0, 8, 10}, {14, 0, 8, 10}, {22, 0, 8, 8}, {30, 0, 12, 12}};
    /**
     * Player bullet frames by character and kind: 0 to 3 by power, 4 the rider's single shot, 5
     * the dragon's pair.
     */
    public static final int[][][] framesByCharacter = {
        {{0, 0, 6, 14}, {6, 0, 8, 16}, {14, 0, 10, 18}, {24, 0, 12, 20}, {36, 0, 8, 12}, {44, 0, 6, 12}},
        {{0, 0, 8, 14}, {8, 0, 10, 16}, {18, 0, 12, 18}, {30, 0, 14, 20}, {44, 0, 8, 12}, {52, 0, 6, 12}}
    };
    public static final int[][] rainFrames = {{0, 0, 8, 16}, {8, 0, 10, 20}, {18, 0, 12, 24}};

    public Particle(int x, int y, int kind, int velocityX, int velocityY, boolean active) {
        posX = x;
        posY = y;
        this.kind = kind;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.active = active;
        frameIndex = kind;
    }

    public static void loadImages() {
        if (shotImage == null) {
            shotImage = ImageUtil.loadImage("shot");
            bulletImages[0] = ImageUtil.loadImage("bullet0");
            bulletImages[1] = ImageUtil.loadImage("bullet1");
            rainImage = ImageUtil.loadImage("rain");
        }
    }

    // Enemy shot
    public final void draw(Graphics g) {
        posX += velocityX;
        posY += velocityY;
        int[] box = frames[frameIndex];
        ImageUtil.drawSprite(g, shotImage, posX, posY, box[0], box[1], box[2], box[3]);
    }

    // Player bullet
    public final void drawBullet(Graphics g) {
        posX += velocityX;
        posY += velocityY;
        int[] box = framesByCharacter[Player.character][frameIndex];
        ImageUtil.drawSprite(g, bulletImages[Player.character], posX, posY, box[0], box[1], box[2], box[3]);
    }

    // Storm drop: GameScreen moves it along X, and here it moves along Y.
    public final void drawRain(Graphics g) {
        posY += velocityY;
        int[] box = rainFrames[kind];
        ImageUtil.drawSprite(g, rainImage, posX, posY, box[0], box[1], box[2], box[3]);
    }

    /**
     * The step {dx, dy} from (fromX, fromY) toward (toX, toY). Each axis moves at most speed, and
     * a longer way is scaled down along its line.
     */
    public static int[] homingStep(int fromX, int fromY, int toX, int toY, int speed) {
        int dx = toX - fromX;
        int dy = toY - fromY;
        int longest = Math.max(Math.abs(dx), Math.abs(dy));
        if (longest > speed) {
            dx = dx * speed / longest;
            dy = dy * speed / longest;
        }
        return new int[]{dx, dy};
    }
}
