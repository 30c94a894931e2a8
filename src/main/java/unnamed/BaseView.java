package unnamed;

/**
 * Base of the contracts' views.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();
}
