/*
 * Thin facade over an ICircleDelegate: every call forwards straight to the delegate with no error
 * handling. Equality and hashing are decided by the delegate, so wrappers around equal delegates
 * compare equal.
 */
package unnamed;

public final class CircleWrapper {
    private ICircleDelegate delegate;

    public CircleWrapper(ICircleDelegate iCircleDelegate) {
        this.delegate = iCircleDelegate;
    }

    public void remove() {
        this.delegate.remove();
    }

    public void destroy() {
        this.delegate.destroy();
    }

    public String getId() {
        return this.delegate.getId();
    }

    public void setRadius(float f) {
        this.delegate.setRadius(f);
    }

    public float getRadius() {
        return this.delegate.getRadius();
    }

    public void setVisible(boolean z) {
        this.delegate.setVisible(z);
    }

    public boolean isVisible() {
        return this.delegate.isVisible();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CircleWrapper)) {
            return false;
        }
        // Anything that is not a CircleWrapper, null included, returns false before the delegate
        // is asked.
        return this.delegate.equalsDelegate(((CircleWrapper) obj).delegate);
    }

    @Override
    public int hashCode() {
        return this.delegate.delegateHashCode();
    }
}
