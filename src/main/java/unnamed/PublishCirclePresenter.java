package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.velronia.chat.R;
import com.velronia.chat.bean.ResponseInfo;

import java.io.File;

import org.simple.eventbus.EventBus;

public class PublishCirclePresenter extends BasePresenter<PublishCircleContract.View> implements PublishCircleContract.Presenter {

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
    if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(content)) {
      view.showMessage(activity.getResources().getString(R.string.activity_publish_circle_content_empty));
      return;
    }

    view.showLoading();
    PartBody imageBody = null;
    MultipartForm.FilePart imagePart = null;
    if (!TextUtils.isEmpty(filePath)) {
      File image = new File(filePath);
      imageBody = PartBody.create(MediaTypes.parse("multipart/form-data"), FileBodies.read(image));
      PartBody fileBody = PartBody.create(MediaTypes.parse("multipart/form-data"), image);
      imagePart = MultipartForm.FilePart.createFormData("picture", image.getName(), fileBody);
    }

    String userID = UserManager.getUserInfo(activity).getUserId();
    Subscription publish = ApiManager.getInstance()
        .createService(CircleApi.class)
        .sendCircleMessage(toFormBody(emptyIfNull(userID)), toFormBody(emptyIfNull(content)), imageBody, imagePart)
        .subscribeOn(SchedulerIo.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PublishResponseAction.create(this), PublishErrorAction.create(this));

    addSubscription(publish);
  }


  void onPublishSuccess(ResponseInfo info) {
    view.hideLoading();

    if (info.getCode().equals("200")) {
      activity.finish();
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


  private PartBody toFormBody(String s) {
    return PartBody.create(MediaTypes.parse("multipart/form-data"), s);
  }

}
