package com.garrora.user.fusion.accmerge;

/**
 * Stand-in for the account sign-in SDK's merge page hook: the user tapped the mask around it.
 */
public interface TalAccOnTochListener {

    void onCancelClick();
}
