package util;

import java.util.Comparator;

/** Key order of signed request parameters: the sign and the query string both follow it. */
public final class KeyOrder {
    public static final Comparator<String> ASCENDING = Comparator.naturalOrder();

    private KeyOrder() {
    }
}
