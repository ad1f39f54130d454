/*
 * Shows one of four bundled HTML pages in a WebView under a matching title, chosen by the "pos"
 * intent extra. Values 1 to 4 pick about, privacy, terms and contact. Any other value, including a
 * missing extra (which reads as 0), keeps the layout's title and loads nothing.
 */
package melmelin.ramcharanstar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class SettingsLoadAct extends AppCompatActivity{
    private WebView webView;
    int pos;
    String weburl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus_text);
        TextView tv=(TextView)findViewById(R.id.settingstitle);
        pos=getIntent().getIntExtra("pos",0);
        findViewById(R.id.aboutus_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        switch (pos){
            case 1:
                tv.setText("About Us");
                break;
           case 2:
                tv.setText("Privacy");
                break;
            case 3:
                tv.setText("Terms and Conditions");
                break;
            case 4:
                tv.setText("Contact Us");
                break;
            default:
                break;
        }
        webView=(WebView) findViewById(R.id.about_ustext);
        // JavaScript is turned on for the bundled asset pages.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of being handed to a
        // browser.
        webView.setWebViewClient(new WebViewClient());

        switch (pos){
            case 1:
                webView.loadUrl("file:///android_asset/aboutus.html");
                break;
            case 2:
                webView.loadUrl("file:///android_asset/privacyandpolicy.html");
                break;
            case 3:
                webView.loadUrl("file:///android_asset/termsandconditions.html");
                break;
            case 4:
                webView.loadUrl("file:///android_asset/contactus.html");
                break;
            default:
                break;
        }
    }
    @Override

    public void onBackPressed() {
        finish();
        // Passing 0 for both animations closes the screen with no exit transition, for the close
        // button and the back key alike.
        overridePendingTransition(0,0);
    }
}
