/*
 * Shows a movie list screen. onCreate reads the cached JSON response stored under the
 * "responseresult" preference and takes its "movies" array and the first user's "header_image". It
 * passes the movies through JsonArraySortingClass and hands the returned array to
 * MoviesRecycleAdapter in a vertical RecyclerView. The collapsing toolbar carries a drawer button
 * and a share button; sharing opens a chooser built from an email intent plus one labeled
 * plain-text intent per other share target. Back closes an open drawer first; otherwise it
 * finishes and jumps to the home screen.
 */
package melmelin.ramcharanstar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VideoActivity extends BaseActivity
{
    RecyclerView recyclerView;
    MoviesRecycleAdapter adapter;
    /**
     * moviesRes is the raw "movies" array from the cached response; sortedArray is what the
     * adapter actually shows.
     */
    JSONArray moviesRes, sortedArray;
    CollapsingToolbarLayout collapsingToolbarLayout;
    Toolbar toolbar;
    ArrayList<HashMap<String, Object>> objectArrayList = new ArrayList<>();
    String jsonString, appbarimage;
    JSONObject wholeobject;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoader imageLoader = new ImageLoader(this);
        jsonString = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("responseresult", null);
        // Any exception in this block, including a missing preference or a missing key, is only
        // printed. Fields assigned before the failing step keep their values and later ones stay
        // null.
        try {
            wholeobject = new JSONObject(jsonString);
            moviesRes = wholeobject.getJSONArray("movies");
            // The header image URL comes from the first element of the "user" array.
            appbarimage=wholeobject.getJSONArray("user").getJSONObject(0).getString("header_image");
        }catch (Exception e){e.printStackTrace();}
        JsonArraySortingClass sorter = new JsonArraySortingClass();
        // The adapter is given the sorter's result, not moviesRes, so the row order is whatever
        // sortingarray returns.
        sortedArray = sorter.sortingarray(moviesRes);

        // The screen layout is inflated into frameLayout here, so every findViewById below must
        // come after this call.
        getLayoutInflater().inflate(R.layout.video_activity_layout, frameLayout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("Movies");
        // Colours are set for both the collapsed and expanded states so the title stays white in
        // either state of the app bar.
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));

        toolbar = (Toolbar) findViewById(R.id.maintoolbarvid);
        // The toolbar becomes the action bar; the menu and share views are looked up inside it and
        // get plain click listeners rather than menu items.
        setSupportActionBar(toolbar);
        toolbar.findViewById(R.id.menu_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        toolbar.findViewById(R.id.share_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareIt();
            }
        });

        ImageView imv=(ImageView)findViewById(R.id.image);
        // Loads the header URL parsed above; appbarimage is still null if parsing failed before
        // reaching it.
        imageLoader.DisplayImage(appbarimage,imv);
        recyclerView = (RecyclerView) findViewById(R.id.movies_recyclerview);
        adapter = new MoviesRecycleAdapter(VideoActivity.this, sortedArray);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip relayout on those changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(VideoActivity.this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a chooser whose main intent is an email-typed send carrying a subject and the longer
     * body, then adds one LabeledIntent per plain-text send handler found by PackageManager.
     * Twitter targets receive only the store link and other targets receive the single-line body.
     * Gmail packages are not listed separately; their package is set on the email intent instead.
     */
    private void shareIt() {
        getResources();
        String Body = "Hi,\n\nDownload Arun Varma's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Arun Varma himself.\nhttps://play.google.com/store/apps/details?id=com.example.fanapp\n";
        String shareBody = "Hi, Download Arun Varma's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Arun Varma himself.\nhttps://play.google.com/store/apps/details?id=com.example.fanapp";
        String SubjectText = "Arun Varma's Official App";

        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Body);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, SubjectText);

        // message/rfc822 limits the main intent to apps that handle email.
        emailIntent.setType("message/rfc822");
        PackageManager pm = getPackageManager();
        // sendIntent only serves as a query to list plain-text share handlers; it is never
        // started.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");


        Intent openInChooser = Intent.createChooser(emailIntent, "Share Via");

        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            // Repackage each non-Gmail share target in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            // This is a substring test, so any package name containing "android.gm" takes this
            // branch.
            if (packageName.contains("android.gm")) {
                emailIntent.setPackage(packageName);
            } else {
                String tweettext = "https://play.google.com/store/apps/details?id=com.example.fanapp";

                Intent intent = new Intent();
                // The explicit component makes the chooser entry launch exactly this activity of
                // the package.
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                if (packageName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, tweettext);
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                }
                // LabeledIntent keeps the target's own label and icon for its entry in the chooser
                // list.
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        // EXTRA_INITIAL_INTENTS places these entries in the chooser ahead of the handlers of the
        // email intent.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured fonts to the views
        // inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed()
    {
        // The first Back while the drawer is open only closes the drawer.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT))
        {
            drawerLayout.closeDrawers();
        } else {
            // After the default Back handling, the home-screen intent sends the user to the
            // launcher, and the zero transitions stop any animation from playing.
            super.onBackPressed();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            overridePendingTransition(0, 0);
            startActivity(startMain);
        }
    }
    protected void onDestroy() {
        super.onDestroy();
        // Suppresses the transition animation when this activity goes away.
        overridePendingTransition(0, 0);
    }
}
