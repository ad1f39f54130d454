/*
 * Returns the objects of a JSON array in reverse order. Results are appended to the instance field
 * reversedJsonArray, so a second call on the same instance adds to the first call's output;
 * IntroToOffers creates a new instance for each use.
 */
package melmelin.ramcharanstar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayReverser {

    JSONArray reversedJsonArray = new JSONArray();

    public JSONArray mReverseWholeJsonArray(JSONArray offersJSonArray) {
        List<JSONObject> jsonObjectList = new ArrayList<JSONObject>();
        for (int i = 0; i < offersJSonArray.length(); i++) {
            try {
                jsonObjectList.add(offersJSonArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reverses the copied list in place; the source array is not changed.
        Collections.reverse(jsonObjectList);
        for (int i = 0; i < offersJSonArray.length(); i++) {
            reversedJsonArray.put(jsonObjectList.get(i));
        }
        return reversedJsonArray;

    }
}
