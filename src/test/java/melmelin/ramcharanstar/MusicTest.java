/*
 * Tests the music tile and its track screen. Tapping a movie opens MusicDetailActivity with that
 * movie's tracks, a track row plays its video, and the share button opens a chooser.
 * MusicDetailActivity is also built directly from a "musicobj" extra to check an entry with a
 * single track and an entry that is not JSON.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MusicTest extends AppTest {

    @Test
    public void listsTheTracksOfTheTappedMoviePlaysAndSharesThem() {
        MusicActivity music = openTile(2, MusicActivity.class);
        assertEquals(Arrays.asList("Film 2015", "Film 2010", "Film 2012"), Host.rowTexts(music.recyclerView, R.id.drawer_row_text));
        // Row 2 is Film 2012, the third entry in the list.
        music.recyclerView.getChildAt(2).performClick();
        MusicDetailActivity tracks = Host.open(music, MusicDetailActivity.class);
        assertEquals("Film 2012", Host.text(tracks, R.id.title_music));
        RecyclerView list = (RecyclerView) tracks.findViewById(R.id.music_recyclerview);
        assertEquals(Arrays.asList("Film 2012 song A", "Film 2012 song B"), Host.rowTexts(list, R.id.drawer_row_text));
        list.getChildAt(1).performClick();
        // Track row 1 is song B, which plays from video id v2012b.
        assertEquals("vnd.youtube:v2012b", shadowOf(tracks).getNextStartedActivity().getDataString());
        list.getChildAt(0).findViewById(R.id.sharebtn).performClick();
        // The share button on a row starts a chooser intent rather than a single target app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(tracks).getNextStartedActivity().getAction());
    }

    @Test
    public void tracksOfAnEntryWithoutVideoAreListedAndAnUnreadableEntryHasNone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicDetailActivity.class)
                .putExtra("musicobj", "{\"music\":[{\"image\":\"\",\"video\":{\"video_name\":\"Lone song\",\"video_id\":\"l1\"}}]}");
        MusicDetailActivity tracks = Robolectric.buildActivity(MusicDetailActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Lone song"), Host.rowTexts((RecyclerView) tracks.findViewById(R.id.music_recyclerview), R.id.drawer_row_text));
        // putExtra replaces musicobj on the same intent, so this second screen receives text that
        // is not JSON.
        tracks = Robolectric.buildActivity(MusicDetailActivity.class, intent.putExtra("musicobj", "not json")).setup().get();
        // That leaves the track list empty.
        assertEquals(0, ((RecyclerView) tracks.findViewById(R.id.music_recyclerview)).getAdapter().getItemCount());
    }
}
