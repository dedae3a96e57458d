// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stand-in: its path and every field it carries, from the query string, a
 * form body (url-encoded or multipart) or a JSON object body, all read the same way by param().
 */
public class Request {
    public final String method;
    public final String path;
    /** Every field by name; a later source (body) overrides an earlier one (query). */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The Authorization header ("Bearer <token>"), or "". */
    public final String authorization;

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        String p = exchange.getRequestURI().getRawPath();
        path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        authorization = auth == null ? "" : auth;
        form(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.contains("json") || text.startsWith("{")) {
            Object json = Json.parse(text);
            if (json instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                    Object v = e.getValue();
                    params.put(String.valueOf(e.getKey()), v == null || v instanceof String ? (String) v : Json.write(v));
                }
            }
        } else {
            form(text);
        }
    }

    /** The first of the named fields that the request carries, or null. */
    public String param(String... names) {
        for (String name : names) {
            if (params.get(name) != null) return params.get(name);
        }
        return null;
    }

    /** The named field, or "" when the request lacks it. */
    public String text(String... names) {
        String v = param(names);
        return v == null ? "" : v.trim();
    }

    private void form(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body at its boundary into fields; uploaded files are passed over. */
    private void multipart(byte[] body, String type) {
        String boundary = "--" + type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            if (headers.toLowerCase().contains("filename=")) continue;
            String name = headers.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
