/*
 * Checks the app's Base64 and DES helpers under Robolectric: encoding then decoding returns the
 * same bytes across flag sets and lengths, malformed input decodes to an empty array, and text
 * encrypted by DesCipher decodes with a key built from the app's resources.
 */
package com.pingan.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncodingTest {

    @Test
    public void base64RoundTripsAcrossFlags() {
        int[] flags = {Base64.DEFAULT, Base64.NO_WRAP, Base64.NO_PADDING, Base64.URL_SAFE, Base64.CRLF,
                Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE, Base64.URL_SAFE | Base64.NO_PADDING};
        // A fixed seed makes every run use the same bytes.
        Random random = new Random(1);
        for (int f : flags) {
            // Lengths 0 to 3 cover each padding case; 56, 57 and 58 straddle 57 bytes, which
            // encode to 76 characters, the point where wrapping modes break a line.
            for (int len : new int[] {0, 1, 2, 3, 56, 57, 58, 200}) {
                byte[] data = new byte[len];
                random.nextBytes(data);
                String text = Base64Util.encodeToString(data, f);
                // The message "flag/length" names the failing case.
                assertArrayEquals(f + "/" + len, data, Base64Util.decode(text, f));
            }
        }
    }

    @Test
    public void badBase64GivesEmptyArray() {
        for (String bad : new String[] {"QU!D", "Q", "QQ=", "QQ=A", "=QUJD", "QUJD=", "QQ-_"}) {
            assertEquals(bad, 0, Base64Util.decode(bad, Base64.DEFAULT).length);
        }
        // "+" and "/" belong to the standard alphabet, not the URL-safe one.
        assertEquals(0, Base64Util.decode("QQ+/", Base64.URL_SAFE).length);
    }

    @Test
    public void desEncryptThenDecodeGivesTextBack() throws Exception {
        String text = "13800138000 登录令牌 token-0123456789-abcdefghijklmnopqrstuvwxyz-ABCDEFGHIJ";
        String encrypted = DesCipher.encryptDes(text);
        assertEquals(text, DesCipher.decode(encrypted,
                ResourceKeys.buildDesKeyB(RuntimeEnvironment.getApplication())));
    }
}
