package com.app.postermaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.app.postermaker.model.LogoModel;
import com.app.postermaker.utils.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Background thumbnails from LogoModel items; premium items show a lock until the app is
 * purchased.
 */
public class BackgroundsDataAdapter extends RecyclerView.Adapter<BackgroundsDataAdapter.LogosDataViewHolder> {

	private static final String TAG = "BackgroundsDataAdapter";
	private ArrayList<LogoModel> logoModelArrayList;
	private BackgroundsDataClickListener backgroundsDataClickListener;
	private Context context;

	/**
	 * Instantiates a new Backgrounds data adapter.
	 *
	 * @param context                 the context
	 * @param logoModelArrayList      the logo model array list
	 * @param categoryItemClickListner the category item click listner
	 */
	public BackgroundsDataAdapter(Context context, ArrayList<LogoModel> logoModelArrayList, BackgroundsDataClickListener categoryItemClickListner) {
		this.context = context;
		this.logoModelArrayList = logoModelArrayList;
		this.backgroundsDataClickListener = categoryItemClickListner;
	}

	@Override
	public LogosDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new LogosDataViewHolder(LayoutInflater.from(context).inflate(R.layout.background_item, parent, false));
	}

	@Override
	public void onBindViewHolder(LogosDataViewHolder holder, int position) {
		Glide.with(context).load(logoModelArrayList.get(position).getPic()).thumbnail(0.5f).into(holder.logoImageView);

		// With a purchase recorded, every lock is hidden regardless of the item flag.
		if (!Constants.getisAppPurchase(context)) {

			// A null premium flag counts as free; only the text "true", in any letter case, shows
			// the lock.
			if (logoModelArrayList.get(position).getPremium() != null) {
				if (logoModelArrayList.get(position).getPremium().equalsIgnoreCase("true")) {
					holder.lockImage.setVisibility(View.VISIBLE);

				} else {
					// Every branch sets the lock visibility, since recycled holders would
					// otherwise keep the lock of an earlier item.
					holder.lockImage.setVisibility(View.GONE);
				}
			} else {
				holder.lockImage.setVisibility(View.GONE);
			}
		} else {
			holder.lockImage.setVisibility(View.GONE);

		}


	}


	@Override
	public int getItemCount() {
		return logoModelArrayList.size();
	}

	/**
	 * The type Logos data view holder.
	 */
	public class LogosDataViewHolder extends RecyclerView.ViewHolder {
		/**
		 * The Logo image view.
		 */
		ImageView logoImageView, lockImage;

		/**
		 * Instantiates a new Logos data view holder.
		 *
		 * @param view the view
		 */
		public LogosDataViewHolder(View view) {
			super(view);
			logoImageView = view.findViewById(R.id.logoImageView);
			lockImage = view.findViewById(R.id.lockImage);

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
					if (backgroundsDataClickListener != null) {
						// The tap reports the item even when it is locked; gating premium items is
						// left to the listener.
						backgroundsDataClickListener.onBackgroundClickListener(getAdapterPosition(), logoModelArrayList.get(getAdapterPosition()));
					}
				}
			});
		}
	}

	/**
	 * The interface Backgrounds data click listener.
	 */
	public interface BackgroundsDataClickListener {

		/**
		 * On background click listener.
		 *
		 * @param pos              the position
		 * @param backgroundsModel the item
		 */
		void onBackgroundClickListener(int pos, LogoModel backgroundsModel);
	}
}
