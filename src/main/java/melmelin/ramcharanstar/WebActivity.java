/*
 * Shows one web page inside the movie screen's layout. The "TYPE" extra picks the page: "fb" uses
 * a fixed page with the title "Social Media", and "blood" takes the URL from the "url_tocall"
 * extra with the title "Blood Donation". The header image comes from the cached "responseresult"
 * JSON, and WebViewAdapter renders the URL in a single-row RecyclerView. The toolbar buttons,
 * sharing and Back work as in VideoActivity, except that Back launches home with
 * FLAG_ACTIVITY_NEW_TASK.
 */
package melmelin.ramcharanstar;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    RecyclerView recyclerView;
    WebViewAdapter webViewAdapter;
    /**
     * Created when the activity is constructed, with the activity as its context, before onCreate
     * runs.
     */
    ImageLoader imageLoader=new ImageLoader(this);
    /**
     * Stays null when TYPE is neither "fb" nor "blood", and that null is what the adapter
     * receives.
     */
    String weburl;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the movie screen's layout, whose RecyclerView here holds a web page instead of
        // movies; the inflation must come before the view lookups below.
        getLayoutInflater().inflate(R.layout.video_activity_layout, frameLayout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        Intent intent=getIntent();
        // Any value other than the two handled ones leaves weburl null and the toolbar title
        // unset.
        String type=intent.getStringExtra("TYPE");
        if(type.equals("fb"))
        {
            weburl="https://www.facebook.com/AlwaysArunVarma";
            collapsingToolbarLayout.setTitle("Social Media");
        }
        else if(type.equals("blood"))
        {
            // The caller supplies the page address through the "url_tocall" extra.
            weburl=intent.getStringExtra("url_tocall");
            collapsingToolbarLayout.setTitle("Blood Donation");
        }

        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));

        toolbar = (Toolbar) findViewById(R.id.maintoolbarvid);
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

         // Any failure while reading or parsing the cached response is printed and only leaves the
         // header image unloaded; the rest of the screen still builds.
         try{
             String jsonString = isharepref.getString("responseresult", null);
             JSONObject wholeobject = new JSONObject(jsonString);
             String appbarimage=wholeobject.getJSONArray("user").getJSONObject(0).getString("header_image");
             ImageView imv=(ImageView)findViewById(R.id.image);
             imageLoader.DisplayImage(appbarimage,imv);
         }catch (Exception e){e.printStackTrace();}

        recyclerView = (RecyclerView) findViewById(R.id.movies_recyclerview);
        // The adapter receives weburl as chosen above and loads it when its only row binds.
        webViewAdapter = new WebViewAdapter(WebActivity.this,weburl);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(WebActivity.this));
        recyclerView.setAdapter(webViewAdapter);
    }

    /**
     * Builds the same chooser as VideoActivity: an email-typed main intent with a subject and
     * body, plus one LabeledIntent per other plain-text handler. Twitter gets only the store link,
     * and Gmail packages are set on the email intent instead of being listed.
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
        emailIntent.setType("message/rfc822");
        PackageManager pm = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        Intent openInChooser = Intent.createChooser(emailIntent, "Share Via");

        // The query uses the plain-text sendIntent so the list covers share targets beyond email
        // apps.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            // Repackage each non-Gmail share target in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            if (packageName.contains("android.gm")) {
                emailIntent.setPackage(packageName);
            } else {
                String tweettext = "https://play.google.com/store/apps/details?id=com.example.fanapp";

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
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);

    }
    @Override
    public void onBackPressed()
    {
        // An open drawer is closed first; only the next Back leaves the screen.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT))
        {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK starts the launcher in its own task rather than inside this app's task.
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }
}
