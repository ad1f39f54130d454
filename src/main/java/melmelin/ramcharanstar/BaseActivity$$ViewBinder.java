/*
 * Fills the drawer fields of a BaseActivity after its layout is inflated. bind looks up the two
 * required views by id in the source and casts them into drawerLayout and mdrecyclerView. unbind
 * sets both fields back to null.
 */
package melmelin.ramcharanstar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.draw_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.draw_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_recyclerview, "field 'mdrecyclerView'");
    target.mdrecyclerView = finder.castView(view, R.id.drawer_recyclerview, "field 'mdrecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.drawerLayout = null;
    target.mdrecyclerView = null;
  }
}
