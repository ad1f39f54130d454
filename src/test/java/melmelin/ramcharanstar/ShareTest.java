package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShareTest extends AppTest {
    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /** The mail intent of the chooser that the screen started. */
    static Intent sharedMail(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));
        return mail;
    }

    @Test
    public void eachScreensShareButtonOpensTheChooser() {
        int[] tiles = {0, 1, 2, 3, 5, 7, 10};
        Class<?>[] screens = {NewsActivity.class, VideoActivity.class, MusicActivity.class, InterViewsActivity.class,
                GalleryDetail.class, WebActivity.class, OhSoOffers.class};
        for (int i = 0; i < tiles.length; i++) {
            BaseActivity screen = openTile(tiles[i], screens[i].asSubclass(BaseActivity.class));
            screen.findViewById(R.id.share_layout).performClick();
            sharedMail(screen);
        }
        PromoContextActivity contests = openTile(9, PromoContextActivity.class);
        list(contests).getChildAt(0).performClick();
        ContestDetailActivity detail = Host.open(contests, ContestDetailActivity.class);
        detail.findViewById(R.id.share_social).performClick();
        sharedMail(detail);
    }

    static void addSender(String packageName) {
        ResolveInfo sender = new ResolveInfo();
        sender.activityInfo = new ActivityInfo();
        sender.activityInfo.packageName = packageName;
        sender.activityInfo.name = packageName + ".Share";
        sender.nonLocalizedLabel = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sender);
    }

    @Test
    public void chooserPinsMailAndGivesTwitterOnlyTheLink() {
        addSender("com.google.android.gm");
        addSender("com.twitter.android");
        addSender("org.example.chat");
        NewsActivity news = launcher().setup().get();
        news.findViewById(R.id.share_layout).performClick();
        Intent chooser = shadowOf(news).peekNextStartedActivity();
        assertEquals("com.google.android.gm", sharedMail(news).getPackage());
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(2, others.length);
        assertEquals(STORE_LINK + "melmelin.ramcharanstar", ((Intent) others[0]).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(((Intent) others[1]).getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi, Download"));
    }
}
