/*
 * Stand-in for the closed sound-wave SDK (voice.encoder), which no registry serves. Only what the camera library's
 * unused sound-wave Wi-Fi setup helper (SDKManager) needs to compile. A plain stand-in: the SDK's sound-wave
 * modulation is not known, so play() emits no sound; it reports start and end to the listener at once.
 */
package voice.encoder;

public class VoicePlayer {

    private VoicePlayerListener listener;

    public VoicePlayer(int sampleRate, int frequency) {
    }

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    public void play(String text) {
        if (listener != null) {
            listener.onPlayStart();
            listener.onPlayEnd();
        }
    }

    public void stop() {
    }
}
