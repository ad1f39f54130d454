package melmelin.ramcharanstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SamosaTest extends AppTest {

    /** The voice clip screen with its one clip listed. */
    ActivityController<RamCharanSamosa> openSamosa() throws Exception {
        // FileProvider keeps the storage roots it first read for the process, while every test
        // has storage of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        NewsActivity news = launcher().setup().get();
        news.createMenuIcons(11);
        ActivityController<RamCharanSamosa> screen = Robolectric.buildActivity(RamCharanSamosa.class, Host.started(news, RamCharanSamosa.class)).setup();
        final RamCharanSamosa samosa = screen.get();
        Host.waitFor(() -> samosa.adapter != null && list(samosa).getChildCount() == 1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved().toString()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return screen;
    }

    /** The clip is saved under the hash of its URL; the player is told only of that file. */
    File saved() throws Exception {
        return new File(Environment.getExternalStorageDirectory() + "/com.ramcharan.samosa",
                String.valueOf(new URL(server.address() + "clip.wav").hashCode()));
    }

    @Test
    public void playsTheDownloadedClipSharesItAndStopsOnLeaving() throws Exception {
        ActivityController<RamCharanSamosa> screen = openSamosa();
        final RamCharanSamosa samosa = screen.get();
        assertEquals(Arrays.asList("Clip one"), Host.rowTexts(list(samosa), R.id.list_text));
        File saved = saved();
        View row = list(samosa).getChildAt(0);
        row.findViewById(R.id.play_button).performClick();
        Host.waitFor(() -> samosa.adapter.myPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(saved.toString()), shadowOf(samosa.adapter.myPlayer).getDataSource());
        assertArrayEquals(Files.readAllBytes(new File(CONTENT, "clip.wav").toPath()), Files.readAllBytes(saved.toPath()));

        // Rebinding the playing row leaves one seek bar updater running.
        Runnable updater = samosa.adapter.run;
        samosa.adapter.notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(samosa.adapter.handler.hasCallbacks(updater));
        row = list(samosa).getChildAt(0);

        row.findViewById(R.id.share).performClick();
        Host.waitFor(() -> shadowOf(samosa).peekNextStartedActivity() != null);
        Intent share = shadowOf(samosa).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertArrayEquals(Files.readAllBytes(saved.toPath()), samosa.getContentResolver().openInputStream(stream).readAllBytes());

        screen.pause();
        assertFalse(samosa.adapter.myPlayer.isPlaying());
    }

    @Test
    public void playTappedBeforeAShareEndsStillSharesAndTheFinishedClipStopsItsUpdater() throws Exception {
        final RamCharanSamosa samosa = openSamosa().get();
        View row = list(samosa).getChildAt(0);
        row.findViewById(R.id.share).performClick();
        row.findViewById(R.id.play_button).performClick();
        Host.waitFor(() -> samosa.adapter.myPlayer.isPlaying());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(samosa).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(samosa.adapter.myPlayer.isPlaying());
        assertFalse(samosa.adapter.handler.hasCallbacks(samosa.adapter.run));
    }

    @Test
    public void aClipWithoutAnAddressEndsItsLoading() throws Exception {
        serveChanged("voices.json", "{\"voices\":[{\"poster_url\":\"{{server}}img.png\",\"transcript\":\"No address\"}]}");
        final RamCharanSamosa samosa = openSamosa().get();
        // As on a device, there is no file to play.
        ShadowMediaPlayer.addException(DataSource.toDataSource(saved().getParent() + "/null"), new IOException("no such file"));
        final View row = list(samosa).getChildAt(0);
        row.findViewById(R.id.play_button).performClick();
        Host.waitFor(() -> row.findViewById(R.id.loader).getVisibility() == View.GONE);
        assertFalse(samosa.adapter.myPlayer.isPlaying());
    }

    @Test
    public void serviceHandlerGivesNullForAFailedAnswer() {
        assertNull(new GenericServiceHandlerClass().getResultantResponseArray(server.address() + "missing/"));
    }
}
