/*
 * Stand-in for the closed sound-wave SDK (voice.encoder), which no registry serves. Only what the camera library's
 * unused sound-wave Wi-Fi setup helper (SDKManager) needs to compile: the player's callbacks.
 */
package voice.encoder;

public interface VoicePlayerListener {
    void onPlayStart();

    void onPlayEnd();
}
