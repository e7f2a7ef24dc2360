// Stand-in for the platform's CheckedException. Not the platform's code.
package com.valmeto.core.exception;

import com.valmeto.messages.InfaMessageEnum;

public class CheckedException extends InfaException {

  private static final long serialVersionUID = 1L;

  public CheckedException(InfaException e) {
    super(e);
  }

  public CheckedException(InfaMessageEnum msgEnum, Object... arguments) {
    super(msgEnum, arguments);
  }

  public CheckedException(Throwable cause, InfaMessageEnum msgEnum, Object... arguments) {
    super(cause, msgEnum, arguments);
  }
}
