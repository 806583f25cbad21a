// Stand-in for NeoLib's NeoString: a cake count as a whole number with its thousands grouped.
package xyz.zalvevo.neolib.utilities;

import java.util.Locale;

public class NeoString {
    public static String formatNumber(double number) {
        return String.format(Locale.ROOT, "%,d", (long) number);
    }
}
