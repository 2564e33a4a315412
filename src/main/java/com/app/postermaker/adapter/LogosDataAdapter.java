/*
 * Shows logo thumbnails in a list, marks premium ones with a lock when the app has not been
 * purchased, and hands the tapped logo and its position to a listener. Lock state is decided on
 * each bind from Constants.getisAppPurchase and the logo's premium string. Clicks go straight to
 * the LogoDataClickListener given at construction; if that listener is null, taps do nothing.
 */
package com.app.postermaker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.app.postermaker.model.LogoModel;
import com.app.postermaker.utils.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LogosDataAdapter extends RecyclerView.Adapter<LogosDataAdapter.LogosDataViewHolder> {


    private LogoDataClickListener logoDataClickListener;
    private Context context;
    /**
     * Held by reference; rows index into it both at bind and at tap time.
     */
    private ArrayList<LogoModel> logoModelArrayList;


    private static final String TAG = "LogosDataAdapter";

    public LogosDataAdapter(Context context, ArrayList<LogoModel> logoModelArrayList,LogoDataClickListener logoDataClickListener) {
        this.context = context;
        this.logoModelArrayList = logoModelArrayList;
        this.logoDataClickListener = logoDataClickListener;
    }

    @NonNull
    @Override
    public LogosDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogosDataViewHolder(LayoutInflater.from(context).inflate(R.layout.logo_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogosDataViewHolder holder, int position) {

        Glide.with(context).load(logoModelArrayList.get(position).getPic()).thumbnail(0.5f).into(holder.logoImageView);

        Log.i(TAG, "onBindViewHolder: "+logoModelArrayList.get(position).getPremium());

        // Every branch sets the lock explicitly because recycled rows keep the visibility left
        // over from their previous item.
        if (!Constants.getisAppPurchase(context)){
            if (logoModelArrayList.get(position).getPremium() != null){
                // Premium is a string: only "true" in any letter case, such as "TRUE", shows the
                // lock, while "1", "yes" or null hide it.
                if (logoModelArrayList.get(position).getPremium().equalsIgnoreCase("true")) {
                    holder.lockImage.setVisibility(View.VISIBLE);
                } else {
                    holder.lockImage.setVisibility(View.GONE);
                }
            }else {
                holder.lockImage.setVisibility(View.GONE);
            }
        }else {
            holder.lockImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return logoModelArrayList.size();
    }

    public class LogosDataViewHolder extends RecyclerView.ViewHolder {

        ImageView logoImageView,lockImage;

        public LogosDataViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImageView = itemView.findViewById(R.id.logoImageView);

            lockImage = itemView.findViewById(R.id.lockImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // During a list change the row may have no position (-1) to look up.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (logoDataClickListener != null) {
                        // Position and model are read after the NO_POSITION check, so the listener
                        // gets the row's current item.
                        logoDataClickListener.onLogoClickListener(getAdapterPosition(),logoModelArrayList.get(getAdapterPosition()));
                    }
                }
            });

        }
    }

    /**
     * Implemented by the screen hosting the list to receive the chosen logo and its index.
     */
    public interface LogoDataClickListener {
        void onLogoClickListener(int position,LogoModel logoModel);
    }
}
