// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.results;

import cardtek.masterpass.data.MasterPassCard;

public class RegisterCardResult {
    private final MasterPassCard card;

    public RegisterCardResult(MasterPassCard card) {
        this.card = card;
    }

    public MasterPassCard getCard() { return card; }
}
