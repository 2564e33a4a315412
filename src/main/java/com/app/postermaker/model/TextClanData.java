/*
 * Filled through setters and passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: name, then thumbnail, then the data
 * list.
 */
package com.app.postermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One text clan style: its folder name on the server, its thumbnail URL and the URLs of its
 * per-character images. Passed to the editor as an Intent extra.
 */
public class TextClanData implements Parcelable {

    private String name;
    private String thumbnail;
    private ArrayList<String> data;

    /**
     * The no-argument constructor is for building an empty instance that the setters then fill.
     */
    public TextClanData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; reordering either side puts values into
        // the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.thumbnail);
        dest.writeStringList(this.data);
    }

    protected TextClanData(Parcel in) {
        this.name = in.readString();
        this.thumbnail = in.readString();
        // createStringArrayList pairs with writeStringList, and a null list written there comes
        // back as null.
        this.data = in.createStringArrayList();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and newArray to make typed arrays
     * of them.
     */
    public static final Parcelable.Creator<TextClanData> CREATOR = new Parcelable.Creator<TextClanData>() {
        @Override
        public TextClanData createFromParcel(Parcel source) {
            return new TextClanData(source);
        }

        @Override
        public TextClanData[] newArray(int size) {
            return new TextClanData[size];
        }
    };
}
