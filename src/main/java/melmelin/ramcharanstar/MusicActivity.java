/*
 * Shows the cached movie list under a "Music" collapsing toolbar. onCreate reads the JSON saved
 * under "responseresult" in the default shared preferences and takes its "movies" array and the
 * first user's header_image. It inflates video_activity_layout into the inherited frameLayout,
 * sorts the movies newest year first with JsonArraySortingClass, and hands them to
 * MusicRecycleAdapter in a vertical list. The toolbar's menu icon opens the inherited drawer, and
 * its share area calls shareIt. Back closes an open drawer first and otherwise leaves for the
 * device home screen.
 */
package melmelin.ramcharanstar;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class MusicActivity extends BaseActivity {
    Toolbar toolbar;
    String jsonString,appbarimage;
    RecyclerView recyclerView;
    JSONArray moviesRes;
    JSONObject wholeobject;
    MusicRecycleAdapter adapter;
    ArrayList<HashMap<String,Object>> musicArray=new ArrayList<HashMap<String, Object>>();
    ImageLoader imageLoader=new ImageLoader(MusicActivity.this);
    CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With no saved response the string is null, so parsing below fails and is caught;
        // moviesRes then stays null and sortingarray returns an empty list.
        jsonString = sharedPreferences.getString("responseresult",null);
        // This toolbar is looked up before the video layout is inflated; once that layout exists,
        // the action bar is set again below from maintoolbarvid.
        toolbar = (Toolbar) findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbar);
        try {
            wholeobject =new JSONObject(jsonString);
            moviesRes =wholeobject.getJSONArray("movies");
            // Read after "movies" inside the same try, so a missing movies array also leaves
            // appbarimage null.
            appbarimage=wholeobject.getJSONArray("user").getJSONObject(0).getString("header_image");
        }  catch (Exception e) {
            e.printStackTrace();
        }
        // Must come before the findViewById calls below, which look for views in this inflated
        // layout.
        getLayoutInflater().inflate(R.layout.video_activity_layout, frameLayout);

        JsonArraySortingClass sort = new JsonArraySortingClass();
        // A release_year that is present must be a JSON integer for sortingarray.
        JSONArray sorted = sort.sortingarray(moviesRes);
        collapsingToolbarLayout=(CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("Music");
        // Both the collapsed and the expanded title are drawn in white.
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));

        toolbar=(Toolbar)findViewById(R.id.maintoolbarvid);
        setSupportActionBar(toolbar);

        toolbar.findViewById(R.id.menu_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // appbarimage is null here when the cached response lacks it or failed to parse.
        imageLoader.DisplayImage(appbarimage,imv);
        recyclerView=(RecyclerView)findViewById(R.id.movies_recyclerview);
        adapter=new MusicRecycleAdapter(MusicActivity.this,sorted);
        // Tells RecyclerView that changes to its items do not change the size of the list view
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(MusicActivity.this));
        recyclerView.setAdapter(adapter);

    }
    /**
     * Builds the same chooser as MovieDetailView: an email intent as the main target, and a
     * package whose name contains "android.gm" folded into it. Packages containing "twitter" get
     * only the store link, and other text apps get the shorter body, each as a labeled extra
     * entry.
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


        // If the drawer is open, back only closes it. Otherwise the inherited back handling runs,
        // and then an ACTION_MAIN intent with CATEGORY_HOME, flagged to start a new task, opens
        // the device home screen.
        if(drawerLayout.isDrawerOpen(Gravity.LEFT)){
            drawerLayout.closeDrawers();
        }
        else {
            super.onBackPressed();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }
}
