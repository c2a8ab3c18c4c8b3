/*
 * Pairs a grade list with a book list.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

public class SituationData  {

        public List<SituationGrade> grade;
        public List<SituationBook> books;
}
