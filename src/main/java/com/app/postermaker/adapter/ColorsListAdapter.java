package com.app.postermaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.app.postermaker.view.EditorActivity;

/**
 * The type Colors list adapter.
 */
public class ColorsListAdapter extends RecyclerView.Adapter<ColorsListAdapter.ColorsListViewHolder> {

    /**
     * Color swatches from R.array.color_array; the type is passed back on click so one listener
     * can serve several pickers.
     */
    private Context context;
    private String colors[];
    private OnColorListClickListener onColorListClickListener;
    private int type;

    /**
     * Instantiates a new Colors list adapter.
     *
     * @param context                  the context
     * @param onColorListClickListener the on color list click listener
     * @param type                     the type
     */
    public ColorsListAdapter(Context context, int type, OnColorListClickListener onColorListClickListener) {
        this.context = context;
        this.onColorListClickListener = onColorListClickListener;
        // Entries must be strings Color.parseColor accepts, such as "#FF0000", or binding throws
        // IllegalArgumentException.
        colors = context.getResources().getStringArray(R.array.color_array);
        this.type = type;
    }

    @Override
    public ColorsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorsListViewHolder(LayoutInflater.from(context).inflate(R.layout.color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorsListViewHolder holder, int position) {
        // Shape stroke and fill show plain swatches, the others put the picker in the first slot
        if (type == EditorActivity.SHAPE_FILL_COLOR_REQ_CODE || type == EditorActivity.SHAPE_STROKE_COLOR_REQ_CODE) {
            holder.color_item_view.setBackgroundColor(Color.parseColor(colors[position]));

        } else {
            // Slot 0 shows the picker icon on a transparent background, so for those types
            // colors[0] is never drawn.
            if (position == 0) {
                holder.color_item_view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                holder.color_item_view.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.colorpicker, null));
            } else {
                // Clears the picker icon that a recycled holder from slot 0 may still carry.
                holder.color_item_view.setImageDrawable(null);
                holder.color_item_view.setBackgroundColor(Color.parseColor(colors[position]));
            }
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    /**
     * The type Colors list view holder.
     */
    class ColorsListViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Color item view.
         */
        ImageView color_item_view;

        /**
         * Instantiates a new Colors list view holder.
         *
         * @param view the view
         */
        public ColorsListViewHolder(View view) {
            super(view);

            color_item_view = view.findViewById(R.id.color_item_view);
            color_item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onColorListClickListener != null) {
                        // For slot 0 the value colors[0] is still sent; the listener tells the
                        // picker slot apart by position 0.
                        onColorListClickListener.onColorClick(colors[getAdapterPosition()], type, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The interface On color list click listener.
     */
    public interface OnColorListClickListener {
        /**
         * On color click.
         *
         * @param color          the color
         * @param type           the type
         * @param colorPickerPos the adapter pos
         */
        void onColorClick(String color, int type, int colorPickerPos);
    }
}
