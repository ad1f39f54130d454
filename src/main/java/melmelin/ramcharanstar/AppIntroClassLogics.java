package melmelin.ramcharanstar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppIntroClassLogics {

	/**
	 * Returns the first "user" object whose "id" is 5, or null if none matches. An entry with a
	 * missing or non-integer id is logged and skipped.
	 */
	public JSONObject getRequiredObject(String compData) {
		JSONObject completeData = null;
		JSONArray userArray=null;
		try {
			completeData = new JSONObject(compData);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			userArray=completeData.getJSONArray("user");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < userArray.length(); i++) {
			try {
				if(!(userArray.getJSONObject(i).getInt("id")==5))
				{
					continue;
				}
				else
				{
					return userArray.getJSONObject(i);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void methodToNavigateToRepresentationView(Context context, JSONObject landingObject) {
		// Stays empty when there is no "biography", and then the tap does nothing.
		String dataString = "";
			try {
				dataString = landingObject.getString("biography");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		viewFilterOnConditions(dataString,context);
	}

	/**
	 * The string is the nested "biography" JSON, which holds "type", "title", and "applink" or
	 * "url".
	 */
	private void viewFilterOnConditions(String string, Context context) {
		String url_tocall = null;
		
		if(string.length()>0)
		{
			JSONObject obj = null;
			String type = null;
			try {
				obj=new JSONObject(string);
				type=obj.getString("type");
				// only checks that a title is present
				obj.getString("title");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Type "0" opens "applink" in an outside viewer, or opens "url" in WebActivity. Type
			// "1" sends "url" as videoId to VideoPlayingActivity. Any other or missing type does
			// nothing.
			if("0".equals(type))
			{
				// This matches the raw text, so "android_type" anywhere in the string counts, even
				// inside a value.
				if(string.contains("android_type"))
				{
			try {
				url_tocall = obj.getString("applink");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Without an "applink" there is nothing to open.
			if (url_tocall != null) {
				Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url_tocall));
				context.startActivity(intent);
			}
				}
			else
			{	String TYPE="blood";
			try {
				url_tocall = obj.getString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent webintent=new Intent(context,WebActivity.class);
			webintent.putExtra("TYPE", TYPE);
			webintent.putExtra("url_tocall", url_tocall);
			context.startActivity(webintent);
			}
			}
			else if("1".equals(type))
			{
			try {
				url_tocall=obj.getString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
				Intent videoIntent=new Intent(context,VideoPlayingActivity.class);
				videoIntent.putExtra("videoId", url_tocall);
				context.startActivity(videoIntent);
			}
		}
	}

	/**
	 * If the biography is missing or cannot be parsed, the label is set to null.
	 */
	public void setButtonText(TextView gotit, JSONObject landingObject) {
		String dataString = "";
		try {
			dataString = landingObject.getString("biography");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONObject obj= null;
		String title=null;
		try {
			obj = new JSONObject(dataString);
			title=obj.getString("title");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		gotit.setText(title);
	}
	
	
}
