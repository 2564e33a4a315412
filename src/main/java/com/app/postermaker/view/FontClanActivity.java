/*
 * Fetches a server listing of text clans, turns it into a list of TextClanData entries and shows
 * them in a two-column grid through FontClanAdapter. readTextClanData enqueues the request from
 * onCreate and shows a progress dialog that the response and failure callbacks dismiss. The JSON
 * body maps each clan name to an array of file names, which become full URLs under baseUrl +
 * "textClanData/<name>/". The file also holds a glyph loader that builds image views from
 * per-character PNG assets, and an AsyncTask that lays out rows of those glyphs for each entry in
 * fontStyles and captures the container into bitmaps.
 */
package com.app.postermaker.view;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.postermaker.AdsWorking.BannerAdImplement;
import com.app.postermaker.R;
import com.app.postermaker.adapter.FontClanAdapter;
import com.app.postermaker.model.TextClanData;
import com.app.postermaker.model.stickers.FontClanModel;
import com.app.postermaker.network.ApiCalls;
import com.app.postermaker.network.ApiClient;
import com.app.postermaker.utils.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FontClanActivity extends AppCompatActivity {

    private static final String TAG = "FontClanActivity";
    @BindView(R.id.textfontsrecyclerview)
    RecyclerView textfontsrecyclerview;
    FontClanAdapter fontClanAdapter;
    @BindView(R.id.fontClanLayout)
    RelativeLayout fontClanLayout;
    String textone = "Text One";
    String texttwo = "Text two";
    /**
     * Each entry is an asset folder name; getTextImage reads "<entry>/<char>.png" from it, and
     * LoadTemplates visits the entries in this order.
     */
    ArrayList<String> fontStyles = new ArrayList<>();
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_clan);

        ButterKnife.bind(this);

        // Without a purchase, the plain adView is hidden and a banner from BannerAdImplement is
        // loaded into fbAdLayout; with a purchase, the whole ads container is hidden.
        if (!Constants.getisAppPurchase(this)) {
            findViewById(R.id.adView).setVisibility(View.GONE);
            findViewById(R.id.fbAdLayout).setVisibility(View.VISIBLE);
            RelativeLayout fbAdLayout = findViewById(R.id.fbAdLayout);
            new BannerAdImplement(this, fbAdLayout, null).FacebookBanner();
        } else {
            findViewById(R.id.adsMainLayout).setVisibility(View.GONE);
        }

        textfontsrecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        fontStyles.add("gold_light_text");
        fontStyles.add("bluelight_text");
        fontStyles.add("colourmixed_text");
        fontStyles.add("glitter_text");
        fontStyles.add("golden_text");
        fontStyles.add("golden_counting");
        fontStyles.add("goldlight_text");
        fontStyles.add("jerry_text");
        fontStyles.add("modern_futuristic_text");
        fontStyles.add("orange_text");
        fontStyles.add("redlight_text");
        fontStyles.add("shinyblue_text");
        fontStyles.add("silver_colour_text");
        fontStyles.add("silverbolt_text");
        fontStyles.add("silverstyle_text");
        fontStyles.add("sunnydark_text");
        fontStyles.add("white_text");
        fontStyles.add("yellow_text");

        // This must be created before readTextClanData, which shows it at once; being cancelable,
        // the user can close it with back while the request is pending.
        progressDialog = new ProgressDialog(FontClanActivity.this);
        progressDialog.setCancelable(true);
        readTextClanData();
    }

    /**
     * Callbacks run on the main thread, so they can touch views and the dialog directly; the body
     * is taken as a raw String and parsed here instead of by a converter.
     */
    private void readTextClanData() {
        progressDialog.setMessage("Preparing Clan Data ... ");
        progressDialog.show();
        ApiCalls apiCalls = ApiClient.getApiClientDemo().create(ApiCalls.class);
        apiCalls.getTextClanData().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is dismissed first, so the later isShowing checks in this callback
                // only guard an already closed dialog.
                progressDialog.dismiss();

                ArrayList<TextClanData> data_list = new ArrayList<>();


                // Stays null when the body is null or is not a valid JSON object; both cases end
                // in the "response null" toast below.
                JSONObject object = null;
                try {
                    if (response.body() != null) {
                        object = new JSONObject(response.body());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (object != null) {
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();

                        try {
                            TextClanData clanData = new TextClanData();
                            ArrayList<String> dataUrlList = new ArrayList<>();
                            clanData.setName(key);

                            // A key whose value is not an array still yields an entry with its
                            // name, no thumbnail and an empty data list. Example: {"neon":
                            // ["thumbnail.png","a.png","b.png"]} gives thumbnail
                            // baseUrl+"textClanData/neon/thumbnail.png" and data
                            // [".../neon/a.png", ".../neon/b.png"].
                            if (object.get(key) instanceof JSONArray) {
                                JSONArray jsonArray = (JSONArray) object.get(key);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // The match ignores case, so "Thumbnail.PNG" is also taken as
                                    // the thumbnail; if several names match, the last one wins.
                                    if (jsonArray.getString(i).equalsIgnoreCase("thumbnail.png")) {
                                        clanData.setThumbnail(ApiClient.baseUrl + "textClanData/" + key + "/" + jsonArray.getString(i));
                                    } else {
                                        dataUrlList.add(ApiClient.baseUrl + "textClanData/" + key + "/" + jsonArray.getString(i));
                                    }


                                }
                            }


                            clanData.setData(dataUrlList);
                            data_list.add(clanData);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // An adapter is set only when at least one entry was built; an empty object
                    // produces only the toast.
                    if (data_list.size() > 0) {
                        FontClanAdapter adapter = new FontClanAdapter(FontClanActivity.this, data_list);
                        textfontsrecyclerview.setAdapter(adapter);
                    } else {
                        Toast.makeText(FontClanActivity.this, "data list empty", Toast.LENGTH_SHORT).show();

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }


                } else {
                    Toast.makeText(FontClanActivity.this, "response null", Toast.LENGTH_SHORT).show();

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(FontClanActivity.this, "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns a 40 by 40 pixel ImageView showing the asset "<font>/<character>.png", or null when
     * the asset cannot be opened or does not decode. Example: font "jerry_text" with 't' reads
     * "jerry_text/t.png".
     */
    private ImageView getTextImage(String font, char character) {
        ImageView resultImageView = null;
        try {
            String path = font + "/" + character + ".png";
            InputStream stream = getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();

            if (bitmap != null) {
                resultImageView = new ImageView(FontClanActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These sizes are raw pixels and replace the WRAP_CONTENT values passed above.
                params.width = 40;
                params.height = 40;
                resultImageView.setLayoutParams(params);
                resultImageView.setImageBitmap(bitmap);
            } else {
                Log.i(TAG, "insertTextWithStyle: bitmap is null");
            }
        } catch (IOException e) {
            Log.i(TAG, "insertTextWithStyle: exception is : " + e.toString());
        }


        return resultImageView;
    }

    /**
     * Builds one glyph row per font style on a background thread, then renders each snapshot on
     * the UI thread, where view changes and drawing must happen.
     */
    class LoadTemplates extends AsyncTask<Void, Bitmap[], Void> {

        /**
         * Receives one model per font style, added from the UI-thread runnables rather than from
         * doInBackground itself.
         */
        ArrayList<FontClanModel> fontClanModels;

        @Override
        protected Void doInBackground(Void... voids) {
            fontClanModels = new ArrayList<>();

            for (String font : fontStyles) {
                LinearLayout linearLayout1 = new LinearLayout(FontClanActivity.this);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(FontClanActivity.this);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);


                // Each character looks up its own asset; when it is missing, an empty ImageView
                // takes its place so the row keeps one slot per character, seven for "textone".
                for (char ch : "textone".toCharArray()) {
                    linearLayout1.addView(getTextImage(font, ch) != null ? getTextImage(font, ch) : new ImageView(FontClanActivity.this));
                }

                for (char ch : "texttwo".toCharArray()) {
                    linearLayout2.addView(getTextImage(font, ch) != null ? getTextImage(font, ch) : new ImageView(FontClanActivity.this));
                }

                // The live container is changed and drawn on the UI thread only, so the capture
                // below includes the rows just added.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fontClanLayout.addView(linearLayout1);

                        // The container's layout params must hold fixed positive sizes:
                        // Bitmap.createBitmap throws IllegalArgumentException for a width or
                        // height of zero or less, which MATCH_PARENT and WRAP_CONTENT are.
                        Bitmap bitmap = Bitmap.createBitmap(fontClanLayout.getLayoutParams().width, // Width
                                fontClanLayout.getLayoutParams().height, // Height
                                Bitmap.Config.ARGB_8888
                        );

                        Canvas canvas = new Canvas(bitmap);
                        // Lays the container out again at its current bounds so the newly added
                        // row is placed before the container is drawn into the bitmap.
                        fontClanLayout.layout(fontClanLayout.getLeft(), fontClanLayout.getTop(), fontClanLayout.getRight(), fontClanLayout.getBottom());
                        fontClanLayout.draw(canvas);

                        // The same bitmap is passed for both bitmap arguments of the model.
                        fontClanModels.add(new FontClanModel(bitmap, bitmap, font));
                    }
                });


            }


            return null;
        }

        @Override
        protected void onProgressUpdate(Bitmap[]... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Log.i(TAG, "onPostExecute: font clan array list size is : " + fontClanModels.size());
        }
    }
}
