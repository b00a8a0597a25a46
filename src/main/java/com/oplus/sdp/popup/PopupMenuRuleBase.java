/*
 * Base rule whose enabled flag is fixed at true, so getPopupMenuRuleEnabled always returns true.
 */
package com.oplus.sdp.popup;

public abstract class PopupMenuRuleBase implements PopupMenuRule {
   public final boolean ruleEnabled = true;

   public final boolean getPopupMenuRuleEnabled() {
      return this.ruleEnabled;
   }
}
