/*
 * Renders a red packet message in the chat list. The BaseChatHolder hooks supply the layout and
 * look up the views, then fill them from the message's RedPacketAttachment. The cover is loaded
 * through Fresco. When the final image arrives, the cover view and the text width are resized to
 * the image size divided by 1.7. Tapping the row shows a toast only when shouldShowTip allows it.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.velronia.chat.bean.RedPacketInfo;

import me.grantland.widget.AutofitTextView;

public class RedPacketViewHolder extends BaseChatHolder {
    private SimpleDraweeView coverImage;
    private AutofitTextView contentText;
    private TextView moneyText;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_red_packet_item;
    }

    @Override
    protected void bindViews() {
        coverImage = (SimpleDraweeView) findViewById(R.id.image_cover);
        contentText = (AutofitTextView) findViewById(R.id.text_content);
        moneyText = (TextView) findViewById(R.id.text_money);
    }

    @Override
    protected void bindData() {
        // The cast requires this holder to be bound only to messages carrying a
        // RedPacketAttachment; any other attachment type throws ClassCastException.
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        RedPacketInfo packetInfo = attachment.getPacketInfo();
        contentText.setText(packetInfo.getContent());
        // The money value is formatted after the yuan sign in its string form, e.g. a value
        // printing as 8.88 shows as ￥8.88.
        moneyText.setText(String.format("￥%1$s", packetInfo.getMoney()));

        // Covers that are not remote URLs name a bundled mipmap resource
        String coverImageUri = packetInfo.getCover();
        if (!coverImageUri.startsWith("http")) {
            int resId = AppConfig.getContext().getResources()
                    .getIdentifier("activity_" + packetInfo.getCover(),
                            "mipmap", AppConfig.getContext().getPackageName());
            coverImageUri = "res:///" + resId;
        }
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        applyImageSize(id, imageInfo, animatable);
                    }

                    public void applyImageSize(String id, final ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
                        // Divides the decoded pixel size by 1.7, e.g. a 340x510 image gives a
                        // 200x300 view. The casts require the parents to be a FrameLayout and a
                        // LinearLayout respectively.
                        params.width = (int) (imageInfo.getWidth() / 1.7f);
                        params.height = (int) (imageInfo.getHeight() / 1.7f);
                        coverImage.setLayoutParams(params);

                        // The text is made as wide as the cover so that the two line up.
                        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
                        textParams.width = (int) (imageInfo.getWidth()/ 1.7f);
                        contentText.setLayoutParams(textParams);
                    }
                })
                .setUri(coverImageUri)
                .build();
        // Each bind attaches a new controller, so the listener resizes the views for this
        // message's cover.
        coverImage.setController(controller);

    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.bg_red_packet_default;
    }

    @Override
    protected int getErrorResId() {
        return R.drawable.bg_red_packet_sent;
    }

    @Override
    protected void onRootClick() {
        // The toast appears only when shouldShowTip returns true; otherwise a tap does nothing
        // here.
        if (shouldShowTip()) {
            ToastUtils.showToast(AppConfig.getContext(), R.string.chat_red_packet_not_receive);
        }
    }

}
