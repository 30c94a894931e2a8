/*
 * Array adapter for blacklist rows whose only override creates the holder; each item then reaches
 * BlackListUserHolder.setData through the base adapter.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BlackListUserHolderAdapter extends RecyclerArrayAdapter
{
    public BlackListUserHolderAdapter(Context context)
    {
        super(context);
    }

    /**
     * viewType is ignored: every row gets a BlackListUserHolder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new BlackListUserHolder(parent);
    }
}
