/*
 * Fills the three view fields of a MusicDetailActivityAdapter.ViewHolder from a row view and
 * clears them again. bind finds drawer_row_text, videoimage and sharebtn by id, fails with the
 * quoted field name if a view is absent, and casts each view to the field's type. unbind sets all
 * three fields back to null.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MusicDetailActivityAdapter$ViewHolder$$ViewBinder<T extends MusicDetailActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_row_text, "field 'textv'");
    target.textv = finder.castView(view, R.id.drawer_row_text, "field 'textv'");
    view = finder.findRequiredView(source, R.id.videoimage, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.videoimage, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.sharebtn, "field 'shareBtn'");
    target.shareBtn = finder.castView(view, R.id.sharebtn, "field 'shareBtn'");
  }

  @Override public void unbind(T target) {
    target.textv = null;
    target.imageView = null;
    target.shareBtn = null;
  }
}
