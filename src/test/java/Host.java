import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless host, as a phone starts it, then stops its frame
 * loop so that a test paints the frames and presses the keys itself.
 */
final class Host {

    static Image screen;
    static Graphics g;

    // The running game's canvas; the game is started again if a test has quit it.
    static ImageUtil start() throws Exception {
        if (GameMIDlet.instance == null || MIDletBridge.getCurrentMIDlet() != GameMIDlet.instance) {
            GameMIDlet.instance = null;
            Headless.main(new String[]{"--appclassloader", "system", "--resizableDevice", "240", "320", "GameMIDlet"});
            for (int i = 0; i < 200 && (GameMIDlet.instance == null || GameMIDlet.instance.loop == null); i++) {
                Thread.sleep(50);
            }
            screen = Image.createImage(240, 320);
            g = screen.getGraphics();
        }
        pause();
        return GameMIDlet.instance.canvas;
    }

    static void pause() throws InterruptedException {
        Thread loop = GameMIDlet.instance.loop;
        GameMIDlet.instance.pauseApp();
        if (loop != null) {
            loop.join();
        }
    }

    static void frames(ImageUtil canvas, int count) {
        for (int i = 0; i < count; i++) {
            canvas.paint(g);
        }
    }

    // From the main menu through the role choice and the level intro into play, as a player goes.
    static GameScreen play(ImageUtil canvas, int role) {
        canvas.game = new GameScreen(); // as every way back to the main menu leaves it
        ImageUtil.screenState = 2;
        ImageUtil.transitionFrame = 0;
        canvas.menuActive = true;
        canvas.menuIndex = 0;
        press(canvas, -5);
        canvas.roleIndex = role;
        press(canvas, -5);
        frames(canvas, 2 + 30);
        return canvas.game;
    }

    static void press(ImageUtil canvas, int keyCode) {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }
}
