/*
 * Plays an alert built from a sound resource streamed through a media player, a vibration through
 * the Display, and, for the "tone" MIME type, a fixed three-note sequence played on a background
 * thread. One static player is shared by every instance. Starting an alert closes whatever the
 * previous one left loaded, and the listener drops the player once its media ends.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class AlertPlayer
    implements Runnable, PlayerListener {

    private int vibrateMs;

    private boolean flashBacklight;

    private String mimeType;

    private boolean isTone;

    private Display display;

    private String resourcePath;

    /**
     * Static and changed only under the class lock, so all instances share it; null when no sound
     * is loaded.
     */
    private static Player player;

    private int volume;

    public AlertPlayer(Display display, String mimeType, String resourcePath, int volume, int vibrateMs, boolean useFlash) {
        this.display = display;
        this.resourcePath = resourcePath;
        this.mimeType = mimeType;
        this.vibrateMs = vibrateMs;
        flashBacklight = false;
        if (this.mimeType != null)
            isTone = this.mimeType.equals("tone");
        this.volume = volume;
    }

    /*
     * Play a sound or trigger phone vibration/flash. Sound will be
     * 
     * played asynchronously
     */

    public final void playAlert() {
        InputStream in;
        releasePlayer();
        // With no resourcePath no player is made; any failure while creating or starting it is
        // printed and skipped, so the vibration and tone steps below still run.
        if (resourcePath != null)
            try {
                in = getClass().getResourceAsStream(resourcePath);
                player = Manager.createPlayer(in, mimeType);
                player.addPlayerListener(this);
                player.realize();
                player.prefetch();
                // Volume has its own try so that a missing VolumeControl does not prevent start().
                try {
                    VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
                    control.setLevel(volume);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                player.start();
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        try {
            if (flashBacklight)
                display.flashBacklight(1000);
        }
        catch (Exception exception1) {
        }
        if (vibrateMs > 0)
            display.vibrate(vibrateMs);
        if (isTone) {
            new Thread(this).start();
        }
    }

    public final void run() {
        try {
            if (!isTone) {
            } else {
                int i = 0;
                // each note is a letter followed by an octave digit
                while (i < "A6E6J6".length()) {
                    // Each pair gives (letter - 'A') + 12 * digit; for example "A6" gives 0 + 72 =
                    // 72, "E6" gives 76 and "J6" gives 81. Each note lasts 150 ms, and the equal
                    // sleep keeps the notes from overlapping.
                    int m = "A6E6J6".charAt(i++) - 'A' + 12 * ("A6E6J6".charAt(i++) - '0');
                    Manager.playTone(m, 150, volume);
                    Thread.sleep(150L);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Only one player is kept at a time; the previous one is closed
     */

    private void releasePlayer() {
        synchronized (AlertPlayer.class) {
            if (player != null) {
                player.removePlayerListener(this);
                player.close();
            }
            player = null;
        }
    }

    public final void playerUpdate(Player notificationPlayer, String event, Object eventData) {
        // The end of an older player leaves the current one playing.
        if (event.equals(PlayerListener.END_OF_MEDIA) && notificationPlayer == player)
            releasePlayer();
    }

}
