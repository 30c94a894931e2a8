/*
 * Publishes a text post with an optional image. showImage stores a local file path and shows a
 * preview, clearImage drops the path, and publish sends the user id, text and image as multipart
 * parts. The reply comes back through PublishResponseAction or PublishErrorAction; on code "200"
 * the activity finishes and an EventBus event is posted. filePath is the only state shared between
 * these calls.
 */
package unnamed;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.velronia.chat.R;
import com.velronia.chat.bean.ResponseInfo;

import java.io.File;

import org.simple.eventbus.EventBus;

public class PublishCirclePresenter extends BasePresenter<PublishCircleContract.View> implements PublishCircleContract.Presenter {

  /**
   * Local path of the chosen image; null or empty means the post has no image.
   */
  private String filePath;


  public PublishCirclePresenter(PublishCircleContract.View view, Activity activity) {
    super();
    this.attachView(view, activity);
  }

  @Override
  public void showImage(String filePath) {
    this.filePath = filePath;
    view.showImage(Uri.parse("file://" + this.filePath));
  }

  @Override
  public boolean hasImage() {
    return !TextUtils.isEmpty(filePath);
  }

  @Override
  public void clearImage() {
    this.filePath = null;

  }

  @Override
  public void publish(String content) {
    // Rejected only when both are empty; an image alone or text alone is enough.
    if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(content)) {
      view.showMessage(activity.getResources().getString(R.string.activity_publish_circle_content_empty));
      return;
    }

    view.showLoading();
    RequestBody imageBody = null;
    MultipartBody.Part imagePart = null;
    if (!TextUtils.isEmpty(filePath)) {
      File image = new File(filePath);
      // The image is sent twice: its bytes from FileBodies.read as a plain body, and the file
      // itself as the "picture" form part named after the file. Both stay null when there is no
      // image.
      imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileBodies.read(image));
      RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
      imagePart = MultipartBody.Part.createFormData("picture", image.getName(), fileBody);
    }

    // emptyIfNull turns a null or empty user id or content into "", so toFormBody always gets a
    // string.
    String userID = UserManager.getUserInfo(activity).getUserId();
    addSubscription(ApiManager.getInstance()
        .createService(FriendCircleApi.class)
        .sendCircleMessage(toFormBody(emptyIfNull(userID)), toFormBody(emptyIfNull(content)), imageBody, imagePart)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PublishResponseAction.create(this), PublishErrorAction.create(this)));
  }


  void onPublishSuccess(ResponseInfo info) {
    view.hideLoading();

    // Any other code only hides loading; no message is shown and the activity stays open.
    if (info.getCode().equals("200")) {
      activity.finish();
      // Posts the string "publishCircle" under the tag "refreshCircle" to EventBus subscribers.
      EventBus.getDefault().post("publishCircle", "refreshCircle");
    }
  }

  void onPublishError(Throwable throwable) {
    view.hideLoading();
    view.showMessage(activity.getResources().getString(R.string.activity_publish_circle_failed));
    Logger.d(getClass(), throwable.getMessage());
  }

  private String emptyIfNull(String content) {
    return TextUtils.isEmpty(content) ? "" : content;
  }


  private RequestBody toFormBody(String s) {
    return RequestBody.create(MediaType.parse("multipart/form-data"), s);
  }

}
