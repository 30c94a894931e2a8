package unnamed;

final class NoopDialogClickListener implements t.j {
    /**
     * Stateless, so a single shared instance serves every dialog; clicks do nothing.
     */
    private static final NoopDialogClickListener INSTANCE = new NoopDialogClickListener();

    private NoopDialogClickListener() {
    }

    public static t.j getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(t dialog, p which) {
    }
}
