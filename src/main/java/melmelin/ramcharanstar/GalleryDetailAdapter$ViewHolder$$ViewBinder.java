/*
 * Binds a GalleryDetailAdapter.ViewHolder's three views by id through the ButterKnife finder,
 * failing in findRequiredView when a view is absent, and clears them again on unbind.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GalleryDetailAdapter$ViewHolder$$ViewBinder<T extends GalleryDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised for a missing view.
    view = finder.findRequiredView(source, R.id.drawer_row_text, "field 'textv'");
    target.textv = finder.castView(view, R.id.drawer_row_text, "field 'textv'");
    view = finder.findRequiredView(source, R.id.videoimage, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.videoimage, "field 'imageView'");
      view = finder.findRequiredView(source, R.id.releaseyear, "field 'releaseyear'");
      target.releaseyear = finder.castView(view, R.id.releaseyear, "field 'releaseyear'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.textv = null;
    target.imageView = null;
    target.releaseyear = null;
  }
}
