/*
 * Lists poster templates as thumbnails, with a lock on premium ones for users who have not
 * purchased, and reports the tapped template and its position to a listener set through
 * setTempleteSelectListener. The constructor reverses the given list before keeping it, so rows
 * appear in the opposite order from the list passed in. Lock visibility depends on
 * Constants.getisAppPurchase and the template's integer premium flag.
 */
package com.app.postermaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.app.postermaker.model.templates.TemplateDataResponse;
import com.app.postermaker.utils.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

public class TempleteRecyclerAdapter extends RecyclerView.Adapter<TempleteRecyclerAdapter.TempleteViewHolder> {


    private ArrayList<TemplateDataResponse> arrayList_templates;


    public void setTempleteSelectListener(TempleteSelectListener templeteSelectListener) {
        this.templeteSelectListener = templeteSelectListener;
    }

    public TempleteSelectListener templeteSelectListener;
    private Context context;

    public TempleteRecyclerAdapter(Context context, ArrayList<TemplateDataResponse> arrayList_templates) {
        this.context = context;
        // Collections.reverse works in place on the caller's list, so the caller's own list is
        // reversed too: for [A, B, C] the grid shows C first, and passing the same list to a
        // second adapter would flip it back.
        Collections.reverse(arrayList_templates);
        this.arrayList_templates = arrayList_templates;
    }

    @NonNull
    @Override
    public TempleteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout_ attributes on the item's root are not
        // applied by this call.
        View templateItem = LayoutInflater.from(context).inflate(R.layout.template_item,null);

        return new TempleteViewHolder(templateItem);
    }

    @Override
    public void onBindViewHolder(@NonNull TempleteViewHolder holder, int position) {

        TemplateDataResponse templateDataResponse = arrayList_templates.get(position);

        Glide.with(context).load(templateDataResponse.getTemplateThumbnail()).thumbnail(0.5f).into(holder.temp_item_logo_show);


        if (!Constants.getisAppPurchase(context)){
            holder.lockImage.setVisibility(View.VISIBLE);
            // Only a premium value of exactly 1 shows the lock; 0 or any other number hides it.
            if (templateDataResponse.getPremium() == 1 ) {
                holder.lockImage.setVisibility(View.VISIBLE);
            }else {
                holder.lockImage.setVisibility(View.GONE);
            }
        }else {
            holder.lockImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList_templates.size();
    }

    class TempleteViewHolder extends RecyclerView.ViewHolder{

        ImageView temp_item_logo_show;
        ImageView lockImage;

        public TempleteViewHolder(@NonNull View itemView) {
            super(itemView);

            temp_item_logo_show = itemView.findViewById(R.id.temp_item_logo_show);
            lockImage = itemView.findViewById(R.id.lockImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (templeteSelectListener!=null){
                        // Positions index into the reversed list, so position 0 is the last
                        // template that was passed to the constructor.
                        templeteSelectListener.templeteSelected(arrayList_templates.get(getAdapterPosition()),getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The public listener field can also be assigned directly; the setter does the same thing.
     */
    public interface TempleteSelectListener {
        void templeteSelected(TemplateDataResponse templateDataResponse, int position);
    }
}
