/*
 * Binds a DrawerAdapter row holder's imageView to the img_thumbnail view and fails with an error
 * naming the field if that view is absent. On unbind it sets the field back to null.
 */
package melmelin.ramcharanstar;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class DrawerAdapter$ViewHolder$$ViewBinder<T extends DrawerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_thumbnail, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img_thumbnail, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
