package com.app.postermaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The type Designs import adapter.
 */
public class DesignsImportAdapter extends RecyclerView.Adapter<DesignsImportAdapter.BackgroundsViewHolder> {


    /**
     * Lists design files by name and reports taps by position only; the caller looks up the File
     * in its own list.
     */
    private Context context;
    ArrayList<File> files;
    private DesignImportClickListener designImportClickListener;

    /**
     * Instantiates a new Designs import adapter.
     *
     * @param context the context
     * @param files   the files
     */
    public DesignsImportAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
        // The context must implement DesignImportClickListener or construction throws
        // ClassCastException, so the null check on click never fails for a valid instance.
        designImportClickListener = (DesignImportClickListener) context;
    }


    @Override
    public BackgroundsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundsViewHolder(LayoutInflater.from(context).inflate(R.layout.design_import_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BackgroundsViewHolder holder, int position) {

        // Shows only the file name, such as "poster.json" for a file at /data/poster.json, without
        // its directory.
        holder.filetitle.setText(files.get(position).getName());
    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * The type Backgrounds view holder.
     */
    class BackgroundsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The file title.
         */
        TextView filetitle;

        /**
         * Instantiates a new Backgrounds view holder.
         *
         * @param view the view
         */
        public BackgroundsViewHolder(View view) {
            super(view);
            filetitle = view.findViewById(R.id.filetitle);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (designImportClickListener != null) {
                        // The position may be NO_POSITION (-1) while the list is changing, and the
                        // listener gets it unchecked.
                        designImportClickListener.onDesignImportItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The interface Design import click listener.
     */
    public interface DesignImportClickListener {
        /**
         * On design import item click.
         *
         * @param pos the pos
         */
        void onDesignImportItemClick(int pos);
    }
}
