/*
 * Plain holder for one template record: an int ID, file and thumbnail strings, the creation time
 * and category ID as strings, and premium as an int. It has no Parcelable or Gson annotations, so
 * values come from the full constructor or the setters.
 */
package com.app.postermaker.model.templates;

public class TemplateDataResponse {

    private int templateID;
    private String templateFile;
    private String templateThumbnail;
    private String createdAt;
    private String categoryID;
    /**
     * Here premium is an int, while OnlineTemplate and LogoModel keep their premium value as a
     * String.
     */
    private int premium;



    /**
     * Strings stay null and both ints stay 0 until they are set.
     */
    public TemplateDataResponse(){
    }

    public TemplateDataResponse(int templateID, String templateFile, String templateThumbnail, String createdAt, String categoryID, int premium) {
        this.templateID = templateID;
        this.templateFile = templateFile;
        this.templateThumbnail = templateThumbnail;
        this.createdAt = createdAt;
        this.categoryID = categoryID;
        this.premium = premium;

    }

    public String getTemplateThumbnail() {
        return templateThumbnail;
    }

    public void setTemplateThumbnail(String templateThumbnail) {
        this.templateThumbnail = templateThumbnail;
    }

    public int getTemplateID() {
        return templateID;
    }

    public void setTemplateID(int templateID) {
        this.templateID = templateID;
    }

    public String getTemplateFile() {
        return templateFile;
    }

    public void setTemplateFile(String templateFile) {
        this.templateFile = templateFile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public int getPremium() {
        return premium;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

}
