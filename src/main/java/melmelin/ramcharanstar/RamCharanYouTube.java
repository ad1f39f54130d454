/*
 * Fetches a channel's newest videos from the YouTube Data API search endpoint on a background
 * thread and lists them. ChannelVideosService builds the query from settings and turns each item
 * of the JSON reply into a map of title, date, thumbnail url, description and video id. It appends
 * each map to the shared videos field, and onPostExecute then gives that list to
 * YoutubeListAdapter on the UI thread. The field is written only in doInBackground and read only
 * in onPostExecute, which AsyncTask runs after it.
 */
package melmelin.ramcharanstar;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the channel's newest videos from the YouTube Data API v3 search endpoint. Its address, the
 * channel id and the API key are the settings "youtube", "youtube_channel" and "youtube_key".
 */
public class RamCharanYouTube extends BaseActivity {
    RecyclerView recyclerView;
    /**
     * Filled by the background task and given to the adapter after that task finishes.
     */
    ArrayList<HashMap<String, String>> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = inflateListScreen("Videos");
        new ChannelVideosService().execute();
    }

    @Override
    public void onBackPressed() {
        closeDrawerOrGoBack();
    }

    private class ChannelVideosService extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Missing settings fall back to the public search address and to empty channel and key
            // values. The request asks for up to 25 videos with snippet data, newest first; with
            // channel X and key K the url ends in
            // ?part=snippet&channelId=X&order=date&type=video&maxResults=25&key=K.
            String searchurl = Uri.parse(settings.getString("youtube", "https://www.googleapis.com/youtube/v3/search"))
                    .buildUpon()
                    .appendQueryParameter("part", "snippet")
                    .appendQueryParameter("channelId", settings.getString("youtube_channel", ""))
                    .appendQueryParameter("order", "date")
                    .appendQueryParameter("type", "video")
                    .appendQueryParameter("maxResults", "25")
                    .appendQueryParameter("key", settings.getString("youtube_key", ""))
                    .build().toString();
            try {
                HttpResponse hres = new DefaultHttpClient().execute(new HttpGet(searchurl));
                // Any other status, or a failure, leaves the list empty.
                if (hres.getStatusLine().getStatusCode() == 200) {
                    JSONArray items = new JSONObject(EntityUtils.toString(hres.getEntity())).getJSONArray("items");
                    // A missing field throws and ends the loop, so only the items mapped before it
                    // are kept.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("title", snippet.getString("title"));
                        map.put("publishedAt", snippet.getString("publishedAt"));
                        map.put("url", snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url"));
                        map.put("description", snippet.getString("description"));
                        // The video id comes from the item's id object, not from its snippet.
                        map.put("videoId", items.getJSONObject(i).getJSONObject("id").getString("videoId"));
                        videos.add(map);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs even when the fetch failed, and then shows an empty list.
            recyclerView.setAdapter(new YoutubeListAdapter(RamCharanYouTube.this, videos));
        }
    }
}
