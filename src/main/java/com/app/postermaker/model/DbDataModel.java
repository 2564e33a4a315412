/*
 * Holds two strings, a thumbnail and drawing data, plus an int primary key, and can be sent
 * between Android components as a Parcelable. writeToParcel flattens the three fields, and CREATOR
 * rebuilds an object by calling the protected Parcel constructor, which reads them back in the
 * same order.
 */
package com.app.postermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DbDataModel implements Parcelable {

    private String drawingthumbnail;
    private String drawingdata;
    private int primaryKey;
    /**
     * The strings stay null and the key stays 0 until the setters fill them.
     */
    public DbDataModel(){}

    /**
     * The key is left at 0 here; use the three-argument constructor or setPrimaryKey to give it a
     * value.
     */
    public DbDataModel(String drawingthumbnail, String drawingdata) {
        this.drawingthumbnail = drawingthumbnail;
        this.drawingdata = drawingdata;
    }

    public DbDataModel(String drawingthumbnail, String drawingdata, int primaryKey) {
        this.drawingthumbnail = drawingthumbnail;
        this.drawingdata = drawingdata;
        this.primaryKey = primaryKey;
    }

    public String getDrawingthumbnail() {
        return drawingthumbnail;
    }

    public void setDrawingthumbnail(String drawingthumbnail) {
        this.drawingthumbnail = drawingthumbnail;
    }

    public String getDrawingdata() {
        return drawingdata;
    }

    public void setDrawingdata(String drawingdata) {
        this.drawingdata = drawingdata;
    }

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as thumbnail, data, key; the Parcel constructor must read them in this
        // exact order, or every value shifts into the wrong field.
        dest.writeString(this.drawingthumbnail);
        dest.writeString(this.drawingdata);
        dest.writeInt(this.primaryKey);
    }

    /**
     * Reads back in the order writeToParcel wrote: two strings, then the int.
     */
    protected DbDataModel(Parcel in) {
        this.drawingthumbnail = in.readString();
        this.drawingdata = in.readString();
        this.primaryKey = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild objects from a Parcel; newArray only
     * sizes an empty array.
     */
    public static final Parcelable.Creator<DbDataModel> CREATOR = new Parcelable.Creator<DbDataModel>() {
        @Override
        public DbDataModel createFromParcel(Parcel source) {
            return new DbDataModel(source);
        }

        @Override
        public DbDataModel[] newArray(int size) {
            return new DbDataModel[size];
        }
    };
}
