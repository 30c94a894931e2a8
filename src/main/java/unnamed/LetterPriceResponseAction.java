package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Binds the price at creation so onLetterPriceSaved receives it together with the save response.
 */
final class LetterPriceResponseAction implements Action1 {
    private final PriceSettingPresenter presenter;
    private final double price;

    private LetterPriceResponseAction(PriceSettingPresenter presenter, double price) {
        this.presenter = presenter;
        this.price = price;
    }

    public static Action1 create(PriceSettingPresenter presenter, double price) {
        return new LetterPriceResponseAction(presenter, price);
    }

    @Override
    public void call(Object result) {
        presenter.onLetterPriceSaved(price, (ResponseInfo) result);
    }
}
