/*
 * Checks that getText puts the argument into the bundle's text for
 * FAILED_TO_LOAD_MODELS_DUE_TO_error and that isAvailable reports that code as present.
 */
package com.valmeto.modelutil.common.metamodel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ModelregistrationMsgTest {

  @Test
  public void getTextFillsTheBundlesTextAndTheCodeIsAvailable() {
    assertEquals("Failed to load the meta models due to the error: boom",
        ModelregistrationMsg.getText(ModelregistrationMsg.FAILED_TO_LOAD_MODELS_DUE_TO_error, "boom"));
    assertTrue(ModelregistrationMsg.isAvailable(ModelregistrationMsg.FAILED_TO_LOAD_MODELS_DUE_TO_error));
  }
}
