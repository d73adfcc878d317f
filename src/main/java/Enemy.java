/*
 * Holds one enemy's position, velocity, health and animation counters, and each render call
 * advances it one tick and draws it. render deactivates a dead enemy, moves a live one by its
 * velocity, and then lets the update method for its type rewrite the velocity from stateTimer
 * before drawing. loadEnemyImages must fill the shared image table before any render, because
 * drawing reads image sizes from it. frameIndex cycles from 0 to 5, and most types draw one half
 * of their sprite sheet for frames 0 to 2 and the other half for frames 3 to 5.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Enemy {

    /**
     * Shared by every enemy and indexed by type, so type must lie from 0 to 12.
     */
    public static Image[] enemyImages = new Image[13];//怪物图片
    public int savedVelocityX;//暂存速度x
    public int frameIndex = 0;//怪物动画帧数
    public int stateTimer = 0;//怪物记时
    public int posX;//怪物位置x
    public int posY;//怪物位置y
    public int velocityX;//怪物速度x
    public int velocityY;//怪物速度y
    public int type;//怪物类型
    public int health;//怪物生命值
    public boolean active;//怪物是否存在
    public boolean visible = true;//怪物显示

    public static void loadEnemyImages() {
        for (int i = 0; i < 13; i++) {
            // Only empty slots are loaded, so calling this again keeps images that are already
            // loaded.
            if(enemyImages[i]==null){           
            enemyImages[i] = ImageUtil.loadImage("enemy" + i);
            }
        }

    }

    public Enemy(GameScreen game, int posX, int posY, int type, int speedX, int speedY, int health, boolean active) {
        this.posX = posX;
        this.posY = posY;
        this.type = type;
        velocityX = speedX;
        velocityY = speedY;
        this.active = active;
        this.health = health;
    }

    public final void render(Graphics g) {
        // Once health is zero or less the enemy is neither moved nor drawn.
        if (health <= 0) {
            active = false;
        }
        if (active) {
            // Movement uses the velocity from the previous tick, so a velocity change made by an
            // update method shows on the next call.
            posX += velocityX;
            posY += velocityY;
            switch (type) {
                case 0:
                case 11:
                case 12:
                    updateBounce();
                    // The sheet is split into a top and a bottom half; at 3000 health or more only
                    // the top half is drawn, and below that the two halves alternate every three
                    // frames.
                    if (health < 3000) {
                        ImageUtil.drawSprite(g, enemyImages[type], posX, posY, 0, frameIndex < 3  ? 0 : enemyImages[type].getHeight() / 2, enemyImages[type].getWidth(), enemyImages[type].getHeight() / 2);
                        
                    } else {
                        ImageUtil.drawSprite(g, enemyImages[type], posX, posY, 0, 0, enemyImages[type].getWidth(), enemyImages[type].getHeight() / 2);
                    }
                    break;

                case 1:
                case 6:
                    updateWalk();
                    // The sheet is split into a left and a right half: frames 0 to 2 draw the left
                    // half and frames 3 to 5 draw the right half.
                    ImageUtil.drawSprite(g, enemyImages[type], posX, posY, frameIndex < 3  ? 0 : enemyImages[type].getWidth() / 2, 0, enemyImages[type].getWidth() / 2, enemyImages[type].getHeight());
                                      
                    break;

                case 2:
                case 4:
                case 5:
                    updateWalk();
                    ImageUtil.drawSprite(g, enemyImages[type], posX, posY, frameIndex < 3  ? 0 : enemyImages[type].getWidth() / 2, 0, enemyImages[type].getWidth() / 2, enemyImages[type].getHeight());

                    break;

                case 3:
                    updateFall();
                    ImageUtil.drawSprite(g, enemyImages[type], posX, posY, frameIndex < 3  ? 0 : enemyImages[type].getWidth() / 2, 0, enemyImages[type].getWidth() / 2, enemyImages[type].getHeight());

                    break;

                case 7:
                    
                    updateJump();
                    ImageUtil.drawSprite(g, enemyImages[type], posX, posY , frameIndex < 3  ? 0 : enemyImages[type].getWidth() / 2, 0, enemyImages[type].getWidth() / 2, enemyImages[type].getHeight());
                    break;

                case 8:
                    updateSlide();
                    // Types 8 and 9 draw the whole image with no animation.
                    g.drawImage(enemyImages[type], posX, posY, Graphics.TOP | Graphics.LEFT);
                    break;

                case 9:
                    updateFade();
                    g.drawImage(enemyImages[type], posX, posY, Graphics.TOP | Graphics.LEFT);
                    break;

                case 10:
                    updateResume();
                    ImageUtil.drawSprite(g, enemyImages[type], posX, posY, frameIndex < 3  ? 0 : enemyImages[type].getWidth() / 2, 0, enemyImages[type].getWidth() / 2, enemyImages[type].getHeight());
                                       
                    break;
            }
            frameIndex++;
            if (frameIndex > 5) {
                frameIndex = 0;
            }
        }
    }

    private void updateBounce() {
        stateTimer++;
        // Bounds are checked from the second tick on; y reverses outside -50 to 50, and x reverses
        // outside -30 to 240 minus width plus 30, for example 230 for a 40-pixel-wide image.
        if (stateTimer > 1) {
            if (posY > 50 || posY < -50) {
                velocityY = -velocityY;
            }
            if (posX < -30 || posX > 240 - enemyImages[type].getWidth() + 30) {
                velocityX = -velocityX;
            }
        }
    }

    private void updateFall() {
        stateTimer++;
        // Ticks 21 to 59 hold the enemy still, and from tick 61 it drops 4 per tick; tick 60
        // matches neither branch, so the zero velocity carries over.
        if (stateTimer > 20 && stateTimer < 60) {
            velocityX = 0;
            velocityY = 0;
        }
        if (stateTimer > 60) {
                velocityX = 0;
                velocityY = 4;
        }
    }

    private void updateWalk() {
        // Walking types only count time once below y 2, and their velocity is never changed here.
        if (posY > 2) {
            stateTimer++;
        }
    }

    private void updateFade() {
        if (posY > 2) {
            stateTimer++;
        }
        // Counting the timer past 20 stops this equality from matching again.
        if (stateTimer == 20) {
            active = false;
            stateTimer++;
        }
    }

    private void updateJump() {
        stateTimer++;
        if (stateTimer > 20 && stateTimer < 60) {
            velocityX = 0;
            velocityY = 0;
        }
        // From tick 61 it rises 2 per tick and drifts away from x 80, to the left below it and to
        // the right otherwise.
        if (stateTimer > 60) {
                if (posX < 80) {
                    velocityX = -1;
                } else {
                    velocityX = 1;
                }
            
            
            velocityY = -2;
        }
    }

    private void updateSlide()
    {
        // The timer only counts while the enemy is below y 10; once it passes 40, the branch below
        // overwrites this zeroed velocity in the same call.
        if (posY > 10) {
            velocityX = 0;
            velocityY = 0;
            stateTimer++;
        }
        if (stateTimer > 40) {
                // Because it moves away from 80, only an enemy already at exactly x 80 takes the
                // straight drop at 4.
                if (posX == 80) {
                    velocityX = 0;
                    velocityY = 4;
                } else {
                    if (posX < 80) {
                        velocityX = -1;
                    } else {
                        velocityX = 1;
                    }
                    velocityY = 1;
                }
            
        }
    }

    private void updateResume() {
        // The velocity is saved on the tick before the stop begins; from tick 61 it is restored,
        // with a downward speed of 5.
        if (stateTimer == 10) {
            savedVelocityX = velocityX;
        }
        stateTimer++;
        if (stateTimer > 10 && stateTimer < 60) {
            velocityX = 0;
            velocityY = 0;
        }
        if (stateTimer > 60) {
            velocityX = savedVelocityX;
            velocityY = 5;
        }
    }
    

}
