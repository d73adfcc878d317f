/*
 * Runs the in-game loop of a vertical shooter on a 240x320 screen. Each renderFrame call draws the
 * backdrop and moves the player by the held direction. It spawns enemies from a per-level frame
 * timeline and from random formations, then moves, draws and collides player bullets, enemy shots,
 * enemies, pickups and the storm, and draws the HUD last. The moving objects live in static
 * Vectors shared by every instance, and counters such as frameCount, hitCooldown and invulnTimer
 * advance once at the end of each frame. handleKey and stopAll change input and storm state
 * between frames, and the next renderFrame acts on it.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds one play session's state: the player, the six reusable boss objects, the level and frame
 * counters, and the timers for shield, storm and hit cooldown. Its enemy, bullet, shot, effect and
 * pickup lists are static, so they outlive any single instance; resetState and nextLevel empty
 * enemyList, bulletList, enemyShots, effectList and pickups.
 */
public final class GameScreen {
    // Formation patterns for spawnEnemyRow. Each layout is a rows[][] block:
    // 0 means no enemy, 1 is a type-1 enemy, and -1 a tougher type-2 enemy.
    public static final byte[][][] layouts = {
        {{1, 0, -1, 0, 1}},
        {{0, 0, -1, 0, 0}, {0, 1, 0, 1, 0}, {1, 0, 0, 0, 1}},
        {{0, 1, 0, 1, 0}, {1, 0, -1, 0, 1}},
        {{1, 0, 1, 0, 1}, {0, 1, 0, 1, 0}},
        {{1, 1, 1, 1, 1}, {0, 0, -1, 0, 0}, {1, 1, 1, 1, 1}},
        {{1, 0, 0, 0, 0}, {0, 1, 0, 0, 0}, {0, 0, 1, 0, 0}, {0, 0, 0, 1, 0}, {0, 0, 0, 0, 1}},
        {{0, 0, 0, 0, 1}, {0, 0, 0, 1, 0}, {0, 0, -1, 0, 0}, {0, 1, 0, 0, 0}, {1, 0, 0, 0, 0}},
        {{1, 0, 0, 0, 1}, {0, 1, 0, 1, 0}, {0, 0, -1, 0, 0}, {0, 1, 0, 1, 0}, {1, 0, 0, 0, 1}},
        {{1, 0, 0, 0, 1}, {0, 1, 0, 1, 0}, {0, 0, -1, 0, 0}, {1, 1, 1, 1, 1}},
        {{1, 1, 1, 1}, {0, 0, 1, 0}, {0, 1, 0, 0}, {1, 1, 1, 1}},
        {{1, 0, 0, 1}, {1, 0, 1, 1}, {1, 1, 0, 1}, {1, 0, 0, 1}}
    };

    /**
     * Shared generator for formation choice, spawn x positions, boss explosions and raindrop
     * placement.
     */
    public static Random random = new Random();
    /**
     * Raised only by collecting pickups in updatePickups, by 10 or 30 points at a time, and drawn
     * at the top of the screen by drawHud through drawNumber, which throws for a negative value.
     */
    public int score;
    /**
     * Built 240x320 in initGame; loadLevelMap swaps its map by level and drawBackground paints it
     * at the start of every frame.
     */
    public Backdrop backdrop;
    /**
     * roleX and roleY are a separate position from dragonX and dragonY. Outside the attack steps,
     * while the player is not airborne, updatePlayer pins the role to the dragon, and during the
     * attack the dragon moves on its own.
     */
    public Player player;
    /**
     * Reused on every frame while health is 0 or less: renderFrame moves it to the player's role
     * position, marks it alive and renders it.
     */
    public Effect gameOverEffect;
    // Bosses, one per level.
    public Enemy[] bosses = new Enemy[6];
    /**
     * Every live enemy, including the boss object for the current level once its timeline reaches
     * frame 2030. renderFrame and spawnEnemyShots drop enemies that leave the play area, and
     * updateEnemies drops those at 0 health.
     */
    public static Vector enemyList = new Vector();
    /**
     * Player shots, added by fireAuto and updatePlayer. checkEnemyCollisions removes a shot on its
     * first hit, and renderFrame removes one whose posY drops below -10.
     */
    public static Vector bulletList = new Vector();
    /**
     * Enemy shots, filled by spawnEnemyShots and tested against the player in updateEnemyBullets.
     * It is emptied every frame while the storm is active, and on game over, resetState and
     * nextLevel.
     */
    public static Vector enemyShots = new Vector();
    /**
     * Explosions for killed enemies and the closing boss explosions; updateEnemies plays each one
     * and drops it once its frame index passes 2.
     */
    public static Vector effectList = new Vector();
    /**
     * Impact effects created when a player shot hits an enemy that survives; drawHitEffects
     * animates each until it is no longer alive.
     */
    public static Vector hitEffects = new Vector();
    /**
     * Dropped items; updatePickups tests each against the player's two boxes, applies the reward
     * and removes it once collected.
     */
    public static Vector pickups = new Vector();
    /**
     * Twenty particles created once in initGame and reused for every storm; resetRain scatters
     * them when a storm starts and updateRain recycles them while it runs.
     */
    public Particle[] raindrops = new Particle[20];
    /**
     * Toggled by key 5 or the -5 key code. While true, fireAuto adds shots every third frame and
     * updatePlayer adds a power-dependent spread every fourth frame.
     */
    public boolean autoFire = false;
    /**
     * Loaded once during class initialisation; drawHud takes the HUD panel and the life icon from
     * regions of this image.
     */
    public static Image itemsImage = ImageUtil.loadImage("items");
    /**
     * Read by drawNumber as a strip of ten equal-width digit glyphs, digit d at d times the glyph
     * width.
     */
    public static Image numberImage = ImageUtil.loadImage("number");
    /**
     * Starts at 72, which equals the pixel width of the HUD health bar, so each point is one pixel
     * of the yellow fill. An enemy shot costs 8, so a full bar takes nine hits; a health pickup
     * adds 30, capped at 72.
     */
    public int health = 72;
    /**
     * Starts at 3. Key 0 spends one to start a storm, only while it is above 0, and a life pickup
     * adds one up to 6, beyond which the pickup scores 30 instead.
     */
    public int lives = 3;
    /**
     * Weapon level from 0 to 3: a type-0 pickup raises it, enemy contact lowers it, and it selects
     * the shot pattern in updatePlayer and scales bullet damage in checkEnemyCollisions.
     */
    public int power = 0;
    /**
     * Frames since the run or level started. It drives spawnLevelEnemies, the random formations,
     * the boss warning and the autofire rates, and resetState and nextLevel set it back to 0.
     */
    public int frameCount;
    /**
     * Current level from 1 to 6, capped in nextLevel, and used as level - 1 to index mapNames and
     * bosses.
     */
    public int level = 1;
    /**
     * Same values as the health literals in the boss constructors, so change both together.
     */
    public int[] bossHealth = {10000, 12000, 15000, 17000, 18000, 20000};
    /**
     * Set once health falls to 0 or below; while it holds, renderFrame stops drawing player
     * bullets. resetState clears it.
     */
    public boolean gameOver = false;
    /**
     * Set by renderFrame on the frame waveTimer reads 18, after the boss has gone, and cleared by
     * nextLevel.
     */
    public boolean stageClear = false;
    /**
     * One map name per level, indexed by level - 1 in loadLevelMap; it has six entries to match
     * the level cap.
     */
    private static String[] mapNames = {"map1", "map3", "map1", "map3", "map1", "map3"};
    /**
     * Frames counted while the current level's boss is inactive. Its even values from 2 to 18
     * trigger the closing explosions, and nextLevel sets it back to 0.
     */
    public int waveTimer;
    /**
     * Loaded on first use by the boss warning in renderFrame and then kept.
     */
    public Image warningImage = null;
    /**
     * Frames since the player last lost health. updateEnemyBullets deducts health only when it is
     * above 5, so at most 8 points are lost every 6 frames, and fireAuto skips drawing the player
     * on odd frames while it is 3 or less.
     */
    public int hitCooldown = 4;
    /**
     * Frame index 0 to 4 of the drawBoomFx animation.
     */
    public int fxFrame = 0;
    /**
     * Loaded on first use by drawBoomFx.
     */
    public Image effectImage;
    /**
     * Loaded on first use by drawHitFx.
     */
    public Image hitImage;
    /**
     * Frame index 0 to 5 of the drawHitFx animation.
     */
    public int hitFrame = 0;
    /**
     * While true, renderFrame plays drawHitFx each frame, and drawHitFx clears it after its sixth
     * frame.
     */
    public static boolean showHitFx = false;
    /**
     * Set when a power pickup is collected; renderFrame then plays drawBoomFx, which clears it
     * after five frames.
     */
    public static boolean showBoomFx = false;
    /**
     * Set by a type-5 pickup. While true, updateEnemyBullets skips every hit test and renderFrame
     * draws the shield, until shieldTimer reaches 100.
     */
    public boolean shieldActive = false;
    /**
     * Frames the current shield has lasted; updateEnemyBullets counts it up to 100 and then zeroes
     * it, which keeps it within a byte.
     */
    public byte shieldTimer = 0;
    /**
     * Frames since enemy contact last cost a power level. checkEnemyCollisions needs it above 10,
     * so power falls at most once every 11 frames.
     */
    public int invulnTimer = 6;
    // Position of the last defeated boss, used for the closing explosions.
    public int lastBossX;
    /**
     * Read together with lastBossX by spawnExplosions.
     */
    public int lastBossY;
    /**
     * -1 means no direction, and 0 to 3 select moveUp, moveDown, moveLeft and moveRight.
     */
    public byte direction = -1;
    /**
     * Base raindrop speed, set to 8 and added to each drop's random speed in resetRain and
     * updateRain.
     */
    public static int rainSpeed = 8;
    // While the storm is active, enemy shots are cleared every frame.
    public boolean stormActive;
    /**
     * Attack progress: 0 on the dragon, 1 to 5 for the attack frames drawn by updatePlayer while
     * airborne, and above 5 until the role and dragon boxes touch again, which sets it back to 0.
     */
    public int attackStep;
    /**
     * Holds four 32x64 frames side by side, loaded on first use by drawShield.
     */
    public Image shieldImage;
    /**
     * Frame index 0 to 3 of the shield animation, advanced once per drawn frame.
     */
    public byte shieldFrame = 0;

    /**
     * Builds the six boss objects once, all placed at (52, -30), and then sets up a new game
     * through initGame; the timeline adds these same objects to enemyList at frame 2030.
     */
    public GameScreen() {
        // One boss per level; each enters when its level's timeline reaches frame 2030.
        bosses[0] = new Enemy(this, 52, -30, 0, 1, 4, 10000, true);
        // The fourth argument is the enemy type, as spawnEnemyRow shows, so the bosses cycle
        // through types 0, 11 and 12, which spawnEnemyShots gives their own multi-part patterns;
        // the seventh is the health that bossHealth mirrors.
        bosses[1] = new Enemy(this, 52, -30, 11, 1, 5, 12000, true);
        bosses[2] = new Enemy(this, 52, -30, 12, 3, 5, 15000, true);
        bosses[3] = new Enemy(this, 52, -30, 0, 1, 4, 17000, true);
        bosses[4] = new Enemy(this, 52, -30, 11, 1, 5, 18000, true);
        bosses[5] = new Enemy(this, 52, -30, 12, 3, 5, 20000, true);
        initGame();
    }

    /**
     * Replaces the backdrop, game-over effect, player and raindrops with new objects, then clears
     * the lists and stats through resetState; level, score and the boss objects stay as they are.
     */
    public final void initGame() {
        backdrop = new Backdrop(240, 320);
        // The game-over explosion is an Effect reused at the player's last position.
        gameOverEffect = new Effect(0, 0, false);
        player = new Player();
        // Raindrops start as placeholders at the origin; resetRain gives them real positions and
        // speeds when a storm starts.
        for (int i = 0; i < 20; i++) {
            raindrops[i] = new Particle(0, 0, 0, 0, 0, false);
        }
        resetState();
    }

