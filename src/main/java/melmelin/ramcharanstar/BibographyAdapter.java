/*
 * Shows one block of biography text as a single-row list. getItemCount is 1 and getItemViewType
 * always returns ROW_TYPE. onCreateViewHolder inflates biblograpy_element, the holder binds
 * bibtext through ButterKnife, and onBindViewHolder puts the stored text into it.
 */
package melmelin.ramcharanstar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class BibographyAdapter extends RecyclerView.Adapter<BibographyAdapter.ViewHolder>  {
    String textbib;
    Context context;
    public BibographyAdapter(BiographyActivity activity, String textbib) {
        this.textbib=textbib;
        // The activity is kept as the context passed to each holder; the text is shown unchanged.
        context=activity;

    }

    @Override
    public BibographyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        ViewHolder viewHolder2=null;
        // getItemViewType always returns ROW_TYPE, so this branch always runs; any other type
        // would return a null holder.
        if(viewType == ROW_TYPE){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.biblograpy_element, parent, false);
            viewHolder2 = new ViewHolder(v,viewType,context);
        }
        return viewHolder2;
    }

    @Override
    public void onBindViewHolder(BibographyAdapter.ViewHolder holder, int position) {
        if(holder.viewType == ROW_TYPE){
        holder.bibtext.setText(textbib);}
    }
    public static final int ROW_TYPE = 1;


    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE;
    }
    @Override
    public int getItemCount() {
        // Exactly one row, which shows the whole text.
        return 1;
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.biblographytext)
        TextView bibtext;
        private int viewType;
        public ViewHolder(View itemView,int viewType, Context context) {
            super(itemView);
            itemView.setClickable(true);
            // The row is made clickable with an empty onClick, so a tap is consumed and does
            // nothing.
            itemView.setOnClickListener(this);
            this.viewType=viewType;
            // Binding only for ROW_TYPE leaves bibtext null for other types, which matches the
            // type check in onBindViewHolder.
            if(viewType == ROW_TYPE){
                ButterKnife.bind(this,itemView);}
        }

        @Override
        public void onClick(View v) {
        }
    }
}
