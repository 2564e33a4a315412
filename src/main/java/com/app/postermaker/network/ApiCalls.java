package com.app.postermaker.network;

import com.app.postermaker.model.InnerFolderModel;
import com.app.postermaker.model.LogoModel;
import com.app.postermaker.model.templates.TemplateDataResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The content server's calls, relative to ApiClient.baseUrl. Listings give full URLs for the
 * images and files they name.
 */
public interface ApiCalls {

    /**
     * A JSON object: each key is a clan folder, its value the array of file names in
     * textClanData/&lt;clan&gt;/ (per-letter images and thumbnail.png).
     */
    @GET("textClanData")
    Call<String> getTextClanData();

    /**
     * The logos of one folder; jsonLink is the folder's "path" URL from getInnerFolders.
     */
    @GET
    Call<ArrayList<LogoModel>> getlogos(@Url String jsonLink);

    /**
     * The logo folders, each with its name and the URL of its listing.
     */
    @GET("logos")
    Call<ArrayList<InnerFolderModel>> getInnerFolders();

    /**
     * The templates of one category, each with the URLs of its JSON file and thumbnail.
     */
    @GET("templates/{categoryId}")
    Call<ArrayList<TemplateDataResponse>> getTemplates(@Path("categoryId") String categoryId);

    /**
     * The JSON text of one template; templateFile is its URL from getTemplates.
     */
    @GET
    Call<String> getTemplateFileData(@Url String templateFile);

    /**
     * These are decoded by Gson, so either client can serve them. The String-returning calls above
     * need getApiClientDemo.
     */
    @GET("logos/esports")
    Call<ArrayList<LogoModel>> getESportsLogos();

    /**
     * Backgrounds come back as LogoModel entries, like logos.
     */
    @GET("backgrounds")
    Call<ArrayList<LogoModel>> getESportsBackgrounds();
}
