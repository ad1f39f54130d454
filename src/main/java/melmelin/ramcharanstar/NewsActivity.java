/*
 * Shows a list of news items under a collapsing header image, with a side drawer and a share
 * button in the toolbar. onCreate reads a cached JSON response from the default shared preferences
 * under "responseresult". If the cache is empty, it fetches serverAddress() + "all/" in a
 * background task and stores the body in that cache. convertToJsonArray fills appbarimage and
 * datesort, and loadNewsAdapter reads both, so parsing must finish before the adapter is built.
 * shareIt opens a chooser whose entries each get their own share text.
 */
package melmelin.ramcharanstar;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends BaseActivity{

    JSONObject wholeobject;
    JSONArray newsArray;
    ArrayList<HashMap<String, Object>> news = new ArrayList<>();
    Toolbar toolbar;
    /**
     * Header image URL, set by convertToJsonArray from the first "user" entry and shown by
     * loadNewsAdapter.
     */
    String appbarimage;
    ImageLoader imageLoader = new ImageLoader(NewsActivity.this);
    CollapsingToolbarLayout collapsingToolbarLayout;
    RecyclerView recyclerView;
    NewsActivityAdapter adapter;
    String isExecuted;
    SharedPreferences sharedPreferencesintro;
    SharedPreferences.Editor editorIntero;
    /**
     * Integer stored under key "intro" in the "INTROEXECITED" preferences; stays 0 when the key is
     * absent or the read throws.
     */
    int executed = 0;
    /**
     * datesort is the "news" array sorted newest first, and is the array the adapter displays.
     */
    JSONArray datesort,newsRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferencesintro = getSharedPreferences("INTROEXECITED", MODE_PRIVATE);

        try {
            executed = sharedPreferencesintro.getInt("intro",0);
        }catch (Exception e){
            e.printStackTrace();
        }

        toolbar = (Toolbar) findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbar);

        SharedPreferences isharepref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // use the cached response if there is one, otherwise fetch it
        String jsonString = null;
        try{
            jsonString = isharepref.getString("responseresult","");
        }catch (Exception e){
            e.printStackTrace();
        }
        // With a cached body, parsing and view setup run at once on the UI thread. Otherwise the
        // fetch and parse run off the UI thread, and the views are built in onPostExecute.
        if(jsonString.length()>0){
            convertToJsonArray(jsonString);
            loadNewsAdapter();
        }else {
            NewsActivity.JsonCallClass call = new NewsActivity.JsonCallClass();
            call.execute();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open drawer. A back press with the drawer closed
        // finishes this screen and then opens the home screen without animation.
        if(drawerLayout.isDrawerOpen(Gravity.LEFT)){
            drawerLayout.closeDrawers();
        }else
        {
            super.onBackPressed();
            Intent a = new Intent(Intent.ACTION_MAIN);
            a.addCategory(Intent.CATEGORY_HOME);
            a.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            overridePendingTransition(0,0);
            startActivity(a);
        }
    }
    /**
     * Fetches the news JSON in the background while a non-cancelable dialog blocks the screen,
     * then builds the list on the UI thread.
     */
    private class JsonCallClass extends AsyncTask<Void,Void,Void>
    {
        protected ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(NewsActivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // Runs whether or not the request succeeded. After a failure, appbarimage and datesort
            // keep their earlier values, which are null on a first launch, and the adapter then
            // reports zero rows.
            loadNewsAdapter();

        }

        @Override
        protected Void doInBackground(Void... params) {
            String serviceurl = serverAddress() + "all/";
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet hget = new HttpGet(serviceurl);
                HttpResponse hres = httpClient.execute(hget);
                int status = hres.getStatusLine().getStatusCode();
                // Only a 200 response is cached and parsed. Any other status or an exception
                // leaves the cache empty, so the next onCreate tries the network again.
                if (status == 200) {
                    String resultjson = EntityUtils.toString(hres.getEntity());
                    // The raw body is stored before parsing, so later launches read it from
                    // preferences instead of fetching it.
                    editor = isharepref.edit();
                    editor.putString("responseresult", resultjson);
                    editor.apply();
                    convertToJsonArray(resultjson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Expects an object with a "user" array and a "news" array. A JSONException at any step skips
     * the steps after it, so a missing "user" array also leaves datesort unset.
     */
    private void convertToJsonArray(String stringJson) {
        try{

            JSONObject completeData = new JSONObject(stringJson);
            JSONArray singleUserData = completeData.getJSONArray("user");

                JSONObject userObj = singleUserData.getJSONObject(0);
                appbarimage = userObj.getString("header_image");

            newsArray = completeData.getJSONArray("news");
            datesort = jsonArraysortdate(newsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the array's objects into a list, sorts them newest first and wraps them in a new
     * JSONArray. Elements that are not JSON objects are dropped with a logged stack trace.
     */
    private JSONArray jsonArraysortdate(JSONArray jsonArray)
    {
        List<JSONObject> jsonValues = new ArrayList<JSONObject>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                jsonValues.add(jsonArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Collections.sort( jsonValues, new Comparator<JSONObject>() {
            // newest published_date first
            public int compare(JSONObject a, JSONObject b) {
                // The 'Z' is a quoted literal, not a zone pattern, so the text is parsed in the
                // device's default time zone. A value without the seconds or the trailing Z fails
                // to parse and counts as the oldest.
                String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                String valA = new String();
                String valB = new String();
                // A missing or unreadable date counts as the oldest. Each side is read on its own,
                // so the order stays consistent.
                Date d1 = new Date(0);
                Date d2 = new Date(0);
                try {
                    valA = a.getString("published_date");
                    d1 = sdf.parse(valA);
                }
                catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
                try {
                    valB = b.getString("published_date");
                    d2 = sdf.parse(valB);
                }
                catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
                // The arguments are reversed to get descending order. If a is newer, d1 is after
                // d2, the result is negative, and a is placed first.
                return d2.compareTo(d1);
            }
        });
        JSONArray sortedJsonArray = new JSONArray(jsonValues);
        return sortedJsonArray;
    }

    /**
     * Inflates the news layout into frameLayout, wires the toolbar buttons, shows the header image
     * and attaches the adapter. It runs once on each of the two onCreate paths.
     */
    private void loadNewsAdapter()
    {
        getLayoutInflater().inflate(R.layout.video_activity_layout, frameLayout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("News");


        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));

        // The toolbar field now points at the toolbar inside the inflated layout, not the one set
        // as the support action bar in onCreate.
        toolbar = (Toolbar) findViewById(R.id.maintoolbarvid);
        toolbar.findViewById(R.id.menu_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        RelativeLayout layout =(RelativeLayout)toolbar.findViewById(R.id.share_layout);
        toolbar.findViewById(R.id.share_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareIt();
            }
        });


        ImageView imv = (ImageView) findViewById(R.id.image);

        // appbarimage is whatever convertToJsonArray last set, and is null if no parse has
        // succeeded.
        imageLoader.DisplayImage(appbarimage, imv);

        recyclerView = (RecyclerView) findViewById(R.id.movies_recyclerview);
        // The adapter shows datesort, so rows appear in newest-first order. A null array gives
        // zero rows.
        adapter = new NewsActivityAdapter(NewsActivity.this, datesort);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(NewsActivity.this));
        recyclerView.setAdapter(adapter);

        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        // The listener intercepts nothing and handles nothing, so touches reach the rows, whose
        // clicks are handled in NewsActivityAdapter.ViewHolder.onClick.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * Builds a share chooser. Its base entry is an email-type intent carrying Body and a subject.
     * Every other app that handles text/plain sends is added as a separately labeled entry
     * carrying shareBody, or only the store link when its package name contains "twitter".
     */
    private void shareIt() {
        getResources();
        String Body = "Hi,\n\nDownload Vikram Dev's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Vikram Dev himself.\nhttps://play.google.com/store/apps/details?id=melmelin.ramcharanstar\n";
        String shareBody = "Hi, Download Vikram Dev's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Vikram Dev himself.\nhttps://play.google.com/store/apps/details?id=melmelin.ramcharanstar";
        String SubjectText = "Vikram Dev's Official App";


        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Body);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, SubjectText);
        // The message/rfc822 type limits the chooser's base intent to apps that accept email.
        emailIntent.setType("message/rfc822");

        final PackageManager pm = getPackageManager();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The chooser wraps emailIntent. It is created before the loop, but the package set on
        // emailIntent inside the loop still applies because the chooser is started after the loop.
        final Intent openIntentChooser = Intent.createChooser(emailIntent, "Share Via");

        // The candidate apps come from the text/plain query, not from the email intent.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            // Extract the label, append it, and repackage it in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            // A package whose name contains "android.gm" is not added as an extra entry. Instead,
            // emailIntent is pinned to it, so the base entry opens that app. If several packages
            // match, the last one wins.
            if (packageName.contains("android.gm")) {
                emailIntent.setPackage(packageName);
            }
            else {
                String tweettext = "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar";

                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                if (packageName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, tweettext);
                }else{
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                }
                // Each entry targets one exact activity and shows that app's own label and icon,
                // with its package as the label source.
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }
        // convert intentList to array
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        // These intents appear alongside the base intent's matches in the same chooser.
        openIntentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openIntentChooser);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the transition animation when this screen is destroyed.
        overridePendingTransition(0,0);
    }
}