    /**
     * Calls the static image loaders of Enemy, Effect, Pickup and Particle.
     */
    public static void initClasses() {
        Enemy.loadEnemyImages();
        Effect.loadImages();
        Pickup.loadImages();
        Particle.loadImages();
    }

    /**
     * level has to be 1 to 6 here, since mapNames has six entries; level 1 loads the first name.
     */
    public final void loadLevelMap() {
        backdrop.load(mapNames[level - 1]);
    }

    public final void drawBackground(Graphics g) {
        backdrop.draw(g);
    }

    /**
     * Adds one random formation from layouts to enemyList, one enemy per nonzero cell, with 40
     * health for type 1 and 60 for type 2. Example: layout {{1, 0, -1, 0, 1}} with formationX 30
     * gives type 1 at (30, 0), type 2 at (30, -30) and type 1 at (30, -60), a vertical column
     * rising above the screen top.
     */
    private void spawnEnemyRow() {
        // Level 1 picks from the first four patterns, level 2 from the first eight, later levels from all.
        int patternCount = level == 1 ? 4 : level == 2 ? 8 : layouts.length;
        // The >>> 1 clears the sign bit, so the index is 0 to patternCount - 1; at level 1 a
        // shifted value of 13 picks index 13 % 4 = 1.
        byte[][] rows = layouts[(random.nextInt() >>> 1) % patternCount];
        // Both origins are 0, so every formation column starts at the top edge and extends upward
        // in 15 px steps.
        int startX = 0;
        int startY = 0;
        // One random X origin is shared by the whole formation, so the row reads as a single wave.
        int formationX = Math.abs(random.nextInt() % 120);
        // Rows spread along X and columns stack upward above the screen, 15px apart.
        for (int row = 0; row < rows.length; row++) {
            // Width comes from the first row; every layout's rows share one length, five columns
            // in most and four in the last two.
            for (int col = 0; col < rows[0].length; col++) {
                if (rows[row][col] == 0) {
                    continue;
                }
                // Cells of -1 become type 2 and the other nonzero cells type 1; spawnEnemyShots
                // gives type 2 one aimed shot at stateTimer 10, while type 1 fires only from level
                // 4.
                int enemyType = rows[row][col] == -1 ? 2 : 1;
                enemyList.addElement(new Enemy(this, startX + row * 15 + formationX, startY - col * 15, enemyType, 0, 5, enemyType == 2 ? 60 : 40, true));
            }
        }
    }

    /**
     * renderFrame calls this on each even waveTimer from 2 to 18, nine calls in all, so 36
     * explosions appear around the boss. Each lands 0 to 49 px right of lastBossX and 0 to 79 px
     * below lastBossY.
     */
    private void spawnExplosions() {
        // Four explosions scattered around the last defeated boss.
        effectList.addElement(new Effect(lastBossX + Math.abs(random.nextInt() % 50), lastBossY + Math.abs(random.nextInt() % 80), true));
        effectList.addElement(new Effect(lastBossX + Math.abs(random.nextInt() % 50), lastBossY + Math.abs(random.nextInt() % 80), true));
        effectList.addElement(new Effect(lastBossX + Math.abs(random.nextInt() % 50), lastBossY + Math.abs(random.nextInt() % 80), true));
        effectList.addElement(new Effect(lastBossX + Math.abs(random.nextInt() % 50), lastBossY + Math.abs(random.nextInt() % 80), true));
    }

    /**
     * Advances the game by one frame and draws it. The order is fixed: background, movement,
     * spawns, player bullets, enemies, enemy shots, player or game-over explosion, deaths,
     * timeline spawns, pickups, collisions, hit effects, storm, shield, boss warning, HUD and
     * overlay effects. Counters advance last, so every check in one call sees the same frameCount.
     */
    public final void renderFrame(Graphics g) {
        // Drawn first so every sprite below paints over it.
        drawBackground(g);
        // Apply the held direction key.
        switch (direction) {
            // direction persists between calls, so the player keeps moving every frame until
            // stopAll sets it back to -1.
            case 0:
                player.moveUp();
                break;
            case 1:
                player.moveDown();
                break;
            case 2:
                player.moveLeft();
                break;
            case 3:
                player.moveRight();
                break;
            default:
                break;
        }
        // Random formations arrive on frames 0, 79, 158 and so on up to 1975, 26 in all, while
        // frameCount is below 2000, then every 200 frames from 2200; frame 2000 itself matches
        // neither branch.
        if ((frameCount < 2000 && frameCount % 79 == 0) || (frameCount % 200 == 0 && frameCount > 2000)) {
            spawnEnemyRow();
        }
        // With waveTimer at 2, 4 and so on up to 18 this fires nine times, and only the call that
        // sees 18 sets stageClear, after the ninth round of explosions.
        if (waveTimer < 20 && waveTimer > 0 && waveTimer % 2 == 0) {
            spawnExplosions();
            if (waveTimer >= 18) {
                stageClear = true;
            }
        }
        // waveTimer only counts while this level's boss is inactive. That happens when renderFrame
        // moves it out of the play area or when updateEnemies sees its health reach 0.
        if (!bosses[level - 1].active) {
            waveTimer++;
        }
        // Player bullets are dropped once they are far enough above the screen.
        if (!gameOver) {
            // While gameOver is set these bullets are neither drawn nor removed here; the
            // game-over path below empties bulletList anyway.
            for (int i = 0; i < bulletList.size(); i++) {
                Particle bullet = (Particle) bulletList.elementAt(i);
                bullet.drawBullet(g);
                // A bullet is dropped once posY goes below -10, shortly after it rises past the
                // top edge.
                if (bullet.posY < -10) {
                    bulletList.removeElementAt(i);
                }
            }
        }
        for (int i = 0; i < enemyList.size(); i++) {
            Enemy enemy = (Enemy) enemyList.elementAt(i);
            // Enemies far outside the screen are deactivated and removed.
            if (enemy.posY > 250 || enemy.posY < -150 || enemy.posX > 300 || enemy.posX < -150) {
                // The bounds allow 150 px above and left of the screen, so enemies spawned at y
                // -80 or x -60 survive until they enter; below y 250 or right of x 300 they are
                // dropped. The boss obeys the same bounds.
                enemy.active = false;
            }
            if (enemy.active) {
                enemy.render(g);
            } else {
                // Removing at i and then decrementing i makes the next pass read the element that
                // slid into slot i.
                enemyList.removeElementAt(i);
                i--;
            }
        }
        // While the storm is active enemies fire nothing, the shot list is emptied each frame, and
        // updateEnemyBullets, which also counts the shield time, does not run.
        if (!stormActive) {
            for (int i = 0; i < enemyShots.size(); i++) {
                Particle shot = (Particle) enemyShots.elementAt(i);
                // Slow shots get a fixed speed of 4 on each axis.
                if (Math.abs(shot.velocityX) <= 3 && Math.abs(shot.velocityY) <= 3) {
                    // Aimed shots divide the distance to the player by 15 or 20. A player 40 px
                    // away at a divisor of 20 gives a speed of 2, and this block then raises it to
                    // 4, so close aimed shots leave at 4 on each axis. Each axis keeps its sign, and
                    // a speed of 0 counts as rightward or downward.
                    shot.velocityX = shot.velocityX < 0 ? -4 : 4;
                    shot.velocityY = shot.velocityY < 0 ? -4 : 4;
                }
                shot.draw(g);
            }
            // Hit tests run after all shots are drawn and new shots are added after the tests, so
            // a shot fired this frame is first drawn and tested on the next frame.
            updateEnemyBullets(g);
            spawnEnemyShots();
        } else {
            // Clearing every frame also removes shots fired before the storm began.
            enemyShots.removeAllElements();
        }
        // Each frame with health at 0 or below repeats the game-over steps: the player is not
        // drawn, moved or firing, and the explosion follows the role's last position.
        if (health <= 0) {
            gameOver = true;
            enemyShots.removeAllElements();
            bulletList.removeAllElements();
            // The explosion is drawn at the player's last position.
            gameOverEffect.posX = player.roleX;
            gameOverEffect.posY = player.roleY;
            gameOverEffect.alive = true;
            gameOverEffect.render(g);
        } else {
            // Normal path: body first, then updatePlayer for attack, pinning and the power spread,
            // then fireAuto, which also draws the player unless it is blinking after a hit.
            player.drawBody(g);
            updatePlayer(g);
            fireAuto(g);
        }
        // Deaths are processed before the collision pass and the storm below, so an enemy killed
        // by a bullet or the storm this frame is removed and rewarded on the next frame.
        updateEnemies(g);
        // frameCount rises by one per call, so each timeline case fires once per pass through the
        // level.
        spawnLevelEnemies(frameCount);
        updatePickups(g);
        checkEnemyCollisions(g);
        drawHitEffects(g);
        updateStorm(g);
        if (shieldActive) {
            drawShield(g);
        }
        // The warning shows on frames 2001 to 2029 except multiples of 4, which makes it blink
        // just before the boss enters at 2030.
        if (frameCount > 2000 && frameCount < 2030 && frameCount % 4 != 0) {
            // Blinking boss warning.
            if (warningImage == null) {
                warningImage = ImageUtil.loadImage("jinggao");
            }
            // Centred on the 240x320 screen.
            g.drawImage(warningImage, 120, 160, Graphics.HCENTER | Graphics.VCENTER);
        }
        player.drawEffects(g);
        // The HUD is drawn after all sprites so it stays on top of them.
        drawHud(g);
        if (showHitFx) {
            drawHitFx(g);
        }
        if (showBoomFx) {
            drawBoomFx(g);
        }
        // Counters advance after everything else, so a hit this frame leaves hitCooldown at 1 when
        // the next frame begins.
        hitCooldown++;
        invulnTimer++;
        frameCount++;
    }

    /**
     * Clears the live lists and returns health to 72, power to 0, lives to 3 and frameCount to 0;
     * level, score, waveTimer, the storm and shield state and the boss objects are left unchanged.
     */
    public final void resetState() {
        // Clears dynamic sprite lists and restores the gameplay stats used by HUD/collision.
        enemyList.removeAllElements();
        effectList.removeAllElements();
        bulletList.removeAllElements();
        pickups.removeAllElements();
        enemyShots.removeAllElements();
        gameOver = false;
        autoFire = false;
        health = 72;
        power = 0;
        lives = 3;
        frameCount = 0;
    }

