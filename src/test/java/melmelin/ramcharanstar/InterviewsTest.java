/*
 * Checks the interviews list from tile 3. It covers the newest-first order, the YouTube intent
 * carrying the tapped row's video id, and where an interview without a date is placed.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.json.JSONObject;

import org.junit.Test;

public class InterviewsTest extends AppTest {

    @Test
    public void listsInterviewsNewestFirstAndPlaysTheTappedOne() {
        InterViewsActivity interviews = openTile(3, InterViewsActivity.class);
        assertEquals(Arrays.asList("Newer talk", "Older talk"), Host.rowTexts(interviews.recyclerView, R.id.drawer_row_text));
        interviews.recyclerView.getChildAt(1).performClick();
        // Row 1 is the older talk, whose video id gives the URI vnd.youtube:i1.
        assertEquals("vnd.youtube:i1", shadowOf(interviews).getNextStartedActivity().getDataString());
    }

    @Test
    public void interviewWithoutADateComesLast() throws Exception {
        JSONObject landing = Host.landing();
        // put(0, ...) overwrites the first cached interview, which leaves one dated and one
        // undated entry, and the undated one must list after the dated one.
        landing.getJSONArray("interviews").put(0, new JSONObject().put("video", new JSONObject().put("video_name", "Undated talk")));
        Host.cache(landing);
        InterViewsActivity interviews = openTile(3, InterViewsActivity.class);
        assertEquals(Arrays.asList("Newer talk", "Undated talk"), Host.rowTexts(interviews.recyclerView, R.id.drawer_row_text));
    }
}
