/*
 * Click listener for a comment row's avatar that holds the row's holder and comment and sends the
 * tap back to CommentViewHolder.openFriendProfile.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.bean.CommentsInfo;

final class CommentClickListener implements View.OnClickListener {

    private final CommentViewHolder holder;
    private final CommentsInfo info;

    private CommentClickListener(CommentViewHolder holder, CommentsInfo info) {
        this.holder = holder;
        this.info = info;
    }

    /**
     * Built once per bind, so the comment it holds is always the row's current item.
     */
    public static View.OnClickListener create(CommentViewHolder holder, CommentsInfo info) {
        return new CommentClickListener(holder, info);
    }

    @Override
    public void onClick(View view) {
        holder.openFriendProfile(info, view);
    }

}
