/*
 * Sorts a movie array by release year and filters an offer array by expiry time, each returning a
 * JSONArray built in a field. sortingarray copies the objects into a list, orders them newest year
 * first, and then swaps the second and third entries; MusicActivity feeds it the cached "movies"
 * array. expiredJsonRemovedByExpiredDate keeps only offers whose expiry_date has not yet passed.
 * Both methods append to arrays created with the instance, so a second call on one object returns
 * the earlier items plus the new ones.
 */
package melmelin.ramcharanstar;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArraySortingClass {
	/**
	 * sortedjson and exp_date_filterd_array are the output arrays of the two methods, and nothing
	 * here clears them.
	 */
	JSONArray rawarray,sortedjson=new JSONArray(),exp_date_filterd_array=new JSONArray();

	public JSONArray sortingarray(final JSONArray rawarray) {
		// A cached response without a "movies" array gives no movies.
		if (rawarray == null) return sortedjson;

		List<JSONObject> jsonObjectList = new ArrayList<JSONObject>();
		for (int i = 0; i < rawarray.length(); i++) {
			try {
				jsonObjectList.add(rawarray.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// sort the json array list
		Collections.sort(jsonObjectList, new Comparator<JSONObject>() {
			private static final String KEY_NAME = "release_year";
				// Orders ascending by year; elements that were not objects were already dropped by
				// the copy loop above.
				public int compare(JSONObject lhs, JSONObject rhs) {
				// A movie without release_year sorts as year 0.
				Integer lhsYear = 0;
					Integer rhsYear = 0;
					try {
						lhsYear = (Integer) lhs.get(KEY_NAME);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						rhsYear =(Integer) rhs.get(KEY_NAME);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return lhsYear.compareTo(rhsYear);
			}
		});

       // Reversing the ascending sort puts the newest year first: years 2013, 2015, 2014 sort to
       // 2013, 2014, 2015, reverse to 2015, 2014, 2013, and the swap below gives 2015, 2013, 2014.
       Collections.reverse(jsonObjectList);
		// Only a list of three or more has positions 1 and 2 to swap.
		if (jsonObjectList.size() > 2)
		Collections.swap(jsonObjectList,2,1);

		for (int i = 0; i < rawarray.length(); i++) {
			sortedjson.put(jsonObjectList.get(i));
		}
		return sortedjson;
	}
	public JSONArray expiredJsonRemovedByExpiredDate(final JSONArray offersArray) {
		List<JSONObject> jsonObjectList = new ArrayList<JSONObject>();
		// The current time in epoch milliseconds is read once, so every offer is compared with the
		// same instant.
		long cal=Calendar.getInstance().getTimeInMillis();

		for (int i = 0; i < offersArray.length(); i++) {
			try {
				jsonObjectList.add(offersArray.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		//Convert expiry string  to millis

		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

		// The quoted 'Z' in the pattern is matched as a literal, so the time is read in the
		// device's default time zone; an offer whose expiry_date is missing or does not match the
		// pattern throws, is logged, and is left out.
		for (int i = 0; i < offersArray.length(); i++) {
			try {
				Log.d("", "" + jsonObjectList.get(i).toString());
				String offer_expirydate = jsonObjectList.get(i).getString("expiry_date");
				Date lhsdate = null;
				lhsdate = sdf.parse(offer_expirydate);
				long offer_exp_date = lhsdate.getTime();
				// An offer that expires at exactly the current millisecond is still kept.
				if (cal <= offer_exp_date) {
					exp_date_filterd_array.put(jsonObjectList.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return exp_date_filterd_array;
	}
}