    /**
     * Moves to the next level: clears the lists, stageClear, frameCount and waveTimer, and raises
     * level up to 6. Health, power, lives and score carry over, and the map is loaded separately
     * through loadLevelMap.
     */
    public final void nextLevel() {
        enemyList.removeAllElements();
        enemyShots.removeAllElements();
        effectList.removeAllElements();
        bulletList.removeAllElements();
        pickups.removeAllElements();
        stageClear = false;
        frameCount = 0;
        // Capped at 6 so mapNames and bosses, both six long, stay in range. Past level 6 the
        // level 6 timeline repeats.
        if (level < 6) {
            level++;
        }
        waveTimer = 0;
    }
    /**
     * Tests each enemy shot against the player's box and costs 8 health per hit when hitCooldown
     * allows. The box is the current frame's box from player.frameBoxes, except that on the dragon
     * its height is fixed at 11 and, for character 0, it starts 8 px lower.
     */
    private void updateEnemyBullets(Graphics g) {
        // While the shield is up, enemy shots cannot hit the player; it lasts 100 frames.
        if (shieldActive) {
            // The pre-increment counts this call, so the shield ends on its 100th call, and that
            // call also returns without testing any shot.
            if (++shieldTimer >= 100) {
                shieldTimer = 0;
                shieldActive = false;
            }
            return;
        }
        for (int i = 0; i < enemyShots.size(); i++) {
            Particle shot = (Particle) enemyShots.elementAt(i);
            // A shot more than 10 px off the top or left, or past the right or bottom edge, is
            // marked inactive so it can no longer hit.
            if (shot.posY > 320 || shot.posY < -10 || shot.posX < -10 || shot.posX > 240) {
                shot.active = false;
            }
            int playerBoxY = player.airborne || Player.character != 0 ? player.roleY : player.roleY + 8;
            int playerBoxH = player.airborne ? player.frameBoxes[Player.character][player.frame][3] : 11;
            // The shot must still be active as well as overlapping: one already spent or marked
            // off screen is skipped.
            if (rectsIntersect(player.roleX, playerBoxY, player.frameBoxes[Player.character][player.frame][2], playerBoxH, shot.posX, shot.posY, shot.frames[shot.frameIndex][2], shot.frames[shot.frameIndex][3]) && shot.active) {
                shot.draw(g);
                // A hit always spends the shot, but health drops only when more than 5 frames have
                // passed since the last loss; at 0 or below, health is held at 0 instead.
                if (health > 0) {
                    if (hitCooldown > 5) {
                        // From 72, nine unblocked hits reach exactly 0, which renderFrame turns
                        // into game over.
                        health -= 8;
                        hitCooldown = 0;
                    }
                } else {
                    health = 0;
                }
                shot.active = false;
            }
            // Removal uses the screen edges rather than the 10 px margin, so a shot is dropped as
            // soon as either coordinate goes negative.
            if (shot.posY > 320 || shot.posX > 240 || shot.posX < 0 || shot.posY < 0) {
                enemyShots.removeElementAt(i);
            }
        }
    }

    /**
     * Adds shots for every enemy whose timer matches its type's schedule. The tests read
     * enemy.stateTimer, which this method never changes, and most intervals shorten from level 4
     * on; for type 6 the same switch re-aims the enemy instead of firing.
     */
    private void spawnEnemyShots() {
        for (int i = 0; i < enemyList.size(); i++) {
            Enemy enemy = (Enemy) enemyList.elementAt(i);
            switch (enemy.type) {
                case 0:
                    // Type 0, the first boss: two shots 24 px apart around posX + 64 at stateTimer
                    // 5, 10, 15 and so on; every multiple of 10 also adds the three shots below,
                    // so those frames emit five.
                    if (enemy.stateTimer % 5 == 0 && enemy.stateTimer > 4) {
                        enemyShots.addElement(new Particle(enemy.posX + 64 - 12, enemy.posY + 40, 3, 3, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 64 + 12, enemy.posY + 40, 3, -3, 4, true));
                    }
                    if (enemy.stateTimer % 10 == 0 && enemy.stateTimer > 9) {
                        // These three start from half the enemy image's height rather than a fixed
                        // offset.
                        enemyShots.addElement(new Particle(enemy.posX + 64 - 7, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, 0, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 64 - 7, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, -3, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 64 + 12, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, 3, 4, true));
                    }
                    break;
                case 1:
                    // Type 1 fires only from level 4, once per frame that stateTimer is 0.
                    // Example: enemy at (100, 0) and player at (140, 200) give a step of (2, 10);
                    // only one axis is within 3, so renderFrame leaves it unchanged.
                    if (level > 3 && enemy.stateTimer == 0) {
                        // Shot aimed at the player's current position, reaching it in about 20 frames.
                        enemyShots.addElement(new Particle(enemy.posX + 9, enemy.posY + 10, 3, (player.roleX - enemy.posX) / 20, (player.roleY - enemy.posY) / 20, true));
                    }
                    break;
                case 2:
                    // Type 2 fires one aimed shot at stateTimer 10, dividing the distance by 20 up
                    // to level 3 and by 15 after; a 60 px gap gives 3, then 4.
                    if (enemy.stateTimer == 10) {
                        enemyShots.addElement(new Particle(enemy.posX + 9, enemy.posY + 10, 3, (player.roleX - enemy.posX) / (level < 4 ? 20 : 15), (player.roleY - enemy.posY) / (level < 4 ? 20 : 15), true));
                    }
                    break;
                case 3:
                    // Type 3 fires aimed shots once stateTimer passes 19, every 10 frames up to
                    // level 3 and every 7 after, so at 20, 30, 40 or at 21, 28, 35.
                    if (enemy.stateTimer % (level < 4 ? 10 : 7) == 0 && enemy.stateTimer > 19) {
                        enemyShots.addElement(new Particle(enemy.posX + 26, enemy.posY + 12, 4, (player.roleX - enemy.posX) / 15, (player.roleY - enemy.posY) / 15, true));
                    }
                    break;
                case 4:
                    // Type 4 breaks out unless stateTimer is 1 or a multiple of 15 above 14, or of
                    // 10 from level 4, so it fires at 1, 15, 30 or at 1, 20, 30.
                    if (enemy.stateTimer != 1 && (enemy.stateTimer % (level < 4 ? 15 : 10) != 0 || enemy.stateTimer <= 14)) {
                        break;
                    }
                    enemyShots.addElement(new Particle(enemy.posX + 14, enemy.posY + 5, 3, (player.roleX - enemy.posX) / 15, (player.roleY - enemy.posY) / 15, true));
                    break;
                case 5:
                    // Type 5 fires a three-shot fan from its bottom edge at stateTimer 1, then at
                    // 10, 20, 30 up to level 3, or at 14, 21, 28 from level 4.
                    if (enemy.stateTimer != 1 && (enemy.stateTimer % (level < 4 ? 10 : 7) != 0 || enemy.stateTimer <= 9)) {
                        break;
                    }
                    enemyShots.addElement(new Particle(enemy.posX + 19, enemy.posY + Enemy.enemyImages[enemy.type].getHeight(), 4, 0, 5, true));
                    enemyShots.addElement(new Particle(enemy.posX + 19, enemy.posY + Enemy.enemyImages[enemy.type].getHeight(), 4, -4, 5, true));
                    enemyShots.addElement(new Particle(enemy.posX + 19, enemy.posY + Enemy.enemyImages[enemy.type].getHeight(), 4, 4, 5, true));
                    break;
                case 6:
                    // Type 6 does not shoot. On every frame its posY is 10 to 19 it sets its own
                    // velocity to a tenth of the distance to the player, a seventh from level 4;
                    // enemy at (50, 12) and player at (110, 212) give (6, 20) up to level 3.
                    if (enemy.posY >= 10 && enemy.posY < 20) {
                        enemy.velocityX = (player.roleX - enemy.posX) / (level < 4 ? 10 : 7);
                        enemy.velocityY = (player.roleY - enemy.posY) / (level < 4 ? 10 : 7);
                    }
                    break;
                case 7:
                    if (enemy.stateTimer % (level < 4 ? 10 : 7) == 0 && enemy.stateTimer > 9) {
                        // Type 7 fires aimed shots once stateTimer passes 9, every 10 frames or
                        // every 7 from level 4; its third argument is 2 when the player is to the
                        // right and 0 otherwise.
                        enemyShots.addElement(new Particle(enemy.posX + 23, enemy.posY + 14, player.roleX - enemy.posX > 0 ? 2 : 0, (player.roleX - enemy.posX) / 15, (player.roleY - enemy.posY) / 15, true));
                    }
                    break;
                case 8:
                    // Type 8 fires seven shots at once, at stateTimer 1 and at multiples of 20
                    // above 19, or of 13 from level 4, so at 1, 20, 40 or at 1, 26, 39.
                    if (enemy.stateTimer == 1 || (enemy.stateTimer % (level < 4 ? 20 : 13) == 0 && enemy.stateTimer > 19)) {
                        enemyShots.addElement(new Particle(enemy.posX + 19, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() - 4, 0, 0, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 19, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() - 4, 0, 0, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 19, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() - 4, 1, -1, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 19, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() - 4, 2, 1, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 19, enemy.posY + Enemy.enemyImages[enemy.type].getHeight(), 0, 0, 6, true));
                        enemyShots.addElement(new Particle(enemy.posX + 19, enemy.posY + Enemy.enemyImages[enemy.type].getHeight(), 1, -2, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 19, enemy.posY + Enemy.enemyImages[enemy.type].getHeight(), 2, 2, 5, true));
                    }
                    break;
                case 9:
                    // Type 9 bursts once, at stateTimer 19 or when it becomes inactive while still
                    // visible; clearing visible stops the inactive test from repeating the burst.
                    // Up to level 3 the burst has four axis shots, and from level 4 four diagonals
                    // join them.
                    if (enemy.stateTimer == 19 || (!enemy.active && enemy.visible)) {
                        enemy.visible = false;
                        enemyShots.addElement(new Particle(enemy.posX + 12, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, 0, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 12, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, 0, -5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 12, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, 5, 0, true));
                        enemyShots.addElement(new Particle(enemy.posX + 12, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, -5, 0, true));
                        if (level > 3) {
                            enemyShots.addElement(new Particle(enemy.posX + 12, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, 5, 5, true));
                            enemyShots.addElement(new Particle(enemy.posX + 12, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, 5, -5, true));
                            enemyShots.addElement(new Particle(enemy.posX + 12, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, -5, 5, true));
                            enemyShots.addElement(new Particle(enemy.posX + 12, enemy.posY + Enemy.enemyImages[enemy.type].getHeight() / 2, 4, -5, -5, true));
                        }
                    }
                    break;
                case 10:
                    // Type 10 fires only on frames where its horizontal velocity is 0 and
                    // stateTimer is a multiple of 10, or of 7 from level 4, including 0.
                    if (enemy.velocityX == 0 && enemy.stateTimer % (level < 4 ? 10 : 7) == 0) {
                        enemyShots.addElement(new Particle(enemy.posX + 14, enemy.posY + 5, 3, (player.roleX - enemy.posX) / 15, (player.roleY - enemy.posY) / 15, true));
                    }
                    break;
                case 11:
                    // Type 11 runs three schedules at once: a pair every 7 frames, a triple every
                    // 13 and two triple clusters every 17, shortening to 5, 10 and 12 from level
                    // 4. When they coincide, as at stateTimer 91 for the first two up to level 3,
                    // both volleys are added.
                    if (enemy.stateTimer % (level < 4 ? 7 : 5) == 0 && enemy.stateTimer > 6) {
                        enemyShots.addElement(new Particle(enemy.posX + 5, enemy.posY + 68, 3, 4, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 38, enemy.posY + 68, 3, -4, 5, true));
                    }
                    if (enemy.stateTimer % (level < 4 ? 13 : 10) == 0 && enemy.stateTimer > 12) {
                        enemyShots.addElement(new Particle(enemy.posX + 38, enemy.posY + 59, 4, 0, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 38, enemy.posY + 59, 4, 3, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 38, enemy.posY + 59, 4, -3, 4, true));
                    }
                    // The two clusters start at posX + 25 and posX + 54, 29 px apart, each with
                    // three shots.
                    if (enemy.stateTimer % (level < 4 ? 17 : 12) == 0 && enemy.stateTimer > 16) {
                        enemyShots.addElement(new Particle(enemy.posX + 25, enemy.posY + 25, 0, 0, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 25, enemy.posY + 25, 1, -2, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 25, enemy.posY + 25, 2, 2, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 54, enemy.posY + 25, 0, 0, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 54, enemy.posY + 25, 1, -2, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 54, enemy.posY + 25, 2, 2, 4, true));
                    }
                    break;
                case 12:
                    // Type 12 adds an aimed shot every 30 frames, 20 from level 4, a triple every
                    // 10, 7 from level 4, and two triple clusters every 15, 12 from level 4, each
                    // once stateTimer passes its threshold.
                    if (enemy.stateTimer % (level < 4 ? 30 : 20) == 0 && enemy.stateTimer > 9) {
                        enemyShots.addElement(new Particle(enemy.posX + 45, enemy.posY + 15, 3, (player.roleX - enemy.posX) / 15, (player.roleY - enemy.posY) / 15, true));
                    }
                    if (enemy.stateTimer % (level < 4 ? 10 : 7) == 0 && enemy.stateTimer > 9) {
                        enemyShots.addElement(new Particle(enemy.posX + 45, enemy.posY + 42, 4, 0, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 45, enemy.posY + 42, 4, 3, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 45, enemy.posY + 42, 4, -3, 4, true));
                    }
                    if (enemy.stateTimer % (level < 4 ? 15 : 12) == 0 && enemy.stateTimer > 14) {
                        enemyShots.addElement(new Particle(enemy.posX + 14, enemy.posY + 22, 0, 0, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 14, enemy.posY + 22, 1, -2, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 14, enemy.posY + 22, 2, 2, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 76, enemy.posY + 22, 0, 0, 5, true));
                        enemyShots.addElement(new Particle(enemy.posX + 76, enemy.posY + 22, 1, -2, 4, true));
                        enemyShots.addElement(new Particle(enemy.posX + 76, enemy.posY + 22, 2, 2, 4, true));
                    }
                    break;
            }
            // Enemies below the bottom edge or beyond x 290 are also dropped here, after their
            // shots for this frame were added.
            if (enemy.posY > 320 || enemy.posX > 290) {
                enemy.active = false;
                enemyList.removeElementAt(i);
            }
        }
    }

