package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.velronia.chat.bean.RedPacketInfo;

public class RedPacketAdapter extends AdapterCallbacks<RedPacketInfo> {

    public RedPacketAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Rows bind RedPacketInfo items through RedPacketSkinViewHolder; viewType is not used.
        return new RedPacketSkinViewHolder(parent);
    }
}
