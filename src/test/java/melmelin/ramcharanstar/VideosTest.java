package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;

public class VideosTest extends AppTest {

    @Test
    public void listsTheChannelsNewestVideosAndPlaysTheTappedOne() throws Exception {
        final RamCharanYouTube videos = openTile(4, RamCharanYouTube.class);
        Host.waitFor(() -> videos.recyclerView.getChildCount() == 2);
        assertEquals(Arrays.asList("New video", "Old video"), Host.rowTexts(videos.recyclerView, R.id.drawer_row_text));
        assertEquals(server.address() + "img.png", videos.videos.get(0).get("url"));
        videos.recyclerView.getChildAt(0).performClick();
        assertEquals("vnd.youtube:y2", shadowOf(videos).getNextStartedActivity().getDataString());
    }
}
