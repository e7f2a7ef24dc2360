// Stand-in for the platform's InfaMessageEnum, a message code with a localized text. Not the
// platform's code.
package com.valmeto.messages;

import java.util.Locale;

public interface InfaMessageEnum {

  String getText(Locale locale, Object... args);
}
