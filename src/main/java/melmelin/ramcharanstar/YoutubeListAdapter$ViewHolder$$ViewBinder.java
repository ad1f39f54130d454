/*
 * Binds the textv and imageView fields of YoutubeListAdapter.ViewHolder to the
 * R.id.drawer_row_text and R.id.videoimage views of a row, and fails if either view is missing.
 * ButterKnife.bind finds this class by its name, and unbind sets both fields back to null so the
 * holder no longer refers to the views.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class YoutubeListAdapter$ViewHolder$$ViewBinder<T extends YoutubeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drawer_row_text, "field 'textv'");
        target.textv = finder.castView(view, R.id.drawer_row_text, "field 'textv'");
        view = finder.findRequiredView(source, R.id.videoimage, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.videoimage, "field 'imageView'");
    }

    @Override public void unbind(T target) {
        target.textv = null;
        target.imageView = null;
    }
}
