// Stand-in for the platform's UncheckedException, the unchecked exception whose message is an
// InfaMessage text. Not the platform's code.
package com.valmeto.core.exception;

import com.valmeto.messages.InfaMessage;
import com.valmeto.messages.InfaMessageEnum;

public class UncheckedException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public UncheckedException(InfaException e) {
    super(e.getMessage(), e);
  }

  public UncheckedException(InfaMessageEnum msgEnum, Object... arguments) {
    super(new InfaMessage(msgEnum, arguments).getText());
  }

  public UncheckedException(Throwable cause, InfaMessageEnum msgEnum, Object... arguments) {
    super(new InfaMessage(msgEnum, arguments).getText(), cause);
  }
}
