// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes maps, lists, strings, numbers and booleans as JSON, and reads JSON back into
 * LinkedHashMap / ArrayList / String (numbers are kept as their text) / Boolean / null.
 */
public class Json {

    public static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private static void write(Object value, StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                string(String.valueOf(e.getKey()), out);
                out.append(':');
                write(e.getValue(), out);
            }
            out.append('}');
        } else if (value instanceof Iterable) {
            out.append('[');
            boolean first = true;
            for (Object item : (Iterable<?>) value) {
                if (!first) out.append(',');
                first = false;
                write(item, out);
            }
            out.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            string(value.toString(), out);
        }
    }

    private static void string(String s, StringBuilder out) {
        out.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        out.append('"');
    }

    public static Object parse(String text) {
        Json reader = new Json(text);
        Object value = reader.value();
        reader.space();
        if (reader.mAt != text.length()) throw reader.error();
        return value;
    }

    private final String mText;
    private int mAt;

    private Json(String text) {
        mText = text;
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException("bad JSON at " + mAt);
    }

    private void space() {
        while (mAt < mText.length() && Character.isWhitespace(mText.charAt(mAt))) mAt++;
    }

    private Object value() {
        space();
        if (mAt >= mText.length()) throw error();
        char c = mText.charAt(mAt);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            mAt++;
            space();
            if (mText.charAt(mAt) == '}') { mAt++; return map; }
            while (true) {
                space();
                String key = (String) value();
                space();
                if (mText.charAt(mAt++) != ':') throw error();
                map.put(key, value());
                space();
                char next = mText.charAt(mAt++);
                if (next == '}') return map;
                if (next != ',') throw error();
            }
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            mAt++;
            space();
            if (mText.charAt(mAt) == ']') { mAt++; return list; }
            while (true) {
                list.add(value());
                space();
                char next = mText.charAt(mAt++);
                if (next == ']') return list;
                if (next != ',') throw error();
            }
        }
        if (c == '"') {
            StringBuilder s = new StringBuilder();
            mAt++;
            while (true) {
                char d = mText.charAt(mAt++);
                if (d == '"') return s.toString();
                if (d != '\\') { s.append(d); continue; }
                // Any escape letter other than u, n, t, r, b and f is kept as the letter itself,
                // so "\x" reads as x, while the JSON grammar allows only \", \\, \/ and those six.
                char e = mText.charAt(mAt++);
                if (e == 'u') { s.append((char) Integer.parseInt(mText.substring(mAt, mAt + 4), 16)); mAt += 4; }
                else if (e == 'n') s.append('\n');
                else if (e == 't') s.append('\t');
                else if (e == 'r') s.append('\r');
                else if (e == 'b') s.append('\b');
                else if (e == 'f') s.append('\f');
                else s.append(e);
            }
        }
        for (String word : new String[]{"true", "false", "null"}) {
            if (mText.startsWith(word, mAt)) {
                mAt += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        // Any run of digits and the characters + - . e E counts as a number, so "+1" or "1-2"
        // comes back as text, while the JSON grammar rejects both.
        int start = mAt;
        while (mAt < mText.length() && "+-.eE0123456789".indexOf(mText.charAt(mAt)) >= 0) mAt++;
        if (start == mAt) throw error();
        return mText.substring(start, mAt);
    }
}
