/*
 * JUnit tests of the menu screens, run against the single game that Host keeps started. Each test
 * sets ImageUtil.screenState and the canvas's fields to the screen it needs. It then presses keys
 * through Host.press, paints frames by hand through Host.frames, and checks the state, index or
 * sound that results. screenState is static and the canvas is shared, so every test sets its own
 * starting point rather than relying on what an earlier test left. Digit keys are passed by
 * character code, 48 for 0 up to 57 for 9.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    /**
     * Puts the shared canvas on the main menu, state 2, with the logo finished and the menu open,
     * without painting the logo and title frames first.
     */
    private static ImageUtil mainMenu() throws Exception {
        ImageUtil canvas = Host.start();
        ImageUtil.screenState = 2;
        canvas.logoDone = true;
        canvas.menuActive = true;
        return canvas;
    }

    /**
     * Opens a main menu item by pressing -5 on it; screenState is set back to 2 first because an
     * earlier press may have left another screen.
     */
    private static void select(ImageUtil canvas, int item) {
        ImageUtil.screenState = 2;
        canvas.menuIndex = item;
        Host.press(canvas, -5);
    }

    @Test
    public void startShowsTheLogoThenTheTitleAndAKeyOpensTheMenu() throws Exception {
        ImageUtil canvas = Host.start();
        // Host.start has the canvas on the display, as startApp leaves it.
        assertSame(canvas, Display.getDisplay(GameMIDlet.instance).getCurrent());
        // Resumed by the host, the frame loop paints on its own.
        int painted = canvas.frameCount;
        // Host.start left loop null, so startApp starts a new loop thread. The wait gives it up to
        // 100 times 50 ms to paint three frames, and pause stops it again before frames are
        // painted by hand.
        GameMIDlet.instance.startApp();
        for (int i = 0; i < 100 && canvas.frameCount < painted + 3; i++) {
            Thread.sleep(50);
        }
        Host.pause();
        assertTrue(canvas.frameCount >= painted + 3);

        // With frameCount at -20, the logo screen, state 16, holds for 64 painted frames and moves
        // to the main menu, state 2, on the 65th.
        ImageUtil.screenState = 16;
        canvas.frameCount = -20;
        canvas.logoStep = 0;
        canvas.logoDone = false;
        canvas.menuActive = false;
        Host.frames(canvas, 64);
        assertEquals(16, ImageUtil.screenState);
        Host.frames(canvas, 1);
        assertEquals(2, ImageUtil.screenState);
        Host.press(canvas, -5); // the title is still moving in
        assertFalse(canvas.menuActive);
        // After 31 more frames the title has settled, and the same -5 press now opens the menu.
        Host.frames(canvas, 31);
        Host.press(canvas, -5);
        assertTrue(canvas.menuActive);
        assertEquals(2, ImageUtil.screenState);
    }

    @Test
    public void mainMenuSelectionWrapsAndOpensEachItem() throws Exception {
        ImageUtil canvas = mainMenu();
        // Up, -1, from item 0 wraps to the last item, 4. Key 56, the 8 digit, wraps from 4 back to
        // 0. Then -4 and key 52, the 4 digit, leave it at 0.
        canvas.menuIndex = 0;
        Host.press(canvas, -1);
        assertEquals(4, canvas.menuIndex);
        Host.press(canvas, 56);
        assertEquals(0, canvas.menuIndex);
        Host.press(canvas, -4);
        Host.press(canvas, 52);
        assertEquals(0, canvas.menuIndex);
        // Each item is opened with a different key, so -6, -5 and 53 all select here: item 0 goes
        // to state 7, 1 to 5, 2 to 6, 3 to 4 and 4 to 18.
        int[] keys = {-6, -5, 53, -6, -5};
        int[] states = {7, 5, 6, 4, 18};
        for (int item = 0; item < 5; item++) {
            ImageUtil.screenState = 2;
            canvas.menuIndex = item;
            Host.press(canvas, keys[item]);
            assertEquals(states[item], ImageUtil.screenState);
        }
    }

    @Test
    public void helpPagesAndReturnsToTheMenuItCameFrom() throws Exception {
        ImageUtil canvas = mainMenu();
        Host.frames(canvas, 1);
        select(canvas, 1);
        canvas.helpPage = 0;
        Host.frames(canvas, 1);
        // Six help lines to a page, rounded up: for example, 13 lines make (13 + 5) / 6 = 3 pages.
        int pages = (ImageUtil.helpLines.length + 5) / 6;
        assertEquals(pages, canvas.helpPageCount);
        // Paging stops at both ends: left, -3, on the first page stays at 0, and pages + 1 right
        // presses stop on the last page, pages - 1.
        Host.press(canvas, -3);
        assertEquals(0, canvas.helpPage);
        for (int i = 0; i < pages + 1; i++) {
            Host.press(canvas, -4);
        }
        assertEquals(pages - 1, canvas.helpPage);
        Host.press(canvas, -3);
        assertEquals(pages - 2, canvas.helpPage);
        Host.press(canvas, -7);
        assertEquals(2, ImageUtil.screenState);

        // From the in-game menu, help returns there.
        ImageUtil.screenState = 3;
        Host.frames(canvas, 1);
        canvas.gameMenuIndex = 1;
        Host.press(canvas, -5);
        assertEquals(5, ImageUtil.screenState);
        Host.press(canvas, -6);
        assertEquals(3, ImageUtil.screenState);
    }

    @Test
    public void aboutShowsSixLinesAndSoftKeysReturn() throws Exception {
        ImageUtil canvas = mainMenu();
        select(canvas, 2);
        Host.frames(canvas, 1);
        // Both soft keys, -6 and -7, leave the about screen for the main menu.
        assertEquals(6, ImageUtil.aboutLines.length);
        Host.press(canvas, -6);
        assertEquals(2, ImageUtil.screenState);
        select(canvas, 2);
        Host.press(canvas, -7);
        assertEquals(2, ImageUtil.screenState);
    }

    @Test
    public void settingsToggleTheMusicThroughState15() throws Exception {
        ImageUtil canvas = mainMenu();
        Host.frames(canvas, 1);
        select(canvas, 3);
        assertEquals(4, ImageUtil.screenState);
        // Starting with the music on and a zero loadingTimer, each toggle passes through state 15
        // for five painted frames before settling back in settings, state 4.
        canvas.soundState = 0;
        canvas.loadingTimer = 0;

        Host.press(canvas, -3); // off
        assertEquals(1, canvas.soundState);
        assertEquals(15, ImageUtil.screenState);
        Host.frames(canvas, 5);
        assertEquals(4, ImageUtil.screenState);

        Host.press(canvas, -4); // on
        assertEquals(0, canvas.soundState);
        // The music player is started within those frames. Effects.play loops it until stop, which
        // returns an MMAPI player to PREFETCHED, as the check after the 6 key, 54, shows.
        Host.frames(canvas, 4);
        assertEquals(javax.microedition.media.Player.STARTED, Effects.sounds[0].getState());
        Host.frames(canvas, 1);
        assertEquals(4, ImageUtil.screenState);

        Host.press(canvas, 54); // off again
        Host.frames(canvas, 5);
        assertEquals(1, canvas.soundState);
        assertEquals(javax.microedition.media.Player.PREFETCHED, Effects.sounds[0].getState());

        Host.press(canvas, -7);
        assertEquals(2, ImageUtil.screenState);
    }

    @Test
    public void exitAsksThenOffersMoreGamesThenQuits() throws Exception {
        ImageUtil canvas = mainMenu();
        // Exit asks first, in state 18. There -6 goes back to the menu and -7 goes on to state 19,
        // where a further -7 quits, so the emulator no longer holds this MIDlet instance.
        select(canvas, 4);
        assertEquals(18, ImageUtil.screenState);
        Host.press(canvas, -6);
        assertEquals(2, ImageUtil.screenState);
        select(canvas, 4);
        Host.press(canvas, -7);
        assertEquals(19, ImageUtil.screenState);
        Host.frames(canvas, 1);
        Host.press(canvas, -7);
        assertNotSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());

        // The left soft key opens the game channel, then quits too.
        canvas = Host.start();
        ImageUtil.screenState = 19;
        Host.press(canvas, -6);
        assertNotSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void roleChoiceTogglesAndLeadsToTheLevelTitle() throws Exception {
        ImageUtil canvas = mainMenu();
        // State 7 is the role choice, and -7 leaves it for the main menu.
        select(canvas, 0);
        assertEquals(7, ImageUtil.screenState);
        Host.press(canvas, -7);
        assertEquals(2, ImageUtil.screenState);

        select(canvas, 0);
        canvas.roleIndex = 0;
        // Left, -3, and right, -4, each flip roleIndex between 0 and 1.
        Host.press(canvas, -3);
        assertEquals(1, canvas.roleIndex);
        Host.press(canvas, -3);
        assertEquals(0, canvas.roleIndex);
        Host.press(canvas, -4);
        assertEquals(1, canvas.roleIndex);
        // Two frames are painted before confirming with 53, the 5 digit. The chosen role goes to
        // Player.character, and the level title, state 14, follows.
        Host.frames(canvas, 2);
        Host.press(canvas, 53);
        assertEquals(1, Player.character);
        assertEquals(14, ImageUtil.screenState);
    }

    @Test
    public void inGameMenuContinuesHelpsAndGoesBackToTheMainMenu() throws Exception {
        ImageUtil canvas = Host.start();
        // Host.play leaves the game in state 9, and -6 opens the in-game menu. Its three items
        // wrap: up from 0 goes to 2, down from 2 goes to 0, and -5 on item 0 continues play.
        GameScreen game = Host.play(canvas, 0);
        Host.frames(canvas, 1);
        Host.press(canvas, -6);
        assertEquals(3, ImageUtil.screenState);
        Host.frames(canvas, 1);
        canvas.gameMenuIndex = 0;
        Host.press(canvas, -1);
        assertEquals(2, canvas.gameMenuIndex);
        Host.press(canvas, -2);
        assertEquals(0, canvas.gameMenuIndex);
        Host.press(canvas, -5);
        assertEquals(9, ImageUtil.screenState);

        // Item 2 asks for confirmation in state 20: -6 answers no and returns to 3, while -7
        // answers yes and ends at the main menu with a new GameScreen.
        Host.press(canvas, -6);
        canvas.gameMenuIndex = 2;
        Host.press(canvas, -5);
        assertEquals(20, ImageUtil.screenState);
        Host.press(canvas, -6); // no
        assertEquals(3, ImageUtil.screenState);
        Host.press(canvas, -5);
        Host.press(canvas, -7); // yes
        assertEquals(2, ImageUtil.screenState);
        assertNotSame(game, canvas.game);

        // Not while the game is over.
        game = Host.play(canvas, 0);
        Host.frames(canvas, 1);
        game.gameOver = true;
        // With gameOver set, -6 leaves the game in play state 9.
        Host.press(canvas, -6);
        assertEquals(9, ImageUtil.screenState);
    }

    @Test
    public void pauseOnRightSoftOrWhenHiddenAndResume() throws Exception {
        ImageUtil canvas = Host.start();
        GameScreen game = Host.play(canvas, 0);
        // -7 pauses in state 11. While paused, the game's frameCount stays put over painted frames
        // and -5 does nothing; -7 resumes play.
        Host.press(canvas, -7);
        assertEquals(11, ImageUtil.screenState);
        int frame = game.frameCount;
        Host.frames(canvas, 3);
        assertEquals(frame, game.frameCount);
        Host.press(canvas, -5);
        assertEquals(11, ImageUtil.screenState);
        Host.press(canvas, -7);
        assertEquals(9, ImageUtil.screenState);

        // Hiding the canvas pauses the game, and showing it again keeps the pause until -7 is
        // pressed.
        canvas.hideNotify();
        assertEquals(11, ImageUtil.screenState);
        canvas.showNotify();
        assertEquals(11, ImageUtil.screenState);
        Host.press(canvas, -7);
        assertEquals(9, ImageUtil.screenState);
    }
}
