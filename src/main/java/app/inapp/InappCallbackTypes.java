/*
 * Catalogue of named log messages, each pairing a template in java.util.Formatter placeholder
 * syntax with a log level. Every constant before the DISABLED marker has level ENABLED, and every
 * one after it has DISABLED; nothing here acts on the level. Templates range from fixed or empty
 * text to patterns with up to four placeholders, and whoever fills them must pass arguments of
 * matching kinds.
 */
package app.inapp;

public enum InappCallbackTypes {
  
  // ENABLED
  tagEvent("%s", LogLevel.ENABLED),
  tagEventWithParameters("eventName: %s parameters: %s", LogLevel.ENABLED),
  /**
   * Shares its three-slot template with setUserAttribute. %s accepts any object through its string
   * form, so key, value and type all print as text.
   */
  setCustomAttribute("key: %s, value: %s, type: %s", LogLevel.ENABLED),
  setUserAttribute("key: %s, value: %s, type: %s", LogLevel.ENABLED),
  unsetCustomAttribute("%s", LogLevel.ENABLED),
  setUserIdentifier("%s", LogLevel.ENABLED),
  unsetUserIdentifier("%s", LogLevel.ENABLED),
  /**
   * %b prints false for a null or false argument and true for any other non-Boolean object, so a
   * flag passed as a string prints true.
   */
  setPushOptIn("%b", LogLevel.ENABLED),
  setLocationOptIn("%b", LogLevel.ENABLED),
  setGDPRConsent("%b", LogLevel.ENABLED),
  createNewProduct("%s", LogLevel.ENABLED),
  itemAddedToCart("%s", LogLevel.ENABLED),
  itemRemovedFromCart("%s", LogLevel.ENABLED),
  /**
   * Fixed text with no slots; any arguments supplied when formatting are ignored.
   */
  cartCleared("Cart cleared.", LogLevel.ENABLED),
  itemPurchased("%s", LogLevel.ENABLED),
  visitProductDetailPage("%s", LogLevel.ENABLED),
  visitHomepage("", LogLevel.ENABLED),
  visitListingPage("%s", LogLevel.ENABLED),
  visitCartPage("%s", LogLevel.ENABLED),
  removeInapp("", LogLevel.ENABLED),
  registerInsiderCallback("", LogLevel.ENABLED),
  startTrackingGeofence("Geofence is enabled.", LogLevel.ENABLED),
  deviceLocation("", LogLevel.ENABLED),
  /**
   * %d needs an integral argument such as an Integer. A String recommendation ID would make
   * formatting throw IllegalFormatConversionException, here and in the next constant.
   */
  getSmartRecommendationWithProduct("recommendationID: %d, locale: %s, product: %s", LogLevel.ENABLED),
  getSmartRecommendation("recommendationID: %d, locale: %s, currency: %s", LogLevel.ENABLED),
  getMessageCenterData("%s", LogLevel.ENABLED),
  /**
   * The three getters have identical templates, so only the dataType slot tells their log lines
   * apart.
   */
  getStringWithName("variableName: %s , defaultValue: %s , dataType: %s", LogLevel.ENABLED),
  getIntWithName("variableName: %s , defaultValue: %s , dataType: %s", LogLevel.ENABLED),
  getBoolWithName("variableName: %s , defaultValue: %s , dataType: %s", LogLevel.ENABLED),
  pushReceived("%s", LogLevel.ENABLED),
  testInAppReceived("", LogLevel.ENABLED),
  getSearchData("search_query: %s, locale: %s, currency: %s", LogLevel.ENABLED),
  
