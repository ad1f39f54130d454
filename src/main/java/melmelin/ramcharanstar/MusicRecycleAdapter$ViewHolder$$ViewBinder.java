/*
 * Fills the textv, imageView and releaseyear fields of a MusicRecycleAdapter.ViewHolder from a row
 * view. bind finds each view by id, fails with the quoted field name when one is missing, and
 * casts it to the field's type. unbind nulls all three so the holder stops referring to the row's
 * views.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MusicRecycleAdapter$ViewHolder$$ViewBinder<T extends MusicRecycleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_row_text, "field 'textv'");
    target.textv = finder.castView(view, R.id.drawer_row_text, "field 'textv'");
    view = finder.findRequiredView(source, R.id.videoimage, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.videoimage, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.releaseyear, "field 'releaseyear'");
    target.releaseyear = finder.castView(view, R.id.releaseyear, "field 'releaseyear'");
  }

  @Override public void unbind(T target) {
    target.textv = null;
    target.imageView = null;
    target.releaseyear = null;
  }
}
