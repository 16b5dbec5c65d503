// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.response;

/** A failure on the device side, before the wallet service answers. */
public class InternalError {
    private final String errorCode, errorDesc;

    public InternalError(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public String getErrorCode() { return errorCode; }

    public String getErrorDesc() { return errorDesc; }
}
