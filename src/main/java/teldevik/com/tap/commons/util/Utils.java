/*
 * Static helpers: an HMAC-SHA256 signature and a plain-text share chooser.
 */
package teldevik.com.tap.commons.util;

import android.app.Activity;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    /**
     * Key and payload are UTF-8 encoded, and the 32-byte MAC is returned as padded standard
     * Base64, always 44 characters. Algorithm errors become an unchecked IllegalStateException, so
     * callers need no try block.
     */
    public static String createHmacSignature(String key, String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the text through the system chooser titled with title, so the user picks the receiving
     * app.
     */
    public static void shareIntent(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
