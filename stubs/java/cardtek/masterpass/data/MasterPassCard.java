// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.data;

/** A card of the wallet, as the app shows it: its name and masked number. */
public class MasterPassCard {
    private final String name, maskedPan;

    public MasterPassCard(String name, String maskedPan) {
        this.name = name;
        this.maskedPan = maskedPan;
    }

    public String getName() { return name; }

    public String getMaskedPan() { return maskedPan; }
}
