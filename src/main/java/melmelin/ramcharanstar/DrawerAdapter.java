/*
 * Shows the drawer menu as a list of image-only rows, one for each map in the given list. Every
 * map needs an 'image' entry holding a drawable resource id as an Integer, and a non-null 'text1'
 * entry. The text1 value is read but never displayed. Each row is clickable, with its holder as
 * the click listener.
 */
package melmelin.ramcharanstar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    public final static int HEADER_TYPE = 0;
    public final static int ROW_TYPE = 1;
    Context context;
    /**
     * The constructor replaces this list, keeping the caller's list rather than a copy.
     */
    ArrayList<HashMap<String, Object>> listmenu = new ArrayList<HashMap<String, Object>>();

    public DrawerAdapter(BaseActivity activity, ArrayList<HashMap<String, Object>> menu) {
        this.listmenu = menu;
        this.context = activity;
    }

    @Override
    public DrawerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View viewDrawerRow;

        if (viewType == ROW_TYPE) {
            viewDrawerRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_row, parent, false);
            viewHolder = new ViewHolder(viewDrawerRow, viewType,context);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DrawerAdapter.ViewHolder holder, int position) {
        if (holder.viewType == ROW_TYPE) {
            HashMap<String, Object> map = listmenu.get(position);
            // toString throws if 'text1' is missing or null, so binding that row fails.
            map.get("text1").toString();
            // The cast fails if 'image' holds anything other than an Integer, and a null value
            // throws when it is unboxed.
            holder.imageView.setImageResource((Integer)map.get("image"));

        }
    }

    @Override
    public int getItemCount() {
        return listmenu.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only ROW_TYPE is returned, so HEADER_TYPE never reaches onCreateViewHolder, which would
        // return null for it.
        return ROW_TYPE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int viewType;

        @Bind(R.id.img_thumbnail)
        ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Makes the row clickable with this holder as its listener, and binds imageView only for
         * ROW_TYPE rows.
         */
        public ViewHolder(View v, int viewType, Context context) {

            super(v);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            this.viewType = viewType;
            if (viewType == ROW_TYPE) {
                ButterKnife.bind(this, itemView);

            }

        }

        @Override
        public void onClick(View v) {


        }
    }


}