  // DISABLED
  init("application: %s, partnerName: %s", LogLevel.DISABLED),
  checkGDPRConsent("%b", LogLevel.DISABLED),
  initEmptyValues("partnerName cannot be empty.", LogLevel.DISABLED),
  initializeGeofence("Insider geofence initialized.", LogLevel.DISABLED),
  geofenceRequest("%s", LogLevel.DISABLED),
  /**
   * %f takes a float or double and prints six decimals by default, e.g. latitude 41.5 becomes
   * 41.500000.
   */
  buildGeofences("latitude: %f, longitude: %f, identifier: %s", LogLevel.DISABLED),
  addGeofencesToClient("Geofencing request successfully added.", LogLevel.DISABLED),
  sessionStartRequest("%s", LogLevel.DISABLED),
  sessionStartResponseError("Invalid JSON: %s", LogLevel.DISABLED),
  sessionStartResponse("%s", LogLevel.DISABLED),
  sessionStopRequest("%s", LogLevel.DISABLED),
  sessionStopRequestEncrypted("%s, ts: %s", LogLevel.DISABLED),
  getSmartRecommendationRequestURL("%s", LogLevel.DISABLED),
  /**
   * These warning forms of the two recommendation constants above keep their argument order and %d
   * slot, so the same arguments fit both.
   */
  getSmartRecommendationWithProductWarning("All the parameters should have value and product should be valid. recommendationID: %d, locale: %s, product: %s", LogLevel.DISABLED),
  getSmartRecommendationWarning("All the parameters should have value. recommendationID: %d, locale: %s, currency: %s", LogLevel.DISABLED),
  getMessageCenterDataResponse("%s", LogLevel.DISABLED),
  getPushToken("%s Token: %s", LogLevel.DISABLED),
  pushTokenRenewal("%s Push Token is changed.", LogLevel.DISABLED),
  /**
   * Four %s slots, the most of any template here, filled in order: name, default value, data
   * class, data type.
   */
  addAsNewContentVariable("variableName: %s , defaultValue: %s , dataClass: %s , dataType: %s", LogLevel.DISABLED),
  addContentOptimizerLog("Value changed for variable %s", LogLevel.DISABLED),
  visitProductDetailPageNotEnabled("Social Proof is not enabled.", LogLevel.DISABLED),
  isNameValidEmpty("Your event or attribute name is empty.", LogLevel.DISABLED),
  isNameValid("%s is not valid name for event or attribute.", LogLevel.DISABLED),
  getDeepLinkData("key: %s value: %s", LogLevel.DISABLED),
  assurance("%s", LogLevel.DISABLED),
  setAlarmForTTL("Icon will revert back after TTL expires: %d", LogLevel.DISABLED),
  changeIcon("Icon changed from %s to %s", LogLevel.DISABLED),
  cleanViewError("Activities are not matched, cleaning view will not be possible", LogLevel.DISABLED),
  processTemplateStoreURL("%s", LogLevel.DISABLED),
  exception("%s", LogLevel.DISABLED),
  noActiveServiceProvider("No Active Service Provider found", LogLevel.DISABLED),
  login("Login successful", LogLevel.DISABLED),
  logout("Logout successful", LogLevel.DISABLED),
  removeInappSilently("Inapp has been removed silently", LogLevel.DISABLED),
  getSearchDataWarning("Search query and user locale must have value. search_query: %s, locale: %s", LogLevel.DISABLED),
  searchAPIRequestURL("%s", LogLevel.DISABLED),
  searchAPIResponse("%s", LogLevel.DISABLED),
  setCustomRegularFont("%s", LogLevel.DISABLED),
  setCustomBoldFont("%s", LogLevel.DISABLED),
  setCustomItalicFont("%s", LogLevel.DISABLED),
  enableIDFACollection("%b", LogLevel.DISABLED),
  getCurrentProvider("Current provider is: %s", LogLevel.DISABLED),
  setUserIdentifierSuccess("insiderID: %s", LogLevel.DISABLED),
  openLogRequestReceived("%s", LogLevel.DISABLED),
  insiderIdentifierRequestJSON("%s", LogLevel.DISABLED),
  removeCachedInsiderID("Cached InsiderID has been removed.", LogLevel.DISABLED),
  /**
   * The only amplification-service constant with a slot; the rest of that group are fixed text.
   */
  insiderAmplificationServiceStatus("Insider amplification service has been set to cache. Status is %b", LogLevel.DISABLED),
  insiderAmplificationServiceStarting("Insider amplification service is starting...", LogLevel.DISABLED),
  insiderAmplificationServiceStart("Insider amplification service has been started.", LogLevel.DISABLED),
  insiderAmplificationServiceRunning("Insider amplification service is already running.", LogLevel.DISABLED),
  insiderAmplificationServiceFrequencyDiff("Insider amplification service had been already running but frequency is broken. Job needs to be canceled and recreated.", LogLevel.DISABLED),
  insiderAmplificationServiceFail("Insider amplification service has been failed. Job is not scheduled.", LogLevel.DISABLED),
  insiderAmplificationServiceRunAndReschedule("Insider amplification job has been run and rescheduled.", LogLevel.DISABLED),
  insiderAmplificationServiceCancel("Insider amplification service is has been cancelled.", LogLevel.DISABLED),
  insiderAmplificationServiceRemoveJobID("Insider amplification job has been removed from cache.", LogLevel.DISABLED),
  insiderAmplificationServiceSetJobID("Insider amplification job has been set to cache.", LogLevel.DISABLED);
  
  /**
   * Public and not final. Each constant is one shared instance, so assigning this changes the
   * template everywhere it is used.
   */
  public String message;
  public LogLevel level;
  
  /**
   * Takes Object and stores String.valueOf of it, so a null argument would be kept as the text
   * "null"; every constant here passes a string literal.
   */
  InappCallbackTypes(Object message, LogLevel level) {
    this.message = String.valueOf(message);
    this.level = level;
  }
  
  /**
   * Two-state level carried by each message; no code in this enum branches on it.
   */
  public enum LogLevel {
    
    ENABLED, DISABLED
  }
  
}
