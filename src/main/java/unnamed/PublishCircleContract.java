/*
 * Splits publishing a post between a view that shows the picked image, progress and messages, and
 * a presenter that takes the image, publishes text and clears the image.
 */
package unnamed;

import android.net.Uri;

/**
 * Contract of the publish screen (PublishCircleActivity with PublishCirclePresenter).
 */
public interface PublishCircleContract {

    interface View {
        void showImage(Uri image);

        void showLoading();

        void hideLoading();

        void showMessage(String msg);
    }

    interface Presenter {
        /**
         * Takes a file path, while the view's showImage gets a Uri.
         */
        void showImage(String filePath);

        boolean hasImage();

        void publish(String content);

        void clearImage();
    }
}
