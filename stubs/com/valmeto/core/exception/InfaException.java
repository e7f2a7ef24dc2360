// Stand-in for the platform's InfaException, the checked exception whose message is an
// InfaMessage text. Not the platform's code.
package com.valmeto.core.exception;

import com.valmeto.messages.InfaMessage;
import com.valmeto.messages.InfaMessageEnum;

public class InfaException extends Exception {

  private static final long serialVersionUID = 1L;

  public InfaException(InfaException e) {
    super(e.getMessage(), e);
  }

  public InfaException(InfaMessageEnum msgEnum, Object... arguments) {
    super(new InfaMessage(msgEnum, arguments).getText());
  }

  public InfaException(Throwable cause, InfaMessageEnum msgEnum, Object... arguments) {
    super(new InfaMessage(msgEnum, arguments).getText(), cause);
  }
}
