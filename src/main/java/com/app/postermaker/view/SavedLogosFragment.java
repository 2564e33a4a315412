/*
 * Shows poster images saved under a "PosterMaker" folder on shared external storage in a
 * two-column grid, with a preview card, sharing and deletion. The folder is fixed in the
 * constructor, initView lists its image files and wires the adapter to this fragment, and the
 * adapter's callbacks come back with positions into listLogos. Sharing sends a content URI for the
 * chosen file; deleting removes it and calls initView again so positions follow the new listing.
 */
package com.app.postermaker.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.postermaker.R;
import com.app.postermaker.adapter.SavedLogosAdapter;
import com.app.postermaker.utils.Constants;
import com.app.postermaker.utils.SaveEleven;
import com.app.postermaker.utils.Utils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class SavedLogosFragment extends Fragment implements SavedLogosAdapter.SavedImageSelectedListener {

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  @BindView(R.id.recyclerviewsavedlogos)
  RecyclerView recyclerviewsavedlogos;
  /**
   * Image files backing the grid; callback positions index this list, so it is reassigned on every
   * rebuild.
   */
  ArrayList<File> listLogos;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  File logosStorageDir;
  @BindView(R.id.savedImagePreview)
  ImageView savedImagePreview;
  @BindView(R.id.cardViewPerview)
  CardView cardViewPerview;
  @BindView(R.id.saveImagePreviewCancel)
  ImageView saveImagePreviewCancel;
  @BindView(R.id.shareImage)
  Button shareImage;
  SaveEleven saveEleven;
  private String mParam1;
  private String mParam2;

  /**
   * The path is fixed when the fragment is built, so every listing in initView reads this same
   * folder.
   */
  public SavedLogosFragment() {
    logosStorageDir = new File(Environment.getExternalStorageDirectory(),
        "PosterMaker");
  }

  /**
   * Arguments go in the bundle so they survive the system recreating the fragment through the
   * empty constructor.
   */
  public static SavedLogosFragment newInstance(String param1, String param2) {
    SavedLogosFragment fragment = new SavedLogosFragment();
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
        R.layout.fragment_saved_logos, container, false);
    // Views have to be bound before initView uses them.
    ButterKnife.bind(this, rootView);
    initView();
    return rootView;
  }

  private void initView() {
    recyclerviewsavedlogos.setLayoutManager(new GridLayoutManager(getContext(), 2));
    // Only files the helper classes as "image" go into the grid.
    listLogos = Utils.getAllFile(logosStorageDir, "image");
    SavedLogosAdapter adapter = new SavedLogosAdapter(getContext(), listLogos);
    adapter.setSavedImageSelecterListener(this);
    recyclerviewsavedlogos.setAdapter(adapter);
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
  public void onImageSelected(final int position) {
    // While the card is open further taps are ignored; the share listener set here captures this
    // position.
    if (cardViewPerview.getVisibility() != View.VISIBLE) {
      cardViewPerview.setVisibility(View.VISIBLE);
      Glide.with(getContext()).load(listLogos.get(position)).thumbnail(0.5f).into(savedImagePreview);
      shareImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          cardViewPerview.setVisibility(View.GONE);
          Uri uri = Uri.parse("content://" + getActivity().getPackageName() + ".provider/external_files/PosterMaker/" + listLogos.get(position).getName());
          Intent intent = new Intent(Intent.ACTION_SEND);
          intent.setType("image/jpeg");
          intent.putExtra(Intent.EXTRA_STREAM, uri);
          startActivity(Intent.createChooser(intent, "Share Image"));
        }
      });
    }
  }


  /**
   * Asks for confirmation before deleting the image at position.
   */
  @Override
  public void onImageDeleteClick(final int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle("Confirm");
    builder.setMessage("Are you sure?");

    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        // Users without the purchase see a loaded interstitial before the deletion; otherwise the
        // ad is skipped.
        if (!Constants.getisAppPurchase(getContext()) && MenuActivity.interstitialAd_fb != null)
          if (MenuActivity.interstitialAd_fb.isAdLoaded())
            MenuActivity.interstitialAd_fb.show();
        // Deletes the file only, and says whether it went. initView below rebuilds the list, so
        // the stale positions are discarded.
        if (listLogos.get(position).delete()) {
          Toast.makeText(getContext(), "file delete successfully", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(getContext(), "file not deleted", Toast.LENGTH_SHORT).show();
        }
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
