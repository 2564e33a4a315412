/*
 * Pairs a name with a path string that Gson fills from the JSON keys name and path; it is
 * Serializable so it can be passed whole.
 */
package com.app.postermaker.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InnerFolderModel implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * The JSON key is path, even though the field and its accessors say fileJson.
     */
    @SerializedName("path")
    private String fileJson;

    public InnerFolderModel() {
    }

    public InnerFolderModel(String name, String fileJson) {
        this.name = name;
        this.fileJson = fileJson;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileJson() {
        return fileJson;
    }

    public void setFileJson(String fileJson) {
        this.fileJson = fileJson;
    }
}
