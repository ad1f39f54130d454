/*
 * Binds the three views of a movie row into a MoviesRecycleAdapter.ViewHolder; ButterKnife finds
 * this class by its $$ViewBinder name when the holder calls ButterKnife.bind. bind looks up each
 * view by id and fails with the quoted field name if one is missing, and unbind sets the same
 * three fields back to null.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MoviesRecycleAdapter$ViewHolder$$ViewBinder<T extends MoviesRecycleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drawer_row_text, "field 'textv'");
        target.textv = finder.castView(view, R.id.drawer_row_text, "field 'textv'");
        view = finder.findRequiredView(source, R.id.releaseyear, "field 'releaseyear'");
        target.releaseyear = finder.castView(view, R.id.releaseyear, "field 'releaseyear'");
        view = finder.findRequiredView(source, R.id.videoimage, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.videoimage, "field 'imageView'");
    }

    @Override public void unbind(T target) {
        target.textv = null;
        target.releaseyear = null;
        target.imageView = null;
    }
}
