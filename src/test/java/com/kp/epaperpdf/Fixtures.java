/*
 * Test helpers for the app's shared state and inputs. reset clears static state left by an earlier
 * test. item, paper, language and banner build maps whose keys match the ServerEpaperListBean
 * fields, and saveEditionList writes them as the stored edition file while paperList turns one
 * paper into a bean. serve starts a local HTTP server on a free port that answers each path with a
 * chosen status and records every request.
 */
package com.kp.epaperpdf;

import com.google.gson.Gson;
import com.kp.epaperpdf.bean.ServerEpaperListBean;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf.utils.EpaperConfig;
import com.kp.epaperpdf.utils.MainApplication;
import com.kp.epaperpdf.utils.PrefsHelper;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** Shared set-up: the saved languages, the edition file, paper beans and a local HEAD server. */
public final class Fixtures {
    private static final Gson GSON = new Gson();

    /** Clears what outlives a test: PrefsHelper's static instance and the cached edition list. */
    public static void reset() throws Exception {
        // Nulls PrefsHelper's singleton by reflection, so a later getInstance cannot hand back the
        // one made under an earlier test's application.
        Field instance = PrefsHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MainApplication.getInstance().setEpaperList(null);
    }

    public static void chooseLanguages(String codes) {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString("pref_lang_new", codes);
    }

    public static Map<String, Object> item(String title, String url, int count) {
        // Map.of rejects null keys and values; Gson writes the map as a JSON object, so the key
        // names must match the bean fields.
        return Map.of("displayTitle", title, "url", url, "count", count);
    }

    @SafeVarargs
    public static Map<String, Object> paper(String name, int code, boolean enabled, Map<String, Object>... items) {
        return Map.of("newspaperName", name, "newspaperCode", code, "enabled", enabled, "items", Arrays.asList(items));
    }

    @SafeVarargs
    public static Map<String, Object> language(int code, Map<String, Object>... papers) {
        return Map.of("languageCode", code, "paperList", Arrays.asList(papers));
    }

    public static Map<String, Object> banner(String name) {
        return Map.of("name", name, "imageUrl", "http://127.0.0.1:9/" + name + ".png", "redirectionUrl", "http://ads.example/" + name);
    }

    /** Stores the list as the app does: base64 of the JSON, in EpaperConfig.editionFileName. */
    public static void saveEditionList(List<?> data, List<?> banners) {
        String json = GSON.toJson(Map.of("data", data, "banner", banners));
        // The UTF-8 JSON bytes are base64-encoded; for example, "{}" becomes "e30=".
        byte[] encoded = Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8));
        CommonUtils.writeFile(RuntimeEnvironment.getApplication(), encoded, EpaperConfig.editionFileName);
    }

    public static ServerEpaperListBean.PaperList paperList(Map<String, Object> paper) {
        // A round trip through JSON, so Gson fills the bean, private fields included, the same way
        // it fills the stored list.
        return GSON.fromJson(GSON.toJson(paper), ServerEpaperListBean.PaperList.class);
    }

    /** Answers each request with the status given for its path (404 for others), logging "METHOD path". */
    public static HttpServer serve(Map<String, Integer> statusByPath, List<String> log) throws Exception {
        // Port 0 lets the system pick a free port, which base then reads back; a backlog of 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The handler runs on the server's own threads, so the caller's log list must allow
            // concurrent access; every request is logged, unlisted paths included.
            log.add(exchange.getRequestMethod() + " " + path);
            int status = statusByPath.getOrDefault(path, 404);
            // A 302 carries a Location header pointing at /moved, which itself answers 404 unless
            // it is listed.
            if (status == 302) exchange.getResponseHeaders().add("Location", "/moved");
            // A length of -1 sends no body, which suits HEAD requests and status-only answers.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
