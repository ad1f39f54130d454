/*
 * Binds a news row's views: it finds the required views drawer_row_text and videoimage in source
 * and casts them into the holder's textv and imageView fields. unbind sets both fields back to
 * null.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewsActivityAdapter$ViewHolder$$ViewBinder<T extends NewsActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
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
