package unnamed;

/** Told when a full-screen ad asks to be closed without the user's close button. */
public interface CloseHandler {
    void onClose(AdPlacement2 ad);
}
