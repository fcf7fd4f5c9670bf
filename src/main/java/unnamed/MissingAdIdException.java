package unnamed;

public class MissingAdIdException extends AdException {
    public MissingAdIdException() {
        super("No app key: call the init with your app key first.");
    }
}
