/*
 * Empty marker type; ProofFetchTask casts its callback of this type to SocialProofResponseHandler.
 */
package app.inapp;

public interface ProofResponseCallback {
  
}
