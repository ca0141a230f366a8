/*
 * Playback states; Paused, the only one, matches the word the paused-audio test broadcasts.
 */
package com.mivorio.dev660614.app795401;

public final class PlaybackEvents {
    public enum PlaybackState {
        Paused
    }
}
