// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.response;

/** A refusal of the wallet service. */
public class ServiceError extends ServiceResult {
    public ServiceError(String responseCode, String responseDesc) {
        super(responseCode, responseDesc);
    }
}
