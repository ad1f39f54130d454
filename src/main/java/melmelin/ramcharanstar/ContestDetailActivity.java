/*
 * Shows one contest on its own screen, built from the extras the contest list puts on the Intent.
 * Those extras are the contest JSON as a string, the formatted start and end dates, the row
 * position and an isActive string. onCreate reads them, picks the active or completed badge, and
 * fills in the title, description, image and dates. It also sets up a back button and a share
 * button. The share button opens a chooser that offers every plain-text send target, each with its
 * own message body.
 */
package melmelin.ramcharanstar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ContestDetailActivity extends AppCompatActivity {

    /**
     * The loader is created with this activity as its context and is used once, for the contest
     * image.
     */
    ImageLoader imageLoader = new ImageLoader(this);
    JSONObject contestObj;
    int pos;
    String contestStartDate;
    String contestEndDate;
    String isActive;

    /**
     * Wraps the base context with Calligraphy so the inflated views can pick up its custom fonts.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contestdetail_activity);

        Intent it = getIntent();
        try{
            // A JSONException while parsing the contest string skips the remaining extras, leaving
            // the dates null, pos 0 and isActive null.
            contestObj = new JSONObject(it.getStringExtra("contestItem"));
            contestStartDate = it.getStringExtra("startDate");
            contestEndDate = it.getStringExtra("endDate");
            pos = it.getIntExtra("pos",0);
            isActive = it.getStringExtra("isActive");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ImageView status_contest = (ImageView) findViewById(R.id.active_signal);
        // isActive arrives as the string 'true' or 'false' from the list's click handler, not as a
        // boolean extra.
        if (isActive.equals("true")) {
            status_contest.setImageResource(R.drawable.contest_active);
        }
        else{
            status_contest.setImageResource(R.drawable.contest_completed);
        }

        RelativeLayout share_social = (RelativeLayout) findViewById(R.id.share_social);
        // pos is the row's adapter position, so rows 0 to 2 keep the share button and later rows
        // hide it.
        if (pos>2) {
            share_social.setVisibility(View.GONE);
        }

        RelativeLayout backPrs = (RelativeLayout) findViewById(R.id.back_fm);
        TextView contestTitle = (TextView) findViewById(R.id.contestTitle);
        TextView contestDesc = (TextView) findViewById(R.id.contestdiscription);
        // ScrollingMovementMethod lets a long description scroll inside its own TextView.
        contestDesc.setMovementMethod(new ScrollingMovementMethod());
        ImageView contestImage = (ImageView) findViewById(R.id.contestImage);
        TextView promo_title = (TextView) findViewById(R.id.promo_title);
        TextView startDate_txt = (TextView) findViewById(R.id.start_date);
        TextView endDate_txt = (TextView) findViewById(R.id.end_date);

        String image_url = null;
        String contTitle = null, conDes = null;
        // The reads run in the order image, description, title, so a missing key leaves it and
        // every later string null.
        try {

            image_url = contestObj.getString("image");
            conDes = contestObj.getString("description");
            contTitle = contestObj.getString("title");
        } catch (Exception e) {
            e.printStackTrace();
         }

        // The header always reads 'Contest', and the contest's own title goes into promo_title.
        contestTitle.setText("Contest");
        promo_title.setText(contTitle);
        contestDesc.setText("Description : " + conDes);
        startDate_txt.setText(contestStartDate);
        endDate_txt.setText(contestEndDate);
        imageLoader.DisplayImage(image_url,contestImage);

        backPrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The share button is set up even when it was hidden above, but a hidden view takes no
        // taps.
        share_social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareapp();
            }
        });
    }

    /**
     * Builds a chooser around an email-type send that carries Body and a subject. It then adds one
     * LabeledIntent for each plain-text send target, so each target appears with its own label and
     * icon.
     */
    private void shareapp() {
        getResources();
        String Body = "Hi,\n\nDownload " + "Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews," +
                " music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Ram Charan himself.\n" +
                "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar\n";

        // A variant of Body with fewer line breaks, sent to most of the extra targets.
        String shareBody ="Hi" + ", Download " + "Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews," +
                " music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Ram Charan himself.\n" +
                "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar";

        String SubjectText = "Ram Charan's Official App";
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Body);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, SubjectText);
        emailIntent.setType("message/rfc822");
        PackageManager pm = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        Intent openIntentChooser = Intent.createChooser(emailIntent, "Share Via");
        // Lists every activity that accepts a text/plain send, and these become the chooser's
        // extra entries.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            // Repackage each non-Gmail share target in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            // A package whose name contains 'android.gm' gets no extra entry; emailIntent is
            // pointed at that package instead.
            if (packageName.contains("android.gm")) {
                emailIntent.setPackage(packageName);
            } else {
                String tweettext = "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar";
                Intent intent = new Intent();
                // Naming the exact component makes each entry open that one activity directly.
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Packages whose names contain 'twitter' get only the link string instead of the
                // full message.
                if(packageName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, tweettext);
                }
                else {
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                }
                intentList.add(new LabeledIntent(intent, packageName,
                        ri.loadLabel(pm), ri.icon));
            }
        }

        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        // EXTRA_INITIAL_INTENTS puts these entries in the chooser alongside the targets that match
        // emailIntent.
        openIntentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openIntentChooser);
    }


    /**
     * Sends a fixed text straight to the first plain-text target whose activity class name
     * contains 'facebook'; if none matches, nothing starts.
     */
    private void facebookshare(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Content to share");

        PackageManager manager = getPackageManager();
        List<ResolveInfo> activityList = manager.queryIntentActivities(shareIntent, 0);

        for (final ResolveInfo app : activityList) {
            if ((app.activityInfo.name).contains("facebook")) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK and RESET_TASK_IF_NEEDED launch the target in its own task.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                shareIntent.setComponent(name);
                startActivity(shareIntent);
                break;
            }
        }
    }

    private void InstagramShare(){

    }
}
