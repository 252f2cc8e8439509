/*
 * Stand-in for MMAPI's Manager, ahead of MicroEmulator's on the class path, since MicroEmulator
 * has no camera. Sounds and tones go to MicroEmulator's own players. "capture://video" gives a
 * stand-in camera whose snapshot is the picture file named by the system property camera.image.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.media.control.VideoControl;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.BasicPlayer;
import org.microemu.midp.media.audio.PCTone;

public final class Manager {
	private static final PCTone tone = new PCTone();

	public static Player createPlayer(String locator) throws IOException, MediaException {
		// Only the camera locator works in this stub; MMAPI's Manager also accepts others, such as
		// the tone device locator, which throw MediaException here.
		if(!"capture://video".equals(locator)) {
			throw new MediaException("No player for " + locator);
		}

		return new Camera();
	}

	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		boolean opened;
		Player player;
		if(type.equals("audio/midi")) {
			MidiAudioPlayer midi = new MidiAudioPlayer();
			opened = midi.open(stream, type);
			player = midi;
		} else if(type.equals("audio/x-wav") || type.equals("audio/basic") || type.equals("audio/mpeg")) {
			SampledAudioPlayer sampled = new SampledAudioPlayer();
			opened = sampled.open(stream, type);
			player = sampled;
		} else {
			throw new MediaException("No player for " + type);
		}

		if(!opened) {
			throw new MediaException("Cannot play " + type);
		}

		MIDletBridge.addMediaPlayer(player);
		return player;
	}

	public static synchronized void playTone(int note, int duration, int volume) throws MediaException {
		tone.play(note, duration, volume);
	}

	private static final class Camera extends BasicPlayer implements VideoControl {
		public void close() {
			this.setState(CLOSED);
		}

		public String getContentType() {
			return "video";
		}

		public Control[] getControls() {
			return new Control[] {this};
		}

		public Control getControl(String type) {
			return type.endsWith("VideoControl") ? this : null;
		}

		public Object initDisplayMode(int mode, Object arg) {
			return null;
		}

		public void setVisible(boolean visible) {
		}

		/**
		 * imageType is ignored: the file's bytes come back unchanged, whereas MMAPI encodes the
		 * snapshot in the requested format.
		 */
		public byte[] getSnapshot(String imageType) throws MediaException {
			String path = System.getProperty("camera.image");
			if(path == null) {
				throw new MediaException("No camera: camera.image is not set");
			}

			try {
				return Files.readAllBytes(Paths.get(path));
			} catch (IOException ex) {
				throw new MediaException(ex.toString());
			}
		}
	}
}
