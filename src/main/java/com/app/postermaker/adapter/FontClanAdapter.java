/*
 * Shows a grid of clan text template thumbnails and, when one is tapped, asks for two text lines
 * in a dialog before opening the editor with them. Each row's click listener reads its adapter
 * position and builds an AlertDialog with two stacked EditText fields. The OK handler checks that
 * both fields are non-empty, then sends the texts, the tapped TextClanData and a "clan" template
 * tag to EditorActivity and finishes the current screen. The constructor's context is used for
 * inflation, image loading, dialogs and that finish call, so it must be an Activity.
 */
package com.app.postermaker.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.app.postermaker.model.TextClanData;
import com.app.postermaker.view.EditorActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FontClanAdapter extends RecyclerView.Adapter<FontClanAdapter.FontClanViewHolder> {


    Context context;
    /**
     * The list is held by reference, not copied; rows read it at bind and at tap time, so changes
     * to it must be followed by a notify call.
     */
    ArrayList<TextClanData> textClanDataArrayList;

    private static final String TAG = "FontClanAdapter";

    public FontClanAdapter(Context context, ArrayList<TextClanData> textClanDataArrayList) {
        this.context = context;
        this.textClanDataArrayList = textClanDataArrayList;
    }

    @NonNull
    @Override
    public FontClanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontClanViewHolder(LayoutInflater.from(context).inflate(R.layout.text_clan_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontClanViewHolder holder, int position) {
        TextClanData textClanData = textClanDataArrayList.get(position);

        Log.i(TAG, "onBindViewHolder: text clan data thumbnail is : "+textClanData.getThumbnail());

        // Glide loads whatever getThumbnail returns and first shows a half-size version of it as a
        // quick preview.
        Glide.with(context).load(textClanData.getThumbnail()).thumbnail(0.5f).into(holder.textclanshow);
    }

    @Override
    public int getItemCount() {
        return textClanDataArrayList.size();
    }

    public class FontClanViewHolder extends RecyclerView.ViewHolder {

        ImageView textclanshow;
        /**
         * Set on each tap and read later by the OK handler to pick which TextClanData goes to the
         * editor.
         */
        int position = 0;

        public FontClanViewHolder(@NonNull View itemView) {
            super(itemView);
            textclanshow = itemView.findViewById(R.id.textclanshow);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taken at tap time; if the list changed since binding this can be NO_POSITION
                    // (-1), a row with nothing to open.
                    position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Enter Text Here");//Title of dalogue box
                    builder.setMessage("enter clan text lines");
                    // Despite its name it holds the two text fields, stacked vertically, as the
                    // dialog's custom view.
                    final LinearLayout buttonLayout = new LinearLayout(context);


                    // Full width and wrapped height, shared by both fields so each spans the
                    // dialog.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    buttonLayout.setOrientation(LinearLayout.VERTICAL);

                    final EditText inputText1 = new EditText(context);
                    final EditText inputText2 = new EditText(context);

                    inputText1.setLayoutParams(lp);
                    inputText2.setLayoutParams(lp);

                    buttonLayout.addView(inputText1);
                    buttonLayout.addView(inputText2);

                    builder.setView(buttonLayout);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String txt1 = inputText1.getEditableText().toString();
                            String txt2 = inputText2.getEditableText().toString();

                            // Dismissing first means the dialog closes even when the input is
                            // rejected below, so the user must tap the row again to retry.
                            dialogInterface.dismiss();

                            // Both lines are required; for example "Red" with an empty second
                            // field shows the toast and opens nothing.
                            if (TextUtils.isEmpty(txt1) || TextUtils.isEmpty(txt2)) {
                                Toast.makeText(context, "Enter text in both fields", Toast.LENGTH_SHORT).show();
                                return;
                            }


                            Intent editorIntent = new Intent(context, EditorActivity.class);
                            editorIntent.putExtra("text1",txt1);
                            editorIntent.putExtra("text2",txt2);
                            // putExtra only accepts this object as Serializable or Parcelable, so
                            // TextClanData must be one of them for this to compile.
                            editorIntent.putExtra("data",textClanDataArrayList.get(position));
                            editorIntent.putExtra("template","clan");

                            // Starts the editor; the cast that follows throws ClassCastException
                            // unless the adapter was built with an Activity context, and finishing
                            // removes this picker from the back stack.
                            context.startActivity(editorIntent);
                            ((Activity)context).finish();
                        }
                    });

                    builder.setNegativeButton("CANCEL",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Cancel only closes the dialog; nothing is sent to the
                                    // editor.
                                    dialogInterface.cancel();
                                }
                            });

                    builder.create().show();

                }
            });
        }
    }
}
