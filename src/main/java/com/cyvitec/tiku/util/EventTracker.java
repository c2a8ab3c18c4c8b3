/*
 * Turns each tap or choice on the older screens into one SensorsAPI.track call. Every public
 * method hands a fixed event string and the caller's label to onEvent, which wraps the label in a
 * one-entry TreeMap under the key "label". Nothing is stored between calls, so they may come in
 * any order. Most methods are static, but trackTeamDetailClick and trackTeamMenuClick are instance
 * methods, which is why a shared tracker object exists.
 */
package com.cyvitec.tiku.util;

import android.content.Context;

import com.cyvitec.tiku.core.util.sensors.SensorsAPI;

import java.util.TreeMap;

/**
 * The older screens' analytics events, through the program's SensorsAPI: each call sends one
 * event, named after the method, with the label that says what was tapped or chosen.
 */
public class EventTracker {

    /**
     * The static methods need no object; this instance lets callers reach the two instance methods
     * without building their own.
     */
    public static final EventTracker tracker = new EventTracker();

    /**
     * The event string is what SensorsAPI receives, so renaming a method changes nothing there,
     * but editing a literal below starts a new event name. A null label is stored as a null value,
     * which TreeMap allows since only keys are compared.
     */
    private static void onEvent(Context context, String event, String label) {
        TreeMap<String, String> args = new TreeMap<>();
        args.put("label", label);
        SensorsAPI.track(event, args);
    }

    /**
     * Distinct from trackAddFriend, which sends add_friend; the two are counted as separate
     * events.
     */
    public static void onClickAddFriend(Context context, String label) {
        onEvent(context, "click_add_friend", label);
    }

    public static void onClickSendMessage(Context context, String label) {
        onEvent(context, "click_send_message", label);
    }

    /**
     * Separate from trackCreateTeam and trackExitCreateTeam, each with its own event string.
     */
    public static void onCreateTeamSource(Context context, String label) {
        onEvent(context, "create_team_source", label);
    }

    public static void onFeedback(Context context, String label) {
        onEvent(context, "feedback", label);
    }

    /**
     * onLoginEvent and onRegisterEvent send names ending in _event, unlike the track methods.
     */
    public static void onLoginEvent(Context context, String label) {
        onEvent(context, "login_event", label);
    }

    public static void onMatchEvent(Context context, String label) {
        onEvent(context, "match_event", label);
    }

    public static void onRegisterEvent(Context context, String label) {
        onEvent(context, "register_event", label);
    }

    public static void onRoomClick(Context context, String label) {
        onEvent(context, "room_click", label);
    }

    /**
     * Reports room_user_click, kept apart from onRoomClick's room_click.
     */
    public static void onRoomUserClick(Context context, String label) {
        onEvent(context, "room_user_click", label);
    }

    public static void onShowOtherUser(Context context, String label) {
        onEvent(context, "show_other_user", label);
    }

    public static void onSubjectSelected(Context context, String label) {
        onEvent(context, "subject_selected", label);
    }

    public static void onTeamListClick(Context context, String label) {
        onEvent(context, "team_list_click", label);
    }

    /**
     * The one method whose event name does not follow its method name: it always sends tab.
     */
    public static void track(Context context, String label) {
        onEvent(context, "tab", label);
    }

    public static void trackAddFriend(Context context, String label) {
        onEvent(context, "add_friend", label);
    }

    public static void trackAnswerDetail(Context context, String label) {
        onEvent(context, "answer_detail", label);
    }

    public static void trackAvatarClick(Context context, String label) {
        onEvent(context, "avatar_click", label);
    }

    public static void trackCateClick(Context context, String label) {
        onEvent(context, "cate_click", label);
    }

    /**
     * trackChallengeSource and trackFoundChallenge report different events; pick by the string,
     * not by the shared word.
     */
    public static void trackChallengeSource(Context context, String label) {
        onEvent(context, "challenge_source", label);
    }

    public static void trackCreateGroup(Context context, String label) {
        onEvent(context, "create_group", label);
    }

    public static void trackCreateTeam(Context context, String label) {
        onEvent(context, "create_team", label);
    }

