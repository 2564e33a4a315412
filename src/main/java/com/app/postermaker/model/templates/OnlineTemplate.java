/*
 * Describes a template entry: a category, a list of color strings, a nested TemplateRoot, an image
 * URL and three string flags, and can be passed as a Parcelable. writeToParcel and the Parcel
 * constructor must go through the fields in the same order, and CREATOR links the constructor to
 * Android's unparceling. The nested TemplateRoot is written as a Parcelable and read back through
 * TemplateRoot's own class loader.
 */
package com.app.postermaker.model.templates;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OnlineTemplate implements Parcelable {
    private String category;
    private List<String> color;
    private TemplateRoot template;
    private String imageUrl;
    private String premium;
    private String featured;
    private String offline;

    public OnlineTemplate() {
    }

    public OnlineTemplate(int id, String category, List<String> color, TemplateRoot template, String imageUrl, String premium, String featured, String offline) {
        this.category = category;
        this.color = color;
        this.template = template;
        this.imageUrl = imageUrl;
        this.premium = premium;
        this.featured = featured;
        this.offline = offline;
    }


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getColor() {
        return color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public TemplateRoot getTemplate() {
        return template;
    }

    public void setTemplate(TemplateRoot template) {
        this.template = template;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getFeatured() {
        return featured;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }

    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        // A null list is written as a marker that createStringArrayList turns back into null, so
        // null survives the round trip.
        dest.writeStringList(this.color);
        // writeParcelable stores the class name before the content, so the reader needs a class
        // loader that can find TemplateRoot; a null template reads back as null.
        dest.writeParcelable(this.template, flags);
        dest.writeString(this.imageUrl);
        dest.writeString(this.premium);
        dest.writeString(this.featured);
        dest.writeString(this.offline);
    }

    protected OnlineTemplate(Parcel in) {
        this.category = in.readString();
        this.color = in.createStringArrayList();
        // TemplateRoot's class loader is passed so that the class named in the parcel can be
        // resolved.
        this.template = in.readParcelable(TemplateRoot.class.getClassLoader());
        this.imageUrl = in.readString();
        this.premium = in.readString();
        this.featured = in.readString();
        this.offline = in.readString();
    }

    /**
     * Android looks up this static field to rebuild OnlineTemplate objects from a Parcel.
     */
    public static final Creator<OnlineTemplate> CREATOR = new Creator<OnlineTemplate>() {
        @Override
        public OnlineTemplate createFromParcel(Parcel source) {
            return new OnlineTemplate(source);
        }

        @Override
        public OnlineTemplate[] newArray(int size) {
            return new OnlineTemplate[size];
        }
    };
}
