/*
 * Scans external storage for files whose names end in ".encrypted" and lists them. A tapped file
 * is decrypted into an app-private file, and its text is stored in
 * SavedDrawingFragment.savedTemplateData before EditorActivity opens with the extra "template" set
 * to "saved". The scan runs on a background thread started in onCreate, filling the shared files
 * list, and then the main thread rebuilds the adapter and chooses between the list and the empty
 * message. The progress bar stays visible during the scan.
 */
package com.app.postermaker.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.postermaker.R;
import com.app.postermaker.adapter.DesignsImportAdapter;
import com.app.postermaker.utils.CryptoException;
import com.app.postermaker.utils.CryptoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

public class ImportDesignActivity extends AppCompatActivity implements DesignsImportAdapter.DesignImportClickListener {

    /**
     * Filled by the scan thread and read on the main thread only after the scan ends; click
     * positions from the adapter index into it.
     */
    ArrayList<File> files = new ArrayList<>();
    @BindView(R.id.designsrecyclerview)
    RecyclerView designsrecyclerview;
    String path;
    DesignsImportAdapter designsImportAdapter;
    @BindView(R.id.no_data_found)
    TextView no_data_found;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_design);

        ButterKnife.bind(this);


        designsrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // An adapter over the still empty list is attached at once so the recycler has one while
        // the scan runs; it is replaced when the scan finishes.
        designsImportAdapter = new DesignsImportAdapter(this, files);
        designsrecyclerview.setAdapter(designsImportAdapter);

        no_data_found.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The scan walks the whole storage tree, so it runs off the main thread while the progress
        // bar shows, and the list is shown when it ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                searchInDirectory(Environment.getExternalStorageDirectory().getAbsolutePath());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        designsImportAdapter = new DesignsImportAdapter(ImportDesignActivity.this, files);
                        designsrecyclerview.setAdapter(designsImportAdapter);

                        progressBar.setVisibility(View.GONE);

                        // An empty scan result shows no_data_found in place of the list.
                        if (files != null && files.size() > 0) {
                            no_data_found.setVisibility(View.GONE);
                        } else
                            no_data_found.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    // Recursively collects all ".encrypted" files below the given folder
    private void searchInDirectory(String folderName) {

        File directory = new File(folderName);
        // Paths that are unreadable or not directories return without adding anything, and a null
        // from list() (an I/O error) is skipped the same way.
        if (directory.canRead() && directory.exists() && directory.isDirectory()) {
            String[] list = directory.list();
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    File file = new File(folderName + "/" + list[i]);
                    // The path is lower-cased with the default locale before the suffix test, so
                    // "Design.ENCRYPTED" also matches; directories are descended depth first.
                    if (file.isFile() && file.getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".encrypted")) {
                        files.add(file);
                    } else if (file.isDirectory()) {
                        searchInDirectory(file.getAbsolutePath());
                    }
                }
            }

        }
    }


    @Override
    public void onDesignImportItemClick(int position) {
        progressBar.setVisibility(View.VISIBLE);
        // Each tap writes to this same fixed name in internal storage, replacing the output of any
        // earlier import.
        File decryptedFile = new File(getFilesDir(), "decryptfile.txt");

        try {
            // Cleared first so a failed decryption or an unreadable output cannot leave an earlier
            // template in place; the null check further down depends on this.
            SavedDrawingFragment.savedTemplateData=null;
            // Writes the plaintext of the selected file into decryptedFile; any failure raises
            // CryptoException and is handled at the end.
            CryptoUtils.decrypt("YOUR_16_CHAR_KEY", files.get(position), decryptedFile);
            if (decryptedFile.exists()) {
                try {
                    StringBuilder text = new StringBuilder();
                    Scanner in = new Scanner(decryptedFile);
                    while (in.hasNextLine()) {
                        String line = in.nextLine();
                        // Lines are joined with no separator, so the line breaks are lost: "a\nb"
                        // becomes "ab".
                        text.append(line);
                    }
                    in.close();
                    SavedDrawingFragment.savedTemplateData = text.toString();
                } catch (IOException e) {
                    // Scanner(File) throws FileNotFoundException, an IOException, when the output
                    // cannot be opened; savedTemplateData then stays null.
                    e.printStackTrace();
                }
            }

            progressBar.setVisibility(View.GONE);

            if (SavedDrawingFragment.savedTemplateData == null) {
                Toast.makeText(this, "file data not found", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(ImportDesignActivity.this, EditorActivity.class);
                intent.putExtra("template", "saved");
                startActivity(intent);
                // Finishing removes the import list from the back stack, so back from the editor
                // does not return here.
                finish();
            }


        } catch (CryptoException ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
            // On a decryption error the progress bar is hidden and the same "file data not found"
            // toast is shown as for empty output.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "file data not found", Toast.LENGTH_SHORT).show();
        }
    }
}
