// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.attributes;

public interface PageLoadListener {
    void onPageStartLoad();

    void onPageFinishLoad();
}
