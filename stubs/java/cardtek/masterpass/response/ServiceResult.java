// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.response;

/** A coded answer of the wallet service. */
public class ServiceResult {
    private final String responseCode, responseDesc;

    public ServiceResult(String responseCode, String responseDesc) {
        this.responseCode = responseCode;
        this.responseDesc = responseDesc;
    }

    public String getResponseCode() { return responseCode; }

    public String getResponseDesc() { return responseDesc; }
}
