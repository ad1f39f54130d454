/*
 * Builds the Biography list screen through inflateListScreen, reads the text from the cached
 * response's first "user" entry and gives it to BibographyAdapter as its one row; back presses go
 * through the shared drawer handling.
 */
package melmelin.ramcharanstar;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import org.json.JSONException;

/**
 * Shows the biography of the first "user" entry of the cached response in one row.
 */
public class BiographyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = inflateListScreen("Biography");
        // Stays null when the lookup throws, so the adapter is then given null.
        String biography = null;
        try {
            biography = cachedResponse().getJSONArray("user").getJSONObject(0).getString("biography");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(new BibographyAdapter(this, biography));
    }

    @Override
    public void onBackPressed() {
        closeDrawerOrGoBack();
    }
}
