/*
 * Adapter for CommentsInfo rows that builds each row as a CommentViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.velronia.chat.bean.CommentsInfo;

public class CommentsAdapter extends AdapterCallbacks<CommentsInfo>
{
    public CommentsAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        // The viewType argument is not read, so all rows get the same holder type.
        return new CommentViewHolder(parent);
    }
}
