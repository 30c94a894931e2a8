/*
 * Shows one image full screen, opening by growing it out of the thumbnail rectangle passed in the
 * intent and closing by shrinking it back there. After the first layout, translation and scale
 * place the image over that rectangle, and then it animates to full size. A tap, the back key or a
 * drag release runs the reverse animation and finishes the activity with no window transition. A
 * long press offers to save the image as a PNG on external storage. All three animations share the
 * ratio and offset fields computed at layout.
 */
package com.velronia.chat.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.velronia.chat.R;
import com.wingsofts.dragphotoview.DragPhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.ImageUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.animation.GlideAnimation;
import unnamed.ToastUtils;

public class DragPhotoActivity extends AppCompatActivity {
    private ViewPager viewPager;
    /**
     * Only one path is ever added, from the path extra, so paths, photoViews and the pager each
     * hold one entry and index 0 is the shown image.
     */
    private List<String> paths;
    private DragPhotoView[] photoViews;
    /**
     * Size of the full image view, measured once layout has run.
     */
    private float imageHeight;
    private float imageWidth;
    /**
     * Thumbnail rectangle read from the left, top, width and height extras, each 0 when missing,
     * with its centre kept in centerX and centerY.
     */
    int width;
    int height;
    int left;
    int top;
    int centerX;
    int centerY;
    /**
     * Offset from the full image's centre to the thumbnail centre, and the thumbnail-to-image size
     * ratios; exitToThumbnail animates towards these values and resetToCenter away from them.
     */
    private float translateX;
    private float translateY;
    private float scaleXRatio;
    private float scaleYRatio;

    /**
     * Cleared while the save dialog is open so a tap does not also close the viewer; the dialog's
     * dismiss listener sets it back.
     */
    private boolean tapToExitEnabled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_drag_photo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        paths = new ArrayList<>();
        paths.add(getIntent().getStringExtra("path"));
        photoViews = new DragPhotoView[paths.size()];

