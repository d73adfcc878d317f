import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start of the game. The phone creates it and calls startApp, which shows the ImageUtil canvas
 * and runs the frame loop: one repaint, and so one paint of the current screen, every 80 ms.
 */
public final class GameMIDlet extends MIDlet implements Runnable {

    public static GameMIDlet instance;
    public ImageUtil canvas;
    // The running frame loop; null stops it.
    public Thread loop;

    public GameMIDlet() {
        instance = this;
    }

    protected void startApp() {
        // The canvas, and with it the game, is made once and kept across pauses.
        if (canvas == null) {
            canvas = new ImageUtil();
        }
        Display.getDisplay(this).setCurrent(canvas);
        if (loop == null) {
            loop = new Thread(this);
            loop.start();
        }
    }

    protected void pauseApp() {
        loop = null;
    }

    protected void destroyApp(boolean unconditional) {
        loop = null;
    }

    public static void quitApp() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }

    public void run() {
        while (loop == Thread.currentThread()) {
            canvas.repaint();
            canvas.serviceRepaints();
            try {
                Thread.sleep(80);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
    }
}
