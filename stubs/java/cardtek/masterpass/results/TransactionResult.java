// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.results;

/** A paid transaction (the stand-in never answers with one). */
public class TransactionResult {
}
