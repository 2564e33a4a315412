/*
 * Shows saved drawing files as image tiles, each with edit and delete buttons, and reports taps to
 * a listener set through setSavedDrawingSelectionListener. Tapping the image reports the position
 * and file name as a selection. The delete button also reports the position and name, while the
 * edit button reports only the name. Until a listener is set, each tap just shows a "listener
 * null" toast, and every handler first drops taps made while the row has no adapter position.
 */
package com.app.postermaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class SavedDrawingAdapter extends RecyclerView.Adapter<SavedDrawingAdapter.SavedLogosViewHolder> {

    private static final String TAG = "SavedLogosAdapter";

    private Context context;

    /**
     * The caller's list of files, held by reference; rows index into it, so any removal must be
     * mirrored with a notify call.
     */
    ArrayList<File> files;
    private SavedImageSelectedListener savedImageSelectedListener;

    /**
     * May be called after construction; the handlers read the field on each tap, so a later
     * listener takes effect at once.
     */
    public void setSavedDrawingSelectionListener(SavedImageSelectedListener savedImageSelectedListener) {
        this.savedImageSelectedListener = savedImageSelectedListener;
    }

    public SavedDrawingAdapter(Context context, ArrayList<File> files) {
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

        // Glide loads straight from the File on disk, showing a half-size preview first.
        Glide.with(context).load(files.get(position)).thumbnail(0.5f).into(holder.image_grid);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Uses the backgrounds grid layout, which carries the image plus the edit and delete buttons.
     */
    class SavedLogosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image_grid;

        Button editDesign,deleteDesign;

        public SavedLogosViewHolder(@NonNull View itemView) {
            super(itemView);

            image_grid = itemView.findViewById(R.id.image_grid);

            editDesign = itemView.findViewById(R.id.editDesign);
            deleteDesign = itemView.findViewById(R.id.deleteDesign);

            image_grid.setOnClickListener(this);

            editDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (savedImageSelectedListener != null) {
                        // Only the file name, not the full path, reaches the listener, so any use
                        // of it as a file needs its folder known elsewhere.
                        savedImageSelectedListener.onImageReEditClick(files.get(getAdapterPosition()).getName());
                    } else {
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            deleteDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row already taken off the list has no position, and nothing to delete.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (savedImageSelectedListener != null) {
                        // Both the position and the name are passed, and both refer to the same
                        // row at the moment of the tap.
                        savedImageSelectedListener.onImageDeleteClick(getAdapterPosition(),files.get(getAdapterPosition()).getName());
                    } else {
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Same guard as the buttons: a row that is being removed or moved reports -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (savedImageSelectedListener != null) {
                savedImageSelectedListener.onImageSelected(getAdapterPosition(),files.get(getAdapterPosition()).getName());
            } else {
                Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Implemented by the host; the String arguments carry File.getName() values.
     */
    public interface SavedImageSelectedListener {
        void onImageSelected(int position,String uris);
        void onImageDeleteClick(int position,String uris);
        void onImageReEditClick(String uris);
    }
}
