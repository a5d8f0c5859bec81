// Stand-in for com.mobitide.common.utils.MStringUtil from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * String helpers.
 */
public class MStringUtil {

    /**
     * @return whether str has text: not null and not only blanks
     */
    public static boolean isOK(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * @return a stream over the UTF-8 bytes of str
     */
    public static InputStream String2inputStream(String str) {
        return new ByteArrayInputStream(str.getBytes(Charset.forName("UTF-8")));
    }
}
