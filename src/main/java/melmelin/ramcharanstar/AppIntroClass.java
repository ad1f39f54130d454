/*
 * Shows a full-screen intro card built from the JSON passed in the "compData" intent extra.
 * AppIntroClassLogics picks the entry from that JSON's "user" array whose "id" is 5. The entry's
 * name becomes the title, its profile image is loaded, and the label shows the "title" inside its
 * "biography" JSON. Tapping the image area hands the same entry back to AppIntroClassLogics, which
 * opens a link, a web page or a video. The close button and Back both finish the activity.
 */
package melmelin.ramcharanstar;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIntroClass extends Activity {

	ImageLoader imageLoader;
	ImageView intor_image;
	
	Typeface avenirDemiBold;
	JSONObject landingObject;
	AppIntroClassLogics appIntroClassLogics= new AppIntroClassLogics();
	LinearLayout close_land_button;
	TextView title_tointor;
	RelativeLayout image_to_next;
	TextView labelText_type;
	TextView gotit;
	String image_url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newin_this_app);
		imageLoader = new ImageLoader(this);
		initialize();
		avenirDemiBold=Typeface.createFromAsset(getAssets(),"avenirnext-dumibold.ttf");
			// Expected to be JSON with a "user" array of objects that carry an integer "id".
			String compData=getIntent().getStringExtra("compData");
		close_land_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		landingObject=appIntroClassLogics.getRequiredObject(compData);
		try {
			title_tointor.setText(landingObject.getString("name"));
			title_tointor.setTypeface(avenirDemiBold);
			// If "name" is missing, the exception skips this line, so image_url stays null when it
			// is passed to DisplayImage.
			image_url=landingObject.getString("profile_image");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		gotit.setText("STAY TUNED FOR MORE UPDATE");
		gotit.setTypeface(avenirDemiBold,Typeface.BOLD);
		imageLoader.DisplayImage(image_url, intor_image);
		appIntroClassLogics.setButtonText(labelText_type, landingObject);
		
		image_to_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				appIntroClassLogics.methodToNavigateToRepresentationView(AppIntroClass.this,landingObject);
			}
		});
		
		// The measured screen size is only logged; the layout below does not use it.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		Log.d("hw", width+"w"+height);
		
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT);
		
	}

	/**
	 * Must run after setContentView, because findViewById searches the layout set there.
	 */
	private void initialize() {
		
		close_land_button=(LinearLayout) findViewById(R.id.close_land_button);
		image_to_next=(RelativeLayout) findViewById(R.id.image_to_next);
		labelText_type=(TextView) findViewById(R.id.labelText_type);
		title_tointor=(TextView) findViewById(R.id.title_tointor);
		intor_image=(ImageView) findViewById(R.id.intor_image);
		gotit=(TextView) findViewById(R.id.gotit);
	}
	@Override
	public void onBackPressed() {
		finish();
		
	}
}
