// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served): the settings the app makes before it builds MasterPassServices, kept as given.
package cardtek.masterpass.util;

public final class MasterPassInfo {
    private static String language, clientId, macroMerchantId, url, resultUrl3D;

    private MasterPassInfo() {
    }

    public static void setLanguage(String value) { language = value; }

    public static void setClientID(String value) { clientId = value; }

    public static void setMacroMerchantId(String value) { macroMerchantId = value; }

    public static void setUrl(String value) { url = value; }

    public static void setResultUrl3D(String value) { resultUrl3D = value; }
}
