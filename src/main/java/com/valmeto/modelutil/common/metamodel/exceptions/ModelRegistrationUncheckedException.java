/*
 * Unchecked counterpart of ModelRegistrationException. The registry classes use it to wrap a
 * failed load, so their public methods declare no checked exception. Each constructor forwards its
 * arguments to UncheckedException unchanged.
 */
package com.valmeto.modelutil.common.metamodel.exceptions;

import com.valmeto.core.exception.InfaException;
import com.valmeto.core.exception.UncheckedException;
import com.valmeto.messages.InfaMessageEnum;

public class ModelRegistrationUncheckedException extends UncheckedException {

  private static final long serialVersionUID = 1L;

  public ModelRegistrationUncheckedException(InfaException e) {
    super(e);
  }

  public ModelRegistrationUncheckedException(InfaMessageEnum msgEnum,
      Object... arguments) {
    super(msgEnum, arguments);
  }

  public ModelRegistrationUncheckedException(Throwable cause,
      InfaMessageEnum msgEnum, Object... arguments) {
    super(cause, msgEnum, arguments);
  }
}
