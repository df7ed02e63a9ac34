/*
 * Response payload holding a public list of BillModel entries, read through getBills.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class BillResponse {
    public List<BillModel> bills;

    public List<BillModel> getBills() {
        return bills;
    }
}
