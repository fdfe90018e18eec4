/*
 * Replacement of the app's server for tests and tries: an HTTP server on 127.0.0.1:8080 that answers
 * every path HttpApi posts in the envelope {code, message, obj} and is the chat server that stubs/sdk
 * talks to (chat/login, send, poll, logout). State lives in Api, seeded from seed.json.
 */
package com.ixvatra.alumni.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static AppServer instance;
    private final String seed;
    private volatile Api api;

    private AppServer() throws IOException {
        InputStream in = AppServer.class.getResourceAsStream("seed.json");
        try {
            seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
        api = new Api(JSON.parseObject(seed));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the one server of this JVM, or returns the running one. */
    public static synchronized AppServer start() {
        if (instance == null) {
            try {
                instance = new AppServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** Puts the state back to the seed: no tokens, codes, queued messages or made data. */
    public static synchronized void reset() {
        instance.api = new Api(JSON.parseObject(instance.seed));
    }

    /** The SMS code last issued for this phone (receiveAuthCode, forgetPwd), or null. */
    public static String lastCode(String phone) {
        Api a = instance.api;
        synchronized (a) {
            return a.codes.get(phone);
        }
    }

    /** An uploaded file by the path the server answered. */
    public static byte[] upload(String path) {
        Api a = instance.api;
        synchronized (a) {
            return a.uploads.get(path);
        }
    }

    /** The reports stored by mobile/report/addReport, oldest first. */
    public static List<JSONObject> reports() {
        return instance.api.reports();
    }

    /** Sends a chat text as user `from` (a chatId) to a chatId or, when group, to a society's thirdId. */
    public static boolean chat(String from, String to, boolean group, String text) {
        return send(Api.o("from", from, "to", to, "chatType", group ? "GroupChat" : "Chat", "type", "TXT", "text", text,
                "attributes", new JSONObject()));
    }

    /** Queues any message of the chat protocol as its `from` sent it. */
    public static boolean send(JSONObject message) {
        return instance.api.send(message);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        String uri = ex.getRequestURI().toString(), query = uri.contains("?") ? uri.substring(uri.indexOf('?') + 1) : null;
        String path = uri.replaceAll("\\?.*", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
        String type = String.valueOf(ex.getRequestHeaders().get("Content-Type"));
        String text = new String(in, StandardCharsets.UTF_8).trim();
        JSONObject body = type.contains("multipart") ? multipart(in) : text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        if (query != null) body.putAll(form(query.trim()));
        byte[] out = JSON.toJSONString(api.call(path, body), SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static JSONObject form(String s) throws UnsupportedEncodingException {
        JSONObject o = new JSONObject();
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) o.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return o;
    }

    /** multipart/form-data: text fields as strings, file fields as bytes. */
    private static JSONObject multipart(byte[] in) {
        String s = new String(in, StandardCharsets.ISO_8859_1);
        JSONObject o = new JSONObject();
        for (String part : s.split(Pattern.quote(s.substring(0, s.indexOf("\r\n"))))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) continue;
            byte[] value = part.substring(head + 4, part.lastIndexOf("\r\n")).getBytes(StandardCharsets.ISO_8859_1);
            o.put(m.group(1), part.substring(0, head).contains("filename=") ? value : new String(value, StandardCharsets.UTF_8));
        }
        return o;
    }
}
