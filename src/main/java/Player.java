import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The heroine (the rider) on her dragon. The player steers the dragon while mounted, and the rider
 * while the two are parted for the special attack.
 */
public final class Player {

    public static int character = 0; // chosen role, 0 or 1
    public static Image[] roleImages = new Image[2]; // rider sheet of each role
    public static Image dragonImage; // dragon sheet: idle frames 0 to 2, attack frames 3 to 5
    public int roleX; // rider
    public int roleY;
    public int dragonX = 92; // dragon, 55x48, starting at the bottom centre
    public int dragonY = 240;
    public int speedX;
    public int speedY;
    /**
     * Rider frame: 0 to 3 riding, 4 to 6 flying alone, 7 landing.
     */
    public int frame = 0;
    /**
     * Rider frames of each role, {srcX, srcY, width, height}.
     */
    public int[][][] frameBoxes = {
        {{0, 0, 19, 24}, {19, 0, 19, 24}, {38, 0, 19, 24}, {57, 0, 19, 24}, {76, 0, 19, 24}, {95, 0, 19, 24}, {114, 0, 19, 24}, {133, 0, 19, 24}},
        {{0, 0, 21, 26}, {21, 0, 21, 26}, {42, 0, 21, 26}, {63, 0, 21, 26}, {84, 0, 21, 26}, {105, 0, 21, 26}, {126, 0, 21, 26}, {147, 0, 21, 26}}
    };
    public int dragonFrame = 0;
    public int effectFrame = 0;
    public boolean airborne; // rider and dragon parted
    public boolean homing; // the dragon flies back to the rider
    public boolean bombActive; // special attack asked for

    public Player() {
        if (dragonImage == null) {
            roleImages[0] = ImageUtil.loadImage("player0");
            roleImages[1] = ImageUtil.loadImage("player1");
            dragonImage = ImageUtil.loadImage("dragon");
        }
        roleX = dragonX + 13;
        roleY = dragonY + 5;
    }

    public final void setRole(int role) {
        character = role;
    }

    // Up, down, left and right: called every frame while the key is held. Each stops at the edge.
    public final void moveUp() {
        speedX = 0;
        speedY = (airborne ? roleY : dragonY) > 0 ? -6 : 0;
    }

    public final void moveDown() {
        speedX = 0;
        speedY = (airborne ? roleY + frameBoxes[character][frame][3] : dragonY + 48) < 320 ? 6 : 0;
    }

    public final void moveLeft() {
        speedY = 0;
        speedX = (airborne ? roleX : dragonX) > 0 ? -6 : 0;
    }

    public final void moveRight() {
        speedY = 0;
        speedX = (airborne ? roleX + frameBoxes[character][frame][2] : dragonX + 55) < 240 ? 6 : 0;
    }

    public final void reset() {
        speedX = 0;
        speedY = 0;
    }

    /**
     * Moves what the player steers and draws the dragon's shadow. The special attack starts here:
     * the rider leaves the dragon, and GameScreen.updatePlayer runs the dragon's charge.
     */
    public final void drawBody(Graphics g) {
        if (bombActive) {
            bombActive = false;
            airborne = true;
        }
        if (airborne) {
            roleX += speedX;
            roleY += speedY;
        } else {
            dragonX += speedX;
            dragonY += speedY;
        }
        g.setColor(0x303030);
        g.fillArc(dragonX + 10, dragonY + 42, 35, 8, 0, 360);
    }

    // The rider; riding and flying frames loop, the landing frame shows once.
    public final void draw(Graphics g) {
        int[] box = frameBoxes[character][frame];
        ImageUtil.drawSprite(g, roleImages[character], roleX, roleY, box[0], box[1], box[2], box[3]);
        frame++;
        if (airborne && (frame < 4 || frame > 6)) {
            frame = 4;
        } else if (!airborne && frame > 3) {
            frame = 0;
        }
    }

    // The dragon flapping while it is not attacking
    public final void drawIdle(Graphics g) {
        ImageUtil.drawSprite(g, dragonImage, dragonX, dragonY, dragonFrame * 55, 0, 55, 48);
        dragonFrame++;
        if (dragonFrame > 2) {
            dragonFrame = 0;
        }
    }

    public final void drawAttack1(Graphics g) {
        ImageUtil.drawSprite(g, dragonImage, dragonX, dragonY, 3 * 55, 0, 55, 48);
    }

    public final void drawAttack2(Graphics g) {
        ImageUtil.drawSprite(g, dragonImage, dragonX, dragonY, 4 * 55, 0, 55, 48);
    }

    // The last attack frame: the dragon then turns back to the rider.
    public final void drawAttack3(Graphics g) {
        ImageUtil.drawSprite(g, dragonImage, dragonX, dragonY, 5 * 55, 0, 55, 48);
        homing = true;
    }

    // While the rider flies alone, her role's effect from the select screen shines above her.
    public final void drawEffects(Graphics g) {
        if (airborne) {
            if (character == 0) {
                ImageUtil.drawSprite(g, ImageUtil.select1Effect, roleX + 4, roleY - 10, 0, effectFrame % 3 * 10, 11, 10);
            } else {
                ImageUtil.drawSprite(g, ImageUtil.select2Effect, roleX - 4, roleY - 20, effectFrame % 4 * 28, 0, 28, 44);
            }
            effectFrame++;
        }
    }
}
