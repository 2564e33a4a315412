/*
 * Shows a dialog whose tabs are folders fetched from the server, with one page per folder. When
 * the view is created it sets up the progress dialog, the lists and the pager, then starts the
 * request only if a network is available. When the response arrives, each folder gives a tab title
 * and an InnerPagerFragment built from its name and file JSON. These go into a LogoPagerAdapter,
 * which is attached to the pager and its tab strip. The three lists are shared between setup and
 * the callback and are cleared before each request.
 */
package com.app.postermaker.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.postermaker.R;
import com.app.postermaker.adapter.LogoPagerAdapter;
import com.app.postermaker.model.InnerFolderModel;
import com.app.postermaker.network.ApiCalls;
import com.app.postermaker.network.ApiClient;
import com.app.postermaker.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoDialogFragment extends DialogFragment implements InnerPagerFragment.OnFragmentInteractionListener {

    /**
     * Holds the raw folder models from the last response; the next two lists are filled in step,
     * so entry i of each belongs to the same folder.
     */
    private ArrayList<InnerFolderModel> listTabsData;
    private ArrayList<Fragment> fragmentArrayList;
    private ArrayList<String> tabsList;

    /**
     * Set in onAttach, which runs before onCreateView, so the network check, toasts and progress
     * dialog always have it.
     */
    private Context context;
    private ProgressDialog progressDialog;

    @BindView(R.id.tab_layout_dialog_fragment)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_dialogfragment)
    ViewPager viewPager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragmentlayout, container, false);
        // Must run after inflation, because it looks the bound views up inside the inflated tree.
        ButterKnife.bind(LogoDialogFragment.this, view);

        inIt(view);

    // Without a network no request is made, so the pager keeps no adapter and the dialog opens
    // with no tabs.
    if (Constants.isNetworkAvailabel(context)){
        tabsSetting();
    }else {
        Toast.makeText(context, "Check Your Internet Connection ", Toast.LENGTH_SHORT).show();
    }


        return view;
    }

    private void inIt(View view) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(true);

        listTabsData = new ArrayList<>();
        fragmentArrayList = new ArrayList<>();
        tabsList = new ArrayList<>();

        tabLayout = view.findViewById(R.id.tab_layout_dialog_fragment);
        viewPager = view.findViewById(R.id.viewpager_dialogfragment);
        // Keeps two pages alive on each side of the current one: on tab 3, tabs 1 to 5 stay built,
        // so nearby tabs are not recreated.
        viewPager.setOffscreenPageLimit(2);

    }

    private void tabsSetting() {
        progressDialog.setMessage("Preparing Tabs ... ");
        progressDialog.show();

        // Clearing first stops a repeated call from adding a second copy of every tab to the lists
        // the adapter reads.
        listTabsData.clear();
        fragmentArrayList.clear();
        tabsList.clear();

        ApiCalls apiCalls = ApiClient.getApiClientDemo().create(ApiCalls.class);
        Call<ArrayList<InnerFolderModel>> innerFolder = apiCalls.getInnerFolders();
        // Retrofit runs the call off the main thread and delivers these callbacks on the main
        // thread, so views can be touched here.
        innerFolder.enqueue(new Callback<ArrayList<InnerFolderModel>>() {
            @Override
            public void onResponse(Call<ArrayList<InnerFolderModel>> call, Response<ArrayList<InnerFolderModel>> response) {
                // A picker closed before the answer came has no pages to fill.
                if (!isAdded()) return;
                // Retrofit gives a null body for unsuccessful HTTP responses, so that case ends in
                // the toast branch.
                if (response.body() != null) {

                    listTabsData.addAll(response.body());
                    // For folders "A" and "B" this yields tabs [A, B] and two pages, with each
                    // page at the same index as its title.
                    for (InnerFolderModel model : response.body()) {
                        tabsList.add(model.getName());
                        fragmentArrayList.add(InnerPagerFragment.newInstance(model.getName(), model.getFileJson()));
                    }

                    // The child fragment manager is used because the pages live inside this dialog
                    // fragment, not directly in the activity.
                    LogoPagerAdapter logoPagerAdapter = new LogoPagerAdapter(getChildFragmentManager(), fragmentArrayList, tabsList);
                    viewPager.setAdapter(logoPagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);

                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    Toast.makeText(context, "response null", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<InnerFolderModel>> call, Throwable t) {

                // If the throwable has no message, string concatenation shows "Failure null".
                Toast.makeText(context, "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });


    }


    @Override
    public void onFragmentInteraction(int position, String key, String pic, int row, int column, String name) {

    }
}
