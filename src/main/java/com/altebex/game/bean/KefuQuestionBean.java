/*
 * Two-level question list: the outer list holds named groups, and each group's own list holds
 * question and answer pairs.
 */
package com.altebex.game.bean;

import java.util.List;

public class KefuQuestionBean {

    /**
     * An int, so a missing status reads as 0.
     */
    private int status;
    private List<ListBeanX> list;

    public int getStatus() {
        return status;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

        private String name;
        /**
         * Uses the same field name as the outer list but holds ListBean pairs, not groups.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
