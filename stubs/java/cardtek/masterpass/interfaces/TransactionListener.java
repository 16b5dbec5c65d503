// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.interfaces;

import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.results.TransactionResult;

/** The answer to a purchase or to its 3-D Secure validation. */
public interface TransactionListener {
    void onSuccess(TransactionResult result);
    void onServiceError(ServiceError error);
    void onInternalError(InternalError error);
}
