/*
 * Shows a gallery list screen inside the base activity's frame. It reads a cached JSON response
 * from the default shared preferences, loads the header image from the first "user" entry, sorts
 * the "movies" array and hands it to GalleryDetailAdapter for a vertical RecyclerView. The toolbar
 * opens the navigation drawer or builds a share chooser whose entries carry per-app text. Back
 * closes the drawer first if it is open; otherwise the activity finishes and the home screen is
 * started.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryDetail extends BaseActivity {
    RecyclerView recyclerView;
    GalleryDetailAdapter adapter;
    JSONArray moviesRes;
    /**
     * Created during field initialisation with the activity as context, before onCreate runs; the
     * adapter builds its own separate loader.
     */
    ImageLoader imageLoader=new ImageLoader(GalleryDetail.this);
    CollapsingToolbarLayout collapsingToolbarLayout;
    Toolbar toolbar;
    JSONObject wholeobject;
    String jsonString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Holds the whole server response saved under this key elsewhere; it is null when nothing
        // has been stored yet, and the JSON parsing below then throws and is caught.
        jsonString = prefs.getString("responseresult", null);

        // Inflates this screen into frameLayout, a container inherited from BaseActivity, so the
        // drawer and surrounding frame come from the base layout.
        getLayoutInflater().inflate(R.layout.video_activity_layout, frameLayout);
        collapsingToolbarLayout=(CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("Gallery");
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));

        toolbar=(Toolbar)findViewById(R.id.maintoolbarvid);
        setSupportActionBar(toolbar);
        // drawerLayout is also inherited from BaseActivity; the menu icon opens it from the left
        // edge.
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

        // Any parse failure is only logged. This covers a missing key, an empty user array or a
        // null string. If it fails before the movies line, moviesRes stays null, and the header
        // image is left unset.
        try {
            wholeobject =new JSONObject(jsonString);
            moviesRes=wholeobject.getJSONArray("movies");
            JSONArray userarray=wholeobject.getJSONArray("user");
            JSONObject objecta=userarray.getJSONObject(0);
            String appbarimage=objecta.getString("header_image");

            ImageView imv=(ImageView)findViewById(R.id.image);
            imageLoader.DisplayImage(appbarimage,imv);

        } catch (Exception e) {
            e.printStackTrace();
        }
       JsonArraySortingClass sortList=new JsonArraySortingClass();
        // The sorted array, not moviesRes, is what the adapter shows and what row clicks index
        // into.
        JSONArray sortedArray=sortList.sortingarray(moviesRes);

        recyclerView=(RecyclerView)findViewById(R.id.movies_recyclerview);

        adapter=new GalleryDetailAdapter(this,sortedArray);

        // Fixed size tells RecyclerView that item changes won't alter its own dimensions, so it
        // can skip full relayouts.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager linearlayoutmanager=new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearlayoutmanager);
        recyclerView.setAdapter(adapter);

    }

    /************SHARE CODE***************/
    private void shareIt() {
        getResources();



        // shareBody1 goes to each separately listed app; shareBody adds a greeting and a trailing
        // newline and travels with the subject in the mail intent.
        String shareBody1 = "Hi, Download Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Ram Charan himself.\n" +
                "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar" ;
        String shareBody="Hi,\n\n" +
                "Download Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Ram Charan himself.\n" +
                "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar" +
                "\n";
        String SubjectText = "Ram Charan's Official App";


        // The mail intent is the chooser's main target; the message/rfc822 type limits its direct
        // matches to email handlers.
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, SubjectText);
        emailIntent.setType("message/rfc822");

        PackageManager pm = getPackageManager();
        // Used only as a query to find every activity that accepts plain-text sends; it is never
        // started itself.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");


        Intent openInChooser = Intent.createChooser(emailIntent,  "Share Via");

        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            // Extract the label and repackage it in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            // A package matching this substring gets no separate entry; instead the mail intent is
            // pinned to it.
            if(packageName.contains("android.gm")) {
                emailIntent.setPackage(packageName);
            }else{
                String tweettext = "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar";
                Intent intent = new Intent();

                // Apps matching this substring receive only the store link, while every other
                // listed app receives the longer shareBody1 text.
                if (packageName.contains("twitter")) {
                    intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, tweettext);
                }else{
                    intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody1);
                }

                // LabeledIntent carries the app's own label and icon, so each extra entry appears
                // in the chooser as that app.
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));

            }
        }


        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
        // EXTRA_INITIAL_INTENTS adds these per-app entries to the chooser alongside the activities
        // matched by the mail intent.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);
    }

    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(Gravity.LEFT))
        {
            drawerLayout.closeDrawers();
        }
        else {
            // After finishing this activity, the home screen is launched in a new task.
            super.onBackPressed();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }
}
