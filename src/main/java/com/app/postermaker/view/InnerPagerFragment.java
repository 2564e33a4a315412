/*
 * Shows a four-column grid of logo pictures fetched from a JSON link and passes a chosen logo on
 * to the host activity. newInstance stores a tag and the link in the arguments, onCreate reads
 * them back, and onAttach insists that the host implements OnFragmentInteractionListener and keeps
 * its context. onCreateView calls inIt, which builds the adapter over logoStringList and starts
 * loadAndSet; the response fills that same list in place before the adapter is notified.
 * Selections from the adapter reach the host with the link passed as the key.
 */
package com.app.postermaker.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.app.postermaker.adapter.AdpterViewLogos;
import com.app.postermaker.model.LogoModel;
import com.app.postermaker.network.ApiCalls;
import com.app.postermaker.network.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InnerPagerFragment extends Fragment implements AdpterViewLogos.LogoSelectedInterface {

    /**
     * Argument keys: param1 holds the tag shown in the failure toast, and param2 holds the link
     * passed to getlogos.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam_Tag;
    private String mParam_JsonLink;
    private OnFragmentInteractionListener mListener;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so inIt can use it
     * for the dialog and the adapter.
     */
    private Context context;
    private RecyclerView recyclerView;
    private ArrayList<String> logoStringList;
    ProgressDialog progressDialog;
    AdpterViewLogos adpterViewLogos;


    public InnerPagerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InnerPagerFragment.
     */
    public static InnerPagerFragment newInstance(String param1, String param2) {
        InnerPagerFragment fragment = new InnerPagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments are kept by the framework when the fragment is recreated, so onCreate can read
        // the tag and link again.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam_Tag = getArguments().getString(ARG_PARAM1);
            mParam_JsonLink = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_inner_pager, container, false);
        inIt(view);
        return view;
    }

    private void inIt(View view) {
        logoStringList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recycler_inner_fragment);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the dialog stays up until one of the request callbacks dismisses it.
        progressDialog.setCancelable(false);
        // The adapter holds the same list object that loadAndSet fills, so a notifyDataSetChanged
        // call is enough to show new items.
        adpterViewLogos = new AdpterViewLogos(context, logoStringList);
        adpterViewLogos.setListnerLogoSelectedInterface(this);
        recyclerView.setAdapter(adpterViewLogos);
        loadAndSet();
    }

    private void loadAndSet() {
        progressDialog.setMessage("Loading Data ... ");
        progressDialog.show();
        // Cleared before each request so a reload does not append to earlier results.
        logoStringList.clear();
        ApiCalls apiCalls = ApiClient.getApiClient().create(ApiCalls.class);
        apiCalls.getlogos(mParam_JsonLink).enqueue(new Callback<ArrayList<LogoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LogoModel>> call, Response<ArrayList<LogoModel>> response) {
                // A null body, such as from an error status, only closes the dialog with no
                // message; otherwise each LogoModel adds its getPic string in response order.
                if (response.body() != null) {
                    for (LogoModel logoModel : response.body()) {
                        logoStringList.add(logoModel.getPic());
                    }
                    progressDialog.dismiss();
                    adpterViewLogos.notifyDataSetChanged();
                } else
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayList<LogoModel>> call, Throwable t) {
                // The tag is included so the toast shows which fragment's request failed.
                Toast.makeText(context, "Failure : " + mParam_Tag+" : "+t.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener causes a RuntimeException; the context is
        // stored only when the check passes.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            this.context = context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemSelected(int position, String pic, int row, int column, String name) {
        // The adapter's position, picture, row, column and name are passed on unchanged, with
        // mParam_JsonLink given as the key argument.
        mListener.onFragmentInteraction(position, mParam_JsonLink, pic, row, column, name);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int position, String key, String pic, int row, int column, String name);
    }
}
