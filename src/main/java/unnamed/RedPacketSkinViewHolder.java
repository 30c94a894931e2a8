/*
 * Shows one red-packet skin choice: a thumbnail loaded through Fresco, a label, and a selected
 * state taken from isChecked. When the final image arrives, the listener sets the thumbnail's
 * height so it keeps the image's aspect ratio at one third of the screen width less 86dp.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.velronia.chat.R;
import com.velronia.chat.bean.RedPacketInfo;

public class RedPacketSkinViewHolder extends BaseViewHolder<RedPacketInfo> {
    private LinearLayout container;
    private SimpleDraweeView thumb;
    private TextView label;

    public RedPacketSkinViewHolder(ViewGroup container) {
        super(container, R.layout.redpacket_item);
        this.container = (LinearLayout)findView(R.id.msg_container);
        thumb = (SimpleDraweeView)findView(R.id.msg_thumb);
        label = (TextView) findView(R.id.red_packet_label);
    }

    @Override
    public void bind(RedPacketInfo data) {
        ControllerListener controllerListener = new BaseControllerListener(){
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                ImageInfo info = (ImageInfo)imageInfo;
                resizeThumb(id, info, anim);
            }
            public void resizeThumb(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                int imageHeight = imageInfo.getHeight();
                int imageWidth = imageInfo.getWidth();
                // Width is the screen width minus 86dp, divided by 3, and the height scales by the
                // image ratio. For example, a 1080 px screen at density 3 gives (1080 − 258) / 3 =
                // 274, and a 400×600 image gives 600 × 274 / 400 = 411 px. Only the height is
                // written back; the width stays as the layout sets it.
                int thumbWidth = DimensionUtils.getScreenWidth(getContext()) - DpUtils.dipToPx(86.0F);
                thumbWidth = thumbWidth / 3;
                // imageHeight * thumbWidth is an int product taken before the float cast, and the
                // quotient is truncated to int.
                int thumbHeight = (int) ((float) (imageHeight * thumbWidth) / imageWidth);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)thumb.getLayoutParams();
                params.height = thumbHeight;
                thumb.setLayoutParams(params);
            }
        };
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(data.getThumb()))
                .build();
        thumb.setController(controller);
        label.setText(data.getLabel());
        container.setSelected(data.isChecked());
    }
}
