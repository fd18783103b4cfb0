// Stand-in for the maker's response decoder: business-server bodies are Base64 of UTF-8 JSON.
package com.umeng.common;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class OO3 {
    public static String deCode(String s) {
        return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
    }
}
