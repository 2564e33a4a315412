package com.app.postermaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.bumptech.glide.Glide;

/**
 * The type Backgrounds adapter.
 */
public class BackgroundsAdapter extends RecyclerView.Adapter<BackgroundsAdapter.BackgroundsViewHolder> {

    /**
     * Lists drawable resource ids and reports taps as the type given at construction plus the
     * position.
     */
    private Context context;
    private int resources[];
    private BackgroundsClickListener backgroundsDataClickListener;
    private String type;

    /**
     * Instantiates a new Backgrounds adapter.
     *
     * @param context   the context
     * @param resources the resources
     * @param type      the type
     */
    public BackgroundsAdapter(Context context, int[] resources, String type) {
        this.context = context;
        this.resources = resources;
        this.type = type;
        // The context must implement BackgroundsClickListener or construction throws
        // ClassCastException.
        backgroundsDataClickListener = (BackgroundsClickListener)context;
    }


    @Override
    public BackgroundsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundsViewHolder(LayoutInflater.from(context).inflate(R.layout.logo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BackgroundsViewHolder holder, int position) {
        Glide.with(context).load(resources[position]).thumbnail(0.5f).into(holder.logoImageView);
    }


    @Override
    public int getItemCount() {
        // A null resources array fails here, since it is not checked.
        return resources.length;
    }

    /**
     * The type Backgrounds view holder.
     */
    class BackgroundsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Logo image view.
         */
        ImageView logoImageView;

        /**
         * Instantiates a new Backgrounds view holder.
         *
         * @param view the view
         */
        public BackgroundsViewHolder(View view) {
            super(view);
            logoImageView = view.findViewById(R.id.logoImageView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backgroundsDataClickListener != null) {
                        // getAdapterPosition can be NO_POSITION (-1) during a layout change, and
                        // that value is passed on unchecked.
                        backgroundsDataClickListener.onBackgroundItemClick(type, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The interface Backgrounds click listener.
     */
    public interface BackgroundsClickListener {
        /**
         * On background item click.
         *
         * @param type the type
         * @param pos  the pos
         */
        void onBackgroundItemClick(String type, int pos);
    }
}
