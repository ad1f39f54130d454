/*
 * Backs a grid from a list of maps: each tile inflates the drawer_row layout once and reuses
 * recycled views after that, then sets its thumbnail to the drawable resource id stored under the
 * map's "image" key.
 */
package melmelin.ramcharanstar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One tile a map, showing the map's "image" drawable.
 */
public class GridViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, Object>> items;

    public GridViewAdapter(GridSelfiselection activity, ArrayList<HashMap<String, Object>> items) {
        this.context = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tile = convertView;
        if (tile == null) {
            // Inflated without attaching, since the grid adds the tile itself.
            tile = LayoutInflater.from(context).inflate(R.layout.drawer_row, parent, false);
        }
        ((ImageView) tile.findViewById(R.id.img_thumbnail)).setImageResource((Integer) items.get(position).get("image"));
        return tile;
    }
}