    /**
     * Draws the HUD: the panel and health bar at the bottom left, the life icon with the life
     * count beside it, and the score along the top.
     */
    public final void drawHud(Graphics g) {
        ImageUtil.drawSprite(g, itemsImage, 4, 305, 0, 41, 80, 13);
        // Health bar is fixed-width; actual health only changes the drawn fill.
        g.setColor(0xff0000);
        // The red background is always 72 px wide and the yellow fill is health pixels wide, so at
        // 40 health 40 px are yellow and 32 red.
        g.fillRect(8, 310, 72, 3);
        g.setColor(0xffff00);
        g.fillRect(8, 310, health, 3);
        // A 15x28 region of itemsImage serves as the life icon, with the life count drawn just
        // right of it, 5 px between digits.
        ImageUtil.drawSprite(g, itemsImage, 86, 290, 0, 12, 15, 28);
        drawNumber(g, numberImage, lives, 91, 306, Graphics.LEFT, 5);
        // The score is left-anchored at x 120 on the top edge, 2 px between digits.
        drawNumber(g, numberImage, score, 120, 0, Graphics.LEFT, 2);
    }

    /**
     * Plays a five-frame effect over the dragon, one frame per call, each from its own region of
     * effectImage; after the fifth it starts over at 0 and clears showBoomFx.
     */
    private void drawBoomFx(Graphics g) {
        if (effectImage == null) {
            effectImage = ImageUtil.loadImage("xiaoguo");
        }
        // Each row is x, y, width and height within effectImage, passed as drawSprite's last four
        // arguments.
        int[][] frames = {{0, 8, 14, 14}, {14, 4, 21, 22}, {35, 0, 31, 30}, {66, 0, 30, 30}, {96, 4, 22, 22}};
        ImageUtil.drawSprite(g, effectImage, player.dragonX + 9, player.dragonY + 12, frames[fxFrame][0], frames[fxFrame][1], frames[fxFrame][2], frames[fxFrame][3]);
        if (++fxFrame >= 5) {
            fxFrame = 0;
            showBoomFx = false;
        }
    }

    /**
     * Plays a six-frame effect on the dragon, each of three sizes shown for two calls, then starts
     * over at 0 and clears showHitFx.
     */
    private void drawHitFx(Graphics g) {
        if (hitImage == null) {
            hitImage = ImageUtil.loadImage("texiao1");
        }
        int[][] frames = {{84, 0, 12, 12}, {84, 0, 12, 12}, {63, 12, 46, 52}, {63, 12, 46, 52}, {0, 0, 63, 64}, {0, 0, 63, 64}};
        // The offsets move the larger frames up and left so they grow around about the same point:
        // the 46x52 frame shifts by (14, 19) and the 63x64 frame by (24, 27).
        int[] offsetX = {0, 0, 14, 14, 24, 24};
        int[] offsetY = {0, 0, 19, 19, 27, 27};
        ImageUtil.drawSprite(g, hitImage, player.dragonX + 11 + 9 - offsetX[hitFrame], player.dragonY + 10 + 12 - offsetY[hitFrame], frames[hitFrame][0], frames[hitFrame][1], frames[hitFrame][2], frames[hitFrame][3]);
        if (++hitFrame >= 6) {
            hitFrame = 0;
            showHitFx = false;
        }
    }

    /**
     * Collects pickups that touch either the dragon's 55x48 box or the role's 19x24 box, applies
     * their reward, removes collected ones and then draws the rest. The pickup box used against
     * the dragon is 31x12 for types 0 to 3, while the role test uses each type's own size.
     */
    private void updatePickups(Graphics g) {
        for (int i = 0; i < pickups.size(); i++) {
            Pickup pickup = (Pickup) pickups.elementAt(i);
            switch (pickup.type) {
                case 0:
                    // Power pickup: raises power and shows the boom effect over the dragon; at
                    // power 3 it gives 30 points instead, so power never exceeds 3.
                    if (rectsIntersect(pickup.posX, pickup.posY, 31, 12, player.dragonX, player.dragonY, 55, 48) && pickup.active || rectsIntersect(pickup.posX, pickup.posY, 31, 12, player.roleX, player.roleY, 19, 24) && pickup.active) {
                        // Power is capped at 3; further power pickups score instead.
                        if (power < 3) {
                            power++;
                        } else {
                            score += 30;
                        }
                        pickup.active = false;
                        showBoomFx = true;
                    }
                    break;
                case 1:
                    if (rectsIntersect(pickup.posX, pickup.posY, 31, 12, player.dragonX, player.dragonY, 55, 48) && pickup.active || rectsIntersect(pickup.posX, pickup.posY, 10, 16, player.roleX, player.roleY, 19, 24) && pickup.active) {
                        // Life pickup: lives go up to 6, and any collected beyond that score 30.
                        if (lives < 6) {
                            lives++;
                        } else {
                            score += 30;
                        }
                        pickup.active = false;
                    }
                    break;
                case 2:
                    // Small pickups score directly.
                    if (rectsIntersect(pickup.posX, pickup.posY, 31, 12, player.dragonX, player.dragonY, 55, 48) && pickup.active || rectsIntersect(pickup.posX, pickup.posY, 15, 14, player.roleX, player.roleY, 19, 24) && pickup.active) {
                        score += 10;
                        pickup.active = false;
                    }
                    break;
                case 3:
                    if (rectsIntersect(pickup.posX, pickup.posY, 31, 12, player.dragonX, player.dragonY, 55, 48) && pickup.active || rectsIntersect(pickup.posX, pickup.posY, 15, 14, player.roleX, player.roleY, 19, 24) && pickup.active) {
                        // Type 3 scores 30; updateEnemies drops it from types 4 and 8.
                        score += 30;
                        pickup.active = false;
                    }
                    break;
                case 4:
                    if (rectsIntersect(pickup.posX, pickup.posY, 24, 23, player.dragonX, player.dragonY, 55, 48) && pickup.active || rectsIntersect(pickup.posX, pickup.posY, 24, 23, player.roleX, player.roleY, 19, 24) && pickup.active) {
                        // Health pack: adds 30 capped at 72, so 50 becomes 72 rather than 80.
                        health += 30;
                        if (health >= 72) {
                            health = 72;
                        }
                        pickup.active = false;
                    }
                    break;
                case 5:
                    if (rectsIntersect(pickup.posX, pickup.posY, 35, 17, player.dragonX, player.dragonY, 55, 48) && pickup.active || rectsIntersect(pickup.posX, pickup.posY, 35, 17, player.roleX, player.roleY, 19, 24) && pickup.active) {
                        // Shield pickup. updateEnemyBullets zeroes shieldTimer when a shield ends,
                        // so a new shield lasts the full 100 frames, while one taken during an
                        // active shield does not extend it.
                        shieldActive = true;
                        pickup.active = false;
                    }
                    break;
            }
            // Collected pickups leave the list here, and the drawing loop runs afterwards, so they
            // are not drawn this frame.
            if (!pickup.active) {
                pickups.removeElementAt(i);
            }
        }
        for (int i = 0; i < pickups.size(); i++) {
            Pickup pickup = (Pickup) pickups.elementAt(i);
            pickup.render(g);
        }
    }

    /**
     * Resolves three kinds of contact per enemy: the role's body touching it, the dragon ramming
     * it during attack steps 1 to 5, and player shots hitting it. Only shots and ramming change
     * enemy health; body contact pushes the player and may cost a power level, never health.
     */
    private void checkEnemyCollisions(Graphics g) {
        for (int i = 0; i < enemyList.size(); i++) {
            Enemy enemy = (Enemy) enemyList.elementAt(i);
            // Types 0 and above 8 use their full image width here and the others half, and every
            // type uses half the image height for body contact.
            int enemyBoxW = enemy.type > 8 || enemy.type == 0 ? Enemy.enemyImages[enemy.type].getWidth() : Enemy.enemyImages[enemy.type].getWidth() / 2;
            if (rectsIntersect(player.roleX, player.roleY, player.frameBoxes[Player.character][player.frame][2], player.frameBoxes[Player.character][player.frame][3], enemy.posX, enemy.posY, enemyBoxW, Enemy.enemyImages[enemy.type].getHeight() / 2)) {
                // Every type but 0 pushes the player 1 px away along x: the dragon while on it,
                // with updatePlayer carrying the role along, or the role itself while airborne.
                if (enemy.type != 0) {
                    if (!player.airborne) {
                        if (player.roleX > enemy.posX) {
                            player.dragonX += 1;
                        } else {
                            player.dragonX -= 1;
                        }
                    } else if (player.roleX > enemy.posX) {
                        player.roleX += 1;
                    } else {
                        player.roleX -= 1;
                    }
                }
                // Contact costs one power level only when power is above 0, more than 10 frames
                // have passed since the last such loss and more than 5 since the last health hit.
                if (power > 0 && invulnTimer > 10 && hitCooldown > 5) {
                    power--;
                    invulnTimer = 0;
                }
            }
            if (player.airborne && attackStep > 0 && attackStep < 6) {
                // During attack steps 1 to 5 the dragon damages the enemies it touches.
                int dragonBoxW = enemy.type > 8 || enemy.type == 0 ? Enemy.enemyImages[enemy.type].getWidth() : Enemy.enemyImages[enemy.type].getWidth() / 2;
                if (rectsIntersect(player.dragonX, player.dragonY, 55, 48, enemy.posX, enemy.posY, dragonBoxW, Enemy.enemyImages[enemy.type].getHeight() / 2)) {
                    // 100 per frame for each touching enemy, so over the five attack steps an
                    // enemy that stays in contact loses up to 500.
                    enemy.health -= 100;
                }
            }
            for (int j = 0; j < bulletList.size(); j++) {
                Particle shot = (Particle) bulletList.elementAt(j);
                if (shot.active && enemy.active) {
                    // The shot test uses full width for types 8 and 9 and half for the others, and
                    // half height only for the boss types 0, 11 and 12.
                    int enemyCollisionW = enemy.type == 8 || enemy.type == 9 ? Enemy.enemyImages[enemy.type].getWidth() : Enemy.enemyImages[enemy.type].getWidth() / 2;
                    int enemyCollisionH = enemy.type == 0 || enemy.type == 11 || enemy.type == 12 ? Enemy.enemyImages[enemy.type].getHeight() / 2 : Enemy.enemyImages[enemy.type].getHeight();
                    // The shot's box comes from its frame table for the current Player.character.
                    if (rectsIntersect(shot.posX, shot.posY, shot.framesByCharacter[Player.character][shot.frameIndex][2], shot.framesByCharacter[Player.character][shot.frameIndex][3], enemy.posX, enemy.posY, enemyCollisionW, enemyCollisionH)) {
                        shot.drawBullet(g);
                        // Damage is (power * 2 + 1 + character * 2) * 6: 6 at power 0 for
                        // character 0, 42 at power 3, and 54 at power 3 for character 1. A type 1
                        // enemy with 40 health needs seven shots at 6 each.
                        enemy.health -= (power * 2 + 1 + Player.character * 2) * 6;
                        if (enemy.health > 0) {
                            // A spark is added only when the enemy survives; a killed enemy gets
                            // its explosion from updateEnemies on the next frame.
                            hitEffects.addElement(new Effect(shot.posX, shot.posY - 5, true));
                        }
                        shot.active = false;
                        // The shot is removed at once, so it can hit only one enemy.
                        bulletList.removeElementAt(j);
                    }
                }
            }
        }
    }

