/*
 * Inflates the subclass's layout and binds its views with ButterKnife, releasing the binding when
 * the view is destroyed. Visibility is checked from three points (resume, the pager's visibility
 * hint, and show/hide), and onFirstVisible runs once, when the fragment is resumed, marked visible
 * and not hidden at the same time. initToolbar needs the view to exist. On destroy, a presenter
 * that is a BasePresenter is detached so its subscriptions are released.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velronia.chat.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId() and binds its views, holds the presenter,
 * and calls onFirstVisible() the first time the fragment is shown to the user.
 */
public abstract class BaseFragment<P> extends Fragment {

    protected P presenter;
    protected Context context;
    private Unbinder unbinder;
    /**
     * Set once and never reset, so onFirstVisible does not run again even after the view is
     * recreated.
     */
    private boolean firstVisibleDone;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, which only supplies layout params; the fragment manager
        // adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // All three must hold: the hint can arrive before resume, and a hidden fragment can still
        // be resumed. Example: an off-screen pager page resumes with hint false and fires only
        // when swiped to and its hint turns true.
        if (!firstVisibleDone && isResumed() && getUserVisibleHint() && !isHidden()) {
            firstVisibleDone = true;
            onFirstVisible();
        }
    }

    /** Runs once, the first time the fragment is visible to the user. */
    protected void onFirstVisible() {
    }

    /** Sets the title bar's text (R.id.toolbar_title) and shows R.id.toolbar_back if asked. */
    protected void initToolbar(String title, boolean showBack) {
        View root = getView();
        // Before onCreateView or after onDestroyView there is no view, and the call does nothing.
        if (root == null) {
            return;
        }
        TextView titleView = (TextView) root.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = root.findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            // Back finishes the whole host activity, not just this fragment.
            back.setOnClickListener(v -> getActivity().finish());
        }
    }

    protected void initTitle(String title, boolean showBack) {
        initToolbar(title, showBack);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Presenters of any other type are not detached here.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).onDestroy();
        }
        super.onDestroy();
    }
}
