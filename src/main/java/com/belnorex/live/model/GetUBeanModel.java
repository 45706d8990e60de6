/*
 * Response whose data holds an int ud and a list of steps, each with a state, step number, time
 * and awards as ints. ud and each step's state have setters. Both can be changed in place, while
 * the step numbers, times and awards stay as received.
 */
package com.belnorex.live.model;

import java.util.List;

public class GetUBeanModel extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<StepsBean> steps;
        private int ud;

        public List<StepsBean> getSteps() {
            return steps;
        }

        public int getUd() {
            return ud;
        }

        public void setUd(int ud) {
            this.ud = ud;
        }

        public static class StepsBean {

            /**
             * state is the only field of a step that can be changed.
             */
            private int state;
            private int step;
            /**
             * time is an int, and no unit is fixed here.
             */
            private int time;
            private int awards;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getStep() {
                return step;
            }

            public int getTime() {
                return time;
            }

            public int getAwards() {
                return awards;
            }
        }
    }
}
