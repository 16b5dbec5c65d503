/*
 * Empty marker interface with no methods; InappHtmlClient keeps a reference of this type.
 */
package app.inapp;

public interface InappRenderCallback {
  
}
