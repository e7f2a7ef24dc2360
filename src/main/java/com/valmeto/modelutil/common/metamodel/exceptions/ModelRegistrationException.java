/*
 * Checked exception raised when metamodels cannot be loaded from a registry file. Each constructor
 * passes its arguments straight to CheckedException: a wrapped exception, or a message enum with
 * format arguments and an optional cause.
 */
package com.valmeto.modelutil.common.metamodel.exceptions;

import com.valmeto.core.exception.CheckedException;
import com.valmeto.core.exception.InfaException;
import com.valmeto.messages.InfaMessageEnum;

public class ModelRegistrationException extends CheckedException {

  private static final long serialVersionUID = 1L;

  public ModelRegistrationException(InfaException e) {
    super(e);
  }

  public ModelRegistrationException(InfaMessageEnum msgEnum,
      Object... arguments) {
    super(msgEnum, arguments);
  }

  public ModelRegistrationException(Throwable cause, InfaMessageEnum msgEnum,
      Object... arguments) {
    super(cause, msgEnum, arguments);
  }
}
