/*
 * Process-wide holder of one flag that records whether a call is active. The single instance is
 * created through a nested holder class the first time getInstance is called.
 */
package unnamed;

public class AvChatState {
    private final String profileName = "AVChatProfile";
    private boolean active = false;

    public static AvChatState getInstance() {
        return Holder.INSTANCE;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    static class Holder {
        public static final AvChatState INSTANCE = new AvChatState();

        private Holder() {
        }
    }

}
