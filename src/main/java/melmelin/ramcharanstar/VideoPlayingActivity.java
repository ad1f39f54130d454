package melmelin.ramcharanstar;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeIntents;

/**
 * Plays the "videoId" extra by handing it to the YouTube app, then closes.
 */
public class VideoPlayingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(this, getIntent().getStringExtra("videoId"), true, false));
        finish();
    }
}
