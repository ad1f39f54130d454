/*
 * Shows the offers screen: a collapsing toolbar with a header image, a drawer button, an app-share
 * button and a RecyclerView filled by OffersAdapter. When checknow reports no connection and a
 * cached file exists, the list comes from that file; otherwise OhSoOffersService fetches the
 * offers over HTTP while a progress dialog blocks the screen. A successful fetch overwrites the
 * cache file, passes the array through mReverseWholeJsonArray and shows it, and zero rows bring up
 * a dialog that closes the screen. mReadJsonData and mCreateAndSaveJson share one path under the
 * app's data directory, named by offersJson.
 */
package melmelin.ramcharanstar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OhSoOffers  extends  BaseActivity {
    RecyclerView recyclerView;
    CheckConnectivity mCheckConnectivity;
    /**
     * Starts empty, so a fetch that yields nothing on a new screen still hands an empty array on.
     */
    JSONArray offersArray = new JSONArray();
    OffersAdapter adapter;
    ImageLoader imageLoader = new ImageLoader(this);
    String jsonFromFile=null;
    String jsonString , appbarimage;
    /**
     * Cache file name under /data/data/<package>/, used for both reading and writing.
     */
    String offersJson = "ramchanranOffers.json";
    JsonArraySortingClass jsonArraySortingClass = new JsonArraySortingClass();
    JsonArrayReverser jsonArrayReverser = new JsonArrayReverser();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with CalligraphyContextWrapper so views inflated here get that
        // library's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The saved server response under "responseresult", or null when nothing was stored.
        jsonString = sharedPreferences.getString("responseresult", null);

        // The screen's layout is inflated into the inherited frameLayout container.
        getLayoutInflater().inflate(R.layout.video_activity_layout, frameLayout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("Offers");
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        toolbar = (Toolbar) findViewById(R.id.maintoolbarvid);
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
        try {
            JSONObject mainObj = new JSONObject(jsonString);
            // Takes header_image from the first element of the "user" array; any failure,
            // including a null jsonString, is swallowed and no header image is loaded.
            appbarimage = (mainObj.getJSONArray("user")).getJSONObject(0).getString("header_image");
            ImageView imv = (ImageView) findViewById(R.id.image);
            imageLoader.DisplayImage(appbarimage, imv);
        }catch (Exception e1){}
        recyclerView = (RecyclerView) findViewById(R.id.movies_recyclerview);
        // Tells the RecyclerView that item changes don't change its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCheckConnectivity = new CheckConnectivity();
        Boolean conn = mCheckConnectivity.checknow(this);
        // Offline, a cached file is preferred over fetching.
        if(!conn){
            try {
                jsonFromFile = mReadJsonData(offersJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(jsonFromFile != null){
                try {
                    // The cached array goes to the adapter as parsed, without the
                    // mReverseWholeJsonArray step the fetch path applies; if it fails to parse, no
                    // adapter is set and no fetch is started.
                    offersArray = new JSONArray(jsonFromFile);
                    adapter = new OffersAdapter(this, offersArray);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e1){
                    e1.printStackTrace();
                }
            }else{
                // With no cache, the fetch is tried even though checknow reported no connection.
                new OhSoOffersService().execute();
            }
        }else{
            new OhSoOffersService().execute();
        }

    }

    /**
     * Shares the app's store link through a chooser whose main intent is an email intent and whose
     * extra entries are the other apps that accept plain-text ACTION_SEND.
     */
    private void shareIt() {
        Resources resources = getResources();
       // Body (for email, with a blank line after the greeting and a trailing newline) and
       // shareBody (for other apps) carry the same text with different line breaks.
       String Body = "Hi,\n\nDownload Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery," +
                " contests and avail the privilege to take a selfie with Ram Charan himself.\n" +
                "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar\n";
           String shareBody = "Hi, Download Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery," +
                   " contests and avail the privilege to take a selfie with Ram Charan himself.\n" +
                   "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar";
        String SubjectText = "Ram Charan's Official App";

        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Body);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, SubjectText);
        // message/rfc822 makes the chooser's main intent match mail handlers.
        emailIntent.setType("message/rfc822");

        PackageManager pm = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        Intent openInChooser = Intent.createChooser(emailIntent, "Share Via");
        // Apps are found by querying plain-text ACTION_SEND, not the mail type.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;

            // A package whose name contains android.gm is not listed as an extra entry; its name
            // is set on emailIntent instead, and with several matches the last one is kept.
            if(packageName.contains("android.gm")){
                emailIntent.setPackage(packageName);
            }else{
                String tweettext = "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar";
                Intent intent  = new Intent();
                // Each extra intent names one exact activity by component, so the chooser lists it
                // with that app's own label and icon.
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Packages whose name contains twitter get only the store link; all others get
                // shareBody.
                if(packageName.contains("twitter")){
                    intent.putExtra(Intent.EXTRA_TEXT, tweettext);
                } else{
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                }
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }


        }
        // EXTRA_INITIAL_INTENTS adds these labeled intents to the chooser alongside the email
        // target.
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[ intentList.size() ]);
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);

    }


    /**
     * Reads the whole cache file as one string; any IOException, such as a missing file, is logged
     * and gives null, which onCreate treats as no cache.
     */
    private String mReadJsonData(String offersJson) {
        String mResponse = null;
            File f = new File("/data/data/" + this.getPackageName() + "/" + offersJson);
            FileInputStream is = null;
            try {
                is = new FileInputStream(f);
                // The buffer is sized from available() and filled by a single read.
                int size = is.available();

                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // Bytes are decoded with the platform's default charset.
                mResponse = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        return mResponse;
    }

    private class OhSoOffersService extends AsyncTask<Void , Void , Void>{
        /**
         * Built when the task object is created, from serverAddress() followed by offers/.
         */
        String urloffer = serverAddress() + "offers/";
        protected ProgressDialog progressDialog;
        String offersRes;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(OhSoOffers.this);
            progressDialog.setMessage("Loading Offers...");
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses the
            // dialog.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                HttpClient htpClient = new DefaultHttpClient();
                HttpGet hget = new HttpGet(urloffer);
                HttpResponse hres = htpClient.execute(hget);
                // Only a 200 response fills offersRes; any other status or an IOException leaves
                // it null, which onPostExecute reads as a failed fetch.
                if(hres.getStatusLine().getStatusCode()==200){
                    offersRes = EntityUtils.toString(hres.getEntity());
                    Log.d("offers res" , ""+offersRes);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // A failed fetch leaves offersRes null: the saved file is kept, and offersArray
                // keeps its previous value, empty on a new screen.
                if (offersRes != null) {
                    // The raw text is saved before parsing, so text that fails to parse still
                    // replaces the cache while offersArray keeps its old value.
                    mCreateAndSaveJson(offersJson ,offersRes);
                    offersArray = new JSONArray(offersRes);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressDialog.dismiss();
            // A new adapter replaces any adapter set earlier from the cache.
            JSONArray reversedArray = jsonArrayReverser.mReverseWholeJsonArray(offersArray);
            adapter= new OffersAdapter(OhSoOffers.this , reversedArray);
            recyclerView.setAdapter(adapter);
        // Zero rows opens a dialog whose OK button finishes this activity.
        if(adapter.getItemCount()==0){
           AlertDialog.Builder al = new AlertDialog.Builder(OhSoOffers.this);
           al.setMessage("Currently no offers");
            al.setPositiveButton("OK" , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            AlertDialog dialog = al.create();
            dialog.show();
           }
        }
    }

    /**
     * Writes to the same path mReadJsonData reads; FileWriter replaces any earlier content, and a
     * write error is only logged.
     */
    private void mCreateAndSaveJson(String savefilename , String offersResponse) {
        try {
            FileWriter file = new FileWriter("/data/data/"+getApplicationContext().getPackageName()+"/"+savefilename);
            file.write(offersResponse);
            file.flush();
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, so the first back press never leaves the screen.
        if(drawerLayout.isDrawerOpen(Gravity.LEFT)){
        drawerLayout.closeDrawers();
    } else{
        // super.onBackPressed finishes this activity, and the home screen is then started in a new
        // task, so back ends at the launcher.
        super.onBackPressed();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }
    }
}
