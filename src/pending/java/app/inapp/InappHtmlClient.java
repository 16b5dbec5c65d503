/*
 * Holds the host in-app view and a render callback; it declares no methods of its own.
 */
package app.inapp;

import com.useinsider.insider.InsiderView;

public class InappHtmlClient implements InsiderView.c {


  public final InappView host;
  public final InappRenderCallback proof;

  public InappHtmlClient(InappView host, InappRenderCallback proof) {
    this.host = host;
    this.proof = proof;
  }
}
