// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.interfaces;

import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;

public interface DeleteCardListener {
    void onSuccess();
    void onServiceError(ServiceError error);
    void onInternalError(InternalError error);
}
