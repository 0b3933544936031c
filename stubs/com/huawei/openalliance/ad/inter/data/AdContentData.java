package com.huawei.openalliance.ad.inter.data;

import com.huawei.openalliance.ad.beans.metadata.MetaData;

/** Stand-in for the Huawei ads SDK's loaded ad. */
public class AdContentData {
    public MetaData metaData;
    /** The click data as JSON text. */
    public String clickData;
    public String contentId;

    public MetaData Z() {
        return metaData;
    }

    public String I() {
        return clickData;
    }

    public String A() {
        return contentId;
    }
}
