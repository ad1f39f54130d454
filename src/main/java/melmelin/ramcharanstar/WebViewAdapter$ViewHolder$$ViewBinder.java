/*
 * Binds the webview field of WebViewAdapter.ViewHolder to the R.id.webviewFace view in a row.
 * ButterKnife.bind finds this class by its name, and unbind clears the field again.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class WebViewAdapter$ViewHolder$$ViewBinder<T extends WebViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the row has no view with this
        // id.
        view = finder.findRequiredView(source, R.id.webviewFace, "field 'webview'");
        target.webview = finder.castView(view, R.id.webviewFace, "field 'webview'");
    }

    @Override public void unbind(T target) {
        target.webview = null;
    }
}
