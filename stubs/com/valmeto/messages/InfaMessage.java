// Stand-in for the platform's InfaMessage, a message code with its arguments. Not the platform's
// code.
package com.valmeto.messages;

import java.util.Locale;

public class InfaMessage {

  private final InfaMessageEnum msgEnum;

  private final Object[] args;

  public InfaMessage(InfaMessageEnum msgEnum, Object... args) {
    this.msgEnum = msgEnum;
    this.args = args;
  }

  /**
   * @return the code's text for the arguments, in the default locale
   */
  public String getText() {
    return msgEnum.getText(Locale.getDefault(), args);
  }
}