    /**
     * Animates each hit effect and removes it once it is no longer alive; the i-- keeps the
     * following effect from being skipped.
     */
    private static void drawHitEffects(Graphics g) {
        for (int i = 0; i < hitEffects.size(); i++) {
            Effect effect = (Effect) hitEffects.elementAt(i);
            effect.animate(g);
            if (!effect.alive) {
                hitEffects.removeElementAt(i);
                i--;
            }
        }
    }

    /**
     * Turns every enemy at 0 health or below into an explosion plus drops, then plays the
     * explosion effects. Health reaches 0 through checkEnemyCollisions or the storm, both of which
     * run after this method in renderFrame.
     */
    private void updateEnemies(Graphics g) {
        for (int i = 0; i < enemyList.size(); i++) {
            Enemy enemy = (Enemy) enemyList.elementAt(i);
            // Every enemy at or below 0 health dies here.
            if (enemy.health <= 0) {
                enemy.active = false;
                effectList.addElement(new Effect(enemy.posX + 5, enemy.posY + 8, true));
                enemyList.removeElementAt(i);
                // A new Random gives a roll of 0 to 49: 13 adds a shield pickup and 25 a health
                // pack, each with a chance of 1 in 50, on top of the type-based drop below.
                Random rng = new Random();
                int dropRoll = (rng.nextInt() >>> 1) % 50;
                if (dropRoll == 13) {
                    // Rare random drops: a shield or a health pack.
                    pickups.addElement(new Pickup(enemy.posX, enemy.posY, 5, 3, -4, true));
                }
                if (dropRoll == 25) {
                    pickups.addElement(new Pickup(enemy.posX, enemy.posY, 4, -3, -4, true));
                }
                // Bosses (types 0, 11 and 12) leave no pickup. They store their position instead,
                // and spawnExplosions uses it for the closing explosions. Type 2 drops power,
                // types 4 and 8 drop a 30-point item, type 5 drops a life, and the rest drop a
                // 10-point item.
                switch (enemy.type) {
                    case 0:
                    case 11:
                    case 12:
                        // Storing the position is all that happens for a boss; its active flag is
                        // already false, which starts waveTimer counting in renderFrame.
                        lastBossX = enemy.posX;
                        lastBossY = enemy.posY;
                        break;
                    case 2:
                        pickups.addElement(new Pickup(enemy.posX, enemy.posY, 0, 3, -4, true));
                        break;
                    case 4:
                    case 8:
                        // Types 4 and 8 drop their item 32 px right of and 10 px below their
                        // position.
                        pickups.addElement(new Pickup(enemy.posX + 32, enemy.posY + 10, 3, 0, 4, true));
                        break;
                    case 5:
                        pickups.addElement(new Pickup(enemy.posX, enemy.posY, 1, -3, -4, true));
                        break;
                    default:
                        pickups.addElement(new Pickup(enemy.posX, enemy.posY + 10, 2, 0, 4, true));
                        break;
                }
            }
        }
        // Each explosion is played every frame and dropped once its frame index passes 2.
        for (int i = 0; i < effectList.size(); i++) {
            Effect effect = (Effect) effectList.elementAt(i);
            effect.play(g);
            if (effect.frame > 2) {
                effectList.removeElementAt(i);
            }
        }
    }

    /**
     * direction -1 makes the direction switch in renderFrame do nothing until a direction key is
     * pressed again.
     */
    public final void stopAll() {
        player.reset();
        direction = -1;
    }

    /**
     * Keys 2, 8, 4 and 6 and their negative counterparts set direction to 0, 1, 2 and 3, which
     * renderFrame turns into moveUp, moveDown, moveLeft and moveRight every frame. Keys 3, 7 and 9
     * do nothing.
     */
    public final void handleKey(int keyCode) {
        // Negative codes are the device's direction and fire keys.
        switch (keyCode) {
            // Key 0 spends a life to start the storm, only with at least one left: at 1 life it
            // drops to 0 and later presses do nothing. resetRain places the drops, the player's
            // bombActive is set and stormTimer restarts at 0, opening the 50-frame respawn phase.
            case Canvas.KEY_NUM0:
                if (lives > 0) {
                    lives--;
                    // Storm is a temporary screen-wide storm item: it damages current enemies over several ticks.
                    resetRain();
                    stormActive = true;
                    player.bombActive = true;
                    stormTimer = 0;
                }
                break;
            case -1:
            case Canvas.KEY_NUM2:
                direction = 0;
                break;
            case Canvas.KEY_NUM3:
                break;
            case -3:
            case Canvas.KEY_NUM4:
                direction = 2;
                break;
            case Canvas.KEY_NUM7:
                break;
            case -2:
            case Canvas.KEY_NUM8:
                direction = 1;
                break;
            case Canvas.KEY_NUM9:
                break;
            case -4:
            case Canvas.KEY_NUM6:
                direction = 3;
                break;
            case -5:
            case Canvas.KEY_NUM5:
                // Key 5 or the -5 code flips autoFire, so one press starts firing and the next
                // stops it.
                autoFire = !autoFire;
                break;
        }
    }

    /**
     * Frames since the current storm began, reset by key 0 and advanced in updateStorm; below 50
     * the raindrops keep respawning.
     */
    public byte stormTimer = 0;

    /**
     * Places all twenty drops for a new storm. For character 0, even drops start just above the
     * top edge and odd drops just right of the right edge, both later moving left; for any other
     * character the drops start near or below the bottom edge with an upward speed.
     */
    private void resetRain() {
        if (Player.character == 0) {
            rainSpeed = 8;
            for (int i = 0; i < 20; i++) {
                if (i % 2 == 0) {
                    raindrops[i].posX = Math.abs(random.nextInt()) % 240;
                    raindrops[i].posY = -(Math.abs(random.nextInt()) % 20);
                } else {
                    raindrops[i].posY = Math.abs(random.nextInt()) % 320;
                    raindrops[i].posX = Math.abs(random.nextInt()) % 20 + 240;
                }
                raindrops[i].kind = Math.abs(random.nextInt()) % 3;
                // Horizontal speed is 8 to 13; vertical speed is 1 to 15, since nextInt() % 8 runs
                // from -7 to 7 before 8 is added.
                raindrops[i].velocityX = Math.abs(random.nextInt()) % 6 + rainSpeed;
                raindrops[i].velocityY = Math.abs(random.nextInt() % 8 + rainSpeed);
            }
        } else {
            for (int i = 0; i < 20; i++) {
                raindrops[i].posX = Math.abs(random.nextInt()) % 240;
                // posY is 208 to 447, so about half of these drops start below the 320 px screen.
                raindrops[i].posY = (Math.abs(random.nextInt()) % 240) + 240 - 32;
                raindrops[i].kind = Math.abs(random.nextInt()) % 3;
                raindrops[i].velocityX = 0;
                // Speed is -8 to -13, pointing up the screen.
                raindrops[i].velocityY = -(Math.abs(random.nextInt()) % 6 + rainSpeed);
            }
        }
    }

    /**
     * Moves or recycles the drops once per storm frame. For character 0 each drop moves left by
     * its speed plus 16, 24 to 29 px, and while stormTimer is below 50 a drop past the left edge
     * respawns at the top or right edge. For other characters this method moves nothing: it
     * respawns drops past the top at y 325 and rerolls their speed until stormTimer reaches 50.
     */
    private void updateRain() {
        if (Player.character == 0) {
            rainSpeed = 8;
            for (int i = 0; i < 20; i++) {
                raindrops[i].posX -= raindrops[i].velocityX + rainSpeed * 2;
                if (stormTimer < 50 && raindrops[i].posX + raindrops[i].velocityX < 0) {
                    if (i % 2 == 0) {
                        raindrops[i].posX = Math.abs(random.nextInt()) % 240;
                        raindrops[i].posY = -(Math.abs(random.nextInt()) % 20);
                    } else {
                        raindrops[i].posY = Math.abs(random.nextInt()) % 320;
                        raindrops[i].posX = Math.abs(random.nextInt()) % 20 + 240;
                    }
                    raindrops[i].velocityX = Math.abs(random.nextInt()) % 6 + rainSpeed;
                }
            }
        } else {
            for (int i = 0; i < 20; i++) {
                if (stormTimer < 50) {
                    if (raindrops[i].posY - raindrops[i].velocityY < 0) {
                        raindrops[i].posX = Math.abs(random.nextInt()) % 240;
                        raindrops[i].posY = 240 + 85;
                    }
                    // The speed is rerolled on every frame, to -8 through -22, not only when a
                    // drop respawns.
                    raindrops[i].velocityY = -(Math.abs(random.nextInt()) % 15 + rainSpeed);
                }
            }
        }
    }

    /**
     * While the storm is active: draws the drops, advances stormTimer, ends the storm once
     * stormTimer is above 50 and all twenty drops are past their exit edge, and takes 10 health
     * from each active enemy per frame after the first five.
     */
    private void updateStorm(Graphics g) {
        if (stormActive) {
            updateRain();
            for (int i = 0; i < 20; i++) {
                raindrops[i].drawRain(g);
            }
            stormTimer++;
            if (stormTimer > 50) {
                // The scan stops at the first drop still inside, and only reaching index 19 clears
                // stormActive. For character 0 a drop is out when posX + velocityX is 0 or less;
                // otherwise when posY - velocityY is 0 or less.
                for (int i = 0; i < 20; i++) {
                    if (Player.character == 0) {
                        if (raindrops[i].posX + raindrops[i].velocityX > 0) {
                            break;
                        }
                        if (i == 19) {
                            stormActive = false;
                        }
                        continue;
                    }
                    if (raindrops[i].posY - raindrops[i].velocityY > 0) {
                        break;
                    }
                    if (i == 19) {
                        stormActive = false;
                    }
                }
            }
            for (int i = 0; i < enemyList.size(); i++) {
                Enemy enemy = (Enemy) enemyList.elementAt(i);
                // stormTimer is already incremented, so damage starts on the storm's 6th frame and
                // still applies on the frame the storm ends. The storm lasts at least 51 frames,
                // so an enemy present throughout loses at least 46 * 10 = 460, more than any
                // timeline enemy's 250 outside the bosses.
                if (enemy.active && stormTimer > 5) {
                    enemy.health -= 10;
                }
            }
        }
    }

