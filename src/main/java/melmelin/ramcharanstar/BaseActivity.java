/*
 * Sets up the shared navigation drawer and the cached server data for the app's screens. onCreate
 * inflates the base layout, binds the drawer views, fills a three-column grid of 13 menu entries
 * and sends a tap on cell i to createMenuIcons(i), which starts the matching screen. The server's
 * full JSON response is cached in default preferences under "responseresult". The first instance
 * in a process that finds a non-empty cache refreshes it in the background through Baseservice,
 * which may then open AppIntroClass. Helpers such as inflateListScreen, cachedResponse and
 * closeDrawerOrGoBack let screens built on this class reuse the frame, the toolbar and the cache.
 */
package melmelin.ramcharanstar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity{
/**
 * Show and hide animations; they stay null until initAnimation loads them from view_show and
 * view_hide.
 */
public Animation animShow,animHide;
    /**
     * Content container inside the base layout; inflateListScreen inflates screen layouts into it.
     */
    FrameLayout frameLayout;
    SharedPreferences.Editor editor;
    /**
     * Default shared preferences that hold the cached server response under "responseresult";
     * assigned in onCreate and again by Baseservice and drawer entry 12, and read by
     * cachedResponse.
     */
    SharedPreferences isharepref;
    CollapsingToolbarLayout collapsingToolbarLayout;
    DrawerAdapter drawerAdapter;
    /**
     * Wall-clock time in milliseconds when onCreate ran.
     */
    long shownTime;
    Typeface avenirDemiBold;
    /**
     * Filled by ButterKnife.bind in onCreate and null until then, so any listener that uses it
     * must run after binding.
     */
    @Bind(R.id.draw_layout)
    FullDrawerLayout drawerLayout;
    @Bind(R.id.drawer_recyclerview)
    RecyclerView mdrecyclerView;
    LinearLayout linearlayoutdraw;
    RecyclerView mrecyclerView;
    Toolbar toolbar;
    /**
     * Drawer entries in grid order. Each map holds a drawable id under "image" and a label under
     * "text1", and a row's index is the position passed to createMenuIcons.
     */
    ArrayList<HashMap<String,Object>> items=new ArrayList<>();
    /**
     * Last "user" entry examined by the launch scan in onCreate.
     */
    JSONObject userObj=null;
    /**
     * Static, so every instance in the process shares it. It stays true until loadActivity starts
     * the first refresh; after that neither the launch scan nor another refresh runs.
     */
    private static boolean isLaunch=true;
    /**
     * Set in onCreate from whether the cached string is empty; it still holds the field default
     * false when the launch scan checks it.
     */
    boolean isCacheEmpty;
    JSONObject landingObject;
    /**
     * Picks the landing object out of the cached JSON and navigates to it; drawer entry 12 uses
     * it.
     */
    AppIntroClassLogics appIntroClassLogics= new AppIntroClassLogics();
    /**
     * Private preferences file named by TIMESTAMP; it stores "presentShowTime" in milliseconds.
     */
    SharedPreferences timeSharedPreference;
    /**
     * presentShowTime as read in onCreate, 0 when never stored; the launch scan replaces it with
     * the current time when it finds an "offers" entry.
     */
    long timeNext=0;
    String TIMESTAMP="timestamp";
    SharedPreferences.Editor timeEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseactivvitylayout);
        // Loaded before customizationForSubmenu runs, because that method sets this typeface on
        // the drawer header and the settings text.
        avenirDemiBold = Typeface.createFromAsset(getAssets(),"avenirnext-dumibold.ttf");
        timeSharedPreference = getSharedPreferences(TIMESTAMP, Context.MODE_PRIVATE);
        shownTime=Calendar.getInstance().getTimeInMillis();
        // Only wires listeners here. Their drawerLayout calls run on later clicks, after
        // ButterKnife.bind has filled the field.
        customizationForSubmenu();
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The 'Z' is quoted, so it is matched as a literal letter and the text is read in the
        // device's default time zone. The fixed string below matches the pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        Date lhsdate = null;
        String expiryDate = "2016-01-17T00:00:00Z";
        try {
            lhsdate = format.parse(expiryDate);
        } catch (ParseException e1) {e1.printStackTrace();}
        long rhsTime = lhsdate.getTime();

        // Fills drawerLayout and mdrecyclerView from the inflated layout; the toggle and grid
        // setup below need both.
        ButterKnife.bind(this);
        toolbar =(Toolbar)findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbar);
        // The base toolbar only anchors the drawer toggle. Screens show their own, as
        // inflateListScreen does with maintoolbarvid.
        toolbar.setVisibility(View.GONE);
        // The two zeros are the open and close description resource ids. syncState then matches
        // the toggle icon to the drawer's current state.
        ActionBarDrawerToggle actionBarDrawerToggle= new ActionBarDrawerToggle(this,drawerLayout,toolbar,0,0);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        isharepref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        frameLayout=(FrameLayout)findViewById(R.id.main_framelayout);
        findViewById(R.id.closebutton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawerLayout.closeDrawers();
                    }
                }
        );
        // Cached body of the last successful refresh, or "" when none has been stored.
        String jsonString=isharepref.getString("responseresult","");
        try {
            // Defaults to 0 when the key is absent.
            timeNext = timeSharedPreference.getLong("presentShowTime",0);
        }catch(Exception e){e.printStackTrace();}
        // Launch scan: parses the cache and, at the first "user" entry whose "biography" is
        // exactly "offers", stores the current time as presentShowTime and stops. An empty or
        // invalid cache, or an entry without a "biography" string, throws JSONException, which
        // ends the scan without storing anything.
        if(isLaunch){
        if(!isCacheEmpty){
            JSONObject obj;
            try {
                obj = new JSONObject(jsonString);
                JSONArray userArray=obj.getJSONArray("user");
                for(int i=0;i<userArray.length();i++){
                    userObj=userArray.getJSONObject(i);
                    String biography = userObj.getString("biography");
                    if (biography.equals("offers")) {
                        timeNext = Calendar.getInstance().getTimeInMillis();
                        timeEditor = timeSharedPreference.edit();
                        timeEditor.putLong("presentShowTime", timeNext);
                        timeEditor.apply();
                        break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } }
        // A refresh starts only when a cached response already exists. With an empty cache
        // isLaunch stays true and no request is made here.
        if(jsonString.isEmpty()){
            isCacheEmpty=true;
        }else{
            isCacheEmpty=false;
            loadActivity();
        }
        // Clearing first keeps the list at exactly the 13 entries added below, at positions 0 to
        // 12.
        items.clear();
        HashMap<String,Object> map6 = new HashMap<>();
        map6.put("image",R.drawable.news_icon);
        map6.put("text1","News");
        items.add(map6);
        HashMap<String,Object> map1 = new HashMap<>();
        map1.put("image",R.drawable.movies_icon);
        map1.put("text1","Movies");
        items.add(map1);
        HashMap<String,Object> map2 = new HashMap<>();
        map2.put("image",R.drawable.music_icon);
        map2.put("text1","Music");
        items.add(map2);
        HashMap<String,Object> map3 = new HashMap<>();
        map3.put("image",R.drawable.interviews_icon);
        map3.put("text1","Interviews");
        items.add(map3);
        HashMap<String,Object> map4 = new HashMap<>();
        map4.put("image",R.drawable.rctv_live_icon);
        map4.put("text1","Videos");
        items.add(map4);
        HashMap<String,Object> map5 = new HashMap<>();
        map5.put("image",R.drawable.gallery_icon);
        map5.put("text1","Gallery");
        items.add(map5);
        HashMap<String,Object> map7 = new HashMap<>();
        map7.put("image",R.drawable.biography_icon);
        map7.put("text1","Biography");
        items.add(map7);
        HashMap<String,Object> map8 = new HashMap<>();
        map8.put("image",R.drawable.face_icon);
        map8.put("text1","Social Media");
        items.add(map8);
        HashMap<String,Object> map9 = new HashMap<>();
        map9.put("image",R.drawable.selfi_icon);
        map9.put("text1","Camera");
        items.add(map9);
        HashMap<String,Object> map10 = new HashMap<>();
        map10.put("image",R.drawable.contest_icon);
        map10.put("text1","Contest");
        items.add(map10);
        HashMap<String,Object> map11 = new HashMap<>();
        map11.put("image",R.drawable.offer_icon_rc);
        map11.put("text1","Offer");
        items.add(map11);
        HashMap<String, Object> map12 = new HashMap<>();
        map12.put("image", R.drawable.samosa_icon);
        map12.put("text1", "Ram Charan - Samosa");
        items.add(map12);
        HashMap<String, Object> map13 = new HashMap<>();
        map13.put("image", R.drawable.blood_donate_icon);
        map13.put("text1", "Blood Donation");
        items.add(map13);
        drawerAdapter=new DrawerAdapter(this,items);
        mdrecyclerView.setAdapter(drawerAdapter);
        mdrecyclerView.setHasFixedSize(true);
        // Three columns, so the 13 entries fill four full rows and one cell of a fifth.
        mdrecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Because onSingleTapUp returns true, onTouchEvent reports true for the up event of a tap,
        // so the intercept below acts on taps and not on drags or flings.
        final GestureDetector mGestureDetector = new GestureDetector(BaseActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        mdrecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Null when the touch falls between cells, and then nothing opens.
                View child = mdrecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    drawerLayout.closeDrawers();
                    // Adapter position of the tapped cell, equal to its index in items. For
                    // example, a tap on "Social Media" gives 7, and createMenuIcons(7) opens
                    // WebActivity with TYPE "fb".
                    int i=mdrecyclerView.getChildPosition(child);
                    openActivity(i);
                }
                // Returning false leaves the event with the RecyclerView, so scrolling and the
                // cells' own handling still work.
                return false;
            }
            @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {}
            @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {} });
    }
    /**
     * Must be called before animShow or animHide is used; onCreate does not call it.
     */
    public void initAnimation(){
        animShow = AnimationUtils.loadAnimation( this, R.anim.view_show);
        animHide = AnimationUtils.loadAnimation( this, R.anim.view_hide);
    }

    /**
     * Styles the drawer header and prepares the settings submenu. The submenu starts hidden and
     * keeps the drawer locked open while it is visible.
     */
    private void customizationForSubmenu() {
        TextView tv = (TextView)findViewById(R.id.drawer_menu_header);
        tv.setTypeface(avenirDemiBold);
        final View submenu_view=findViewById(R.id.submenu_la);
        submenu_view.setVisibility(View.GONE);
        TextView settingText = (TextView)submenu_view.findViewById(R.id.settingtext);
        settingText.setTypeface(avenirDemiBold);

        findViewById(R.id.settind_click).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Locking the drawer open keeps a swipe from closing it while the submenu
                        // covers it; close_submenu below unlocks it again.
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                        submenu_view.setVisibility(View.VISIBLE);
                    }
                }
        );
        submenu_view.findViewById(R.id.aboutus).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // SettingsLoadAct receives the page as "pos": 1 from aboutus, 2 from
                        // privacy_open, 3 from terms_open and 4 from contact_open.
                        Intent it=new Intent(getApplicationContext(),SettingsLoadAct.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        it.putExtra("pos",1);
                        overridePendingTransition(0,0);
                        startActivity(it);
                    }
                }
        );
        submenu_view.findViewById(R.id.privacy_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it1=new Intent(getApplicationContext(),SettingsLoadAct.class);
                        it1.putExtra("pos",2);
                        it1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        overridePendingTransition(0,0);
                        startActivity(it1);
                    }
                }
        );
        submenu_view.findViewById(R.id.terms_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it2=new Intent(getApplicationContext(),SettingsLoadAct.class);
                        it2.putExtra("pos",3);
                        it2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        overridePendingTransition(0,0);
                        startActivity(it2);
                    }
                }
        );
        submenu_view.findViewById(R.id.contact_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it3=new Intent(getApplicationContext(),SettingsLoadAct.class);
                        it3.putExtra("pos",4);
                        it3.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        overridePendingTransition(0,0);
                        startActivity(it3);
                    }
                }
        );
        submenu_view.findViewById(R.id.close_submenu).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submenu_view.setVisibility(View.GONE);
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }
        );


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Starts at most one Baseservice per process. The static isLaunch is cleared before the task
     * runs, so later calls do nothing.
     */
    private void loadActivity(){
        if(isLaunch){
            isLaunch=false;
            Baseservice baseservice= new Baseservice();
            baseservice.execute();
        }
    }
    /**
     * Refreshes the cached server response off the main thread, then checks the result for the
     * intro trigger on the main thread.
     */
    private class Baseservice extends AsyncTask<Void,Void,Void>{
        @Override
        protected Void doInBackground(Void... params) {
            // Appends "all/" to the configured server base.
            String serviceurl=serverAddress()+"all/";
            try{
                HttpClient httpClient= new DefaultHttpClient();
                HttpGet hget=new HttpGet(serviceurl);
                HttpResponse hres=httpClient.execute(hget);
                // Only a 200 response replaces the cache. Any other status, or an exception, keeps
                // the previous value.
                if(hres.getStatusLine().getStatusCode()==200){
                    String resultjson = EntityUtils.toString(hres.getEntity());
                     isharepref=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    editor=isharepref.edit();
                    editor.remove("responseresult");
                    editor.putString("responseresult",resultjson);
                    // apply writes to disk later, but the in-memory preferences change at once, so
                    // onPostExecute reads the new value.
                    editor.apply();

                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isharepref=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String jsonString=isharepref.getString("responseresult","");
            JSONArray userArray=null;JSONObject completeData=null;Boolean checkExistId=false;
            // An empty cache skips the check entirely.
            if(jsonString.length()>0)
            {
                try {
                    completeData =new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (completeData != null) userArray = completeData.getJSONArray("user");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If any "user" entry has id 5, AppIntroClass is started with the whole cached
                // JSON as "compData". A cache that is not JSON or has no "user" array starts none.
                checkExistId = userArray != null && checkId5Exists(userArray);
                if(checkExistId) {
                    Intent it = new Intent(BaseActivity.this, AppIntroClass.class);
                    it.putExtra("compData", jsonString);
                    startActivity(it);
                }
            }
        }
    }
    /**
     * Grid taps go through here; position i selects the case in createMenuIcons.
     */
    private void openActivity(int i){
        createMenuIcons(i);
    }
    /**
     * Maps positions 0 to 5 of a six-entry menu to NewsActivity, RamCharanYouTube, GalleryDetail,
     * BiographyActivity, WebActivity and GridSelfiselection; any other value does nothing. Only
     * cases 0 to 2 also finish this activity.
     */
    void createMenuWithoutData(int i){
        switch (i){
            case 0:
                Intent intent=new Intent(this,NewsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                break;
            case 1:
                Intent videosIntent=new Intent(this,RamCharanYouTube.class);
                videosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                videosIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(videosIntent);
                finish();
                break;
            case 2:
                Intent galleryIntent=new Intent(this,GalleryDetail.class);
                galleryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                galleryIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(galleryIntent);
                finish();
                break;

            case 3:
                Intent biography=new Intent(this,BiographyActivity.class);
                biography.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                biography.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(biography);
                break;
            case 4:
                Intent webintent=new Intent(this,WebActivity.class);
                webintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                webintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(webintent);
                break;
            case 5:
                Intent camover=new Intent(this, GridSelfiselection.class);
                camover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                camover.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(camover);
                break;
        }
    }
    /**
     * Starts the screen for drawer position i, in the order of items. Cases 0, 1, 2, 4 and 5 also
     * call finish, so this activity leaves the back stack; the others stay beneath the new screen.
     * Positions outside 0 to 12 do nothing.
     */
    void createMenuIcons(int i){
        switch (i){
            case 0:
                Intent intent=new Intent(this,NewsActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target forward and
                // closes the activities above it, so repeated menu taps do not stack copies.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                break;
            case 1:
                Intent moviesIntent=new Intent(this,VideoActivity.class);
                moviesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                moviesIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(moviesIntent);
                finish();
                break;


            case 2:
                Intent musicIntent=new Intent(this,MusicActivity.class);
                musicIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                musicIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(musicIntent);
                finish();
                break;
            case 3:
                Intent interviewsIntent=new Intent(this,InterViewsActivity.class);
                interviewsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                interviewsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(interviewsIntent);
                break;

            case 4:
                Intent videosIntent=new Intent(this,RamCharanYouTube.class);
                videosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                videosIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(videosIntent);
                finish();
                break;
            case 5:
                Intent galleryIntent=new Intent(this,GalleryDetail.class);
                galleryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                galleryIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(galleryIntent);
                finish();
                break;

            case 6:
                Intent biography=new Intent(this,BiographyActivity.class);
                biography.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                biography.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(biography);
                break;
            case 7:
                // callForIntent(7) gives "fb", which WebActivity receives as "TYPE".
                String TYPE=callForIntent(i);
                Intent webintent=new Intent(this,WebActivity.class);
                webintent.putExtra("TYPE",TYPE);
                webintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                webintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(webintent);
                break;
            case 8:
                Intent camover=new Intent(this, GridSelfiselection.class);
                camover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                camover.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(camover);
                break;

            case 9:
                Intent contest=new Intent(this, PromoContextActivity.class);
                contest.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contest.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(contest);
                break;
            case 10:
                Intent offers=new Intent(this,OhSoOffers.class);
                offers.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                offers.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(offers);
                break;
            case 11:
                Intent samosa=new Intent(this,RamCharanSamosa.class);
                samosa.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                samosa.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(samosa);
                break;
            case 12:
                // Entry 12 opens a landing view only when the cache holds a "user" entry with id
                // 5. An empty or invalid cache leaves completeData or userArray null, the next
                // call on it throws, and the outer catch ends the tap with nothing opened.
                try {
                    isharepref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String jsonString = isharepref.getString("responseresult", "");
                    JSONArray userArray = null;
                    JSONObject completeData = null;
                    Boolean checkExistId = false;
                    try {
                        completeData = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        userArray = completeData.getJSONArray("user");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    checkExistId = checkId5Exists(userArray);
                    if (checkExistId) {
                        // getRequiredObject may return null, and then nothing is opened.
                        landingObject = appIntroClassLogics.getRequiredObject(jsonString);
                        if(landingObject!=null){
                            appIntroClassLogics.methodToNavigateToRepresentationView(this, landingObject);
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
        }
    }


    /**
     * Maps 7 to "fb" and 12 to "blood"; every other position gives null.
     */
    private String callForIntent(int i){

        String typeName = null;
        if(i==7){
            typeName = "fb";
        }else
         if (i==12){
            typeName = "blood";
        }
        return typeName;
    }

    /**
     * Base address of the content server, from the "server" setting; runs and tests point it at
     * their own server.
     */
    String serverAddress(){
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("server","http://203.0.113.10/");
    }

    /**
     * Parses the cached response on each call, and an empty or invalid cache throws JSONException.
     * It needs isharepref, which onCreate assigns.
     */
    JSONObject cachedResponse() throws JSONException {
        return new JSONObject(isharepref.getString("responseresult",""));
    }

    /**
     * Sets up a list screen as InterViewsActivity does: video_activity_layout in frameLayout, the
     * collapsing title, the menu icon and the header image from user[0].header_image. The share
     * button is hidden. Returns the screen's list.
     */
    RecyclerView inflateListScreen(String title){
        // Inflated into frameLayout, so the ids below are looked up after inflation.
        getLayoutInflater().inflate(R.layout.video_activity_layout, frameLayout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(title);
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        // Replaces the hidden base toolbar as the action bar.
        toolbar = (Toolbar) findViewById(R.id.maintoolbarvid);
        setSupportActionBar(toolbar);
        toolbar.findViewById(R.id.menu_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        toolbar.findViewById(R.id.share_layout).setVisibility(View.GONE);
        // A cache without a first "user" entry or a "header_image" string leaves the image unset,
        // but the screen is still set up and returned.
        try {
            String appbarimage = cachedResponse().getJSONArray("user").getJSONObject(0).getString("header_image");
            new ImageLoader(this).DisplayImage(appbarimage, (ImageView) findViewById(R.id.image));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.movies_recyclerview);
        recyclerView.setHasFixedSize(true);
        // Vertical linear list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    /**
     * For the list screens above: Back closes an open drawer before it leaves.
     */
    void closeDrawerOrGoBack(){
        if(drawerLayout.isDrawerOpen(Gravity.LEFT)){
            drawerLayout.closeDrawers();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only defers to the framework; there is no extra handling.
        super.onConfigurationChanged(newConfig);

    }
    // Whether any entry in the "user" array has id 5
    private Boolean checkId5Exists(JSONArray userArray){
        // userArray must not be null, and an empty array gives false. An entry without an int id
        // keeps the previous entry's id, which cannot be 5 because the loop stops there.
        Boolean exists=false;
        // Because id starts at 0, a first entry without an int id is not counted as 5.
        int id=0;
        for(int i=0;i<userArray.length();i++){
            try {
                id=userArray.getJSONObject(i).getInt("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(id==5){
                exists=true;break;
            }
        }
        return exists;
    }
}
