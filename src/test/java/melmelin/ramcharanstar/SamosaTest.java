package melmelin.ramcharanstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SamosaTest extends AppTest {

    @Test
    public void playsTheDownloadedClipSharesItAndStopsOnLeaving() throws Exception {
        NewsActivity news = launcher().setup().get();
        news.createMenuIcons(11);
        ActivityController<RamCharanSamosa> screen = Robolectric.buildActivity(RamCharanSamosa.class, Host.started(news, RamCharanSamosa.class)).setup();
        final RamCharanSamosa samosa = screen.get();
        Host.waitFor(() -> samosa.adapter != null && list(samosa).getChildCount() == 1);
        assertEquals(Arrays.asList("Clip one"), Host.rowTexts(list(samosa), R.id.list_text));

        // The clip is saved under the hash of its URL; the player is told only of that file.
        File saved = new File(Environment.getExternalStorageDirectory() + "/com.ramcharan.samosa",
                String.valueOf(new URL(server.address() + "clip.wav").hashCode()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.toString()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View row = list(samosa).getChildAt(0);
        row.findViewById(R.id.play_button).performClick();
        Host.waitFor(() -> samosa.adapter.myPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(saved.toString()), shadowOf(samosa.adapter.myPlayer).getDataSource());
        assertArrayEquals(Files.readAllBytes(new File(CONTENT, "clip.wav").toPath()), Files.readAllBytes(saved.toPath()));

        row.findViewById(R.id.share).performClick();
        Host.waitFor(() -> shadowOf(samosa).peekNextStartedActivity() != null);
        Intent share = shadowOf(samosa).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(saved.toString()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.pause();
        assertFalse(samosa.adapter.myPlayer.isPlaying());
    }

    @Test
    public void serviceHandlerGivesNullForAFailedAnswer() {
        assertNull(new GenericServiceHandlerClass().getResultantResponseArray(server.address() + "missing/"));
    }
}
