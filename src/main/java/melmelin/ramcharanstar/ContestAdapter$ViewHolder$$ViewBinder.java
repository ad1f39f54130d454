/*
 * Binds a ContestAdapter row holder's textv and imageView to the drawer_row_text and videoimage
 * views of a row, and nulls both on unbind. findRequiredView makes a missing view an error that
 * names the field, rather than leaving the field null.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ContestAdapter$ViewHolder$$ViewBinder<T extends melmelin.ramcharanstar.ContestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
