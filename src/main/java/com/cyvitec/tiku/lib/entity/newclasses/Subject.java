/*
 * Pairs an integer subject id with its title and supplies a default subject list.
 */
package com.cyvitec.tiku.lib.entity.newclasses;

import java.util.ArrayList;
import java.util.List;

public class Subject {

    public int id;
    public String title;

    public Subject() {
    }

    public Subject(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Returns a new list on each call with four built-in subjects, ids 1, 2, 3 and 13. The list is
     * an anonymous ArrayList subclass that adds them in an initializer block.
     */
    public static List<Subject> getDefaultSubjects() {
        return new ArrayList<Subject>(){{
            add(new Subject(1,"语文"));
            add(new Subject(2,"数学"));
            add(new Subject(3,"英语"));
            add(new Subject(13,"通识课"));
        }};
    }

}
