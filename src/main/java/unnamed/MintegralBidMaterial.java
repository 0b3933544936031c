package unnamed;

import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBBidNativeHandler;

/** A Mintegral native material loaded by a won bid: keeps the bid it was loaded by. */
public class MintegralBidMaterial extends MintegralMaterial {
    public final BidResponsed bidResponse;

    public MintegralBidMaterial(MBBidNativeHandler nativeHandler, BidResponsed bidResponse) {
        super(nativeHandler);
        this.bidResponse = bidResponse;
    }
}
