/*
 * Introduces an offer with a title, an image and a redeem label that can switch between English
 * and Telugu. onCreate parses the JSON in the "data" intent extra: header_image serves as the
 * Telugu image, and profile_image and name serve as the English image and title. It then loads the
 * gautami.ttf font, stretches the window to full screen and starts in English. The language
 * buttons call setTextInTelugu or setTextInEnglish. Redeem opens OhSoOffers and finishes this
 * screen; close and back finish with a custom exit animation.
 */
package melmelin.ramcharanstar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroducingTooffers extends Activity implements View.OnClickListener{
    TextView leftText,rightText;
    TextView title_ramview;
    String teluguImage,englishImage,teluguTitle,englishTitle;
    Button eng,telugu,later,now;
    ImageView closeOffer,offer_image_load;
    TextView redeemNowText;
    RelativeLayout redeemLayout;
    RelativeLayout offer_intro_view;
    Typeface faceGautami;
    BlurBuilder blurBuilder;
    ImageLoader imageLoader;
    JSONObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newin_this_app);
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.blurview);

        // The screen size is only written to the debug log.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.d("hw", width+"w"+height);
        imageLoader = new ImageLoader(this);
        try {
            // Reads happen in order, so a missing key stops the remaining reads and leaves those
            // strings null; ImageLoader and setText then receive null.
            data = new JSONObject(getIntent().getStringExtra("data"));
            teluguImage = data.getString("header_image");
            englishImage = data.getString("profile_image");
            teluguTitle = data.getString("surname");
            englishTitle = data.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The font is loaded once and reused for the Telugu button, title and redeem text.
        faceGautami = Typeface.createFromAsset(getAssets(), "gautami.ttf");
        // Makes the window fill the screen in both directions, whatever size the layout or theme
        // asks for.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initialize();
        // Must follow initialize, because it writes to the views that initialize looks up.
        setTextInEnglish();
        telugu.setText("తెలుగు");
        telugu.setTypeface(faceGautami);
        eng.setText("English");

    }

    private void initialize() {
        title_ramview=(TextView)findViewById(R.id.title_of_ice);
        eng=(Button)findViewById(R.id.eng);
        eng.setOnClickListener(this);
        telugu=(Button)findViewById(R.id.telugu);
        telugu.setOnClickListener(this);
        closeOffer=(ImageView)findViewById(R.id.close_offer);
        closeOffer.setOnClickListener(this);
        offer_image_load=(ImageView)findViewById(R.id.offer_image_load);
        redeemNowText=(TextView)findViewById(R.id.redeemnow);
        redeemLayout=(RelativeLayout)findViewById(R.id.redeemLayout);
        redeemLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_offer:
                onBackPressed();
                break;
            case R.id.redeemLayout:
                Intent it=new Intent(this,OhSoOffers.class);
                startActivity(it);
                // Finishing here means back from the offers screen does not return to this
                // introduction.
                finish();
                break;
            case  R.id.telugu:
                setTextInTelugu();
                break;
            case R.id.eng:
                setTextInEnglish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // An enter animation of 0 means none, so only view_out_offer plays as this screen leaves.
        overridePendingTransition(0,R.anim.view_out_offer);
    }
    private void setTextInTelugu() {
        title_ramview.setText("రామ్ చరణ్ అభిమానులకు ప్రత్యేకం");
        title_ramview.setTypeface(faceGautami);
        imageLoader.DisplayImage(teluguImage, offer_image_load);
        redeemNowText.setText("ఇప్పుడే వినియోగించుకోండి");
        redeemNowText.setTypeface(faceGautami);
    }
    private void setTextInEnglish() {
        title_ramview.setText(englishTitle);
        imageLoader.DisplayImage(englishImage, offer_image_load);
        redeemNowText.setText("Redeem Now");

    }
}
