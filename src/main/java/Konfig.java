/**
 * Static switches for board printing and debug output, both off by default.
 */
public class Konfig {

    public static boolean WYSWIETLPLANSZE = false;
    public static boolean WYSWIETLBLEDY = false;
}
