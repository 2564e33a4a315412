/*
 * Groups two bitmaps with a style string in a plain holder that has no serialization hooks.
 */
package com.app.postermaker.model.stickers;

import android.graphics.Bitmap;

public class FontClanModel {

    /**
     * The fields have package access, so classes in this package can read or change them without
     * the getters.
     */
    Bitmap layout1;
    Bitmap layout2;
    String clanStyle;

    public FontClanModel() {
    }

    public FontClanModel(Bitmap layout1, Bitmap layout2, String clanStyle) {
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.clanStyle = clanStyle;
    }

    public Bitmap getLayout1() {
        return layout1;
    }

    public void setLayout1(Bitmap layout1) {
        this.layout1 = layout1;
    }

    public Bitmap getLayout2() {
        return layout2;
    }

    public void setLayout2(Bitmap layout2) {
        this.layout2 = layout2;
    }

    public String getClanStyle() {
        return clanStyle;
    }

    public void setClanStyle(String clanStyle) {
        this.clanStyle = clanStyle;
    }
}
