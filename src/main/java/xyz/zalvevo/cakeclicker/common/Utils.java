/*
 * Formats a number with no decimals, rounding half up: 2.5 gives "3".
 */
package xyz.zalvevo.cakeclicker.common;

public class Utils {

    public static String longify(double number) {
        return "%.0f".formatted(number);
    }
}
