/*
 * Fetches a URL with a blocking GET request and returns the "voices" array from the JSON body, so
 * callers must run it off the main thread. The body is read line by line into one string, parsed,
 * and the array stored in the posts field, which getResultantResponseArray returns. Any exception
 * or non-200 status leaves posts unchanged. The caller then gets null on first use, or the
 * previous result from an earlier call on the same instance.
 */
package melmelin.ramcharanstar;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenericServiceHandlerClass {
    /**
     * Holds the last parsed array and keeps it across calls on the same instance.
     */
    JSONArray posts;

    public JSONArray getResultantResponseArray(String sendUrlString) {
        try {
            URL url = new URL(sendUrlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");

            // Only HTTP 200 is read; any other code skips parsing and returns posts as it was.
            if (urlConnection.getResponseCode() == 200) {
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                String response = convertInputStreamToString(inputStream);
                 posts=parseResult(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return posts;
    }

    private JSONArray filter_array(JSONArray posts) throws JSONException {

        JSONArray postarray=posts;
        JSONArray newFilterdArray=new JSONArray();
        for (int i = 0; i < postarray.length(); i++) {
            JSONObject obj=postarray.getJSONObject(i);
            String filter=(postarray.getJSONObject(i)).toString();
            // Checks the serialised object text first, so entries lacking these keys are skipped
            // rather than causing a lookup exception; the text test matches these words anywhere
            // in the object.
            if(filter.contains("custom_fields") && filter.contains("slug_category")) {
                JSONObject custom_fields = obj.getJSONObject("custom_fields");
                JSONArray slug_category1 = custom_fields.getJSONArray("slug_category");
                String slug_category = (String) slug_category1.get(0);
                // Only the first slug_category value counts, parsed as an integer: 4 drops the
                // post and any number other than 1 or 4 keeps it. A non-numeric value throws
                // NumberFormatException out of the method.
                int ii = Integer.parseInt(slug_category);
                switch (ii) {
                    case 4:     break;
                    case 1:
                    {
                        // category 1 is kept only for jpg/jpeg entries
                        if (custom_fields.toString().contains("key")) {
                            JSONArray key = custom_fields.getJSONArray("key");
                            if (key.length() > 0) {
                                String keyValue = (String) key.get(0);
                                if (keyValue.equals("jpg") || keyValue.equals("jpeg")) {
                                    newFilterdArray.put(obj);
                                }
                            }
                       }
                    }
                    break;
                    default: newFilterdArray.put(obj);
                }
            }
        }
        return newFilterdArray;
    }
    private JSONArray parseResult(String response) throws JSONException {
        JSONObject postsObject = new JSONObject(response);
        JSONArray postarray = postsObject.getJSONArray("voices");
         posts = postarray;
        return posts;
    }

    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null) {
            // readLine strips line breaks, so the joined result has none; the JSON parser does not
            // need them.
            result += line;
        }
        if(null !=inputStream)
            inputStream.close();
        return result ;

    }
}
