/*
 * A raw-typed RecyclerArrayAdapter, so its items are untyped; each row is built as an
 * AccountViewHolder for the parent passed in.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AccountViewHolderAdapter extends RecyclerArrayAdapter
{
    public AccountViewHolderAdapter(Context context)
    {
        super(context);
    }

    /**
     * Every view type gets an AccountViewHolder; viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new AccountViewHolder(parent);
    }
}
