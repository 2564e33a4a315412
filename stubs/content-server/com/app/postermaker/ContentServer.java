/*
 * STAND-IN: this replaces the app's content server (the host behind ApiClient.baseUrl,
 * http://content.example/app/ in the app), which can't be had here. It serves, on 127.0.0.1 at an
 * ephemeral port, the listings and files ApiCalls and Glide ask for, from the folder
 * stubs/content-server/data beside this file. The listings are computed from that folder.
 *
 *   GET app/logos                  [{"name": folder, "path": URL of app/logos/<folder>}]
 *   GET app/logos/<folder>         [{"name": image URL, "premium": "true"|"false"}]  (also logos/esports)
 *   GET app/backgrounds            the same, for the background images
 *   GET app/templates/<categoryId> [{"templateID", "templateFile": URL of <t>.json,
 *                                    "templateThumbnail": URL of <t>.png, "categoryID", "premium": 0|1}]
 *   GET app/textClanData           {"<clan>": ["a.png", ..., "thumbnail.png"], ...}
 *   GET app/<any file>             the file itself
 *
 * A file whose name starts with "premium_" is a premium item.
 */
package com.app.postermaker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentServer {

    private static final File DATA = new File("stubs/content-server/data");
    private static HttpServer server;
    private static String baseUrl;

    /**
     * Starts the server (once) and returns its base URL, the value for ApiClient.baseUrl.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/app/", ContentServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
        }
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/app/".length());
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        File file = new File(DATA, path);
        byte[] body;
        String type;
        if (path.contains("..") || !file.exists()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            type = path.endsWith(".png") ? "image/png" : "application/json";
        } else {
            body = listing(path, file).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String listing(String path, File dir) {
        if (path.equals("logos")) {
            JsonArray folders = new JsonArray();
            for (File folder : sorted(dir)) {
                JsonObject item = new JsonObject();
                item.addProperty("name", folder.getName());
                item.addProperty("path", baseUrl + "logos/" + folder.getName());
                folders.add(item);
            }
            return folders.toString();
        }
        if (path.equals("textClanData")) {
            JsonObject clans = new JsonObject();
            for (File clan : sorted(dir)) {
                JsonArray files = new JsonArray();
                for (File image : sorted(clan)) {
                    files.add(image.getName());
                }
                clans.add(clan.getName(), files);
            }
            return clans.toString();
        }
        if (path.startsWith("templates/")) {
            JsonArray templates = new JsonArray();
            int id = 1;
            for (File json : sorted(dir)) {
                if (!json.getName().endsWith(".json")) {
                    continue;
                }
                String name = json.getName().substring(0, json.getName().length() - ".json".length());
                JsonObject item = new JsonObject();
                item.addProperty("templateID", id++);
                item.addProperty("templateFile", baseUrl + path + "/" + name + ".json");
                item.addProperty("templateThumbnail", baseUrl + path + "/" + name + ".png");
                item.addProperty("categoryID", dir.getName());
                item.addProperty("premium", name.startsWith("premium_") ? 1 : 0);
                templates.add(item);
            }
            return templates.toString();
        }
        // logos/<folder>, backgrounds: the images of the folder
        JsonArray images = new JsonArray();
        for (File image : sorted(dir)) {
            JsonObject item = new JsonObject();
            item.addProperty("name", baseUrl + path + "/" + image.getName());
            item.addProperty("premium", String.valueOf(image.getName().startsWith("premium_")));
            images.add(item);
        }
        return images.toString();
    }

    private static List<File> sorted(File dir) {
        File[] files = dir.listFiles();
        List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        list.sort(null);
        return list;
    }
}
