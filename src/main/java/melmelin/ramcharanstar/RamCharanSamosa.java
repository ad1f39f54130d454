package melmelin.ramcharanstar;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import org.json.JSONArray;

/**
 * Lists the voice clips of the content server's voices/ document; leaving the screen stops the
 * clip that plays.
 */
public class RamCharanSamosa extends BaseActivity {
    RecyclerView recyclerView;
    SamosaNonStopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = inflateListScreen("Ram Charan - Samosa");
        new VoicesService().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.stopMediaPlayer();
        }
    }

    @Override
    public void onBackPressed() {
        closeDrawerOrGoBack();
    }

    private class VoicesService extends AsyncTask<Void, Void, JSONArray> {
        @Override
        protected JSONArray doInBackground(Void... params) {
            return new GenericServiceHandlerClass().getResultantResponseArray(serverAddress() + "voices/");
        }

        @Override
        protected void onPostExecute(JSONArray voices) {
            // A failed fetch gives null, shown as an empty list.
            adapter = new SamosaNonStopAdapter(RamCharanSamosa.this, voices == null ? new JSONArray() : voices);
            recyclerView.setAdapter(adapter);
        }
    }
}
