/*
 * Describes a canvas: a version string, an int width and height, three background strings and a
 * list of StickerItem objects, and can be passed as a Parcelable. The list goes out with
 * writeTypedList and comes back through StickerItem.CREATOR, so StickerItem has to be Parcelable
 * and expose a CREATOR. OnlineTemplate nests one TemplateRoot inside its own parcel.
 */
package com.app.postermaker.model.templates;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.postermaker.model.stickers.StickerItem;

import java.util.List;

public class TemplateRoot implements Parcelable {

    private String version;
    private int cWidth;
    private int cHeight;
    private String background;
    private String backgroundGradient;
    private String backgroundSrc;
    private List<StickerItem> objects;


    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setObjects(List<StickerItem> objects) {
        this.objects = objects;
    }

    public List<StickerItem> getObjects() {
        return objects;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }


    public void setBackgroundGradient(String backgroundGradient) {
        this.backgroundGradient = backgroundGradient;
    }

    public String getBackgroundGradient() {
        return backgroundGradient;
    }


    public void setCWidth(int cWidth) {
        this.cWidth = cWidth;
    }

    public int getCWidth() {
        return cWidth;
    }

    public void setCHeight(int cHeight) {
        this.cHeight = cHeight;
    }

    public int getCHeight() {
        return cHeight;
    }

    public String getBackgroundSrc() {
        return backgroundSrc;
    }

    public void setBackgroundSrc(String backgroundSrc) {
        this.backgroundSrc = backgroundSrc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is version, objects, background, backgroundSrc, backgroundGradient,
        // width, height, which differs from the order the fields are declared in; the Parcel
        // constructor follows this write order, so both must change together.
        dest.writeString(this.version);
        // writeTypedList writes a count and then each item without its class name, and a null list
        // comes back as null from createTypedArrayList.
        dest.writeTypedList(objects);
        dest.writeString(this.background);
        dest.writeString(this.backgroundSrc);
        dest.writeString(this.backgroundGradient);
        dest.writeInt(this.cWidth);
        dest.writeInt(this.cHeight);
    }

    /**
     * Strings and the list stay null and both sizes stay 0 until they are set.
     */
    public TemplateRoot() {
    }

    protected TemplateRoot(Parcel in) {
        this.version = in.readString();
        // Each item is rebuilt with StickerItem.CREATOR, matching the writeTypedList call on the
        // writing side.
        this.objects = in.createTypedArrayList(StickerItem.CREATOR);
        this.background = in.readString();
        this.backgroundSrc = in.readString();
        this.backgroundGradient = in.readString();
        this.cWidth = in.readInt();
        this.cHeight = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild TemplateRoot objects, including ones nested in
     * OnlineTemplate.
     */
    public static final Creator<TemplateRoot> CREATOR = new Creator<TemplateRoot>() {
        @Override
        public TemplateRoot createFromParcel(Parcel source) {
            return new TemplateRoot(source);
        }

        @Override
        public TemplateRoot[] newArray(int size) {
            return new TemplateRoot[size];
        }
    };
}
