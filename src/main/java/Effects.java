import java.io.InputStream;

import javax.microedition.media.Manager;

/**
 * The game's music, played with MMAPI. Sound i is the MIDI file /sound/i.mid in the JAR. A phone
 * or host without a sound device prints the error, and the game goes on without music.
 */
public final class Effects {

    public static javax.microedition.media.Player[] sounds = new javax.microedition.media.Player[1];

    // Loads the sounds that are not loaded yet.
    public Effects() {
        for (int i = 0; i < sounds.length; i++) {
            if (sounds[i] == null) {
                try {
                    InputStream in = getClass().getResourceAsStream("/sound/" + i + ".mid");
                    sounds[i] = Manager.createPlayer(in, "audio/midi");
                    sounds[i].realize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Starts sound i, looping until stop.
    public static void play(int i) {
        try {
            sounds[i].setLoopCount(-1);
            sounds[i].start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        for (int i = 0; i < sounds.length; i++) {
            try {
                if (sounds[i] != null) {
                    sounds[i].stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
