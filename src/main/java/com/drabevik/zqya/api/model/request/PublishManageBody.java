/*
 * Request body for one operation on a published task: taskId names the task, type picks the
 * operation by code, and extParam carries extra keyed values of any type. The nested Params holds
 * a query type and a start page for paged lookups.
 */
package com.drabevik.zqya.api.model.request;

import java.util.Map;

public class PublishManageBody {
    /**
     * extParam : {}
     * taskId : string
     * type : 0
     */
    public Map<String, Object> extParam;
    public String taskId;
    public int type;

    public Map<String, Object> getExtParam() {
        return extParam;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public void setExtParam(Map<String, Object> extParam) {
        this.extParam = extParam;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Separate holder of a query type code and a page number.
     */
    public static class Params {
        /**
         * queryType : 0
         * startPage : 0
         */
        public int queryType;
        public int startPage;

        public int getQueryType() {
            return queryType;
        }

        public int getStartPage() {
            return startPage;
        }

        public void setQueryType(int queryType) {
            this.queryType = queryType;
        }

        public void setStartPage(int startPage) {
            this.startPage = startPage;
        }

    }
}
