/*
 * Reads and writes the signed-in user's settings for the older screens by inheriting
 * SettingPrefHelper and renaming its calls. The user token is the one value taken from elsewhere,
 * the UserInfoCache. Each guide flag is a plain boolean under its own key that defaults to false,
 * so every guide counts as unseen until its setter stores true. Instances are built by Dagger
 * through the injectable no-argument constructor.
 */
package com.cyvitec.tiku.util;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.cache.UserInfoCache;

import javax.inject.Inject;

/**
 * The older screens' settings of the signed-in user: the program's SettingPrefHelper (same
 * preferences file), with the user's id and token, the server addresses and the guides already
 * shown under the names those screens use.
 */
public class UserSession extends SettingPrefHelper {

    /**
     * Dagger calls this through UserSession_Factory; the class holds no fields of its own, so
     * nothing is set up here.
     */
    @Inject
    public UserSession() {
    }

    public String getUid() {
        // The "user_id" key; an empty string when no id was saved.
        return getString("user_id", "");
    }

    /**
     * The IM account is the user's id.
     */
    public String getAccount() {
        return getUid();
    }

    public String getToken() {
        // Read from UserInfoCache rather than the preferences, so it follows the cached user and
        // not the saved user_id.
        return UserInfoCache.getInstance().getUser().tal_token;
    }

    public void clearUser() {
        logout();
    }

    public boolean isPushEnabled() {
        return getPushEnable();
    }

    public void setPushEnabled(boolean enabled) {
        setPushEnable(enabled);
    }

    public String getStatBaseUrl() {
        // Appends a slash to the stored value: "abc" gives "abc/", and a value already ending in a
        // slash gets a second one.
        return getLoghits() + "/";
    }

    public String getStatUrl() {
        // Same string as getStatBaseUrl, trailing slash included.
        return getStatBaseUrl();
    }

    public String getShareBaseUrl() {
        return getShareH5();
    }

    /**
     * The hosts that get the sign-in cookie, comma separated.
     */
    public String getCookieDomain() {
        return getDomins();
    }

    public String getWebSocketAddress() {
        // Read directly by the "im" key; empty when unset.
        return getString("im", "");
    }

    public void setGuideShown(boolean shown) {
        setGuide(shown);
    }

    /**
     * Defaults to false, so the PK guide shows until setPkGuideShown(true) is called.
     */
    public boolean isPkGuideShown() {
        return getBoolean("pk_guide", false);
    }

    public void setPkGuideShown(boolean shown) {
        putBoolean("pk_guide", shown);
    }

    public boolean isRoomGuideShown() {
        return getBoolean("room_guide", false);
    }

    public void setRoomGuideShown(boolean shown) {
        putBoolean("room_guide", shown);
    }

    public boolean isTeamGuideShown() {
        return getBoolean("team_guide", false);
    }

    public void setTeamGuideShown(boolean shown) {
        putBoolean("team_guide", shown);
    }

    /**
     * Named hasShown, but it follows the same pattern as the other guide flags, under note_guide.
     */
    public boolean hasShownNoteGuide() {
        return getBoolean("note_guide", false);
    }

    public void setNoteGuideShown(boolean shown) {
        putBoolean("note_guide", shown);
    }

    public boolean isNoteChooseGuideShown() {
        return getBoolean("note_choose_guide", false);
    }

    public void setNoteChooseGuideShown(boolean shown) {
        putBoolean("note_choose_guide", shown);
    }

    public boolean isQuestionMsgGuideShown() {
        return getBoolean("question_msg_guide", false);
    }

    public void setQuestionMsgGuideShown(boolean shown) {
        putBoolean("question_msg_guide", shown);
    }

    public boolean isInputGuideShown() {
        return getBoolean("input_guide", false);
    }

    public void setInputGuideShown(boolean shown) {
        putBoolean("input_guide", shown);
    }

    public boolean isPopTipShown() {
        return getBoolean("pop_tip", false);
    }

    public void setPopTipShown(boolean shown) {
        putBoolean("pop_tip", shown);
    }

    public boolean isRoomDetailGuideShown() {
        return getBoolean("room_detail_guide", false);
    }

    public void setRoomDetailGuideShown(boolean shown) {
        putBoolean("room_detail_guide", shown);
    }

    public boolean isRoomSetGuideShown() {
        return getBoolean("room_set_guide", false);
    }

    public void setRoomSetGuideShown(boolean shown) {
        putBoolean("room_set_guide", shown);
    }

    public boolean isStudyRoomGuideShown() {
        return getBoolean("study_room_guide", false);
    }

    public void setStudyRoomGuideShown(boolean shown) {
        putBoolean("study_room_guide", shown);
    }
}
