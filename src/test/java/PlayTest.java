/*
 * JUnit tests of play: movement, firing, hits, enemies, items, the special attack, the HUD and the
 * end of a level or of the game. Each test starts a level through playing, which goes through the
 * menus as a player would. It then sets GameScreen fields or adds enemies, shots and items to the
 * static lists, and paints frames with Host.frames. Last it checks positions, list sizes, stats
 * and screen pixels. Several pixel checks read Host.screen, the image that Host.frames paints
 * into.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest {

    /**
     * The canvas of the running game, set again by each call to playing.
     */
    private ImageUtil canvas;

    // A level just started, before frame 25 when its first enemies are due.
    private GameScreen playing(int role) throws Exception {
        canvas = Host.start();
        GameScreen game = Host.play(canvas, role);
        // Frame 1 also skips the formation row that frame 0 brings. hitEffects is static, so
        // sparks left by an earlier test are cleared here.
        game.frameCount = 1;
        GameScreen.hitEffects.removeAllElements();
        return game;
    }

    /**
     * Reads one pixel and drops its alpha byte, so it compares with plain 0xRRGGBB colours.
     */
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    private static int pixel(int x, int y) {
        return pixel(Host.screen, x, y);
    }

    @Test
    public void levelStartShowsTheTitleThenFadesTheMapInAndPlayScrollsIt() throws Exception {
        // A game at level index 2 shows the title, state 14, for one frame, then the fade, state
        // 8, for 30 frames. map3 is loaded in that time, and the next frame begins play in state
        // 9.
        canvas = Host.start();
        canvas.game = new GameScreen();
        canvas.game.level = 2;
        ImageUtil.screenState = 14;
        Host.frames(canvas, 1);
        assertEquals(14, ImageUtil.screenState);
        Host.frames(canvas, 1);
        assertEquals(8, ImageUtil.screenState);
        Host.frames(canvas, 29);
        assertEquals("map3", canvas.game.backdrop.mapName);
        assertEquals(8, ImageUtil.screenState);
        Host.frames(canvas, 1);
        assertEquals(9, ImageUtil.screenState);

        // Each play frame scrolls the map by one. At mapH - 1, one more draw wraps scrollY to 0,
        // because Backdrop.draw resets it on reaching mapH.
        Backdrop map = canvas.game.backdrop;
        int scroll = map.scrollY;
        Host.frames(canvas, 1);
        assertEquals(scroll + 1, map.scrollY);
        map.scrollY = map.mapImage.getHeight() - 1;
        map.draw(Host.g);
        assertEquals(0, map.scrollY);
    }

    @Test
    public void heldDirectionMovesThePlayerUntilReleaseAndAutoFireShoots() throws Exception {
        GameScreen game = playing(0);
        Player player = game.player;
        // Holding left for five frames moves the dragon 5 × 6 = 30 pixels. After the release it
        // stays put, and the rider keeps her place 13 to the right of the dragon.
        int x = player.dragonX;
        canvas.keyPressed(-3);
        Host.frames(canvas, 5);
        assertEquals(x - 30, player.dragonX);
        canvas.keyReleased(-3);
        Host.frames(canvas, 3);
        assertEquals(x - 30, player.dragonX);
        assertEquals(player.dragonX + 13, player.roleX);
        int y = player.dragonY;
        // Key 50, the 2 digit, moves up: two held frames take 2 × 6 = 12 off dragonY.
        canvas.keyPressed(50);
        Host.frames(canvas, 2);
        canvas.keyReleased(50);
        assertEquals(y - 12, player.dragonY);

        // -5 turns auto-fire on and 53 turns it off.
        Host.press(canvas, -5);
        assertTrue(game.autoFire);
        game.frameCount = 12; // both guns: three main shots at power 0 and the dragon's pair
        Host.frames(canvas, 1);
        assertEquals(5, GameScreen.bulletList.size());
        Particle bullet = (Particle) GameScreen.bulletList.elementAt(0);
        int bulletY = bullet.posY;
        // The first bullet moves 12 up each frame.
        Host.frames(canvas, 1);
        assertEquals(bulletY - 12, bullet.posY);
        Host.press(canvas, 53);
        assertFalse(game.autoFire);
    }

    @Test
    public void powerSetsTheSpreadAndTheRoleTheMainGun() throws Exception {
        GameScreen game = playing(0);
        game.autoFire = true;
        // With only the main gun firing, powers 0 to 3 give 3, 2, 3 and 4 shots. At power 3 the
        // third and fourth shots spread with velocityX 3 and -3.
        int[] shots = {3, 2, 3, 4};
        for (int power = 0; power < 4; power++) {
            GameScreen.bulletList.removeAllElements();
            game.power = power;
            game.frameCount = 4; // the main gun alone
            game.updatePlayer(Host.g);
            assertEquals(shots[power], GameScreen.bulletList.size());
        }
        assertEquals(3, ((Particle) GameScreen.bulletList.elementAt(2)).velocityX);
        assertEquals(-3, ((Particle) GameScreen.bulletList.elementAt(3)).velocityX);

        // The first shot starts 45 to the right of the dragon for role 0 and 46 for role 1.
        // Running playing(1) last leaves Player.character at 1.
        int[] firstShotX = new int[2];
        for (int role = 0; role < 2; role++) {
            game = playing(role);
            game.autoFire = true;
            game.frameCount = 4;
            game.updatePlayer(Host.g);
            firstShotX[role] = ((Particle) GameScreen.bulletList.elementAt(0)).posX - game.player.dragonX;
        }
        assertEquals(1, Player.character);
        assertEquals(45, firstShotX[0]);
        assertEquals(46, firstShotX[1]);
    }

    @Test
    public void bulletsHitAnEnemyWithASparkAndTheRoleSetsTheDamage() throws Exception {
        for (int role = 0; role < 2; role++) {
            GameScreen game = playing(role);
            // The enemy sits 90 above the dragon with 250 health. Frames run, up to 12, until the
            // first change in its health.
            Enemy enemy = new Enemy(game, game.player.dragonX - 5, game.player.dragonY - 90, 8, 0, 0, 250, true);
            GameScreen.enemyList.addElement(enemy);
            game.autoFire = true;
            for (int i = 0; i < 12 && enemy.health == 250; i++) {
                Host.frames(canvas, 1);
            }
            // That first damage is 6 for role 0 and 18 for role 1, leaving 250 - 6 = 244 or 250 -
            // 18 = 232. It makes one spark, and with no bullets left one more frame ends the
            // spark's two frames.
            assertEquals(250 - (1 + role * 2) * 6, enemy.health);
            assertEquals(1, GameScreen.hitEffects.size());
            game.autoFire = false;
            GameScreen.bulletList.removeAllElements();
            Host.frames(canvas, 1);
            assertEquals(0, GameScreen.hitEffects.size()); // the spark is over
        }
    }

    @Test
    public void timelineAndFormationsBringEnemiesThatMoveAndFireByType() throws Exception {
        GameScreen game = playing(0);
        // Frame 0 brings a formation row, and frame 25 brings two enemies of type 10 from the
        // timeline.
        game.frameCount = 0;
        Host.frames(canvas, 1);
        assertTrue(GameScreen.enemyList.size() > 0); // a formation row
        GameScreen.enemyList.removeAllElements();
        game.frameCount = 25;
        Host.frames(canvas, 1);
        assertEquals(2, GameScreen.enemyList.size());
        assertEquals(10, ((Enemy) GameScreen.enemyList.elementAt(0)).type);

        GameScreen.enemyList.removeAllElements();
        game.frameCount = 1;
        // This enemy goes from y 50 to 95 in nine frames, 5 a frame, and fires its first shot on
        // the tenth. The shot then moves down the screen.
        Enemy enemy = new Enemy(game, 100, 50, 2, 0, 5, 60, true);
        GameScreen.enemyList.addElement(enemy);
        Host.frames(canvas, 9);
        assertEquals(95, enemy.posY);
        assertEquals(0, GameScreen.enemyShots.size());
        Host.frames(canvas, 1);
        assertEquals(1, GameScreen.enemyShots.size());
        Particle shot = (Particle) GameScreen.enemyShots.elementAt(0);
        int shotY = shot.posY;
        Host.frames(canvas, 1);
        assertTrue(shot.posY > shotY);
    }

    @Test
    public void bossWarningBlinksThenTheBossEntersAtFrame2030() throws Exception {
        GameScreen game = playing(0);
        // At frame 2001 the screen centre shows the warning image's top-left colour, at 2004 it
        // does not, and at 2030 the first boss joins enemyList.
        game.frameCount = 2001;
        Host.frames(canvas, 1);
        int warning = pixel(game.warningImage, 0, 0);
        assertEquals(warning, pixel(120, 160));
        game.frameCount = 2004;
        Host.frames(canvas, 1);
        assertTrue(pixel(120, 160) != warning);
        game.frameCount = 2030;
        Host.frames(canvas, 1);
        assertTrue(GameScreen.enemyList.contains(game.bosses[0]));
    }

    @Test
    public void enemyShotsCostEightHealthUnlessRecentlyHitOrShielded() throws Exception {
        GameScreen game = playing(0);
        Player player = game.player;
        // Starting from the full 72 health that the other tests show, two shots in a row leave 64:
        // only 8 is lost, so 72 - 8 = 64.
        game.hitCooldown = 6;
        for (int i = 0; i < 2; i++) {
            GameScreen.enemyShots.addElement(new Particle(player.roleX - 4, player.roleY + 4, 3, 0, 0, true));
            Host.frames(canvas, 1);
        }
        assertEquals(64, game.health);

        // With the shield on, a shot costs nothing, and the shield ends within 99 more frames.
        game.shieldActive = true;
        game.hitCooldown = 6;
        GameScreen.enemyShots.addElement(new Particle(player.roleX - 4, player.roleY + 4, 3, 0, 0, true));
        Host.frames(canvas, 1);
        assertEquals(64, game.health);
        Host.frames(canvas, 99);
        assertFalse(game.shieldActive);

        // At 8 health one more shot brings health to 0 and ends the game.
        game.health = 8;
        game.hitCooldown = 6;
        GameScreen.enemyShots.addElement(new Particle(player.roleX - 4, player.roleY + 4, 3, 0, 0, true));
        Host.frames(canvas, 2);
        assertTrue(game.gameOver);
    }

    @Test
    public void bodyContactCostsPowerNotHealth() throws Exception {
        GameScreen game = playing(0);
        game.power = 2;
        // Touching an enemy drops power from 2 to 1, leaves health at 72 and pushes the dragon 1
        // pixel to the left. The next frame takes no more power.
        game.hitCooldown = 6;
        game.invulnTimer = 11;
        int dragonX = game.player.dragonX;
        GameScreen.enemyList.addElement(new Enemy(game, game.player.roleX + 2, game.player.roleY, 1, 0, 0, 40, true));
        Host.frames(canvas, 1);
        assertEquals(1, game.power);
        assertEquals(72, game.health);
        assertEquals(dragonX - 1, game.player.dragonX);
        Host.frames(canvas, 1);
        assertEquals(1, game.power);
    }

    @Test
    public void aKillExplodesAndDropsTheItemOfItsType() throws Exception {
        GameScreen game = playing(0);
        // Enemies with 0 health die on the first frame and leave one explosion. Types 2, 5, 4, 8
        // and 1 drop items 0, 1, 3, 3 and 2. Type 0 drops nothing and records its x, 100, in
        // lastBossX.
        int[] types = {2, 5, 4, 8, 1, 0};
        int[] drops = {0, 1, 3, 3, 2, -1};
        for (int i = 0; i < types.length; i++) {
            GameScreen.pickups.removeAllElements();
            GameScreen.effectList.removeAllElements();
            Enemy enemy = new Enemy(game, 100, 100, types[i], 0, 0, 0, true);
            GameScreen.enemyList.addElement(enemy);
            Host.frames(canvas, 1);
            assertFalse(GameScreen.enemyList.contains(enemy));
            assertEquals(1, GameScreen.effectList.size());
            if (drops[i] < 0) {
                assertEquals(100, game.lastBossX);
            } else {
                Pickup drop = (Pickup) GameScreen.pickups.lastElement();
                assertEquals(drops[i], drop.type);
            }
        }
        // The last explosion was played once in its kill frame, so two more frames bring its frame
        // to 3, and GameScreen drops it.
        Effect explosion = (Effect) GameScreen.effectList.elementAt(0);
        Host.frames(canvas, 2);
        assertEquals(3, explosion.frame);
        assertFalse(GameScreen.effectList.contains(explosion));
    }

    @Test
    public void collectingEachItemHasItsEffect() throws Exception {
        GameScreen game = playing(0);
        // {power, lives, health} before and after a power, a life and a health item; past their
        // caps power and lives give 30 points each instead.
        int[][] before = {{2, 3, 50}, {3, 6, 60}};
        int[][] after = {{3, 4, 72}, {3, 6, 72}};
        for (int round = 0; round < 2; round++) {
            game.power = before[round][0];
            game.lives = before[round][1];
            game.health = before[round][2];
            game.score = 0;
            // Types 0, 2 and 4 of the loop make a power item, a life item (type 1) and a health
            // item at the dragon.
            for (int type = 0; type < 5; type += 2) {
                GameScreen.pickups.addElement(new Pickup(game.player.dragonX, game.player.dragonY, type == 2 ? 1 : type, 0, 0, true));
            }
            Host.frames(canvas, 2);
            assertEquals(0, GameScreen.pickups.size());
            assertEquals(after[round][0], game.power);
            assertEquals(after[round][1], game.lives);
            assertEquals(after[round][2], game.health);
            // Round 0 raises power to 3, lives to 4 and health to 72, with no score. In round 1
            // power and lives are at their caps, so they give 2 × 30 = 60 points, and health still
            // goes to 72.
            assertEquals(round * 60, game.score);
        }
        game.score = 0;
        // Items 2, 5 and 3 at the rider give 10 + 30 = 40 points and turn the shield on.
        for (int type = 2; type < 6; type += 3) {
            GameScreen.pickups.addElement(new Pickup(game.player.roleX, game.player.roleY, type, 0, 0, true));
        }
        GameScreen.pickups.addElement(new Pickup(game.player.roleX, game.player.roleY, 3, 0, 0, true));
        Host.frames(canvas, 2);
        assertEquals(40, game.score);
        assertTrue(game.shieldActive);

        // At y 315, moving 4 a frame, the item reaches 319 and then 323, where Pickup.render ends
        // it for being at 320 or more, and it leaves the list.
        Pickup falling = new Pickup(10, 315, 2, 0, 4, true);
        GameScreen.pickups.addElement(falling);
        Host.frames(canvas, 3);
        assertFalse(GameScreen.pickups.contains(falling));
    }

    @Test
    public void specialAttackSpendsALifeChargesTheDragonAndLandsTheRider() throws Exception {
        GameScreen game = playing(0);
        Player player = game.player;
        int lives = game.lives;
        int dragonY = player.dragonY;
        // The target sits 75 above the dragon, and one enemy shot is on screen. Key 48, the 0
        // digit, spends a life and starts the storm.
        Enemy target = new Enemy(game, player.dragonX, dragonY - 75, 8, 0, 0, 1000, true);
        GameScreen.enemyList.addElement(target);
        GameScreen.enemyShots.addElement(new Particle(0, 0, 3, 0, 4, true));
        Host.press(canvas, 48);
        assertEquals(lives - 1, game.lives);
        assertTrue(game.stormActive);
        // Four frames later the rider has parted from the dragon, the dragon has charged 80 up,
        // the enemy shots are cleared and the target has lost at least 100 health.
        Host.frames(canvas, 4);
        assertTrue(player.airborne);
        assertEquals(dragonY - 80, player.dragonY);
        assertEquals(0, GameScreen.enemyShots.size());
        assertTrue(target.health <= 1000 - 100);
        // Within 40 frames the dragon comes back and the rider lands: homing is off, attackStep is
        // 0 and the rider is back 13 to the right of the dragon.
        for (int i = 0; i < 40 && player.airborne; i++) {
            Host.frames(canvas, 1);
        }
        assertFalse(player.airborne);
        assertFalse(player.homing);
        assertEquals(0, game.attackStep);
        assertEquals(player.dragonX + 13, player.roleX);
    }

    @Test
    public void stormRainEndsAndTheStormWithItForBothRoles() throws Exception {
        for (int role = 0; role < 2; role++) {
            GameScreen game = playing(role);
            // handleKey(48) starts the storm directly. Drops fall for role 0 and rise for role 1,
            // and the storm ends within 120 frames.
            game.handleKey(48);
            Particle drop = game.raindrops[0];
            int y = drop.posY;
            Host.frames(canvas, 1);
            assertTrue(role == 0 ? drop.posY > y : drop.posY < y);
            for (int i = 0; i < 120 && game.stormActive; i++) {
                Host.frames(canvas, 1);
            }
            assertFalse(game.stormActive);
        }
    }

    @Test
    public void hudFollowsHealthLivesAndScore() throws Exception {
        GameScreen game = playing(0);
        int digit = pixel(GameScreen.numberImage, 0, 0);
        for (int score = 5; score <= 500; score += 495) {
            // The screen is cleared before each drawHud. At 40 health the bar is yellow up to x 8
            // + 39 and red from x 8 + 40.
            Host.g.setColor(0);
            Host.g.fillRect(0, 0, 240, 320);
            game.health = 40;
            game.score = score;
            game.drawHud(Host.g);
            assertEquals(0xffff00, pixel(8 + 39, 310));
            assertEquals(0xff0000, pixel(8 + 40, 310));
            // A digit pixel is at (91, 306) for both scores, while only the three-digit score 500
            // puts one at (136, 0).
            assertEquals(digit, pixel(91, 306));
            assertEquals(score == 500, pixel(136, 0) == digit);
        }
    }

    @Test
    public void levelClearKeepsTheStatsIntoTheNextLevelAndTheLastReturnsToTheMenu() throws Exception {
        GameScreen game = playing(0);
        game.power = 2;
        game.lives = 4;
        game.score = 300;
        game.shieldActive = true;
        // A boss with 0 health in enemyList clears the stage within 30 frames. Within 60 more the
        // dragon flies up, and a new GameScreen for level 2 starts in state 8 with power, lives,
        // health and score carried over.
        GameScreen.enemyList.addElement(game.bosses[0]);
        game.bosses[0].health = 0;
        for (int i = 0; i < 30 && !game.stageClear; i++) {
            Host.frames(canvas, 1);
        }
        assertTrue(game.stageClear);
        int dragonY = game.player.dragonY;
        for (int i = 0; i < 60 && canvas.game == game; i++) {
            Host.frames(canvas, 1);
        }
        assertTrue(game.player.dragonY < dragonY);
        assertEquals(8, ImageUtil.screenState);
        assertEquals(2, canvas.game.level);
        assertEquals(game.power, canvas.game.power);
        assertEquals(game.lives, canvas.game.lives);
        assertEquals(game.health, canvas.game.health);
        assertEquals(game.score, canvas.game.score);

        game = playing(0);
        // Clearing level index 6 returns to the main menu, state 2, with a new game at level 1.
        game.level = 6;
        game.stageClear = true;
        Host.frames(canvas, 50);
        assertEquals(2, ImageUtil.screenState);
        assertEquals(1, canvas.game.level);
    }

    @Test
    public void gameOverExplodesClosesAndReturnsToTheMenu() throws Exception {
        GameScreen game = playing(0);
        // Health 0 ends the game with its explosion alive. Play stays in state 9 for 48 more
        // frames, the next frame goes to the main menu, and the new game keeps level 3.
        game.level = 3;
        game.health = 0;
        Host.frames(canvas, 1);
        assertTrue(game.gameOver);
        assertTrue(game.gameOverEffect.alive);
        Host.frames(canvas, 48);
        assertEquals(9, ImageUtil.screenState);
        Host.frames(canvas, 1);
        assertEquals(2, ImageUtil.screenState);
        assertNotSame(game, canvas.game);
        assertEquals(3, canvas.game.level);
    }
}
