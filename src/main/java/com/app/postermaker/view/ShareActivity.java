/*
 * Previews a saved poster whose path arrives as the "fileuri" extra and offers to share it or open
 * the app's store page. onCreate checks the extra and finishes with a toast when it is absent, so
 * Share can rely on fileuri being set. Share keeps only the file name and rebuilds a content URI
 * under the package's provider for the "PosterMaker" folder.
 */
package com.app.postermaker.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.postermaker.R;
import com.bumptech.glide.Glide;

import java.io.File;

public class ShareActivity extends AppCompatActivity {
    private final String TAG = ShareActivity.class.getSimpleName();

    Button btn_share, btn_rateUs;
    ImageView imageView;
    String fileuri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        imageView = findViewById(R.id.img);

        if (getIntent() == null) {
            Toast.makeText(this, "value not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (getIntent().getStringExtra("fileuri") == null) {
            Toast.makeText(this, "value not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        fileuri = getIntent().getStringExtra("fileuri");

        Glide.with(this).load(fileuri).thumbnail(0.5f).into(imageView);

    }

    /**
     * No listener is set in code; the public void name(View) signature of this and RateUS matches
     * the form a layout's android:onClick attribute calls.
     */
    public void Share(View view) {
        Uri uri = Uri.parse("content://" + getPackageName() + ".provider/external_files/PosterMaker/" + new File(fileuri).getName());
        Log.i(TAG, "onBindViewHolder: uris in adapter is : " + uri);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    public void RateUS(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
