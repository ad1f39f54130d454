/*
 * Shows one news item's web page. onCreate shows a progress dialog and parses the "jsonobj" extra
 * passed by NewsActivityAdapter. It then takes the item's "url" and loads it in a WebView with
 * JavaScript enabled. The dialog is dismissed when the page loads its first resource, or when the
 * screen is destroyed.
 */
package melmelin.ramcharanstar;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsWebViewAct extends AppCompatActivity {
    String webUrl = null;
    ProgressDialog pd = null;
    JSONObject newsObject;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsweb_webview);
        pd = new ProgressDialog(NewsWebViewAct.this);
        pd.setMessage("loading...");
        pd.show();

        toolbar = (Toolbar) findViewById(R.id.newstoolbar);
        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });

        // Must run before getWebUrl, which reads newsObject.
        getJsonFromActivity();

         // getWebUrl also stores the value in webUrl, which is what startWebView actually loads.
         // The url argument holds the same value.
         String url = getWebUrl();

        startWebView(url);
    }

    private void startWebView(String url) {
        WebView webView = (WebView) findViewById(R.id.loadnews);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClientClass webViewClientClass = new WebViewClientClass();
        // Without a WebViewClient, links would open outside this screen, and the dialog would not
        // be dismissed by onLoadResource.
        webView.setWebViewClient(webViewClientClass);
        webView.loadUrl(webUrl);
    }
    @Override
    public void onBackPressed() {
        // Back always closes this screen, even when the WebView has pages in its history.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // A page that loaded no resource leaves the dialog shown.
        pd.dismiss();
        super.onDestroy();
    }

    private String getWebUrl(){
        try {
            // A missing "url" key leaves webUrl null.
            webUrl = newsObject.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return webUrl;
    }

    private void getJsonFromActivity() {
        try {
            newsObject = new JSONObject(getIntent().getStringExtra("jsonobj"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class WebViewClientClass extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // hide the loading dialog once the page starts loading resources
            pd.dismiss();
            // Runs for every resource, and dismissing an already dismissed dialog has no further
            // effect.
            super.onLoadResource(view, url);
        }
    }
}
