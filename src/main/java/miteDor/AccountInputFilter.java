/*
 * Supplies one shared InputFilter that strips any typed or pasted character outside a fixed set of
 * letters, digits and a few punctuation marks.
 */
package miteDor;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountInputFilter implements InputFilter {
    public static final AccountInputFilter INSTANCE = new AccountInputFilter();

    // Removes characters outside the allowed set; null keeps the input unchanged.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole source is scanned, not only start to end, and every disallowed character is
        // removed in one replaceAll pass.
        Matcher matcher = Pattern.compile("[^a-zA-Z0-9@\\-–_./-]").matcher(source.toString());
        return matcher.find() ? matcher.replaceAll("") : null;
    }
}
