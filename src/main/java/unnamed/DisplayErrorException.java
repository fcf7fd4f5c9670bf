package unnamed;

public class DisplayErrorException extends AdException {
    public DisplayErrorException(AdError2 error) {
        super("Display error: " + error);
    }
}
