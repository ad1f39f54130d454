/*
 * Tests the movies tile: its list order, its year column, and the detail screen reached by tapping
 * a row, including movies that lack a year, a duration or a video. Two tests rewrite the cached
 * landing with Host.cache before opening the tile, because the list is built from that cache.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MoviesTest extends AppTest {

    @Test
    public void listsMoviesInTheSortedOrderAndPlaysTheTappedOne() {
        VideoActivity movies = openTile(1, VideoActivity.class);
        // Descending year, then positions 1 and 2 swapped.
        assertEquals(Arrays.asList("Film 2015", "Film 2010", "Film 2012"), Host.rowTexts(movies.recyclerView, R.id.drawer_row_text));
        // The year column follows the same order, with one year per title.
        assertEquals(Arrays.asList("2015", "2010", "2012"), Host.rowTexts(movies.recyclerView, R.id.releaseyear));
        movies.recyclerView.getChildAt(1).performClick();
        MovieDetailView detail = Host.open(movies, MovieDetailView.class);
        assertEquals("Film 2010", Host.text(detail, R.id.video_title));
        // The detail screen joins the duration with "mins | ", which gives "120mins | " for 120.
        assertEquals("120mins | ", Host.text(detail, R.id.duration));
        assertEquals("Role: Hero", Host.text(detail, R.id.role));
        assertEquals("Director: D1", Host.text(detail, R.id.director));
        assertEquals("About Film 2010", Host.text(detail, R.id.description));
        detail.findViewById(R.id.video_thumbnail).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The thumbnail plays the movie's video id as a vnd.youtube: URI.
        assertEquals("vnd.youtube:v2010", play.getDataString());
    }

    @Test
    public void movieWithoutVideoSaysUnavailableAndNullDurationIsBlank() {
        VideoActivity movies = openTile(1, VideoActivity.class);
        // Row 0 is Film 2015, whose entry has no duration and no video.
        movies.recyclerView.getChildAt(0).performClick();
        MovieDetailView detail = Host.open(movies, MovieDetailView.class);
        assertEquals("", Host.text(detail, R.id.duration));
        detail.findViewById(R.id.video_thumbnail).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Instead of starting a player, the thumbnail shows a dialog titled Movie Unavailable.
        assertEquals("Movie Unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void twoMoviesOneWithoutYearOrVideoAreListedAndItSaysUnavailable() throws Exception {
        JSONObject landing = Host.landing();
        JSONObject film = landing.getJSONArray("movies").getJSONObject(0);
        // Copying through toString gives a separate object, so removing keys from bare leaves film
        // intact.
        JSONObject bare = new JSONObject(film.toString());
        bare.remove("release_year");
        bare.remove("video");
        // The cache now holds just two movies: the bare copy first, then the original.
        Host.cache(landing.put("movies", new JSONArray().put(bare).put(film)));
        VideoActivity movies = openTile(1, VideoActivity.class);
        // The dated movie lists first and the yearless copy second, with a blank year.
        assertEquals(Arrays.asList("2010", ""), Host.rowTexts(movies.recyclerView, R.id.releaseyear));
        // Row 1 is therefore the copy that has no video.
        movies.recyclerView.getChildAt(1).performClick();
        MovieDetailView detail = Host.open(movies, MovieDetailView.class);
        detail.findViewById(R.id.video_thumbnail).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("Movie Unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aCachedResponseThatIsNotJsonListsNoMovies() {
        Host.cache("not json");
        // Cached text that is not JSON leaves the list with no items instead of stopping the
        // screen from opening.
        assertEquals(0, openTile(1, VideoActivity.class).recyclerView.getAdapter().getItemCount());
    }
}
