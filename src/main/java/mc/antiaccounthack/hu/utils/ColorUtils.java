/*
 * Rewrites &-prefixed color and format codes, e.g. &a or &L, to §-codes.
 */
package mc.antiaccounthack.hu.utils;

public class ColorUtils {

    // A(z) & színkódok átírása § kódokra
    public static String translateColorCodes(String Üzenet) {
        return Üzenet.replaceAll("&([0-9a-fA-Fk-oK-OrR])", "§$1");
    }
}
