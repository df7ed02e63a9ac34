/*
 * Wraps a list of NoviceTask entries; the list is null until set rather than empty, so check it
 * before iterating.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class NoviceTaskResp {

    public List<NoviceTask> noviceTasks;

    public List<NoviceTask> getNoviceTasks() {
        return noviceTasks;
    }

    public void setNoviceTasks(List<NoviceTask> noviceTasks) {
        this.noviceTasks = noviceTasks;
    }
}
