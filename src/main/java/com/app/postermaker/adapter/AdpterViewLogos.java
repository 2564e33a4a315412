/*
 * Shows image paths in a grid through Glide and reports a tapped image to a LogoSelectedInterface.
 * Paths containing "/Shapes/" get the unselected color as card background, and any other path gets
 * white. A tap sends the position, the path, a fixed 300 by 300 size, and "/Shapes/" or null as
 * the type. The listener has to be set with setListnerLogoSelectedInterface before the first tap,
 * since the click handler calls it directly.
 */
package com.app.postermaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdpterViewLogos extends RecyclerView.Adapter<AdpterViewLogos.AdpterViewLogosViewHolder> {
    Context context;
    ArrayList<String> listload;
    /**
     * Shared by all rows and set during binding, so it holds the type of the row bound last; a
     * click works out the tapped row's own type.
     */
    String stickerType = null;
    LogoSelectedInterface logoSelectedInterface;

    public void setListnerLogoSelectedInterface(LogoSelectedInterface logoSelectedInterface) {
        this.logoSelectedInterface = logoSelectedInterface;
    }

    public AdpterViewLogos(Context context, ArrayList<String> listload) {
        this.context = context;
        this.listload = listload;
    }

    @Override
    public AdpterViewLogosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the layout_ attributes on the item's root are not applied, and
        // RecyclerView supplies default layout params instead.
        return new AdpterViewLogosViewHolder(LayoutInflater.from(context).inflate(R.layout.griditem, null));
    }

    @Override
    public void onBindViewHolder(AdpterViewLogosViewHolder holder, final int position) {

        // For example, ".../Shapes/star.png" gets the unselected color, while a path without that
        // segment gets white.
        if (listload.get(position).contains("/Shapes/")) {
            stickerType = "/Shapes/";
            int color = context.getResources().getColor(R.color.unselected);
            holder.itemCardView.setCardBackgroundColor(color);
        } else {
            stickerType = null;
            int color = context.getResources().getColor(R.color.colorWhite);
            holder.itemCardView.setCardBackgroundColor(color);
        }
        // A half-size thumbnail is shown while the full image loads.
        Glide.with(context).load(listload.get(position)).thumbnail(0.5f).into(holder.imageView);


    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid rather than throwing.
        if (listload != null) {
            return listload.size();
        }
        return 0;
    }

    class AdpterViewLogosViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CardView itemCardView;

        public AdpterViewLogosViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.image_grid);
            itemCardView = v.findViewById(R.id.itemCardView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = listload.get(getAdapterPosition());
                    // Width and height are always 300, whatever the image's real size.
                    logoSelectedInterface.onItemSelected(getAdapterPosition(), path, 300, 300, path.contains("/Shapes/") ? "/Shapes/" : null);
                }
            });


        }
    }

    public interface LogoSelectedInterface {
        void onItemSelected(int adpterPosition, String drawableName, int width, int height, String type);
    }
}
