/*
 * Checks the contest list and what a tapped row does, using the contests cached from the test
 * content. Row captions follow each contest's timing. A running contest opens
 * ContestDetailActivity with the active badge, one not yet started shows a dialog instead of
 * opening anything, and a finished one opens with the completed badge. The last test rewrites the
 * cached document to drop the Active key and to add times that are not real times, then checks
 * that such contests are still listed and open.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ContestTest extends AppTest {

    /**
     * Reads which drawable resource the detail screen's status image was created from, so badges
     * compare as resource ids.
     */
    static int badge(ContestDetailActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.active_signal)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void captionsFollowTheContestTimesAndAStartedOneOpens() {
        PromoContextActivity contests = openTile(9, PromoContextActivity.class);
        assertEquals(Arrays.asList("Contest - 1 Running", "Contest will start soon!", "Contest has been completed!", "Contest - 4 Running two"),
                Host.rowTexts(list(contests), R.id.drawer_row_text));
        list(contests).getChildAt(0).performClick();
        ContestDetailActivity detail = Host.open(contests, ContestDetailActivity.class);
        assertEquals("Running", Host.text(detail, R.id.promo_title));
        assertEquals("Description : Win", Host.text(detail, R.id.contestdiscription));
        assertEquals(R.drawable.contest_active, badge(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.share_social).getVisibility());
    }

    @Test
    public void notStartedShowsTheDialogEndedShowsCompletedAndLaterRowsHideSharing() {
        PromoContextActivity contests = openTile(9, PromoContextActivity.class);
        list(contests).getChildAt(1).performClick();
        // A row whose contest has not started must start no activity; the alert dialog takes its
        // place.
        assertNull(shadowOf(contests).getNextStartedActivity());
        assertEquals("Contest Yet to Start", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        list(contests).getChildAt(2).performClick();
        assertEquals(R.drawable.contest_completed, badge(Host.open(contests, ContestDetailActivity.class)));
        list(contests).getChildAt(3).performClick();
        ContestDetailActivity fourth = Host.open(contests, ContestDetailActivity.class);
        assertEquals(R.drawable.contest_active, badge(fourth));
        // The fourth row opens as active but with its share control hidden.
        assertEquals(View.GONE, fourth.findViewById(R.id.share_social).getVisibility());
    }

    @Test
    public void contestsWithoutTheActiveKeyOrReadableTimesAreListedAndOpen() throws Exception {
        JSONObject landing = Host.landing();
        JSONObject noFlag = landing.getJSONArray("contests").getJSONObject(1);
        // The second contest loses its Active key, and a copy of it gets the title Untimed, Active
        // "true" and the times "soon" and "later".
        noFlag.remove("Active");
        JSONObject untimed = new JSONObject(noFlag.toString()).put("title", "Untimed").put("Active", "true")
                .put("start_time", "soon").put("end_time", "later");
        // Only these two contests are cached before the screen opens, so the list has two rows.
        Host.cache(landing.put("contests", new JSONArray().put(noFlag).put(untimed)));
        PromoContextActivity contests = openTile(9, PromoContextActivity.class);
        assertEquals(Arrays.asList("Contest will start soon!", "Contest - 2 Untimed"), Host.rowTexts(list(contests), R.id.drawer_row_text));
        list(contests).getChildAt(1).performClick();
        ContestDetailActivity detail = Host.open(contests, ContestDetailActivity.class);
        assertEquals("Untimed", Host.text(detail, R.id.promo_title));
        assertEquals(R.drawable.contest_active, badge(detail));
    }
}
