/*
 * Stand-in for the YouTube Android Player API's YouTubeIntents, which no registry serves. It holds
 * only the call the app makes: an intent that hands a video id to the YouTube app.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {

    private YouTubeIntents() {
    }

    /**
     * ACTION_VIEW on a vnd.youtube: address, which the YouTube app handles; the two options travel
     * as boolean extras.
     */
    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId,
            boolean fullscreen, boolean finishOnEnd) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        intent.putExtra("fullscreen", fullscreen);
        intent.putExtra("finish_on_end", finishOnEnd);
        return intent;
    }
}
