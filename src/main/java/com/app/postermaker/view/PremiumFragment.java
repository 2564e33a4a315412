/*
 * A dialog fragment that inflates the premium layout and passes a click on its premium button to a
 * listener the host supplies. It keeps no state besides that listener. The host should set the
 * listener before the user can click, because a click that arrives while it is unset does nothing.
 */
package com.app.postermaker.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.postermaker.R;

/**
 * The "go premium" page. Its button tells the host, which dismisses it and starts the purchase.
 */
public class PremiumFragment extends DialogFragment {

    /**
     * Null until setOnPremiumButtonClickListener is called; the public no-argument constructor
     * leaves it unset.
     */
    private OnPremiumButtonClickListener onPremiumButtonClickListener;

    public PremiumFragment() {
    }

    /**
     * Replaces any earlier listener, and passing null turns clicks back into no-ops.
     */
    public void setOnPremiumButtonClickListener(OnPremiumButtonClickListener onPremiumButtonClickListener) {
        this.onPremiumButtonClickListener = onPremiumButtonClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium, container, false);
        view.findViewById(R.id.premiumButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is dropped instead of throwing.
                if (onPremiumButtonClickListener != null) {
                    onPremiumButtonClickListener.onPremiumButtonClick();
                }
            }
        });
        return view;
    }

    public interface OnPremiumButtonClickListener {
        void onPremiumButtonClick();
    }
}
