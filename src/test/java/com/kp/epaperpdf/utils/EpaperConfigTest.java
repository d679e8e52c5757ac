/*
 * Pins the date to 5 January 2024, then checks the paths buildPageUrl fills into %s templates for
 * three second-argument values, each with its own page-number rule.
 */
package com.kp.epaperpdf.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** EpaperConfig.buildPageUrl's page-number rules, on 5 January 2024. */
@RunWith(RobolectricTestRunner.class)
public class EpaperConfigTest {

    @Before
    public void fixDate() {
        EpaperConfig.setDate(2024, 0, 5);
    }

    @Test
    public void hindustanPadsPagesToTwoDigits() {
        // For 406, the first two slots both get ddMMyyyy and the page is zero-padded: 3 gives 03,
        // and 12 stays 12.
        assertEquals("05012024/05012024/03", EpaperConfig.buildPageUrl(3, 406, "%s/%s/%s", 0, 0));
        assertEquals("05012024/05012024/12", EpaperConfig.buildPageUrl(12, 406, "%s/%s/%s", 0, 0));
    }

    @Test
    public void akilaLeavesPageOneWithoutSuffixAndNumbersLaterPagesFromOne() {
        // For 107, page 1 leaves the second slot empty and page 5 becomes 4, one less.
        assertEquals("2024-01-05/", EpaperConfig.buildPageUrl(1, 107, "%s/%s", 0, 0));
        assertEquals("2024-01-05/4", EpaperConfig.buildPageUrl(5, 107, "%s/%s", 0, 0));
    }

    @Test
    public void dinamalarMapsPagesToPageCodesAndHashesThem() throws Exception {
        int[] pages = {5, 12, 21, 61, 101};
        // Codes pair with pages by index and match the page number only up to 12; for example, 21
        // gives 101.
        String[] codes = {"005", "012", "101", "251", "391"};
        for (int i = 0; i < pages.length; i++) {
            String hash = md5("05_01_2024_" + codes[i] + "_pressguess");
            assertEquals("01/05/05_01_2024/" + codes[i] + "/" + hash,
                    EpaperConfig.buildPageUrl(pages[i], 550, "%s/%s/%s/%s/%s", 0, 0));
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.US_ASCII));
        // Signum 1 keeps the digest non-negative, and %032x zero-pads it to 32 hex digits, so a
        // hash with leading zeros still matches.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
