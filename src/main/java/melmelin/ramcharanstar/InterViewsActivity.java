/*
 * Shows interview videos newest first, read from a JSON response cached in the default shared
 * preferences under "responseresult". onCreate parses that text, takes its "interviews" array,
 * sorts it with jsonArraysortdate and hands the sorted copy to an InterviewAdapter in a vertical
 * RecyclerView. The "header_image" of the first "user" entry is loaded into the collapsing app bar
 * through ImageLoader. The toolbar menu icon opens the left drawer from BaseActivity, and the
 * share icon builds an app chooser in shareIt. Back closes the drawer if it is open; otherwise it
 * leaves this screen and brings the home screen forward.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterViewsActivity extends BaseActivity {
    CollapsingToolbarLayout collapsingToolbarLayout;
    Toolbar toolbar;
    JSONArray interviewArray;
    ArrayList<HashMap<String, Object>> musicArray = new ArrayList<HashMap<String, Object>>();
    JSONObject wholeobject;
    RecyclerView recyclerView;
    InterviewAdapter adapter;
    ImageLoader imageLoader = new ImageLoader(this);
    /**
     * Sorted copy of interviewArray that backs the list; stays null if anything in the parse block
     * throws before it is assigned.
     */
    JSONArray datesort;
    String appbarimage;
    String jsonString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // Null when nothing has been cached yet; the JSONObject constructor then throws inside the
        // try below, and the catch leaves datesort and appbarimage null.
        jsonString=preferences.getString("responseresult", null);
        // The layout goes into frameLayout, a container supplied by BaseActivity, instead of
        // through setContentView.
        getLayoutInflater().inflate(R.layout.video_activity_layout, frameLayout);
        collapsingToolbarLayout= (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("Interviews");
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        toolbar= (Toolbar) findViewById(R.id.maintoolbarvid);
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
        // The steps run in order and the first failure skips the rest, so a missing "interviews"
        // key also leaves appbarimage unset.
        try {
            wholeobject= new JSONObject(jsonString);
            interviewArray=wholeobject.getJSONArray("interviews");
            datesort=jsonArraysortdate(interviewArray);
           appbarimage=wholeobject.getJSONArray("user").getJSONObject(0).getString("header_image");

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        recyclerView= (RecyclerView) findViewById(R.id.movies_recyclerview);
        // A null datesort is accepted here because the adapter reports zero items for a null
        // array, giving an empty list.
        adapter=new InterviewAdapter(this,datesort);
        ImageView imv = (ImageView) findViewById(R.id.image);
        imageLoader.DisplayImage(appbarimage,imv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Builds a chooser whose base intent is an email-typed send and adds every app that accepts a
     * text/plain send as an extra entry. Packages whose name contains "android.gm" are not listed
     * separately; the email intent is pinned to that package instead. Each other app gets its own
     * intent wrapped in a LabeledIntent. Those whose package name contains "twitter" receive only
     * the store link; the rest receive the one-paragraph sharebody.
     */
    private void shareIt() {
        //sharing implementation here
        getResources();

        // Email body with blank-line spacing; apps that are not mail targets get the
        // single-paragraph sharebody instead.
        String BODY= "Hi,\n\nDownload Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Ram Charan himself.\n" +
                "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar\n";

        String sharebody="Hi, Download Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Ram Charan himself.\n" +
                "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar";

        final String SUBJECT_TEXT = "Ram Charan's Official App";

        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_TEXT, BODY);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT_TEXT);
        // The message/rfc822 type limits the base intent to mail-handling apps.
        emailIntent.setType("message/rfc822");
        final PackageManager pm = getPackageManager();
        final Intent sendIntent = new Intent (android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

            final Intent openIntentChooser = Intent.createChooser(emailIntent, "Share Via");
            // Found with a separate text/plain intent so that every general share target is
            // listed, not only the mail apps.
            final List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
            final List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
            for (int i = 0; i < resInfo.size(); i++) {
                // Repackage each non-Gmail share target in a LabeledIntent
                final ResolveInfo ri = resInfo.get(i);
                final String packageName = ri.activityInfo.packageName;
                if(packageName.contains("android.gm")) {
                    // If several packages match, each call overwrites the previous one, so the
                    // last match in resInfo is used.
                    emailIntent.setPackage(packageName);

                } else {
                    final String tweettext= ("https://play.google.com/store/apps/details?id=melmelin.ramcharanstar");

                    final Intent packageIntent = new Intent();
                    packageIntent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    packageIntent.setAction(Intent.ACTION_SEND);
                    packageIntent.setType("text/plain");
                    if(packageName.contains("twitter")) {
                        packageIntent.putExtra(Intent.EXTRA_TEXT,tweettext);
                    } else {
                        packageIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
                    }
                    // The package name, the resolved label and the icon make the chooser show each
                    // entry as that app.
                    intentList.add(new LabeledIntent(packageIntent, packageName, ri.loadLabel(pm), ri.icon));
                }
            }

            final LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
            // EXTRA_INITIAL_INTENTS puts these entries in the chooser alongside the targets
            // resolved for the base email intent.
            openIntentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            startActivity(openIntentChooser);
        }
    /**
     * Copies the array's objects into a list, sorts them newest first by their "date" field and
     * wraps the result in a new JSONArray. Elements that are not objects are logged and left out.
     */
    private JSONArray jsonArraysortdate(JSONArray newsArray){
        List<JSONObject> jsonValues = new ArrayList<JSONObject>();
        for (int i = 0; i < newsArray.length(); i++) {
            try {
                jsonValues.add(newsArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Newest first
        Collections.sort(jsonValues, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject lhs, JSONObject rhs) {
                String date1;
                String date2 ;
                // The quoted 'Z' is matched as a literal letter, not read as a zone, so every date
                // is parsed in the device's default zone; relative order is unaffected.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                // A missing or unreadable date counts as the oldest. Each side is read on its own,
                // so the order stays consistent.
                Date lhsdate = new Date(0);
                Date rhsdate=new Date(0);

                // Catches both a missing "date" key and unparseable text, leaving that side at the
                // epoch.
                try {
                    date1 = lhs.getString("date");
                    lhsdate = format.parse(date1);
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
                try {
                    date2 = rhs.getString("date");
                    rhsdate=format.parse(date2);
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
                // Argument order is reversed to sort descending: if rhs is one day later than lhs
                // the result is positive, so lhs is placed after rhs.
                return rhsdate.compareTo(lhsdate);
            }
        });

        JSONArray sortedJsonArray = new JSONArray(jsonValues);
        return sortedJsonArray;
    }
    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(Gravity.LEFT))
        {
            drawerLayout.closeDrawers();
        }
        else
        {
            // super.onBackPressed finishes this activity; the home intent that follows puts the
            // launcher in front instead of the previous screen.
            super.onBackPressed();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }

    }
}
