/*
 * Shows the tracks of one entry handed over by the list screen. onCreate parses the "musicobj"
 * string extra, puts the entry's video name in the toolbar title, and gives the "music" array to a
 * MusicDetailActivityAdapter on a vertical RecyclerView. If parsing fails before the array is
 * read, the array stays null and the adapter shows zero rows. attachBaseContext wraps the context
 * with Calligraphy before onCreate runs. The toolbar's back view and the system back key both
 * finish the activity.
 */
package melmelin.ramcharanstar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MusicDetailActivity extends AppCompatActivity{
    MusicDetailActivityAdapter musicDetailActivityAdapter;
    RecyclerView recyclerView;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_details_view);
        toolbar= (Toolbar)findViewById(R.id.musictoolbar);
        setSupportActionBar(toolbar);
        // The back view is part of the custom toolbar layout, so it is looked up on the toolbar
        // rather than on the whole activity.
        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tv= (TextView) toolbar.findViewById(R.id.title_music);
        JSONObject obj= null;
        JSONArray musicarray=null;
        try {
            // The entry holds a "music" array for the track list, read first so that an entry
            // without a "video" object with "video_name" still lists its tracks.
            obj = new JSONObject(getIntent().getStringExtra("musicobj"));
            musicarray=obj.getJSONArray("music");
            String bartitle = obj.getJSONObject("video").get("video_name").toString();
            tv.setText(bartitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This step runs whether or not parsing succeeded, so the screen always gets a list,
        // though it may be empty.
        recyclerView = (RecyclerView)findViewById(R.id.music_recyclerview);
        musicDetailActivityAdapter = new MusicDetailActivityAdapter(this,musicarray);
        // Changes to the adapter's content do not change the RecyclerView's own size, so a fixed
        // size lets updates skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(musicDetailActivityAdapter);
    }
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        // finish() ends this activity with no other handling and returns to whichever screen
        // started it.
        finish();
    }
}
