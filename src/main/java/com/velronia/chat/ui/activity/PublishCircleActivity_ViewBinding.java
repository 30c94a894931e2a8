/*
 * Binds PublishCircleActivity's title, text field, thumbnail, preview frame and photo view. It
 * also routes taps on the thumbnail, back button, publish button and delete-photo label to the
 * activity's single onClick. Debounced listeners drop quick repeat taps. unbind nulls the five
 * fields, detaches the four listeners and marks the binding cleared, and it may run only once.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class PublishCircleActivity_ViewBinding<T extends PublishCircleActivity>
        implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Same view as mIvHead, kept so unbind can detach its listener.
     */
    private View headView;

    /**
     * The back, publish and delete-photo views have no activity fields, so these references are
     * the only way to reach them in unbind.
     */
    private View backView;

    private View submitView;

    private View deletePhotoView;

    @UiThread
    public PublishCircleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle =
                Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mEditContent =
                Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEditContent'", TextInputEditText.class);
        View view;
        // The thumbnail is both a field and a click target, so it is looked up once and then cast,
        // instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
        target.mIvHead =
                Utils.castView(view, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
        this.headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFltPhoto =
                Utils.findRequiredViewAsType(source, R.id.flt_photo, "field 'mFltPhoto'", FrameLayout.class);
        target.mPhotoView =
                Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoDraweeView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mb_publish, "method 'onClick'");
        this.submitView = view;
        // Debouncing on the publish button keeps a quick double tap from calling presenter.publish
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_delete_photo, "method 'onClick'");
        this.deletePhotoView = view;
        // The delete-photo label opens the confirmation dialog in the activity's onClick;
        // debouncing keeps a double tap from stacking two dialogs.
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
        // A second unbind throws instead of dereferencing views that were already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.mEditContent = null;
        target.mIvHead = null;
        target.mFltPhoto = null;
        target.mPhotoView = null;

        // Every listener is detached so no view keeps an anonymous class that holds the activity.
        this.headView.setOnClickListener(null);
        this.headView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.deletePhotoView.setOnClickListener(null);
        this.deletePhotoView = null;

        this.target = null;
    }
}
