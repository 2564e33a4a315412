package com.app.postermaker.lib.cidrawing.persistence;

import org.json.JSONObject;

import java.util.Map;

/**
 * A saved board: its metadata JSON and the binary resources it names.
 */
public class ExportData {
    private JSONObject metaData;
    private Map<String, byte[]> resources;

    /**
     * Both are kept as given; callers and this object share the same JSON object and map.
     */
    public ExportData(JSONObject metaData, Map<String, byte[]> resources) {
        this.metaData = metaData;
        this.resources = resources;
    }

    public JSONObject getMetaData() {
        return metaData;
    }

    public Map<String, byte[]> getResources() {
        return resources;
    }
}
