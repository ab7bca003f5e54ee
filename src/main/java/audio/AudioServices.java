package audio;

import android.media.AudioManager;

/** The audio system services, once they are fetched. */
public final class AudioServices {
    public static volatile AudioManager audioManager;
}