        for (int i = 0; i < photoViews.length; i++) {
            // Each page view is inflated from item_photo_view and cast, so that layout's root must
            // be a DragPhotoView.
            DragPhotoView photoView = (DragPhotoView) View.inflate(this, R.layout.item_photo_view, null);
            photoViews[i] = photoView;
            String imagePath = paths.get(i);

            Glide.with(this).load(imagePath).placeholder(R.mipmap.ic_loding_small).crossFade(500).into(photoViews[i]);
            photoViews[i].setOnTapListener(new DragPhotoView.OnTapListener() {
                @Override
                public void onTap(DragPhotoView view) {
                    if (tapToExitEnabled) {
                        exitToThumbnail();
                    }
                }
            });

            photoViews[i].setOnExitListener(new DragPhotoView.OnExitListener() {
                @Override
                public void onExit(DragPhotoView view, float distanceX, float distanceY, float xRelativeToCenter, float yRelativeToCenter) {
                    onDragExit(view, distanceX, distanceY, xRelativeToCenter, yRelativeToCenter);
                }
            });
            photoViews[i].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    tapToExitEnabled = false;
                    new MaterialDialog.Builder(DragPhotoActivity.this)
                            .items(new CharSequence[]{getResources().getString(R.string.title_photo_save)})
                            .itemsCallback((dialog, view, which, text) -> {
                                switch (which) {
                                    case 0:
                                        // The image is loaded again as a Bitmap so it can be
                                        // compressed to PNG. The file goes in the external storage
                                        // root, named with the current time in milliseconds
                                        // followed by circle_cover.png. The media scanner is then
                                        // told about the file.
                                        Glide.with(DragPhotoActivity.this).load(imagePath).asBitmap().into(new SimpleTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                                File path = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "circle_cover.png");
                                                ImageUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
                                                ToastUtils.showToast(DragPhotoActivity.this, R.string.success_save_qr_code);
                                                MediaScannerConnection.scanFile(DragPhotoActivity.this,
                                                        new String[]{path.getAbsolutePath()}, null, null);
                                            }
                                        });
                                        break;
                                }
                            })
                            .dismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    tapToExitEnabled = true;
                                }
                            })
                            .show();
                    return false;
                }
            });
        }

        // Views are built up front, so instantiateItem only attaches the ready view and
        // destroyItem detaches it; the view itself is the page key, hence the identity check.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(photoViews[position]);
                return photoViews[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(photoViews[position]);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, because global layout fires on every layout pass and
                // this set-up must run once, after the view has a real size.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                left = getIntent().getIntExtra("left", 0);
                top = getIntent().getIntExtra("top", 0);
                height = getIntent().getIntExtra("height", 0);
                width = getIntent().getIntExtra("width", 0);

                // Example: a thumbnail at left 100, top 200, 200 wide and 150 high, over an image
                // view 1080 by 1920 at screen (0, 0), gives centre (200, 275) and image centre
                // (540, 960). So translateX is -340, translateY is -685, scaleXRatio is about
                // 0.185 and scaleYRatio about 0.078.
                centerX = left + width / 2;
                centerY = top + height / 2;

                int currentIndex = 0;
                DragPhotoView currentImage = photoViews[currentIndex];
                int[] location = new int[2];
                currentImage.getLocationOnScreen(location);
                imageHeight = currentImage.getHeight();
                imageWidth = currentImage.getWidth();

                // The two ratios differ when the thumbnail's shape differs from the view's, so the
                // image is stretched to cover the thumbnail exactly.
                scaleXRatio = width / imageWidth;
                scaleYRatio = height / imageHeight;

                float imageCenterX = location[0] + imageWidth / 2;
                float imageCenterY = location[1] + imageHeight / 2;

                translateX = centerX - imageCenterX;
                translateY = centerY - imageCenterY;

                currentImage.setTranslationX(translateX);
                currentImage.setTranslationY(translateY);
                currentImage.setScaleX(scaleXRatio);
                currentImage.setScaleY(scaleYRatio);
                // The image is first snapped over the thumbnail above, then this animates it out
                // to full size, giving the opening zoom.
                resetToCenter();
                for (int i = 0; i < photoViews.length; i++) {
                    photoViews[i].setMinScale(scaleXRatio);
                }

            }
        });
    }

    /**
     * Animates a view released after a drag to the thumbnail position, then finishes. newX puts
     * the scaled image's left edge where the drag left it: since imageWidth times scaleXRatio
     * equals width, newX is imageWidth / 2 + distanceX - width / 2. The animation then adds
     * centerX minus (newX + width / 2), so X ends at centerX - width / 2, which is left. Y ends at
     * top in the same way.
     */
    private void onDragExit(DragPhotoView photoView, float distanceX, float distanceY,
                            float xRelativeToCenter, float yRelativeToCenter) {
        photoView.finishAnimationCallBack();
        float newX = imageWidth / 2 + distanceX - imageWidth * scaleXRatio / 2;
        float newY = imageHeight / 2 + distanceY - imageHeight * scaleYRatio / 2;
        photoView.setX(newX);
        photoView.setY(newY);
        float targetCenterX = photoView.getX() + width / 2;
        float targetCenterY = photoView.getY() + height / 2;
        float translationX = centerX - targetCenterX;
        float translationY = centerY - targetCenterY;
        ValueAnimator animator1 = ValueAnimator.ofFloat(photoView.getX(), photoView.getX() + translationX);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setX((Float) (animation.getAnimatedValue()));
            }
        });
        animator1.setDuration(300);
        animator1.start();
        ValueAnimator animator2 = ValueAnimator.ofFloat(photoView.getY(), photoView.getY() + translationY);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setY((Float) (animation.getAnimatedValue()));
            }
        });

        // Only the Y animator finishes the activity; both animators run 300 ms from the same
        // start, so X is done at the same time.
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                finish();
                // A zero transition keeps the system window animation from playing over the shrink
                // just shown.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator2.setDuration(300);
        animator2.start();
    }

    /**
     * Runs the opening animation backwards. X and Y go from 0 to the thumbnail offsets and the
     * scales go from 1 to the thumbnail ratios, all over 300 ms. The start values are fixed at 0
     * and 1 rather than read from the view, and the end of the X-scale animation finishes the
     * activity.
     */
    private void exitToThumbnail() {
        final DragPhotoView photoView = photoViews[0];
        ValueAnimator animator1 = ValueAnimator.ofFloat(0, translateX);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setX((Float) (animation.getAnimatedValue()));
            }
        });
        animator1.setDuration(300);
        animator1.start();

        ValueAnimator animator2 = ValueAnimator.ofFloat(0, translateY);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setY((Float) (animation.getAnimatedValue()));
            }
        });
        animator2.setDuration(300);
        animator2.start();

        ValueAnimator animator3 = ValueAnimator.ofFloat(1, scaleYRatio);
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setScaleY((Float) (animation.getAnimatedValue()));
            }
        });
        animator3.setDuration(300);
        animator3.start();

        ValueAnimator animator4 = ValueAnimator.ofFloat(1, scaleXRatio);
        animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setScaleX((Float) (animation.getAnimatedValue()));
            }
        });
        animator4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator4.setDuration(300);
        animator4.start();
    }

    /**
     * Animates the image from where it now sits to X and Y of 0, and from the thumbnail ratios to
     * scale 1, over 300 ms; it does not finish the activity.
     */
    private void resetToCenter() {
        final DragPhotoView photoView = photoViews[0];
        ValueAnimator animator1 = ValueAnimator.ofFloat(photoView.getX(), 0);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setX((Float) (animation.getAnimatedValue()));
            }
        });
        animator1.setDuration(300);
        animator1.start();

        ValueAnimator animator2 = ValueAnimator.ofFloat(photoView.getY(), 0);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setY((Float) (animation.getAnimatedValue()));
            }
        });
        animator2.setDuration(300);
        animator2.start();

        ValueAnimator animator3 = ValueAnimator.ofFloat(scaleYRatio, 1);
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setScaleY((Float) (animation.getAnimatedValue()));
            }
        });
        animator3.setDuration(300);
        animator3.start();

        ValueAnimator animator4 = ValueAnimator.ofFloat(scaleXRatio, 1);
        animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setScaleX((Float) (animation.getAnimatedValue()));
            }
        });
        animator4.setDuration(300);
        animator4.start();
    }

    @Override
    public void onBackPressed() {
        exitToThumbnail();
    }
}
