/*
 * Message enum for model registration failures. Each constant pairs a code, used as the bundle
 * key, with a fallback key that is shown when the bundle lacks that code. getText looks up the
 * bundle for a locale, caches it per locale, and formats the arguments with MessageFormat.
 * getInfaMessage wraps the constant and its arguments for the shared messaging types.
 * MetaModelsRegistryManager passes these constants when it builds ModelRegistrationException.
 */
package com.valmeto.modelutil.common.metamodel.util;

import com.valmeto.messages.InfaMessage;
import com.valmeto.messages.InfaMessageEnum;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * Messages generated from message bundle ModelRegistration
 * 
 */
public enum ModelregistrationMsg implements InfaMessageEnum {
  FAILED_TO_LOAD_MODELS_DUE_TO_error("ModelRegistration_00001", "FAILED_TO_LOAD_MODELS_DUE_TO_error"),
  FAILED_TO_LOAD_MODEL_DUE_TO_class_NOT_FOUND("ModelRegistration_00002", "FAILED_TO_LOAD_MODEL_DUE_TO_class_NOT_FOUND"),
  FAILED_TO_LOAD_MODEL_DUE_TO_method_NOT_FOUND("ModelRegistration_00003", "FAILED_TO_LOAD_MODEL_DUE_TO_method_NOT_FOUND");
  
  private final String msgCode;
	
  private final String msgKey;

  private static final String resourceBaseName = "com.valmeto.modelutil.common.metamodel.util.ModelRegistration";

  /**
   * Per-locale cache of loaded bundles; entries are never removed.
   */
  private static ConcurrentHashMap<Locale, ResourceBundle> bundleMap = new ConcurrentHashMap<Locale, ResourceBundle>();

  public static ResourceBundle getResourceBundle() {
	return ModelregistrationMsg.getResourceBundle(Locale.getDefault());
  }

  /**
   * Two threads can both miss and both load the bundle; the later put replaces the earlier entry.
   */
  private static ResourceBundle getResourceBundle(Locale locale) {
	ResourceBundle bundle = bundleMap.get(locale);
	if (bundle == null) {
      // Loaded through this enum's own class loader, so the bundle must be reachable from that
      // loader.
      bundle = ResourceBundle.getBundle(resourceBaseName, locale, ModelregistrationMsg.class.getClassLoader());
      bundleMap.put(locale, bundle);
	}
	return bundle;
  }

  ModelregistrationMsg(String msgCode, String msgKey) {
	this.msgCode = msgCode;
	this.msgKey = msgKey;
  }

  public String getMsgCode() {
	return msgCode;
  }

  public String getMsgKey() {
	 return msgKey;
  }

  public InfaMessage getInfaMessage() {
	return ModelregistrationMsg.getInfaMessage(this);
  }

  public InfaMessage getInfaMessage(Object... args) {
	return ModelregistrationMsg.getInfaMessage(this, args);
  }

  public String getText(Locale locale, Object... args) {
	return ModelregistrationMsg.getText(this, locale, args);
  }

  
  public static InfaMessage getInfaMessage(ModelregistrationMsg msgId) {
	return new InfaMessage(msgId, null);
  }

  public static InfaMessage getInfaMessage(ModelregistrationMsg msgId, Object... args) {
	return new InfaMessage(msgId, args);
  }

  public static String getText(ModelregistrationMsg msgId) {
    // Casting null to Object[] makes args itself null, which skips MessageFormat and returns the
    // raw text. Calling the varargs overload with no arguments instead passes an empty array, and
    // that text is formatted.
    return getText(msgId, Locale.getDefault(), (Object[])null);
  }

  public static String getText(ModelregistrationMsg msgId, Object... args) {
    return getText(msgId, Locale.getDefault(), args);
  }

  public static String getText(ModelregistrationMsg msgId, Locale locale, Object... args) {
    try {
      String unformattedMsg = getResourceBundle(locale).getString(msgId.getMsgCode());
      // Without arguments the text is returned unformatted, so braces and quotes in it stay as
      // written.
      if (args == null) {
        return unformattedMsg;
      }
      MessageFormat formatter = new MessageFormat(unformattedMsg, locale);
      return formatter.format(args);
    } catch (MissingResourceException e) {
	  if (args == null) {
		return msgId.getMsgKey();
      }
	  // Fallback for a missing bundle or code: one argument "boom" gives
	  // "FAILED_TO_LOAD_MODELS_DUE_TO_error [boom]".
	  return msgId.getMsgKey() + " " + Arrays.deepToString(args);
    }
  }

  /**
   * Checks only the default-locale bundle; a missing bundle or code yields false rather than an
   * exception.
   */
  public static boolean isAvailable(ModelregistrationMsg msgId) {
	try {
      String msg = getResourceBundle().getString(msgId.getMsgCode());
      return msg != null;
	} catch (MissingResourceException e) {
      return false;
	}
  }
}
