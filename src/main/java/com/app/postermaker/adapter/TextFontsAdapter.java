/*
 * Lists the slogan fonts from Constants.sloganFonts, rendering each row's sample text in its own
 * typeface. It reports the tapped font's asset path string to the listener given at construction.
 */
package com.app.postermaker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.app.postermaker.utils.Constants;

public class TextFontsAdapter extends RecyclerView.Adapter<TextFontsAdapter.TextFontViewHolder> {

    Context context;

    OnTextFontSelectListener onTextFontSelectListener;

    public TextFontsAdapter(Context context,OnTextFontSelectListener onTextFontSelectListener) {
        this.context = context;
        // Keeps a reference to the shared array, so the item count and the click lookup both
        // follow it.
        this.fonts = Constants.sloganFonts;
        this.onTextFontSelectListener = onTextFontSelectListener;
    }

    String[] fonts;

    @NonNull
    @Override
    public TextFontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextFontViewHolder(LayoutInflater.from(context).inflate(R.layout.text_font_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextFontViewHolder holder, int position) {
        // Builds a new Typeface from assets on every bind; each entry must be a valid asset path
        // or createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), Constants.sloganFonts[position]);
        holder.text_font_view.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    class TextFontViewHolder extends RecyclerView.ViewHolder{

        TextView text_font_view;

        public TextFontViewHolder(@NonNull View itemView) {
            super(itemView);

            text_font_view = itemView.findViewById(R.id.text_font_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onTextFontSelectListener != null) {
                        // Hands back the raw string from the array, which the listener can load
                        // from assets the same way.
                        onTextFontSelectListener.onTextFontSelect(fonts[getAdapterPosition()]);
                    }
                }
            });
        }
    }

    /**
     * Receives the asset path string of the tapped font.
     */
    public interface OnTextFontSelectListener {
        void onTextFontSelect(String font);
    }
}
