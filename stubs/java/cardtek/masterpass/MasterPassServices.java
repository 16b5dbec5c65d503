// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls. No wallet is reached from here: the wallet holds only the
// cards a test puts in it, and no card is ever registered or linked, and every purchase and 3-D
// Secure validation is answered as not paid, so nothing is charged.
package cardtek.masterpass;

import android.content.Context;
import android.widget.CheckBox;
import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.attributes.MasterPassWebView;
import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.interfaces.DeleteCardListener;
import cardtek.masterpass.interfaces.GetCardsListener;
import cardtek.masterpass.interfaces.LinkCardToClientListener;
import cardtek.masterpass.interfaces.RegisterCardListener;
import cardtek.masterpass.interfaces.TransactionListener;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.results.GetCardsResult;
import java.util.ArrayList;
import java.util.List;

public class MasterPassServices {
    /** The code and text of every refusal: there is no wallet service here. */
    public static final String UNAVAILABLE_CODE = "9999", UNAVAILABLE_DESC = "Masterpass is not available";

    /** The wallet's cards: empty unless a test's own call adds some. */
    public static final List<MasterPassCard> wallet = new ArrayList<>();

    private final Context context;
    private final String token;

    public MasterPassServices(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    public void getCards(String token, String msisdn, GetCardsListener listener) {
        listener.onSuccess(new GetCardsResult(new ArrayList<>(wallet)));
    }

    public void linkCardToClient(String token, String msisdn, LinkCardToClientListener listener) {
        listener.onServiceError(new ServiceError(UNAVAILABLE_CODE, UNAVAILABLE_DESC));
    }

    public void registerCard(String accountAliasName, MasterPassEditText cardNumber, int expiryMonth, int expiryYear,
                             String cvc, String userName, CheckBox saveToMasterpass, RegisterCardListener listener) {
        listener.onServiceError(new ServiceError(UNAVAILABLE_CODE, UNAVAILABLE_DESC));
    }

    /** Removes the named card from the wallet. */
    public void deleteCard(String token, String cardName, DeleteCardListener listener) {
        wallet.removeIf(card -> card.getName().equals(cardName));
        listener.onSuccess();
    }

    /** Not paid: there is no wallet service to charge the card. */
    public void purchase(String token, String cardName, int amount, String orderNo, String memberId,
                         TransactionListener listener) {
        listener.onServiceError(new ServiceError(UNAVAILABLE_CODE, UNAVAILABLE_DESC));
    }

    /** Not paid: no bank page is shown, so no 3-D Secure step completes. */
    public void validateTransaction3D(MasterPassWebView webView, TransactionListener listener) {
        listener.onServiceError(new ServiceError(UNAVAILABLE_CODE, UNAVAILABLE_DESC));
    }
}