    /**
     * Edges are inclusive, so boxes that only touch count as overlapping: (0, 0, 10, 10) and (10,
     * 0, 5, 5) intersect because 10 <= 0 + 10.
     */
    private static boolean rectsIntersect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 <= x2 + w2 && x2 <= x1 + w1 && y1 <= y2 + h2 && y2 <= y1 + h1;
    }

    /**
     * Adds the basic shots every third frame while autoFire is on, then draws the player. On the
     * dragon two shots 17 px apart leave its top edge; airborne, one shot leaves near dragonX +
     * 10. On multiples of 12 they come in the same frame as updatePlayer's spread.
     */
    public final void fireAuto(Graphics g) {
        if (autoFire && frameCount % 3 == 0) {
            // On the dragon a pair of shots is fired; airborne, a single one.
            if (!player.airborne) {
                bulletList.addElement(new Particle(player.dragonX + 7, player.dragonY, 5, 0, -12, true));
                bulletList.addElement(new Particle(player.dragonX + 7 + 17, player.dragonY, 5, 0, -12, true));
            } else {
                bulletList.addElement(new Particle(player.dragonX + 10, player.dragonY, 4, 0, -12, true));
            }
        }
        // hitCooldown is 3 or less on the frame of a hit and the three after, and during those
        // frames the player is drawn only on even frames, so it blinks.
        if (hitCooldown > 3 || frameCount % 2 == 0) {
            player.draw(g);
        }
    }

    /**
     * Runs the attack, keeps the role on the dragon and adds the power spread. While airborne,
     * attackStep counts up: steps 1 to 4 lift the dragon 20 px each, 80 px in all, step 5 draws
     * the last attack frame, and beyond 5 the role lands back once the boxes touch. On the dragon
     * the role sits at dragonX + 13, dragonY + 5.
     */
    public final void updatePlayer(Graphics g) {
        // After the attack, the player lands back on the dragon once they touch.
        if (attackStep > 5 && rectsIntersect(player.dragonX, player.dragonY, 35, 34, player.roleX, player.roleY, 19, 24)) {
            player.airborne = false;
            player.homing = false;
            attackStep = 0;
            player.roleX += 5;
            player.frame = 7;
            player.dragonY += 21;
            player.dragonX = player.roleX - 13;
        }
        // While homing, the dragon moves by the two offsets Particle.homingStep returns for its
        // position, the role's and 5, and lands the same way on contact; the step is still added
        // on the landing frame.
        if (player.homing) {
            if (rectsIntersect(player.dragonX, player.dragonY, 35, 34, player.roleX, player.roleY, 19, 24)) {
                System.out.println("dragonX=" + player.dragonX);
                System.out.println("roleX=" + player.roleX);
                player.airborne = false;
                player.homing = false;
                attackStep = 0;
                player.roleX += 5;
                player.frame = 7;
                player.dragonY += 21;
                player.dragonX = player.roleX - 13;
            }
            int[] homingStep = Particle.homingStep(player.dragonX, player.dragonY, player.roleX, player.roleY, 5);
            player.dragonX += homingStep[0];
            player.dragonY += homingStep[1];
        }
        if (player.airborne) {
            // attackStep keeps counting past 5 for as long as the player stays airborne, and the
            // switch ignores those values.
            attackStep++;
            switch (attackStep) {
                case 1:
                    player.roleX += 2;
                    player.drawAttack1(g);
                    player.dragonY -= 20;
                    break;
                case 2:
                    player.drawAttack1(g);
                    player.dragonY -= 20;
                    break;
                case 3:
                case 4:
                    player.drawAttack2(g);
                    player.dragonY -= 20;
                    break;
                case 5:
                    player.drawAttack3(g);
                    break;
            }
        }
        // The pin applies whenever the player is not airborne and not in steps 1 to 5, so the role
        // follows the dragon each frame, including after pushes from checkEnemyCollisions.
        if ((attackStep < 1 || attackStep > 5) && !player.airborne) {
            player.roleX = player.dragonX + 13;
            player.roleY = player.dragonY + 5;
        }
        // The idle sprite is drawn outside steps 1 to 5, including while still airborne after step
        // 5.
        if (attackStep < 1 || attackStep > 5) {
            player.drawIdle(g);
        }
        // Every fourth frame with autoFire on, adds the pattern for the current character and
        // power; with fireAuto firing every third frame, both fire together on multiples of 12.
        if (autoFire && frameCount % 4 == 0) {
            switch (Player.character) {
                case 0:
                    switch (power) {
                        case 0:
                            // Character 0, power 0: three shots at dragonX + 45, + 20 and + 5, the
                            // middle one with 3 as its third argument instead of power.
                            bulletList.addElement(new Particle(player.dragonX + 19 + 6 + 20, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 6 - 5, player.dragonY, 3, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 6 - 20, player.dragonY, power, 0, -12, true));
                            break;
                        case 1:
                            // Power 1: two shots 30 px apart, at dragonX + 36 and + 6.
                            bulletList.addElement(new Particle(player.dragonX + 19 + 2 + 15, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 2 - 15, player.dragonY, power, 0, -12, true));
                            break;
                        case 2:
                            // Power 2: three shots 20 px apart, at dragonX + 39, + 19 and - 1.
                            bulletList.addElement(new Particle(player.dragonX + 19 + 0 + 20, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 0, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 0 - 20, player.dragonY, power, 0, -12, true));
                            break;
                        case 3:
                            // Power 3: four shots, the inner two at dragonX + 24 and + 14 with a
                            // fourth argument of 0, the outer two at + 34 and + 4 with 3 and -3.
                            bulletList.addElement(new Particle(player.dragonX + 19 + 0 + 5, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 0 - 5, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 0 + 15, player.dragonY, power, 3, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 0 - 15, player.dragonY, power, -3, -12, true));
                            break;
                    }
                    break;
                // Character 1 uses the same patterns with the centre moved by 1, 3, 3 and -2 px
                // for powers 0 to 3; any other character adds no spread here.
                case 1:
                    switch (power) {
                        case 0:
                            bulletList.addElement(new Particle(player.dragonX + 19 + 7 + 20, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 7 - 5, player.dragonY, 3, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 7 - 20, player.dragonY, power, 0, -12, true));
                            break;
                        case 1:
                            bulletList.addElement(new Particle(player.dragonX + 19 + 5 + 15, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 5 - 15, player.dragonY, power, 0, -12, true));
                            break;
                        case 2:
                            bulletList.addElement(new Particle(player.dragonX + 19 + 3 + 20, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 3, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 + 3 - 20, player.dragonY, power, 0, -12, true));
                            break;
                        case 3:
                            bulletList.addElement(new Particle(player.dragonX + 19 - 2 + 5, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 - 2 - 5, player.dragonY, power, 0, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 - 2 + 15, player.dragonY, power, 3, -12, true));
                            bulletList.addElement(new Particle(player.dragonX + 19 - 2 - 15, player.dragonY, power, -3, -12, true));
                            break;
                    }
                    break;
            }
        }
    }

    // Draws a non-negative number from a strip of ten digit glyphs, anchored LEFT, HCENTER or RIGHT.
    private static void drawNumber(Graphics g, Image image, int value, int x, int y, int anchor, int spacing) {
        // Throws NullPointerException for a null g or image, and IllegalArgumentException for a
        // negative value or any other anchor. lives and score therefore must never
        // go negative.
        if (g != null && image != null) {
            // The digit array has 10 entries, enough for the largest int, 2147483647, which has
            // ten digits.
            if (value >= 0 && (anchor == Graphics.LEFT || anchor == Graphics.HCENTER || anchor == Graphics.RIGHT)) {
                int digitCount = 0;
                int[] digits = new int[10];
                // The do-while stores at least one digit, so 0 draws a single 0 glyph; digits are
                // stored least significant first.
                do {
                    digits[digitCount] = value % 10;
                    value /= 10;
                    digitCount++;
                } while (value > 0);
                // The strip is split into ten equal slices, and digit d is the slice starting at x
                // = d * digitWidth.
                int digitWidth = image.getWidth() / 10;
                int height = image.getHeight();
                switch (anchor) {
                    case Graphics.HCENTER:
                        // Example with value 305, digit width 6, spacing 2 and HCENTER: three
                        // digits span 3 * 8 = 24 px, so x moves left by 12 to centre the number.
                        x -= digitCount * (digitWidth + spacing) / 2;
                        break;
                    case Graphics.RIGHT:
                        // RIGHT shifts by the full span, so the number's advance, including the
                        // spacing after its last glyph, ends at the given x.
                        x -= digitCount * (digitWidth + spacing);
                        break;
                    default:
                        break;
                }
                // Reading from the last index puts the most significant digit leftmost: 305 is
                // stored as 5, 0, 3 and drawn as 3, 0, 5.
                for (int i = digitCount - 1; i >= 0; i--) {
                    ImageUtil.drawSprite(g, image, x, y, digits[i] * digitWidth, 0, digitWidth, height);
                    x += spacing + digitWidth;
                }
                return;
            }
            throw new IllegalArgumentException();
        }
        throw new NullPointerException();
    }

    /**
     * Adds the enemies scheduled for this frame of the level's timeline, mostly every 50 frames
     * from 25; unlisted frames spawn nothing. Levels 1 and 4, 2 and 5, and 3 and 6 share a
     * timeline, and the later level of each pair differs through the level tests in
     * spawnEnemyShots and the boss added at frame 2030.
     */
    private void spawnLevelEnemies(int frame) {
        // One random x from 0 to 209 per call, shared by every randomX enemy in the same frame, so
        // those spawned together start at the same x.
        int randomX = Math.abs(random.nextInt() % 210);

        // Each level runs on a fixed frame timeline; its boss enters at frame 2030.
        switch (level) {
            case 1:
            case 4:
                switch (frame) {
                    // Frame 25: a pair of type 10 enemies at y 70, at x -20 and 180, with
                    // opposite-signed fifth arguments, 5 and -6.
                    case 25:
                        enemyList.addElement(new Enemy(this, -20, 70, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 180, 70, 10, -6, -5, 150, true));
                        break;
                    case 30:
                        enemyList.addElement(new Enemy(this, -30, 110, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 190, 110, 10, -6, -5, 150, true));
                        break;
                    // Frame 75: three type 6 enemies stacked 40 px apart from the top edge upward;
                    // each re-aims at the player while its posY is 10 to 19.
                    case 75:
                        enemyList.addElement(new Enemy(this, 20, 0, 6, 0, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 70, -40, 6, 0, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 150, -80, 6, 0, 4, 100, true));
                        break;
                    // Frame 90: two type 4 enemies with 180 health and one type 5 with 250.
                    case 90:
                        enemyList.addElement(new Enemy(this, 60, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 20, -50, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 60, -30, 4, 0, 3, 180, true));
                        break;
                    // Frame 125: a type 8 and a type 3 enemy, both at the same randomX.
                    case 125:
                        enemyList.addElement(new Enemy(this, randomX, -30, 8, 1, 4, 250, true));
                        enemyList.addElement(new Enemy(this, randomX, -30, 3, 0, 4, 100, true));
                        break;
                    case 175:
                        enemyList.addElement(new Enemy(this, 20, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 110, -40, 6, 0, 4, 180, true));
                        break;
                    case 225:
                        enemyList.addElement(new Enemy(this, -40, 150, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 200, 150, 10, -6, -5, 150, true));
                        break;
                    case 275:
                        enemyList.addElement(new Enemy(this, 20, -30, 8, 2, 5, 250, true));
                        enemyList.addElement(new Enemy(this, 130, -30, 8, -2, 5, 250, true));
                        break;
                    // Frame 325: three type 6 enemies at the same randomX and y, so they start on
                    // top of one another.
                    case 325:
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 375:
                        enemyList.addElement(new Enemy(this, 50, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 80, -60, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 50, -30, 4, 0, 3, 180, true));
                        break;
                    // Frame 425: a type 8 at randomX and two type 3 enemies just above the top at
                    // x -20 and 180.
                    case 425:
                        enemyList.addElement(new Enemy(this, randomX, -30, 8, 1, 4, 250, true));
                        enemyList.addElement(new Enemy(this, -20, -10, 3, 4, 2, 180, true));
                        enemyList.addElement(new Enemy(this, 180, -10, 3, -4, 2, 180, true));
                        break;
                    case 475:
                        enemyList.addElement(new Enemy(this, -20, -30, 7, 4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -4, 4, 100, true));
                        break;
                    case 525:
                        enemyList.addElement(new Enemy(this, -30, 110, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 190, 110, 10, -6, -5, 150, true));
                        break;
                    case 575:
                        enemyList.addElement(new Enemy(this, 60, -20, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 100, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 137, -60, 6, 0, 4, 180, true));
                        break;
                    case 625:
                        enemyList.addElement(new Enemy(this, 80, -30, 8, 0, 4, 250, true));
                        enemyList.addElement(new Enemy(this, 20, -30, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 130, -30, 5, 0, 3, 250, true));
                        break;
                    case 675:
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 80, -30, 7, 0, 4, 100, true));
                        break;
                    case 725:
                        enemyList.addElement(new Enemy(this, -20, 70, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 180, 70, 10, -6, -5, 150, true));
                        break;
                    case 775:
                        enemyList.addElement(new Enemy(this, 80, -30, 8, 1, 4, 250, true));
                        enemyList.addElement(new Enemy(this, 20, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 130, -40, 6, 0, 4, 180, true));
                        break;
                    case 825:
                        enemyList.addElement(new Enemy(this, 40, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 70, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 55, -30, 4, 0, 3, 250, true));
                        break;
                    case 875:
                        enemyList.addElement(new Enemy(this, -30, -30, 3, 5, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 3, -5, 4, 100, true));
                        break;
                    case 925:
                        enemyList.addElement(new Enemy(this, 120, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 80, -60, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 120, -30, 4, 0, 3, 180, true));
                        break;
                    case 975:
                        enemyList.addElement(new Enemy(this, -20, -30, 7, 4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -4, 4, 100, true));
                        break;
                    case 1025:
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -4, 4, 180, true));
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 4, 4, 180, true));
                        enemyList.addElement(new Enemy(this, -30, 110, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 190, 110, 10, -6, -5, 150, true));
                        break;
                    case 1075:
                        enemyList.addElement(new Enemy(this, -30, 110, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 190, 110, 10, -6, -5, 150, true));
                        break;
                    case 1125:
                        enemyList.addElement(new Enemy(this, 136, 0, 6, 0, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 67, -40, 6, 0, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 84, -80, 6, 0, 4, 100, true));
                        break;
                    case 1175:
                        enemyList.addElement(new Enemy(this, 0, -30, 3, 5, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 3, -5, 4, 100, true));
                        break;
                    case 1225:
                        enemyList.addElement(new Enemy(this, -20, 70, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 180, 70, 10, -6, -5, 150, true));
                        break;
                    case 1275:
                        enemyList.addElement(new Enemy(this, -20, -30, 7, 4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 80, -60, 5, 0, 3, 250, true));
                        break;
                    // Frame 1325: three type 10 enemies in a row at y 110, at x 20, 64 and 98.
                    case 1325:
                        enemyList.addElement(new Enemy(this, 20, 110, 10, 0, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 64, 110, 10, 0, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 98, 110, 10, 0, -5, 150, true));
                        break;
                    case 1375:
                        enemyList.addElement(new Enemy(this, 85, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 55, -45, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 85, -30, 4, 0, 3, 180, true));
                        break;
                    case 1425:
                        enemyList.addElement(new Enemy(this, -30, -30, 3, 4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 3, -4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 80, -30, 3, 0, 4, 100, true));
                        break;
                    case 1475:
                        enemyList.addElement(new Enemy(this, -20, 50, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 180, 50, 10, -6, -5, 150, true));
                        break;
                    // Frames 1525, 1535 and 1550 send pairs of type 6, type 7 and type 3 enemies
                    // in quick succession.
                    case 1525:
                        enemyList.addElement(new Enemy(this, 12, -40, 6, 0, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 65, -80, 6, 0, 4, 100, true));
                        break;
                    case 1535:
                        enemyList.addElement(new Enemy(this, 45, -40, 7, 0, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 16, -80, 7, 0, 4, 100, true));
                        break;
                    case 1550:
                        enemyList.addElement(new Enemy(this, 98, -40, 3, 0, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 64, -80, 3, 0, 4, 100, true));
                        break;
                    case 1575:
                        enemyList.addElement(new Enemy(this, -20, -30, 7, 4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 80, -30, 8, 0, 5, 100, true));
                        break;
                    // Frames 1625 and 1725 are listed but add nothing, leaving quiet gaps in the
                    // timeline.
                    case 1625:
                        break;
                    case 1675:
                        enemyList.addElement(new Enemy(this, -30, -30, 3, 4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 3, -4, 4, 100, true));
                        break;
                    case 1725:
                        break;
                    // Frame 1775: six type 10 enemies in three pairs at y 70, 110 and 150.
                    case 1775:
                        enemyList.addElement(new Enemy(this, -30, 110, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 190, 110, 10, -6, -5, 150, true));
                        enemyList.addElement(new Enemy(this, -20, 70, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 180, 70, 10, -6, -5, 150, true));
                        enemyList.addElement(new Enemy(this, -40, 150, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 200, 150, 10, -6, -5, 150, true));
                        break;
                    case 1825:
                        enemyList.addElement(new Enemy(this, 20, -60, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 80, -60, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 130, -60, 5, 0, 3, 250, true));
                        break;
                    // Frame 1875: two type 8 enemies with 250 health each.
                    case 1875:
                        enemyList.addElement(new Enemy(this, 40, -60, 8, 0, 5, 250, true));
                        enemyList.addElement(new Enemy(this, 100, -60, 8, 0, 5, 250, true));
                        break;
                    // Frames 1925, 1950 and 1975 each add three type 6 enemies, the last waves
                    // before the warning that starts after frame 2000.
                    case 1925:
                        enemyList.addElement(new Enemy(this, 10, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 50, -50, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 90, -60, 6, 0, 4, 180, true));
                        break;
                    case 1950:
                        enemyList.addElement(new Enemy(this, 20, -60, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 60, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 100, -30, 6, 0, 4, 180, true));
                        break;
                    case 1975:
                        enemyList.addElement(new Enemy(this, 30, -34, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 70, -48, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 110, -67, 6, 0, 4, 180, true));
                        break;
                    case 2030:
                        // Equals bosses[level - 1] for levels 1 and 4. Boss objects are reused
                        // rather than built fresh.
                        enemyList.addElement(level == 1 ? bosses[0] : bosses[3]);
                        break;
                    default:
                        break;
                }
                break;
            case 2:
            case 5:
                switch (frame) {
                    // Frames 25, 30 and 35: three pairs of type 7 enemies, each pair starting 20
                    // px further above the screen and 10 px closer to the middle than the last.
                    case 25:
                        enemyList.addElement(new Enemy(this, -40, -20, 7, 3, 4, 120, true));
                        enemyList.addElement(new Enemy(this, 200, -20, 7, -4, 4, 120, true));
                        break;
                    case 30:
                        enemyList.addElement(new Enemy(this, -30, -40, 7, 3, 4, 120, true));
                        enemyList.addElement(new Enemy(this, 190, -40, 7, -4, 4, 120, true));
                        break;
                    case 35:
                        enemyList.addElement(new Enemy(this, -20, -60, 7, 3, 4, 120, true));
                        enemyList.addElement(new Enemy(this, 180, -60, 7, -4, 4, 120, true));
                        break;
                    // Frames 75, 80 and 85 repeat that pattern with type 3 enemies, starting 20 px
                    // further out at x -60 and 220.
                    case 75:
                        enemyList.addElement(new Enemy(this, -60, -20, 3, 3, 4, 120, true));
                        enemyList.addElement(new Enemy(this, 220, -20, 3, -4, 4, 120, true));
                        break;
                    case 80:
                        enemyList.addElement(new Enemy(this, -40, -40, 3, 3, 4, 120, true));
                        enemyList.addElement(new Enemy(this, 200, -40, 3, -4, 4, 120, true));
                        break;
                    case 85:
                        enemyList.addElement(new Enemy(this, -20, -60, 3, 3, 4, 120, true));
                        enemyList.addElement(new Enemy(this, 180, -60, 3, -4, 4, 120, true));
                        break;
                    case 125:
                        enemyList.addElement(new Enemy(this, 120, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 80, -60, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 120, -30, 4, 0, 3, 180, true));
                        // A type 9 enemy at randomX joins this group; type 9 bursts into four or
                        // eight shots at stateTimer 19.
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 175:
                        enemyList.addElement(new Enemy(this, 20, -30, 8, 0, 5, 250, true));
                        enemyList.addElement(new Enemy(this, 80, -30, 8, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 140, -30, 8, 0, 5, 250, true));
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 225:
                        enemyList.addElement(new Enemy(this, randomX, -60, 7, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 230:
                        enemyList.addElement(new Enemy(this, randomX, -60, 8, 0, 4, 180, true));
                        break;
                    // Frame 275: four type 10 enemies in two pairs at y 100 and 60.
                    case 275:
                        enemyList.addElement(new Enemy(this, -30, 100, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 190, 100, 10, -6, -5, 150, true));
                        enemyList.addElement(new Enemy(this, -20, 60, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 180, 60, 10, -6, -5, 150, true));
                        break;
                    case 325:
                        enemyList.addElement(new Enemy(this, 20, -60, 7, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 100, -60, 7, 0, 4, 180, true));
                        break;
                    // Frame 375: the three type 7 pairs of frames 25 to 35 sent together, now with
                    // 180 health each.
                    case 375:
                        enemyList.addElement(new Enemy(this, -40, -20, 7, 3, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 200, -20, 7, -4, 4, 180, true));
                        enemyList.addElement(new Enemy(this, -30, -40, 7, 3, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 190, -40, 7, -4, 4, 180, true));
                        enemyList.addElement(new Enemy(this, -20, -60, 7, 3, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 180, -60, 7, -4, 4, 180, true));
                        break;
                    case 425:
                        enemyList.addElement(new Enemy(this, 20, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 50, -60, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 20, -30, 4, 0, 3, 180, true));
                        break;
                    case 475:
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 3, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 80, -30, 8, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -3, 4, 100, true));
                        break;
                    case 525:
                        enemyList.addElement(new Enemy(this, -60, -20, 3, 3, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 220, -20, 3, -4, 4, 180, true));
                        break;
                    case 575:
                        enemyList.addElement(new Enemy(this, randomX, -60, 5, 0, 3, 250, true));
                        break;
                    case 625:
                        enemyList.addElement(new Enemy(this, -30, 100, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 190, 100, 10, -6, -5, 150, true));
                        break;
                    case 675:
                        enemyList.addElement(new Enemy(this, randomX, -30, 7, 0, 4, 100, true));
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 3, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -3, 4, 100, true));
                        break;
                    case 725:
                        enemyList.addElement(new Enemy(this, 46, -60, 3, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 98, -60, 3, 0, 4, 180, true));
                        break;
                    case 775:
                        enemyList.addElement(new Enemy(this, 60, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 20, -50, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 60, -30, 4, 0, 3, 180, true));
                        break;
                    case 825:
                        enemyList.addElement(new Enemy(this, 20, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 70, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 110, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 150, -40, 6, 0, 4, 180, true));
                        break;
                    case 875:
                        enemyList.addElement(new Enemy(this, -40, -40, 8, 5, 5, 250, true));
                        enemyList.addElement(new Enemy(this, 180, -35, 8, -3, 5, 250, true));
                        break;
                    case 925:
                        enemyList.addElement(new Enemy(this, -30, 110, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 190, 110, 10, -6, -5, 150, true));
                        break;
                    case 975:
                        enemyList.addElement(new Enemy(this, 85, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 55, -30, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 85, -30, 4, 0, 3, 180, true));
                        break;
                    case 1025:
                        enemyList.addElement(new Enemy(this, -30, 110, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 190, 110, 10, -6, -5, 150, true));
                        break;
                    case 1075:
                        enemyList.addElement(new Enemy(this, -40, 150, 7, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 200, 150, 7, -6, -5, 150, true));
                        break;
                    case 1125:
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 3, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 80, -30, 8, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -3, 4, 100, true));
                        enemyList.addElement(new Enemy(this, -40, 150, 3, 3, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 180, 150, 3, -3, -5, 150, true));
                        break;
                    case 1175:
                        break;
                    // Frame 1225: six type 3 enemies from x 20 to 145 in 25 px steps, starting 20
                    // px above the top at the ends and 60 px above in the middle.
                    case 1225:
                        enemyList.addElement(new Enemy(this, 20, -20, 3, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 45, -40, 3, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 70, -60, 3, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 95, -60, 3, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 120, -40, 3, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 145, -20, 3, 0, 4, 180, true));
                        break;
                    case 1275:
                        enemyList.addElement(new Enemy(this, 100, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 60, -50, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 100, -30, 4, 0, 3, 180, true));
                        break;
                    case 1375:
                        enemyList.addElement(new Enemy(this, 20, -15, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 70, -45, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 110, -46, 5, 0, 3, 250, true));
                        break;
                    case 1425:
                        enemyList.addElement(new Enemy(this, -40, 150, 3, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 200, 150, 3, -6, -5, 150, true));
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 1475:
                        enemyList.addElement(new Enemy(this, -40, 150, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 200, 150, 10, -6, -5, 150, true));
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 1525:
                        enemyList.addElement(new Enemy(this, 20, -60, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 60, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 100, -30, 6, 0, 4, 180, true));
                        break;
                    case 1625:
                        enemyList.addElement(new Enemy(this, 50, -60, 9, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 80, -40, 9, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 115, -30, 9, 0, 4, 180, true));
                        break;
                    case 1675:
                        enemyList.addElement(new Enemy(this, 20, -20, 7, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 45, -40, 7, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 70, -60, 7, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 95, -60, 7, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 120, -40, 7, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 145, -20, 7, 0, 4, 180, true));
                        break;
                    case 1725:
                        enemyList.addElement(new Enemy(this, 40, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 70, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 100, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 55, -30, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 85, -30, 4, 0, 3, 180, true));
                        break;
                    case 1775:
                        enemyList.addElement(new Enemy(this, -30, 110, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 190, 110, 10, -6, -5, 150, true));
                        enemyList.addElement(new Enemy(this, -20, 70, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 180, 70, 10, -6, -5, 150, true));
                        enemyList.addElement(new Enemy(this, -40, 150, 10, 5, -5, 150, true));
                        enemyList.addElement(new Enemy(this, 200, 150, 10, -6, -5, 150, true));
                        break;
                    case 1825:
                        enemyList.addElement(new Enemy(this, 40, -30, 8, 0, 5, 250, true));
                        enemyList.addElement(new Enemy(this, 120, -46, 8, 0, 5, 250, true));
                        enemyList.addElement(new Enemy(this, 80, -15, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 1875:
                        break;
                    // Frames 1900 to 1945 alternate type 6 and type 9 enemies every 2 or 3 frames,
                    // with a gap after 1917, each at that frame's own randomX.
                    case 1900:
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 1902:
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 1905:
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 1907:
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 1910:
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 1912:
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 1915:
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 1917:
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 1925:
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 1927:
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 1930:
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 1932:
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 1935:
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 1937:
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 1940:
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 1942:
                        enemyList.addElement(new Enemy(this, randomX, -40, 9, 0, 4, 180, true));
                        break;
                    case 1945:
                        enemyList.addElement(new Enemy(this, randomX, -40, 6, 0, 4, 180, true));
                        break;
                    case 2030:
                        // Equals bosses[level - 1] for levels 2 and 5.
                        enemyList.addElement(level == 2 ? bosses[1] : bosses[4]);
                        break;
                    default:
                        break;
                }
                break;
            case 3:
            case 6:
                switch (frame) {
                    // Frame 25: a type 8 enemy with 250 health between two type 7 enemies.
                    case 25:
                        enemyList.addElement(new Enemy(this, 80, -30, 8, 0, 5, 250, true));
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -4, 4, 100, true));
                        break;
                    case 75:
                        enemyList.addElement(new Enemy(this, 20, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 80, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 100, -40, 6, 0, 4, 180, true));
                        break;
                    // Frames 90, 95 and 100 build, two at a time, the same six type 7 positions
                    // that frame 1675 of levels 2 and 5 sends at once.
                    case 90:
                        enemyList.addElement(new Enemy(this, 20, -20, 7, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 145, -20, 7, 0, 4, 180, true));
                        break;
                    case 95:
                        enemyList.addElement(new Enemy(this, 70, -60, 7, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 95, -60, 7, 0, 4, 180, true));
                        break;
                    case 100:
                        enemyList.addElement(new Enemy(this, 45, -40, 7, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 120, -40, 7, 0, 4, 180, true));
                        break;
                    case 125:
                        enemyList.addElement(new Enemy(this, 20, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 50, -60, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 20, -30, 4, 0, 3, 180, true));
                        break;
                    case 175:
                        enemyList.addElement(new Enemy(this, -40, -10, 7, 4, 2, 180, true));
                        enemyList.addElement(new Enemy(this, 180, -10, 7, -4, 2, 180, true));
                        enemyList.addElement(new Enemy(this, 30, -30, 8, 2, 4, 250, true));
                        break;
                    case 225:
                        enemyList.addElement(new Enemy(this, randomX, -30, 8, 0, 4, 250, true));
                        enemyList.addElement(new Enemy(this, -40, -20, 7, 3, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 200, -20, 7, -4, 4, 180, true));
                        break;
                    case 275:
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -4, 4, 180, true));
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 4, 4, 180, true));
                        break;
                    case 325:
                        enemyList.addElement(new Enemy(this, randomX, -30, 6, 0, 4, 80, true));
                        enemyList.addElement(new Enemy(this, randomX, -30, 8, 0, 4, 250, true));
                        break;
                    case 375:
                        enemyList.addElement(new Enemy(this, 70, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 55, -30, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 85, -30, 4, 0, 3, 180, true));
                        break;
                    case 425:
                        enemyList.addElement(new Enemy(this, randomX, -30, 7, 0, 4, 100, true));
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 3, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -3, 4, 100, true));
                        break;
                    // Frames 475, 525 and 575 each add a type 5 enemy at randomX with 100 health.
                    case 475:
                        enemyList.addElement(new Enemy(this, randomX, -30, 5, 0, 4, 100, true));
                        break;
                    case 525:
                        enemyList.addElement(new Enemy(this, randomX, -30, 5, 0, 4, 100, true));
                        break;
                    case 575:
                        enemyList.addElement(new Enemy(this, randomX, -30, 5, 0, 4, 100, true));
                        enemyList.addElement(new Enemy(this, randomX, -30, 8, 1, 4, 250, true));
                        break;
                    case 625:
                        enemyList.addElement(new Enemy(this, 40, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 70, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 55, -30, 4, 0, 3, 250, true));
                        break;
                    case 675:
                        enemyList.addElement(new Enemy(this, randomX, -30, 8, 1, 4, 250, true));
                        break;
                    case 725:
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 3, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -3, 4, 100, true));
                        break;
                    case 775:
                        enemyList.addElement(new Enemy(this, 20, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 80, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 100, -40, 6, 0, 4, 180, true));
                        break;
                    case 825:
                        enemyList.addElement(new Enemy(this, 60, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 20, -50, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 60, -30, 4, 0, 3, 180, true));
                        break;
                    case 925:
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 3, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -3, 4, 100, true));
                        break;
                    case 975:
                        enemyList.addElement(new Enemy(this, 85, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 55, -30, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 85, -30, 4, 0, 3, 180, true));
                        break;
                    case 1025:
                        enemyList.addElement(new Enemy(this, randomX, -30, 6, 0, 4, 100, true));
                        break;
                    case 1075:
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -4, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 80, -30, 7, 0, 4, 100, true));
                        break;
                    // Frames 1125, 1275 and 1425 are listed but spawn nothing.
                    case 1125:
                        break;
                    case 1175:
                        enemyList.addElement(new Enemy(this, randomX, -30, 8, 1, 4, 250, true));
                        enemyList.addElement(new Enemy(this, randomX, -30, 7, 0, 4, 100, true));
                        break;
                    case 1225:
                        enemyList.addElement(new Enemy(this, 20, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 70, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 110, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 150, -40, 6, 0, 4, 180, true));
                        break;
                    case 1275:
                        break;
                    case 1325:
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 3, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -3, 4, 100, true));
                        break;
                    case 1375:
                        enemyList.addElement(new Enemy(this, 70, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 55, -30, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 85, -30, 4, 0, 3, 180, true));
                        break;
                    case 1425:
                        break;
                    case 1475:
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 3, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 80, -30, 8, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -3, 4, 100, true));
                        break;
                    case 1525:
                        enemyList.addElement(new Enemy(this, 20, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 110, -40, 6, 0, 4, 180, true));
                        break;
                    case 1575:
                        enemyList.addElement(new Enemy(this, 70, -40, 6, 0, 4, 180, true));
                        break;
                    case 1625:
                        enemyList.addElement(new Enemy(this, 60, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 20, -50, 5, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 60, -30, 4, 0, 3, 180, true));
                        break;
                    case 1675:
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 3, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -3, 4, 100, true));
                        break;
                    // Frame 1725 runs on into case 1775, which only breaks, so these three type 8
                    // enemies are all it adds; frame 1775 itself adds nothing.
                    case 1725:
                        enemyList.addElement(new Enemy(this, 20, -30, 8, 0, 5, 250, true));
                        enemyList.addElement(new Enemy(this, 80, -30, 8, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 140, -30, 8, 0, 5, 250, true));
                    case 1775:
                        break;
                    case 1825:
                        enemyList.addElement(new Enemy(this, 20, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 70, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 110, -40, 6, 0, 4, 180, true));
                        enemyList.addElement(new Enemy(this, 150, -40, 6, 0, 4, 180, true));
                        break;
                    case 1875:
                        enemyList.addElement(new Enemy(this, -30, -30, 7, 5, 4, 100, true));
                        enemyList.addElement(new Enemy(this, 180, -30, 7, -5, 4, 100, true));
                        break;
                    case 1925:
                        enemyList.addElement(new Enemy(this, 40, -60, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 70, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 100, -60, 4, 0, 3, 250, true));
                        enemyList.addElement(new Enemy(this, 55, -30, 4, 0, 3, 180, true));
                        enemyList.addElement(new Enemy(this, 85, -30, 4, 0, 3, 180, true));
                        break;
                    case 2030:
                        // Equals bosses[level - 1] for levels 3 and 6.
                        enemyList.addElement(level == 3 ? bosses[2] : bosses[5]);
                        break;
                }
                break;
        }
    }
    
    
    /**
     * Draws one of four 32x64 shield frames per call, cycling 0 to 3, at dragonX + 12; it sits 3
     * px below dragonY for character 0 and 7 px above it for other characters.
     */
    private void drawShield(Graphics g) {
        if (shieldImage == null) {
            shieldImage = ImageUtil.loadImage("fanghu");
        }
		// Animated shield drawn over the dragon while it blocks enemy shots.
        ImageUtil.drawSprite(g, shieldImage, player.dragonX + 9 + 3, Player.character == 0 ? player.dragonY + 10 - 7 : player.dragonY + 10 - 17, 0 + shieldFrame * 32, 0, 32, 64);
        if (++shieldFrame >= 4) {
            shieldFrame = 0;
        }
    }
}
