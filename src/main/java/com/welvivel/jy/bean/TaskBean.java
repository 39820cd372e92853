package com.welvivel.jy.bean;

public class TaskBean {

    private int tid;
    private int task_status;

    public int getTid() {
        return tid;
    }

    public int getTask_status() {
        return task_status;
    }
}
