/*
 * Fills the biography row holder's text view: bind finds the required view with id biblographytext
 * in the row and casts it into bibtext, and unbind sets the field back to null.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BibographyAdapter$ViewHolder$$ViewBinder<T extends BibographyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.biblographytext, "field 'bibtext'");
    target.bibtext = finder.castView(view, R.id.biblographytext, "field 'bibtext'");
  }

  @Override
  public void unbind(T target) {
    target.bibtext = null;
  }
}
