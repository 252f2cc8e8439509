package unnamed;

/**
 * Takes the picture that CameraScreen captured.
 */
interface PhotoReceiver {
	void showPhoto(byte[] photoData);
}
