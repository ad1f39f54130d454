/*
 * Covers the intro and drive screens. These are the blood-donation tile's web page,
 * AppIntroClassLogics choosing where a drive leads from its biography JSON, the intro that
 * NewsActivity starts when a landing refresh is due, and the two offer intro screens. Tests that
 * need the refresh call Host.setFirstStart(true) before launching. They then wait with
 * Host.waitFor, because the fetch and image loads run in the background.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class IntroTest extends AppTest {

    @Test
    public void bloodDonationTileOpensTheDrivesPage() {
        NewsActivity news = launcher().setup().get();
        // Calling createMenuIcons(12) directly acts as the tap on tile 12 and queues the
        // WebActivity intent that Host.open then takes.
        news.createMenuIcons(12);
        WebActivity page = Host.open(news, WebActivity.class);
        assertEquals("Blood Donation", page.collapsingToolbarLayout.getTitle().toString());
        // The page is held in a WebView inside the first row of the screen's list, and its last
        // loaded URL is the server's blood.html.
        WebView web = (WebView) page.recyclerView.getChildAt(0).findViewById(R.id.webviewFace);
        assertEquals(server.address() + "blood.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void drivesOfTheOtherKindsOpenTheAppLinkOrPlayTheVideo() throws Exception {
        AppIntroClassLogics logics = new AppIntroClassLogics();
        NewsActivity news = launcher().setup().get();
        JSONObject drive = new JSONObject().put("id", 5)
                .put("biography", "{\"type\":\"0\",\"title\":\"T\",\"android_type\":\"1\",\"applink\":\"market://details?id=x\"}");
        logics.methodToNavigateToRepresentationView(news, drive);
        Intent link = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=x", link.getDataString());
        // With biography replaced by type "1" and a url, the drive goes to VideoPlayingActivity,
        // which starts vnd.youtube: plus the url and then finishes itself.
        drive.put("biography", "{\"type\":\"1\",\"title\":\"T\",\"url\":\"abc\"}");
        logics.methodToNavigateToRepresentationView(news, drive);
        VideoPlayingActivity player = Host.open(news, VideoPlayingActivity.class);
        assertEquals("vnd.youtube:abc", shadowOf(player).getNextStartedActivity().getDataString());
        assertTrue(player.isFinishing());
        // An object whose user array holds ids 1 and 4 yields null from getRequiredObject.
        assertNull(logics.getRequiredObject("{\"user\":[{\"id\":1},{\"id\":4}]}"));
    }

    @Test
    public void driveWithoutBiographyTypeOrLinkOpensNothing() throws Exception {
        AppIntroClassLogics logics = new AppIntroClassLogics();
        NewsActivity news = launcher().setup().get();
        JSONObject drive = new JSONObject().put("id", 5);
        TextView label = new TextView(news);
        label.setText("Donate");
        // With no biography, setButtonText clears the label, here from "Donate" to empty.
        logics.setButtonText(label, drive);
        assertEquals("", label.getText().toString());
        logics.methodToNavigateToRepresentationView(news, drive);
        // drive.put changes and returns the same object, so each call sees the biography set just
        // before it: none, then one with no type, then type "0" with no applink.
        logics.methodToNavigateToRepresentationView(news, drive.put("biography", "{\"title\":\"T\"}"));
        logics.methodToNavigateToRepresentationView(news, drive.put("biography", "{\"type\":\"0\",\"title\":\"T\",\"android_type\":\"1\"}"));
        // None of the three calls queued an activity.
        assertNull(shadowOf(news).getNextStartedActivity());
    }

    @Test
    public void aLandingThatIsNotJsonStartsNoIntro() throws Exception {
        // The server now answers all.json with text that is not JSON.
        serveChanged("all.json", "not json");
        Host.setFirstStart(true);
        final NewsActivity news = launcher().setup().get();
        // The wait ends once the fetched text is cached under responseresult, which shows that the
        // refresh ran even though the body cannot be parsed.
        Host.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(news).getString("responseresult", "").equals("not json"));
        // One more idle runs anything the refresh posted to the main thread before the check that
        // no intro was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(news).getNextStartedActivity());
    }

    @Test
    public void introOfALaterStartShowsTheDriveAndLeadsToIt() throws Exception {
        Host.setFirstStart(true);
        final NewsActivity news = launcher().setup().get();
        // peekNextStartedActivity leaves the intent queued, so Host.open can still take it on the
        // next line.
        Host.waitFor(() -> shadowOf(news).peekNextStartedActivity() != null);
        AppIntroClass intro = Host.open(news, AppIntroClass.class);
        assertEquals("Give Blood", Host.text(intro, R.id.title_tointor));
        assertEquals("Donate", Host.text(intro, R.id.labelText_type));
        final ImageView image = (ImageView) intro.findViewById(R.id.intor_image);
        // The intro's image loads in the background, and waiting for its drawable keeps the click
        // below from racing that load.
        Host.waitFor(() -> image.getDrawable() != null);
        intro.findViewById(R.id.image_to_next).performClick();
        // The next button leads to WebActivity, with the drive's page passed as url_tocall.
        assertEquals(server.address() + "blood.html", Host.started(intro, WebActivity.class).getStringExtra("url_tocall"));
    }

    @Test
    public void introToOffersShowsItsOffersReversedAfterThreeSeconds() throws Exception {
        final IntroToOffers intro = Robolectric.buildActivity(IntroToOffers.class).setup().get();
        // The adapter is set once the offers arrive, but the pager stays hidden behind the intro
        // layout until 3 seconds of main-looper time have passed.
        Host.waitFor(() -> intro.mOfferListingPagerAdapter != null);
        assertEquals(View.GONE, intro.viewPager.getVisibility());
        // idleFor advances the looper clock, so posts delayed by up to 3 seconds run without a
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, intro.viewPager.getVisibility());
        assertEquals(View.GONE, intro.introlayout.getVisibility());
        assertEquals(3, intro.mOfferListingPagerAdapter.getCount());
        // The adapter holds the 3 offers in reverse, with id 7 first and id 5 last.
        assertEquals(7, intro.mOfferListingPagerAdapter.reversedJSonArray.getJSONObject(0).getInt("id"));
        assertEquals(5, intro.mOfferListingPagerAdapter.reversedJSonArray.getJSONObject(2).getInt("id"));
    }

    @Test
    public void introducingOffersTogglesLanguageAndRedeemOpensOffers() {
        String landing = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("responseresult", "");
        // getRequiredObject reduces the cached landing to one drive object, which the screen
        // receives as its "data" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroducingTooffers.class)
                .putExtra("data", new AppIntroClassLogics().getRequiredObject(landing).toString());
        IntroducingTooffers intro = Robolectric.buildActivity(IntroducingTooffers.class, intent).setup().get();
        assertEquals("Give Blood", Host.text(intro, R.id.title_of_ice));
        intro.findViewById(R.id.telugu).performClick();
        // The Telugu button swaps the title to its Telugu text, and the English button below
        // restores both the title and the redeem label.
        assertEquals("రామ్ చరణ్ అభిమానులకు ప్రత్యేకం", Host.text(intro, R.id.title_of_ice));
        intro.findViewById(R.id.eng).performClick();
        assertEquals("Redeem Now", Host.text(intro, R.id.redeemnow));
        assertEquals("Give Blood", Host.text(intro, R.id.title_of_ice));
        intro.findViewById(R.id.redeemLayout).performClick();
        Host.started(intro, OhSoOffers.class);
        // Tapping the redeem area starts OhSoOffers and finishes this screen.
        assertTrue(intro.isFinishing());
    }
}
