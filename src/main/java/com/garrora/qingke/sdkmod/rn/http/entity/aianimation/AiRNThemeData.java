/*
 * Serializable holder for a single avaUri string.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.io.Serializable;

public class AiRNThemeData implements Serializable {
  public String avaUri;
}
