/*
 * Shows friends in rows with picture, name and level, plus a state that says whether each one is
 * blocked, chosen or not chosen. The caller adds and removes entries through getAddMap and sets
 * the blocked uids through setInvalidAdds. Neither of these redraws the list.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.TeamSelectPerson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Friends to choose as a new group's members: the chosen ones by user id, and those who may not
 * be chosen (already in a group of the course).
 */
public class TeamSelectPersonAdapter extends TeamRowAdapter<TeamSelectPerson> {

    private final String courseName;
    /**
     * Chosen friends keyed by uid. The live map is handed to the caller, which fills it.
     */
    private final Map<String, TeamSelectPerson> addMap = new HashMap<>();
    /**
     * Uids that may not be chosen. It starts empty, so no one is blocked before setInvalidAdds is
     * called.
     */
    private List<String> invalidAdds = new ArrayList<>();

    public TeamSelectPersonAdapter(Context context, String courseName) {
        super(context);
        this.courseName = courseName;
    }

    public Map<String, TeamSelectPerson> getAddMap() {
        return addMap;
    }

    public List<String> getInvalidAdds() {
        return invalidAdds;
    }

    public void setInvalidAdds(List<String> invalidAdds) {
        // Copies the given list, so later changes to the caller's list have no effect here. A null
        // list becomes empty.
        this.invalidAdds = invalidAdds == null ? new ArrayList<String>() : new ArrayList<>(invalidAdds);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, TeamSelectPerson person, int position) {
        String state;
        // Being blocked wins over being chosen, so a friend in both shows "已在…小组".
        if (invalidAdds.contains(person.uid)) {
            state = "已在" + (courseName == null ? "" : courseName) + "小组";
        } else {
            state = addMap.containsKey(person.uid) ? "已选" : "未选";
        }
        holder.bind(person.onpic == null ? "" : person.onpic, person.uname, "Lv." + person.level, state);
    }
}
