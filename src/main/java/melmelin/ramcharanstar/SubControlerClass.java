package melmelin.ramcharanstar;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Hands out the players of the voice clip list.
 */
public class SubControlerClass {

    /**
     * A new player in its idle state, ready for setDataSource.
     */
    public static MediaPlayer getMediaPlayer(Context context) {
        return new MediaPlayer();
    }
}
