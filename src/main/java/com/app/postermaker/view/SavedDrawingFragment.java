/*
 * Lists saved drawings kept as images in the app's private "drawinglogos" folder, each paired with
 * a same-named ".txt" template, and lets the user preview, share, reopen or delete one. initView
 * builds a two-column grid from the image files and registers this fragment as the adapter's
 * listener, so the three callbacks arrive with a grid position and the image's file name. Each
 * callback maps that name to its template by stripping "IMG_" and ".png", after resetting the
 * shared static savedTemplateData. Reopening leaves the template text in that static and launches
 * the editor; sharing encrypts the template into "drawingencrypted" and sends it; deleting removes
 * both files and rebuilds the grid.
 */
package com.app.postermaker.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.postermaker.R;
import com.app.postermaker.adapter.SavedDrawingAdapter;
import com.app.postermaker.database.DBHelper;
import com.app.postermaker.model.DbDataModel;
import com.app.postermaker.utils.Constants;
import com.app.postermaker.utils.CryptoException;
import com.app.postermaker.utils.CryptoUtils;
import com.app.postermaker.utils.SaveEleven;
import com.app.postermaker.utils.Utils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;

public class SavedDrawingFragment extends Fragment implements SavedDrawingAdapter.SavedImageSelectedListener {

  private static final String TAG = "SavedDrawingFragment";
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  /**
   * Holds the template text of the drawing last opened for editing; it is public and static so it
   * outlives this fragment, and it is cleared before every template lookup so a template from an
   * earlier choice is not reused.
   */
  public static String savedTemplateData;
  Map<String, DbDataModel> data;
  /**
   * Image files shown in the grid; callback positions index into this list, so it has to be
   * rebuilt whenever a file is added or removed.
   */
  ArrayList<File> listLogos;
  DBHelper dbHelper;
  private String mParam1;
  private String mParam2;
  @BindView(R.id.recyclerviewsaveddrawing)
  RecyclerView recyclerviewsaveddrawing;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.drawinddatanotfound)
  TextView drawinddatanotfound;
  @BindView(R.id.savedImagePreview)
  ImageView savedImagePreview;
  @BindView(R.id.cardViewPerview)
  CardView cardViewPerview;
  @BindView(R.id.saveImagePreviewCancel)
  ImageView saveImagePreviewCancel;
  @BindView(R.id.shareImage)
  Button shareImage;

  SaveEleven saveEleven;

  public SavedDrawingFragment() {
    // Required empty public constructor
  }

  /**
   * The two strings go in the arguments bundle rather than in fields, so onCreate can read them
   * back after the system recreates the fragment through the empty constructor.
   */
  public static SavedDrawingFragment newInstance(String param1, String param2) {
    SavedDrawingFragment fragment = new SavedDrawingFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
      mParam2 = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(
        R.layout.fragment_saved_drawing, container, false);
    // Binding has to come before initView, because initView works on the bound views and would
    // find them null otherwise.
    ButterKnife.bind(this, rootView);
    initView();

    return rootView;
  }

  private void initView() {
    saveEleven = new SaveEleven(getActivity());
    drawinddatanotfound.setVisibility(View.GONE);
    File drawinglogos = new File(getActivity().getFilesDir(), "drawinglogos");
    // listFiles returns null when the folder does not exist or cannot be read, which is treated as
    // "no drawings"; an existing but empty folder gives an empty array, so the grid is built empty
    // and the message stays hidden.
    if (drawinglogos.listFiles() == null) {
      drawinddatanotfound.setVisibility(View.VISIBLE);

      return;
    }

    // Only files the helper classes as "image" go into the grid; the ".txt" templates in the same
    // folder are fetched separately with "doc".
    listLogos = Utils.getAllFile(drawinglogos, "image");
    savedTemplateData = null;
    recyclerviewsaveddrawing.setLayoutManager(new GridLayoutManager(getContext(), 2));
    SavedDrawingAdapter adapter = new SavedDrawingAdapter(getContext(), listLogos);
    // With this fragment as the listener, the adapter's SavedImageSelectedListener calls land in
    // onImageSelected, onImageReEditClick and onImageDeleteClick below.
    adapter.setSavedDrawingSelectionListener(this);
    recyclerviewsaveddrawing.setAdapter(adapter);
    // The cancel icon only hides the preview card; the share listener set in onImageSelected stays
    // on the button until a later selection replaces it.
    saveImagePreviewCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (cardViewPerview.getVisibility() == View.VISIBLE) {
          cardViewPerview.setVisibility(View.GONE);
        }
      }
    });

  }

  @Override
  public void onImageSelected(int position, String data) {
    // A selection while the preview is already open does nothing, so the card keeps the first
    // drawing until it is closed; the share listener below captures this call's file name.
    if (cardViewPerview.getVisibility() != View.VISIBLE) {
      cardViewPerview.setVisibility(View.VISIBLE);
      Glide.with(getContext()).load(listLogos.get(position)).thumbnail(0.5f).into(savedImagePreview);
      shareImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // For users without the purchase, a loaded interstitial is shown before the naming
          // dialog; an ad that is missing or not loaded is skipped silently.
          if (!Constants.getisAppPurchase(getContext()) && MenuActivity.interstitialAd_fb != null)
            if (MenuActivity.interstitialAd_fb.isAdLoaded())
              MenuActivity.interstitialAd_fb.show();
          AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

          alert.setTitle("Enter Unique Drawing Name");
          alert.setMessage("Drawing title");

          // Set an EditText view to get user input
          final EditText input = new EditText(getActivity());
          alert.setView(input);

          alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int whichButton) {


              // The entered text becomes the shared file's name; an empty entry just closes the
              // dialog and nothing is shared.
              final String temDrawing = input.getEditableText().toString();
              dialog.dismiss();

              if (!TextUtils.isEmpty(temDrawing)) {
                File foundfile = null;
                // The adapter's file name becomes the template's base name: "IMG_42.png" turns
                // into "42", and the loop below then looks for "42.txt" without regard to case.
                final String newData = data.replaceAll("IMG_", "").replaceAll(".png", "");
                savedTemplateData = null;
                ArrayList<File> listFiles = Utils.getAllFile(new File(getActivity().getFilesDir(), "drawinglogos"), "doc");
                if (listFiles != null && listFiles.size() > 0) {
                  // The loop runs to the end, so if several names match ignoring case, the last
                  // one in the helper's order is used.
                  for (File file : listFiles) {
                    if (file.getName().equalsIgnoreCase(newData + ".txt")) {
                      foundfile = file;
                    }
                  }
                }
                if (foundfile != null) {
                  try {
                    StringBuilder text = new StringBuilder();
                    // Lines are joined without separators, so line breaks in the template are
                    // dropped; a FileNotFoundException from the Scanner is caught as an
                    // IOException and leaves savedTemplateData null.
                    Scanner sc = new Scanner(foundfile);
                    while (sc.hasNextLine()) {
                      text.append(sc.nextLine());
                    }
                    sc.close();
                    savedTemplateData = text.toString();
                  } catch (IOException e) {
                    e.printStackTrace();
                  }

                }
                // A drawing whose template file is missing has nothing to share.
                if (foundfile == null) {
                  Toast.makeText(getActivity(), "file data not found", Toast.LENGTH_SHORT).show();
                  return;
                }
                File encryptedFolder = new File(getActivity().getFilesDir(), "drawingencrypted");
                if (!encryptedFolder.exists()) {
                  encryptedFolder.mkdir();
                }
                // Earlier files in the folder are deleted first, so files from previous shares do
                // not pile up there.
                if (encryptedFolder.listFiles() != null && encryptedFolder.listFiles().length > 0) {
                  for (File f : encryptedFolder.listFiles()) {
                    f.delete();
                  }
                }
                // For a title of "poster" the output is drawingencrypted/poster.encrypted.
                File file = new File(encryptedFolder, temDrawing + ".encrypted");

                // The URI only encodes the path, so it can be built before the file exists;
                // getUriForFile throws if the package's provider does not cover this folder.
                Uri uriFile = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);


                try {
                  // Encryption writes the template into the new file; if it throws CryptoException
                  // nothing is sent and a short "error" toast is shown instead.
                  CryptoUtils.encrypt("YOUR_16_CHAR_KEY", foundfile, file);
                  Intent intent = new Intent(Intent.ACTION_SEND);
                  // The read grant lets the app picked in the chooser open the FileProvider URI,
                  // which it could not read otherwise.
                  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                  intent.setType("text/html");
                  String message = "Design File Text";
                  String subject = "Design File Subject";
                  intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                  intent.putExtra(Intent.EXTRA_TEXT, message);
                  intent.putExtra(Intent.EXTRA_STREAM, uriFile);//uri from FileProvider
                  getActivity().startActivity(Intent.createChooser(intent, "Share Files"));
                } catch (CryptoException e) {
                  System.out.println(e.getMessage());
                  Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                  e.printStackTrace();
                }


              }
            }
          });
          alert.setNegativeButton("CANCEL",
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                  dialog.cancel();
                }
              });

          alert.create().show();

        }
      });
    }
  }

  /**
   * Shifts every character up by s and wraps past 'z' by subtracting 26 - s; with s = 3, 'y' (121
   * + 3 is past 'z') becomes 121 - 23 = 'b' and 'a' becomes 'd'. Other characters are shifted too,
   * so 'A' becomes 'D'.
   */
  String cipher(String text, final int s) {
    String result = "";

    // Traverse the plain text
    for (int i = 0; i < text.length(); i++) {
      if (((char) (text.charAt(i) + s) > 'z')) {
        result += (char) (text.charAt(i) - (26 - s));
      } else {
        result += (char) (text.charAt(i) + s);
      }
    }

    return result;
  }

  /**
   * Finds the template paired with the chosen image by the same name mapping as sharing, then
   * hands over to the editor.
   */
  @Override
  public void onImageReEditClick(String data) {
    final String newData = data.replaceAll("IMG_", "").replaceAll(".png", "");
    File foundfile = null;
    savedTemplateData = null;
    ArrayList<File> listFiles = Utils.getAllFile(new File(getActivity().getFilesDir(), "drawinglogos"), "doc");
    if (listFiles != null && listFiles.size() > 0) {
      for (File file : listFiles) {
        if (file.getName().equalsIgnoreCase(newData + ".txt")) {
          foundfile = file;
        }
      }
    }
    if (foundfile != null) {
      try {
        StringBuilder text = new StringBuilder();
        Scanner sc = new Scanner(foundfile);

        while (sc.hasNextLine()) {
          text.append(sc.nextLine());
        }
        sc.close();
        savedTemplateData = text.toString();
      } catch (IOException e) {
        e.printStackTrace();
      }

    }
    // savedTemplateData stays null both when no template file matches and when reading it fails,
    // so either case only shows the toast.
    if (savedTemplateData == null) {
      Toast.makeText(getContext(), "file data not found", Toast.LENGTH_SHORT).show();
    } else {
      // The intent carries only the "saved" marker; the template text is not put in it but left in
      // the static savedTemplateData set above.
      Intent intent = new Intent(getActivity(), EditorActivity.class);
      intent.putExtra("template", "saved");
      getContext().startActivity(intent);
      // Finishing the host activity after the launch removes it from the back stack behind the
      // editor.
      getActivity().finish();
    }
  }

  /**
   * Asks for confirmation, then deletes the image at position together with its paired template
   * and rebuilds the grid.
   */
  @Override
  public void onImageDeleteClick(final int position, String data) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle("Confirm");
    builder.setMessage("Are you sure?");

    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        if (!Constants.getisAppPurchase(getContext()) && MenuActivity.interstitialAd_fb != null)
          if (MenuActivity.interstitialAd_fb.isAdLoaded())
            MenuActivity.interstitialAd_fb.show();
        // Same mapping as sharing: "IMG_42.png" leads to "42.txt", which is deleted if found;
        // whether that delete worked is not reported.
        final String newData = data.replaceAll("IMG_", "").replaceAll(".png", "");
        File foundfile = null;
        savedTemplateData = null;
        ArrayList<File> listFiles = Utils.getAllFile(new File(getActivity().getFilesDir(), "drawinglogos"), "doc");
        if (listFiles != null && listFiles.size() > 0) {
          for (File file : listFiles) {
            if (file.getName().equalsIgnoreCase(newData + ".txt")) {
              foundfile = file;
            }
          }
        }
        if (foundfile != null) {
          foundfile.delete();
        }
        // The toast reports only the image's deletion; position indexes listLogos as it stood when
        // the grid was last built.
        if (listLogos.get(position).delete()) {
          Toast.makeText(getContext(), "file deleted successfully", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(getContext(), "file not deleted", Toast.LENGTH_SHORT).show();
        }
        // Rebuilding makes a new adapter from a fresh folder listing; if the folder has vanished,
        // initView returns early and shows the not-found text instead.
        initView();
        dialog.dismiss();
      }
    });

    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }
}
