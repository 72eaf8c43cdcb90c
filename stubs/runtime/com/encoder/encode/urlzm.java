package com.encoder.encode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Stand-in for an outside library: URL-encodes text as UTF-8. */
public class urlzm {
    public static String toUtf8(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
