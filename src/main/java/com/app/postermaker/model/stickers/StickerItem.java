package com.app.postermaker.model.stickers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One object of a template canvas in TemplateRoot. No code reads its contents, so it carries
 * none.
 */
public class StickerItem implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected StickerItem(Parcel in) {
    }

    public static final Parcelable.Creator<StickerItem> CREATOR = new Parcelable.Creator<StickerItem>() {
        @Override
        public StickerItem createFromParcel(Parcel source) {
            return new StickerItem(source);
        }

        @Override
        public StickerItem[] newArray(int size) {
            return new StickerItem[size];
        }
    };
}
