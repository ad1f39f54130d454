/*
 * Shows one movie's details from a JSON string that MoviesRecycleAdapter passes in the
 * "videodetail" intent extra. onCreate parses the string through getJsonFromAdapter, reads the
 * nested "video" object for the title and id, fills the text views, and hands the poster URL to
 * ImageLoader. A tap on the thumbnail reads video_id again from the video field and either starts
 * YouTube playback or shows an "unavailable" dialog. shareIt builds a share chooser from an email
 * intent plus one entry for each app that can send text.
 */
package melmelin.ramcharanstar;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeIntents;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MovieDetailView extends AppCompatActivity {
    JSONObject moviedetail;
    Toolbar toolbar;
    /**
     * Set in onCreate and read again by the thumbnail click listener at tap time.
     */
    JSONObject video=null;
    ImageLoader imageloader;
    String s_title;
    String video_id;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its font settings apply to inflated
        // views; attachBaseContext runs before onCreate, so setContentView already sees the
        // wrapped context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_detail_view);
        toolbar = (Toolbar) findViewById(R.id.moviedettoolbar);
        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView tv=(TextView)toolbar.findViewById(R.id.video_title);
        imageloader=new ImageLoader(this);
        JSONObject movieDetailObject = getJsonFromAdapter();
        TextView watch_text=(TextView)findViewById(R.id.watch_movie);
        TextView text_title=(TextView)findViewById(R.id.titletext);
        TextView text_dura=(TextView)findViewById(R.id.duration);
        TextView text_release=(TextView)findViewById(R.id.year);
        TextView text_role=(TextView)findViewById(R.id.role);
        TextView text_cast=(TextView)findViewById(R.id.cast);
        TextView text_director=(TextView)findViewById(R.id.director);
        TextView text_producer=(TextView)findViewById(R.id.producer);
        TextView text_detail=(TextView)findViewById(R.id.description);
        text_detail.setMovementMethod(new ScrollingMovementMethod());
        ImageView imv=(ImageView)findViewById(R.id.moview_image);
        ImageView share_bttn=(ImageView)findViewById(R.id.share_bttn);
        try {
            video=movieDetailObject.getJSONObject("video");
        } catch (JSONException e) {
            e.printStackTrace();
            // Without a video object the lookups below find no keys, and a tap shows the
            // unavailable dialog.
            video=new JSONObject();
        }

        // A single try covers every field, so the first missing key stops the rest: if video lacks
        // "video_name", no text is set and the poster is not loaded.
        try {
            tv.setText(video.getString("video_name"));
            video_id=video.getString("video_id");
            s_title=video.getString("video_name");
            // Only the exact title "Bruce Lee" gets the "Watch Trailer" label; every other title
            // shows "Watch Movie".
            if(s_title.equals("Bruce Lee")){
                watch_text.setText("Watch Trailer");
            }
            else
            {
                watch_text.setText("Watch Movie");
            }
            text_title.setText(video.getString("video_name"));
            movieDetailObject.getString("duration");
            // org.json returns a JSON null as the text "null", so this check skips both null and
            // empty durations; a duration of 150 shows as "150mins | ".
            if(!"null".equals(movieDetailObject.getString("duration")) && movieDetailObject.getString("duration").length()>0){
                text_dura.setText(movieDetailObject.getString("duration")+"mins"+" | ");
            }
            else {
                text_dura.setText("");
            }

            text_release.setText(movieDetailObject.getString("release_year"));
            // An empty role clears the line instead of showing a bare "Role: ".
            if(movieDetailObject.getString("role")!=null && movieDetailObject.getString("role").length()>0){
                text_role.setText("Role: "+movieDetailObject.getString("role"));
            }
            else {
                text_role.setText("");
            }
            text_cast.setText("Cast: "+movieDetailObject.getString("cast"));
            text_director.setText("Director: "+movieDetailObject.getString("director"));
            text_producer.setText("Producer: "+movieDetailObject.getString("producer"));
            text_detail.setText(movieDetailObject.getString("description"));
            String imageurl=movieDetailObject.getString("movie_image");
            imageloader.DisplayImage(imageurl,imv);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The share button is hidden whatever the JSON holds.
        share_bttn.setVisibility(View.GONE);
        findViewById(R.id.video_thumbnail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               String video_id=null;
                try {
                    // This local shadows the field. get(...).toString() accepts a numeric or a
                    // string id; a missing key throws, is logged, and leaves video_id null, which
                    // leads to the dialog below.
                    video_id= video.get("video_id").toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (video_id!=null && video_id.length()>0) {

                    // The two flags ask YouTube to play in full screen and to keep the player open
                    // when the video ends.
                    Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(getApplicationContext(), video_id, true, false);
                    startActivity(intent);

                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MovieDetailView.this);
                    // set title
                    alertDialogBuilder.setTitle("Movie Unavailable");
                    // set dialog message
                    alertDialogBuilder
                            .setMessage("Movie not available at this time. We appreciate your patience.")
                            .setPositiveButton("OK", null);

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();
                }

            }
        });
    }
    /**
     * Builds a chooser whose main target is an email intent (message/rfc822) carrying the long
     * body and the subject. It then queries every activity that handles a text/plain send. A
     * package whose name contains "android.gm" becomes the email intent's package and gets no
     * entry of its own. Packages containing "twitter" get only the store link, and the rest get
     * the shorter body. Each of these is an explicit-component LabeledIntent with the app's own
     * label and icon, passed as EXTRA_INITIAL_INTENTS so it appears next to the email targets.
     */
    private void shareIt() {

        getResources();

        String Body = "Hi,\n\nDownload Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Ram Charan himself.\nhttps://play.google.com/store/apps/details?id=melmelin.ramcharanstar\n";
        String shareBody = "Hi, Download Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Ram Charan himself.\nhttps://play.google.com/store/apps/details?id=melmelin.ramcharanstar";
        String SubjectText = "Ram Charan's Official App";

        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Body);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, SubjectText);
        emailIntent.setType("message/rfc822");

        PackageManager pm = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        Intent openInChooser = Intent.createChooser(emailIntent, "Share Via");

        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            if (packageName.contains("android.gm")) {
                emailIntent.setPackage(packageName);
            } else {
                String tweettext = "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar";
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                if (packageName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, tweettext);
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                }

                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }
        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);

        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without the default back handling.
        finish();

    }

    /**
     * Parses the "videodetail" extra on each call; if the text is not valid JSON, the exception is
     * logged and the previous moviedetail is returned, which is null on the first call.
     */
    private JSONObject getJsonFromAdapter() {
        try {
            moviedetail = new JSONObject(getIntent().getStringExtra("videodetail"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return moviedetail;
    }
}
