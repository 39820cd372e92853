package com.welvivel.jy.bean;

/**
 * Read-only task entry; tid and task_status are ints that default to 0, while title and integral
 * stay strings.
 */
public class TaskBean {

    private int tid;
    private int task_status;
    private String title;
    private String integral;

    public int getTid() {
        return tid;
    }

    public int getTask_status() {
        return task_status;
    }

    public String getTitle() {
        return title;
    }

    public String getIntegral() {
        return integral;
    }
}
