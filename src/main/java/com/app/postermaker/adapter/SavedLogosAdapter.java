/*
 * Shows saved logo files as image tiles and reports image taps and delete taps, by position, to a
 * listener set through setSavedImageSelecterListener. Each file is turned into a content Uri
 * through a FileProvider before Glide loads it. The edit button from the shared grid layout is
 * hidden on every bind. Without a listener, taps show a "listener null" toast.
 */
package com.app.postermaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class SavedLogosAdapter extends RecyclerView.Adapter<SavedLogosAdapter.SavedLogosViewHolder> {

    private static final String TAG = "SavedLogosAdapter";

    private Context context;

    /**
     * Held by reference; the listener receives only positions, so the matching file is the entry
     * at that index in this same list.
     */
    private ArrayList<File> files;

    private SavedImageSelectedListener savedImageSelectedListener;

    public void setSavedImageSelecterListener(SavedImageSelectedListener savedImageSelectedListener) {
        this.savedImageSelectedListener = savedImageSelectedListener;
    }

    public SavedLogosAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public SavedLogosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SavedLogosViewHolder(LayoutInflater.from(context).inflate(R.layout.backgroundsgriditem,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SavedLogosViewHolder holder, int position) {

        File file = files.get(position);
        // The authority is the package name plus ".provider" (for package com.app.postermaker,
        // "com.app.postermaker.provider") and must match a FileProvider declared in the manifest;
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        Uri uris = FileProvider.getUriForFile(context, context.getPackageName()+".provider",file);

        Log.i(TAG, "onBindViewHolder: uris in adapter is : "+uris);

        Glide.with(context).load(uris).thumbnail(0.5f).into(holder.image_grid);
        // Hidden on every bind, so logo tiles offer only select and delete.
        holder.editDesign.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class SavedLogosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image_grid;

        Button editDesign,deleteDesign;

        public SavedLogosViewHolder(@NonNull View itemView) {
            super(itemView);

            image_grid = itemView.findViewById(R.id.image_grid);

            editDesign = itemView.findViewById(R.id.editDesign);
            deleteDesign = itemView.findViewById(R.id.deleteDesign);

            image_grid.setOnClickListener(this);

            deleteDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (savedImageSelectedListener != null) {
                        // Only the position is sent; the file at that index is the one this tile
                        // shows.
                        savedImageSelectedListener.onImageDeleteClick(getAdapterPosition());
                    } else {
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (savedImageSelectedListener != null) {
                savedImageSelectedListener.onImageSelected(getAdapterPosition());
            } else {
                Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unlike the drawing adapter's listener, neither callback passes a file name.
     */
    public interface SavedImageSelectedListener {
        void onImageSelected(int position);
        void onImageDeleteClick(int position);
    }
}
