/*
 * Builds the Contest list screen, takes the "contests" array from the cached response and gives it
 * to ContestAdapter, falling back to an empty array when the lookup throws. Back presses go
 * through the shared drawer handling.
 */
package melmelin.ramcharanstar;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists the contests of the cached response.
 */
public class PromoContextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = inflateListScreen("Contest");
        // Stays empty when nothing is cached.
        JSONArray contests = new JSONArray();
        try {
            contests = cachedResponse().getJSONArray("contests");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(new ContestAdapter(this, contests));
    }

    @Override
    public void onBackPressed() {
        closeDrawerOrGoBack();
    }
}
