/*
 * Binds the three views of an OffersAdapter.ViewHolder row to its fields and clears them again,
 * through ButterKnife's ViewBinder interface.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OffersAdapter$ViewHolder$$ViewBinder<T extends melmelin.ramcharanstar.OffersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up with findRequiredView, which fails naming the quoted field if the
    // layout lacks that id; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.drawer_row_text, "field 'textv'");
    target.textv = finder.castView(view, R.id.drawer_row_text, "field 'textv'");
    view = finder.findRequiredView(source, R.id.videoimage, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.videoimage, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.share_layout_icon, "field 'share_layout_icon'");
    target.share_layout_icon = finder.castView(view, R.id.share_layout_icon, "field 'share_layout_icon'");
  }

  /**
   * Nulls the same three fields so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.textv = null;
    target.imageView = null;
    target.share_layout_icon = null;
  }
}
