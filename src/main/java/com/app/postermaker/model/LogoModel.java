/*
 * Carries a picture name and a premium string that Gson fills from JSON, and can be passed as a
 * Parcelable. writeToParcel and the Parcel constructor both handle pic first and then premium.
 */
package com.app.postermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LogoModel implements Parcelable {
    /**
     * The JSON key name is mapped onto the field pic.
     */
    @SerializedName("name")
    private String pic;
    @SerializedName("premium")
    private String premium;
    /**
     * There is no no-argument constructor, so both values must be supplied here or come from a
     * Parcel.
     */
    public LogoModel(String pic,String premium) {
        this.pic = pic;
        this.premium =premium;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the reads in the Parcel constructor.
        parcel.writeString(this.pic);
        parcel.writeString(this.premium);
    }

    protected LogoModel(Parcel in) {
        this.pic = in.readString();
        this.premium = in.readString();
    }

    /**
     * Android looks up this static field to rebuild LogoModel objects from a Parcel.
     */
    public static final Creator<LogoModel> CREATOR = new Creator<LogoModel>() {
        @Override
        public LogoModel createFromParcel(Parcel source) {
            return new LogoModel(source);
        }

        @Override
        public LogoModel[] newArray(int size) {
            return new LogoModel[size];
        }
    };
}
