package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.TeamSelectPerson;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * Choosing a new group's first members among the user's friends.
 */
public interface TeamSelectPersonView extends LoadView {
    void onPersonAdded(TeamSelectPerson person);

    void showPersons(List<TeamSelectPerson> result);

    void onPersonsRemoved(List<String> invalidAdds);
}
