package com.drabevik.zqya.api.model.response;

import com.drabevik.zqya.db.entity.RankEntity;

import java.util.List;

/**
 * Carries a list of RankEntity rows plus an int totalSize. The two are set independently, so
 * nothing here makes totalSize equal ranks.size().
 */
public class RanksResponse {
    public List<RankEntity> ranks;
    public int totalSize;

    public List<RankEntity> getRanks() {
        return ranks;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setRanks(List<RankEntity> ranks) {
        this.ranks = ranks;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
