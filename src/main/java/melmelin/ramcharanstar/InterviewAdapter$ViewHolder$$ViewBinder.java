/*
 * ButterKnife binder for InterviewAdapter.ViewHolder: bind finds the row's text and image views by
 * id, failing with the quoted field name if either is missing, and stores them in textv and
 * imageView; unbind sets both back to null.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InterviewAdapter$ViewHolder$$ViewBinder<T extends InterviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
