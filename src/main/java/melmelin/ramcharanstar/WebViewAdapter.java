/*
 * Adapts a single URL to a RecyclerView with exactly one row, whose WebView loads that URL with
 * JavaScript enabled. Binding the row installs a WebViewClient that shows a "loading..." progress
 * dialog when a page starts and dismisses it whenever a resource loads.
 */
package melmelin.ramcharanstar;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

public class WebViewAdapter extends RecyclerView.Adapter<WebViewAdapter.ViewHolder>
{
    String webUrl;
    /**
     * This is the only view type, and getItemViewType always returns it, so the null branch in
     * onCreateViewHolder is never taken.
     */
    public static final int ROW_TYPE = 1;
    Context context;

    public WebViewAdapter(WebActivity webActivity, String weburl) {
        webUrl = weburl;
        // Kept as a Context so the progress dialog can be built against the activity.
        context = webActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ViewHolder holder = null;
        if (viewType == ROW_TYPE)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.webviewload, parent, false); //Inflating the layout
            holder = new ViewHolder(view,viewType,context); //Creating ViewHolder and passing the object of type view
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder.viewType == ROW_TYPE)
        {
            // JavaScript is enabled before loadUrl so scripts on the page run from the first load.
            holder.webview.getSettings().setJavaScriptEnabled(true);
            holder.webview.loadUrl(webUrl);
            // A new client is made on each bind, and that client owns the progress dialog for this
            // WebView.
            final WebClientClass webviewclient = new WebClientClass();
            holder.webview.setWebViewClient(webviewclient);
        }

    }


    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, even when webUrl is null.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @Bind(R.id.webviewFace)
        WebView webview;
        private int viewType;

        //Initializing the views
        public ViewHolder(View itemView, int viewType, Context context) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            this.viewType = viewType;
            if (viewType == ROW_TYPE)
            {
                // Fills webview through the ViewBinder class for this holder.
                ButterKnife.bind(this, itemView);

            }

        }

        @Override
        public void onClick(View v)
        {
        }
    }
    private class WebClientClass extends WebViewClient
    {
        /**
         * Holds the dialog of the latest page start so that the next start and each resource load
         * can dismiss it.
         */
        ProgressDialog pd = null;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Uses the activity context passed to the constructor, because a dialog needs an
            // activity window. A dialog of an earlier start that no resource dismissed goes first.
            if (pd != null) pd.dismiss();
            pd = new ProgressDialog(context);
            pd.setMessage("loading...");
            pd.show();
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
            // Called for every resource the page loads, so the dialog closes at the first
            // resource; later calls dismiss the same dialog again.
            pd.dismiss();
            super.onLoadResource(view, url);
        }
    }
}