    public static void trackDynamicClick(Context context, String label) {
        onEvent(context, "dynamic_click", label);
    }

    public static void trackEditionSelected(Context context, String label) {
        onEvent(context, "edition_selected", label);
    }

    public static void trackExitCreateTeam(Context context, String label) {
        onEvent(context, "exit_create_team", label);
    }

    public static void trackFoundChallenge(Context context, String label) {
        onEvent(context, "found_challenge", label);
    }

    public static void trackFoundItemClick(Context context, String label) {
        onEvent(context, "found_item_click", label);
    }

    /**
     * trackMineClick and trackMineTitleClick are two events, told apart by name rather than by
     * label.
     */
    public static void trackMineClick(Context context, String label) {
        onEvent(context, "mine_click", label);
    }

    public static void trackMineTitleClick(Context context, String label) {
        onEvent(context, "mine_title_click", label);
    }

    public static void trackMyTeam(Context context, String label) {
        onEvent(context, "my_team", label);
    }

    /**
     * Separate from trackUserInfoAction; the pk_done_ prefix keeps the two actions apart.
     */
    public static void trackPkDoneUserInfoAction(Context context, String label) {
        onEvent(context, "pk_done_user_info_action", label);
    }

    public static void trackPkStart(Context context, String label) {
        onEvent(context, "pk_start", label);
    }

    public static void trackPushSwitch(Context context, String label) {
        onEvent(context, "push_switch", label);
    }

    /**
     * Show and try are two events for the question list, one per method.
     */
    public static void trackQuestionListShow(Context context, String label) {
        onEvent(context, "question_list_show", label);
    }

    public static void trackQuestionListTry(Context context, String label) {
        onEvent(context, "question_list_try", label);
    }

    public static void trackQuickSearch(Context context, String label) {
        onEvent(context, "quick_search", label);
    }

    public static void trackQuiz(Context context, String label) {
        onEvent(context, "quiz", label);
    }

    public static void trackResultClick(Context context, String label) {
        onEvent(context, "result_click", label);
    }

    public static void trackSettingClick(Context context, String label) {
        onEvent(context, "setting_click", label);
    }

    /**
     * The three share methods send share_cancel, share_channel and share_scene as separate events.
     */
    public static void trackShareCancel(Context context, String label) {
        onEvent(context, "share_cancel", label);
    }

    public static void trackShareChannel(Context context, String label) {
        onEvent(context, "share_channel", label);
    }

    public static void trackShareScene(Context context, String label) {
        onEvent(context, "share_scene", label);
    }

    public static void trackSignClick(Context context, String label) {
        onEvent(context, "sign_click", label);
    }

    /**
     * trackSignOpen and trackSignClick are separate events.
     */
    public static void trackSignOpen(Context context, String label) {
        onEvent(context, "sign_open", label);
    }

    public static void trackStudyCategory(Context context, String label) {
        onEvent(context, "study_category", label);
    }

    /**
     * study_room here differs from trackStudyCategory's study_category.
     */
    public static void trackStudyRoom(Context context, String label) {
        onEvent(context, "study_room", label);
    }

    public static void trackSubjectChannel(Context context, String label) {
        onEvent(context, "subject_channel", label);
    }

    public static void trackTeamCard(Context context, String label) {
        onEvent(context, "team_card", label);
    }

    /**
     * trackUserInfo, trackUserInfoAction and trackUserInfoClick each send their own event.
     */
    public static void trackUserInfo(Context context, String label) {
        onEvent(context, "user_info", label);
    }

    public static void trackUserInfoAction(Context context, String label) {
        onEvent(context, "user_info_action", label);
    }

    public static void trackUserInfoClick(Context context, String label) {
        onEvent(context, "user_info_click", label);
    }

    /**
     * Instance method, so it is called on an EventTracker object such as tracker.
     */
    public void trackTeamDetailClick(Context context, String label) {
        onEvent(context, "team_detail_click", label);
    }

    /**
     * Also an instance method, like trackTeamDetailClick.
     */
    public void trackTeamMenuClick(Context context, String label) {
        onEvent(context, "team_menu_click", label);
    }
}
