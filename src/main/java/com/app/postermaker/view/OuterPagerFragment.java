/*
 * Shows one category's poster templates in a two-column grid and opens the chosen template in the
 * editor. init reads the category from the arguments and starts loadAndSetData. While the app is
 * not purchased, init also prepares a rewarded video ad and a BillingProcessor. When a non-buyer
 * taps a premium template, a dialog offers either the shared interstitial ad or the
 * PremiumFragment purchase screen. The template is then fetched by requestTemplateData once an
 * ad-closed event arrives or a rewarded video closes after a reward. currentTemplate holds the
 * last tapped template between the tap and these later callbacks, and the fetched text is handed
 * over through the static onlineTemplateData.
 */
package com.app.postermaker.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.app.postermaker.R;
import com.app.postermaker.adapter.TempleteRecyclerAdapter;
import com.app.postermaker.eventes.AdMessageEvent;
import com.app.postermaker.model.templates.TemplateDataResponse;
import com.app.postermaker.network.ApiCalls;
import com.app.postermaker.network.ApiClient;
import com.app.postermaker.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OuterPagerFragment extends Fragment implements TempleteRecyclerAdapter.TempleteSelectListener, BillingProcessor.IBillingHandler, RewardedVideoAdListener, PremiumFragment.OnPremiumButtonClickListener {
    /**
     * Argument keys under which newInstance stores the category name, id and status; init reads
     * them back with the same keys.
     */
    private static final String FRAGMENT_TAG_KEY = "FRAGMENT_TAG_KEY";
    private static final String FRAGMENT_ID_KEY = "FRAGMENT_ID_KEY";
    private static final String FRAGMENT_STATUS_KEY = "FRAGMENT_STATUS_KEY";
    private static final String TAG = "OuterPagerFragment";
    /**
     * Filled from the arguments in init; they stay empty strings if the fragment was created
     * without arguments.
     */
    private String FRAGMENT_CATEGORY_NAME = "";
    private String FRAGMENT_CATEGORY_ID = "";
    private String FRAGMENT_CATEGORY_STATUS = "";
    /**
     * Held in a field so the click listeners built in templeteSelected can dismiss the same dialog
     * they belong to.
     */
    private Dialog dialogAdd;

    @BindView(R.id.no_data_found)
    TextView no_data_found;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Receives the downloaded template text; the intent that opens EditorActivity carries only the
     * "online" marker, so the text itself is passed through this static field.
     */
    public static String onlineTemplateData;
    RecyclerView recyclerView;
    Button btn_loadMore;
    private Context context;
    TempleteRecyclerAdapter templeteRecyclerAdapter;
    ArrayList<TemplateDataResponse> arrayList_templates;
    ProgressDialog progressDialog;
    TempleteRecyclerAdapter.TempleteSelectListener templeteSelectListener;
    private PremiumFragment premiumFragment;
    RewardedVideoAd rewardedVideoAd;
    boolean isAvailable = false;
    BillingProcessor bp;
    /**
     * Set by onRewarded and checked in onRewardedVideoAdClosed to tell a rewarded video that paid
     * out from one closed early.
     */
    boolean userEarned = false;
    /**
     * Static, so one value is shared by every instance of this fragment; it is set when the user
     * chooses to watch the interstitial and checked when the ad-closed event arrives.
     */
    private static boolean reward_interstitial =false;
    /**
     * Last template tapped in templeteSelected, kept so the ad and event callbacks can fetch it
     * after the user returns.
     */
    TemplateDataResponse currentTemplate=null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs, ads and billing, all of which are created after attach.
        this.context = context;
    }

    /**
     * The three category values go into the argument Bundle rather than constructor parameters, so
     * they are still there when the system recreates the fragment.
     */
    public static OuterPagerFragment newInstance(String category_name, String category_id, String category_status) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TAG_KEY, category_name);
        args.putString(FRAGMENT_ID_KEY, category_id);
        args.putString(FRAGMENT_STATUS_KEY, category_status);
        OuterPagerFragment fragment = new OuterPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outer_pager, container, false);

        // Binding must happen before init, because setAdapter later touches no_data_found.
        ButterKnife.bind(this, view);
        init(view);

        return view;
    }

    /**
     * Everything here depends on the arguments: without them no list, dialog, ad or billing setup
     * is made and only a toast is shown.
     */
    private void init(View view) {
        arrayList_templates = new ArrayList<>();
        if (getArguments() != null) {
            FRAGMENT_CATEGORY_NAME = getArguments().getString(FRAGMENT_TAG_KEY);
            FRAGMENT_CATEGORY_ID = getArguments().getString(FRAGMENT_ID_KEY);
            FRAGMENT_CATEGORY_STATUS = getArguments().getString(FRAGMENT_STATUS_KEY);
            // Created before loadAndSetData so the request's callbacks can dismiss it without a
            // null check.
            progressDialog = new ProgressDialog(context);
            recyclerView = view.findViewById(R.id.outerfragmentRecycler);
            btn_loadMore = view.findViewById(R.id.id_loadMoreButton);
            // Two templates per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setHasFixedSize(true);
            loadAndSetData(FRAGMENT_CATEGORY_ID);
            // Ads and billing are set up only for users who have not bought the app; otherwise
            // rewardedVideoAd and bp stay null.
            if (!Constants.getisAppPurchase(context)) {

                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
                // This fragment receives the rewarded video callbacks, including onRewarded and
                // onRewardedVideoAdClosed below.
                rewardedVideoAd.setRewardedVideoAdListener(this);
                loadvideoadd();
                isAvailable = BillingProcessor.isIabServiceAvailable(context);
                bp = new BillingProcessor(context, "YOUR_GOOGLE_PLAY_LICENSE_KEY", "YOUR_MERCHANT_ID", this);
                // bp is later used by onPremiumButtonClick to start a purchase and by
                // onActivityResult to receive its result.
                bp.initialize();
            }


        } else {
            Toast.makeText(context, "fragment data not found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fetches the category's templates asynchronously with Retrofit; the callback replaces the
     * list and rebuilds the adapter, or shows a toast on a null body or a failure.
     */
    private void loadAndSetData(String category_id) {
        if (progressDialog != null) {
            progressDialog.setMessage("Loading Data ... ");
            progressDialog.show();
        }

        ApiClient.getApiClientDemo().create(ApiCalls.class).getTemplates(category_id).enqueue(new Callback<ArrayList<TemplateDataResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<TemplateDataResponse>> call, Response<ArrayList<TemplateDataResponse>> response) {
                // The dialog is dismissed whether or not the body is usable.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.body() != null) {
                    Log.i(TAG, FRAGMENT_CATEGORY_NAME + "onResponse: response body is : " + response.body().size());
                    // Clearing first makes each response replace the list instead of appending to
                    // it; an empty body leaves the list empty, so setAdapter shows no_data_found.
                    if (arrayList_templates.size() > 0) {
                        arrayList_templates.clear();
                    }
                    arrayList_templates.addAll(response.body());
                    setAdapter();
                } else {
                    Toast.makeText(context, "response null , try later ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TemplateDataResponse>> call, Throwable t) {
                Toast.makeText(context, "failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * A new adapter is built each time over the same list, and the empty-state text is shown only
     * when the list has no entries.
     */
    private void setAdapter() {
        if (arrayList_templates.size() > 0) {
            no_data_found.setVisibility(View.GONE);
        } else {
            no_data_found.setVisibility(View.VISIBLE);
        }
        templeteRecyclerAdapter = new TempleteRecyclerAdapter(context, arrayList_templates);
        templeteRecyclerAdapter.setTempleteSelectListener(this);
        recyclerView.setAdapter(templeteRecyclerAdapter);
    }

    @Override
    public void templeteSelected(TemplateDataResponse templateDataResponse, int position) {
        // Stored before any branch so the ad callbacks can fetch it later.
        currentTemplate =templateDataResponse;
        if (!Constants.getisAppPurchase(context)) {
            if (templateDataResponse.getPremium() == 1) {
                dialogAdd = new Dialog(context);
                dialogAdd.setContentView(R.layout.dialogadlayout);
                TextView addbtnwatch = dialogAdd.findViewById(R.id.id_watchAdd_Button);
                addbtnwatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogAdd.dismiss();
                        // Marks that the next ad-closed event should load currentTemplate; if the
                        // interstitial is not loaded, nothing is shown at this point.
                        reward_interstitial = true;
                        if (MenuActivity.interstitialAd_fb != null && MenuActivity.interstitialAd_fb.isAdLoaded()) {
                            MenuActivity.interstitialAd_fb.show();

                        }
                    }
                });
                TextView addbtnpurchase = dialogAdd.findViewById(R.id.id_purchaseApp_Button);
                addbtnpurchase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogAdd.dismiss();
                        premiumFragment = new PremiumFragment();
                        premiumFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                        // The host activity's window attributes are copied and widened to full
                        // width and height before the full-screen PremiumFragment is shown.
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.copyFrom(getActivity().getWindow().getAttributes());
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        getActivity().getWindow().setAttributes(params);
                        // Its premium button calls back onPremiumButtonClick, which starts the
                        // purchase.
                        premiumFragment.setOnPremiumButtonClickListener(OuterPagerFragment.this);
                        premiumFragment.show(getChildFragmentManager(), "fragment");


                    }
                });
                dialogAdd.show();
            } else {
                requestTemplateData(templateDataResponse);
            }
        } else {
            requestTemplateData(templateDataResponse);
        }


    }

    /**
     * Downloads the template file as text and, on success, opens EditorActivity and finishes the
     * host activity; a null body or a failure only shows a toast.
     */
    private void requestTemplateData(TemplateDataResponse templateDataResponse) {
        Log.i(TAG, "templeteSelected: template file is : " + templateDataResponse.getTemplateFile());
        if (progressDialog != null) {
            progressDialog.setMessage("Loading Data ... ");
            progressDialog.show();
        }

        ApiClient.getApiClientDemo().create(ApiCalls.class).getTemplateFileData(templateDataResponse.getTemplateFile()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.i(TAG, "onResponse: response is   : " + response.body());
                if (response.body() != null) {
                    onlineTemplateData = response.body();
                    // Rewrites the package prefix in the template text to this app's lib package;
                    // replaceAll reads the first argument as a regex, so each dot there matches
                    // any character.
                    onlineTemplateData = onlineTemplateData.replaceAll("com.app.adminpostermaker.lib", "com.app.postermaker.lib");
                    // The response may arrive after the fragment is detached, when getActivity()
                    // returns null; the text is then stored but the editor is not opened.
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), EditorActivity.class);
                        intent.putExtra("template", "online");
                        startActivity(intent);
                        // Finishing the host removes it from the back stack, so Back from the
                        // editor does not return to this list.
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(context, "response null , try later ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, "failure ", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Requests a new rewarded video with the ad unit id from resources; called in init and again
     * after a video closes without a reward.
     */
    void loadvideoadd() {

        String adunitidnew = getResources().getString(R.string.googleRewardedAd);
        rewardedVideoAd.loadAd(adunitidnew, new AdRequest.Builder().build());
    }


    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The toast appears only for this product ID, but the purchase flag below is set for any
        // product reported.
        if (productId.equalsIgnoreCase("com.esports960")) {
            Toast.makeText(context, "Item Purchased Successfully", Toast.LENGTH_LONG).show();
            bp.consumePurchase("com.esports960");
        }
        // Stored through Constants so later getisAppPurchase checks skip ads and premium dialogs.
        Constants.setAppPurchase(context, true);
        bp.consumePurchase("com.esports960");
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }


    @Override
    public void onRewardedVideoAdClosed() {
        // userEarned is true only if onRewarded has run earlier in this fragment.
        if (userEarned) {

            if (currentTemplate!=null) {
                requestTemplateData(currentTemplate);
            }
        } else {
            Toast.makeText(context, "Reward Cancelled", Toast.LENGTH_SHORT).show();
            // Loads a fresh video for the next attempt.
            loadvideoadd();

        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        userEarned=true;
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }


    @Override
    public void onPremiumButtonClick() {
        // premiumFragment is non-null only after the purchase button in the choice dialog was
        // tapped; the result returns through onActivityResult and onProductPurchased.
        if (premiumFragment != null) {
            premiumFragment.dismiss();
            bp.purchase(getActivity(), "com.esports960");

        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // bp is only created when the app has not been purchased yet
        if (bp == null || !bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so ad-closed events posted while the fragment is stopped
        // are not received.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the main thread, where requestTemplateData can show the progress
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdMessageEvent adMessageEvent) {
        // The action is null-checked first because equalsIgnoreCase is called on it.
        if (adMessageEvent.getAction () != null) {
            if (adMessageEvent.getAction().equalsIgnoreCase("onAdClosed")) {
                // The template loads only when the interstitial was started from the choice
                // dialog; ad-closed events are ignored while the flag is false.
                if (reward_interstitial){
                    if (currentTemplate!=null) {
                        requestTemplateData(currentTemplate);
                    }
                }
            }

        }
    }
}
