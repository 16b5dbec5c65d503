/*
 * Sixteen kinds of request; ProofFetchTask tags its HTTP call with PROOF.
 */
package app.inapp;

public enum RequestType {
  
  START,
  STOP,
  GDPR_GET,
  GDPR_SET,
  GEOFENCE_GET,
  GEOFENCE_NOTIFY,
  TEST_DEVICE,
  PROOF,
  RECOMMENDATION,
  MESSAGE_CENTER,
  EXCEPTION,
  ASSURANCE,
  IDENTITY,
  WIZARD,
  SEARCH_API,
  AMPLIFICATION
}
