/*
 * Binds PersonalCircleActivity's views and clicks. The constructor fills the recycler, title,
 * "more" icon and heart-animation fields from the source view. It routes clicks on the "more" icon
 * and the back button to the activity's onClick, and unbind clears all of it once.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.ui.view.PeriscopeLayout;

public class PersonalCircleActivity_ViewBinding<T extends PersonalCircleActivity>
        implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the "more" icon.
     */
    private View ivMoreView;

    /**
     * The back button has no field in the activity, so this reference is the only way unbind can
     * reach it.
     */
    private View backView;

    @UiThread
    public PersonalCircleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRcvCircle =
                Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRcvCircle'", EasyRecyclerView.class);
        target.mToolbarTitle =
                Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
        target.mIvMore =
                Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        this.ivMoreView = view;
        // ButterKnife's debouncing listener drops a second click that comes right after the first,
        // so a double tap opens the message list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPeriscope =
                Utils.findRequiredViewAsType(source, R.id.periscope_view, "field 'mPeriscope'", PeriscopeLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of touching views that were already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mRcvCircle = null;
        target.mToolbarTitle = null;
        target.mIvMore = null;
        target.mPeriscope = null;

        // Removing listeners drops the anonymous classes that hold target, so the activity is not
        // kept alive through its views.
        this.ivMoreView.setOnClickListener(null);
        this.ivMoreView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;

        this.target = null;
    }
}
